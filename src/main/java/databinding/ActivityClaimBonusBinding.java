/*
 * Holds the views of activity_claim_bonus, found once by id; inflate returns the unattached
 * layout, so the caller passes root to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aty.appvip.R;

/** The views of ClaimBonus's layout. */
public final class ActivityClaimBonusBinding {
    public final View root;
    public final ImageView back;
    public final TextView title;
    public final EditText input;
    public final Button submit;

    private ActivityClaimBonusBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        // The title field is bound to the toolbar id.
        title = root.findViewById(R.id.toolbar);
        input = root.findViewById(R.id.input);
        submit = root.findViewById(R.id.submit);
    }

    public static ActivityClaimBonusBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself.
        return new ActivityClaimBonusBinding(inflater.inflate(R.layout.activity_claim_bonus, null, false));
    }
}
