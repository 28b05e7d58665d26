// Stand-in for datatransport's EncodedPayload (renamed): bytes and their encoding.
package transport;

import format.DbQuery;

public final class PayloadBytes {
    public final DbQuery encoding;
    public final byte[] bytes;

    public PayloadBytes(DbQuery encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
