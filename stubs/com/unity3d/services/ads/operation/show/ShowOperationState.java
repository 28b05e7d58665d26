// Stand-in for Unity Ads internals: ShowOperationState; its R8-named statics a and c belong to the SDK's own show
// operation, which this stand-in does not run (UnityAds.show reports to its listener directly).
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completion) {
    }

    public static void c(ShowOperationState state) {
    }
}
