// Stand-in for AppLovin MAX: the mediation debugger's waterfall-keywords screen (named by the app's lambda groups).
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerWaterfallKeywordsActivity extends Activity {
}
