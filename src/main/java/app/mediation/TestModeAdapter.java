/*
 * List adapter that shows a single test-mode row: a text label and a switch bound to an optional
 * label/flag pair. The switch is editable only when hasToggle is set, and toggling it then runs
 * the supplied callback through a CheckedChangeDispatcher of kind 0.
 */
package app.mediation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.fyber.fairbid.sdk.R;

import util.Pair;

public final class TestModeAdapter extends BaseInflaterAdapter {
    public final boolean hasToggle;
    public final CheckedChangeDispatcher toggleListener;
    /**
     * Returned by itemAt for every position; null renders an empty, unchecked and disabled row.
     */
    public Pair<String, Boolean> currentItem;

    public TestModeAdapter(LayoutInflater layoutInflater, CallbackRunnable runnable, boolean hasToggle) {
        super(layoutInflater);
        this.hasToggle = hasToggle;
        // Null when hasToggle is false, so bindRow then attaches no listener.
        this.toggleListener = hasToggle ? new CheckedChangeDispatcher(runnable, 0) : null;
    }

    @Override
    public final int getCount() {
        // Always exactly one row, whether or not currentItem is set.
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void bindRow(View view, Object obj) {
        Pair<String, Boolean> pair = (Pair<String, Boolean>) obj;
        TextView textView = (TextView) view.findViewById(R.id.text_further_info);
        Switch aSwitch = (Switch) view.findViewById(R.id.option_switch);
        // The listener is removed before setChecked so restoring the stored state does not fire
        // the callback; it is reattached after the row is filled.
        aSwitch.setOnCheckedChangeListener(null);
        if (pair != null) {
            aSwitch.setChecked(pair.second);
            aSwitch.setEnabled(this.hasToggle);
            textView.setText(pair.first);
        } else {
            aSwitch.setChecked(false);
            aSwitch.setEnabled(false);
            textView.setText("");
        }
        aSwitch.setOnCheckedChangeListener(this.toggleListener);
    }

    @Override
    public final View inflateRow(int position, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fb_row_test_mode, parent, false);
    }

    @Override
    public final Object itemAt(int position) {
        return this.currentItem;
    }
}
