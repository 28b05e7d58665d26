/*
 * Inflates the withdrawal dialog's layout, looks up its option, amount and submit views by id, and
 * keeps them in final fields; callers can get an instance only through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aty.appvip.R;

/** The views of the withdrawal form. */
public final class WithdrawFormBinding {
    public final View root;
    public final TextView option;
    public final EditText amountInput;
    public final Button submit;

    /**
     * findViewById returns null for an id the inflated layout lacks, so a mismatch only surfaces
     * later as a null field.
     */
    private WithdrawFormBinding(View root) {
        this.root = root;
        option = root.findViewById(R.id.option);
        amountInput = root.findViewById(R.id.amountInput);
        submit = root.findViewById(R.id.submit);
    }

    public static WithdrawFormBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the view is not attached anywhere, so the
        // caller must add root to its dialog.
        return new WithdrawFormBinding(inflater.inflate(R.layout.dialog_withdraw, null, false));
    }
}
