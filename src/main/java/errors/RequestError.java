package errors;

/** An offer wall request's error: its code and message. */
public class RequestError {
    public final int code;
    public final String message;
    public RequestError(int code, String message) { this.code = code; this.message = message; }
    @Override public String toString() { return code + ": " + message; }
}
