// Stand-in for Snacky (de.mateware.snacky, JitPack only): builds styled Material snackbars over an activity.
package de.mateware.snacky;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {
    public static final int LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE, LENGTH_SHORT = Snackbar.LENGTH_SHORT, LENGTH_LONG = Snackbar.LENGTH_LONG;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Activity activity;
        private CharSequence text = "";
        private int duration = LENGTH_SHORT;
        private int actionText;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /** The action only closes the snackbar. */
        public Builder setActionText(int resId) {
            actionText = resId;
            return this;
        }

        /** An orange warning snackbar. */
        public Snackbar warning() {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
            if (actionText != 0) {
                snackbar.setAction(activity.getString(actionText), null);
            }
            snackbar.getView().setBackgroundColor(0xffffa500);
            return snackbar;
        }
    }
}
