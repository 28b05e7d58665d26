// Stand-in for FairBid's FailedDisplayResult.
package com.fyber.fairbid.common.lifecycle;

public class FailedDisplayResult extends DisplayResult {
    public FailedDisplayResult(Error error) { super(error); }
}
