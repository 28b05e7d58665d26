// Stand-in for BitLabs' survey web screen: its web view, the page shown and the survey being left.
package ai.bitlabs.sdk.views;

import android.app.Activity;
import android.webkit.WebView;

public class WebActivity extends Activity {
    /** The web view. */
    public WebView a_5;
    public String url;
    /** Where a reason for leaving the survey is sent, and its query parameters. */
    public String f;
    public java.util.Map<String, String> e;
    /** Whether the survey was left. */
    public boolean left;

    public void j(boolean left) {
        this.left = left;
    }
}
