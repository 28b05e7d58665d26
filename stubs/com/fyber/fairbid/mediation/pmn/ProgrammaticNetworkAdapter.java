// Stand-in for FairBid's ProgrammaticNetworkAdapter: an adapter that also bids, for some ad types.
package com.fyber.fairbid.mediation.pmn;

import android.content.Context;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import java.util.EnumSet;

public abstract class ProgrammaticNetworkAdapter extends NetworkAdapter {
    public ProgrammaticNetworkAdapter(Context context, ActivityProvider activityProvider) { super(context, activityProvider); }
    public EnumSet<Constants.AdType> getAllProgrammaticAdTypeCapabilities() { return EnumSet.noneOf(Constants.AdType.class); }
}
