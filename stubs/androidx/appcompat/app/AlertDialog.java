// Stand-in for androidx.appcompat.app.AlertDialog (androidx is served only as AARs): shows an android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/**
 * Unlike androidx, whose AlertDialog extends AppCompatDialog, this stub is a framework
 * android.app.AlertDialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private View view;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * androidx's create() also makes a cancelable dialog cancel on a touch outside; this stub
         * calls only setCancelable.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setMessage(message);
            if (view != null) {
                dialog.setView(view);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
