// Stand-in for FairBid's missing-metadata exception and its reasons.
package com.fyber.fairbid.adtransparency.common;

public class MissingMetadataException extends Exception {
    public static final MissingMetadataException metadataParsingException = new MissingMetadataException("metadata_parsing_error");
    public static final MissingMetadataException metadataReadTimeoutException = new MissingMetadataException("metadata_read_timeout");
    public static final MissingMetadataException unknownException = new MissingMetadataException("unknown");

    public final String reason;
    public MissingMetadataException(String reason) { super(reason); this.reason = reason; }
}
