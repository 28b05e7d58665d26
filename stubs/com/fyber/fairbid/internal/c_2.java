// Stand-in for FairBid's tracking-ids helper: the install id sent with auctions.
package com.fyber.fairbid.internal;

import java.util.UUID;

public class c_2 {
    private final String installId = UUID.randomUUID().toString();
    public String getInstallId() { return installId; }
}
