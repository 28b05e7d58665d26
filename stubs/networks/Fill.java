// The ad network stand-ins' fill (a stand-in part, no SDK's): every network fills a load unless a test has asked for no fill.
package networks;

public final class Fill {
    /** Set by a test: the network stand-ins answer loads with no fill. */
    public static volatile boolean noFill;
}
