// Stand-in for Google datatransport's transport context (renamed): the backend an event goes to.
package g6;

public class s_2 {
    public final String backendName;
    public s_2(String backendName) { this.backendName = backendName; }
}
