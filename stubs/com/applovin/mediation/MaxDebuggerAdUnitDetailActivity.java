// Stand-in for AppLovin MAX: the mediation debugger's ad-unit screen (named by the app's lambda groups).
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
