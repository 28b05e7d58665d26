// Stand-in for androidx.fragment.app.DialogFragment (androidx is served only as AARs): a fragment whose view is
// shown in a dialog while the fragment is added; cancelling the dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(0, this, tag).commit();
    }

    public void dismiss() {
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().remove(this).commit();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        dialog = new Dialog(requireActivity());
        dialog.setContentView(view);
        dialog.setOnCancelListener(d -> dismiss());
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
