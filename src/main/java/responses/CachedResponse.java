package responses;

/** A kept answer of the server. */
public class CachedResponse extends Response {
    public CachedResponse(int statusCode, String body) { super(statusCode, body); }
}
