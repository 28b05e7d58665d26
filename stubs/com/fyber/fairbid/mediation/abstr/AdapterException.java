// Stand-in for FairBid's AdapterException: why a network adapter failed to start.
package com.fyber.fairbid.mediation.abstr;

public class AdapterException extends Exception {
    public static final class Reason {
        public final String description;
        public Reason(String description) { this.description = description; }
    }

    public final Reason reason;

    public AdapterException(Reason reason) { super(reason.description); this.reason = reason; }
}
