// Stand-in for datatransport's Priority and its stored codes (renamed).
package priority;

public enum PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    public static int toInt(PriorityCodes priority) {
        return priority.ordinal();
    }

    public static PriorityCodes of(int code) {
        return values()[code];
    }
}
