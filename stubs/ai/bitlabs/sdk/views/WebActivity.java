// Stand-in for BitLabs' survey web screen: its web view, the page shown and the survey being left. BitLabs' pages
// are not here, so the page is blank; leaving a survey asks for a reason, which goes to BitLabs with the survey's id.
package ai.bitlabs.sdk.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Collections;

import app.listeners.WebReasonDialogListener;

public class WebActivity extends Activity {
    /** The reasons offered for leaving a survey. */
    static final String[] REASONS = {"Too long", "Not interesting", "Technical problem", "Other"};
    /** The web view. */
    public WebView a_5;
    public String url = "about:blank";
    /** Where a reason for leaving the survey is sent, and its query parameters. */
    public String f;
    public java.util.Map<String, String> e;
    /** Whether the survey was left. */
    public boolean left;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        a_5 = new WebView(this);
        setContentView(a_5);
        a_5.loadUrl(url);
        String survey = getIntent().getStringExtra("survey");
        if (survey != null) {
            f = "leave";
            e = Collections.singletonMap("survey", survey);
        }
    }

    /** Leaving an open survey first asks why; otherwise the screen closes. */
    @Override
    public void onBackPressed() {
        if (f == null || left) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this).setTitle("Why are you leaving the survey?")
                .setItems(REASONS, new WebReasonDialogListener(this, REASONS)).show();
    }

    public void j(boolean left) {
        this.left = left;
    }
}
