// Stand-in for CPX Research's survey web screen: its web view and the buttons around it (close, reload, back).
package com.makeopinion.cpxresearchlib.views;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

public class CPXWebViewActivity extends Activity {
    public WebView webView;

    /** Close. */
    public static void a(CPXWebViewActivity activity, View view) {
        activity.finish();
    }

    /** Reload the survey page. */
    public static void c(CPXWebViewActivity activity, View view) {
        activity.webView.reload();
    }

    /** Back within the web view, or close at its first page. */
    public static void e(CPXWebViewActivity activity, View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
