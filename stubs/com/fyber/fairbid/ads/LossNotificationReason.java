// Stand-in for FairBid's loss notification reasons.
package com.fyber.fairbid.ads;

public enum LossNotificationReason { LOST_TO_HIGHER_BIDDER, LOST_TO_OTHER_REASONS, UNKNOWN }
