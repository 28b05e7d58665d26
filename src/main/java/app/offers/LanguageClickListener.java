/*
 * Handles clicks in ContentFragment's language dialog: it closes the dialog and then applies the
 * language code picked by the choice it was built with.
 */
package app.offers;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final ContentFragment host;
    public final int choice;

    @Override
    public final void onClick(View view) {
        // Only choice 0 selects "en"; every other value selects "ben".
        switch (this.choice) {
            case 0:
                this.host.languageDialog.dismiss();
                this.host.setLanguage("en");
                break;
            default:
                this.host.languageDialog.dismiss();
                this.host.setLanguage("ben");
                break;
        }
    }

    public LanguageClickListener(ContentFragment delegate, int i) {
        this.choice = i;
        this.host = delegate;
    }
}
