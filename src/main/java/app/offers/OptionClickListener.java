/*
 * A third click handler for the profile screen, keyed by an option code. It opens the first
 * configured link in a Custom Tab, toggles night mode, or builds the language bottom sheet and
 * wires its buttons to all three listener classes. It also shows the logout prompt, applies Hindi
 * or Spanish, or dismisses the shared dialog. Cases 4 and 5 dismiss host.bottomSheet, so they
 * depend on case 2 having created the sheet first.
 */
package app.offers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.aty.appvip.R;
import com.aty.appvip.databinding.SettingsBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.config.LanguageConfig;
import app.util.AppConfig;

public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final ProfileFragment host;

    public OptionClickListener(ProfileFragment host, int option) {
        this.option = option;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.option) {

            case 0: {
                // Opens the first configured link in a Custom Tab.
                FragmentActivity activity = host.activity;
                // get(0) needs at least one configured link; an empty list throws
                // IndexOutOfBoundsException before any tab opens.
                final String url = AppConfig.data.getLinks().get(0).getUrl();
                final Intent intent = new Intent("android.intent.action.VIEW");
                final CustomTabColorSchemeParams.Builder colorBuilder = new CustomTabColorSchemeParams.Builder();
                // ORing with 0xFF000000 forces full opacity: for example, 0x00336699 becomes
                // 0xFF336699. The long result is then narrowed back to int.
                colorBuilder.setToolbarColor((int) (0xFF000000L | (long) ContextCompat.getColor(activity, R.color.colorPrimary)));
                // The exit bundle swaps the two animations used at start, so leaving the tab plays
                // the reverse of opening it.
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.exit, R.anim.enter).toBundle());
                final Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.enter, R.anim.exit).toBundle();
                intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
                Bundle extras;
                // A SESSION extra, even with a null binder, is what marks the intent as a Custom
                // Tab; it is added only when it is not already present.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    extras = new Bundle();
                    BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                final Integer toolbarColor = colorBuilder.build().toolbarColor;
                extras = new Bundle();
                // The toolbar colour was set from an int above, so this check always passes.
                if (toolbarColor != null) {
                    extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                intent.putExtras(extras);
                // 0 is CustomTabsIntent's default share state.
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                // bundle carries the start animation, which launchUrl applies when it starts the
                // tab.
                new CustomTabsIntent(intent, bundle).launchUrl(activity, Uri.parse(url));
            }

            break;

            case 1: {
                // Night mode: "yes" turns it off, anything else turns it on.
                if (host.prefs.getNightMode() != null) {
                    if (host.prefs.getNightMode().equalsIgnoreCase("yes")) {
                        // commit() writes synchronously, so the new value is stored before
                        // refreshTheme runs.
                        host.prefs.editor.putString("KEY_IS_NIGHT_MODE", "no").commit();
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        host.refreshTheme();
                    } else {
                        host.prefs.editor.putString("KEY_IS_NIGHT_MODE", "yes").commit();
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        host.refreshTheme();
                    }
                } else {
                    host.prefs.editor.putString("KEY_IS_NIGHT_MODE", "yes").commit();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    host.refreshTheme();
                }
            }

            break;
            case 2: {
                // A new sheet and binding replace any earlier ones each time this opens, so the
                // listeners below always act on the current sheet.
                host.bottomSheet = new BottomSheetDialog(host.getActivity());
                host.settingsBinding = SettingsBinding.inflate(host.getLayoutInflater());
                host.bottomSheet.setContentView(host.settingsBinding.root);
                host.bottomSheet.getWindow().setBackgroundDrawableResource(R.color.transparent);
                host.bottomSheet.show();

                // Disabled languages are only hidden; their buttons still get listeners below.
                if (!LanguageConfig.englishEnabled)
                    host.settingsBinding.englishButton.setVisibility(View.GONE);

                if (!LanguageConfig.hindiEnabled)
                    host.settingsBinding.hindiButton.setVisibility(View.GONE);
                if (!LanguageConfig.spanishEnabled)
                    host.settingsBinding.spanishButton.setVisibility(View.GONE);
                if (!LanguageConfig.vietnameseEnabled)
                    host.settingsBinding.vietnameseButton.setVisibility(View.GONE);
                if (!LanguageConfig.bengaliEnabled)
                    host.settingsBinding.bengaliButton.setVisibility(View.GONE);


                // The language buttons span all three listener classes: English is Nav 2, Hindi
                // Option 4, Vietnamese Action 4, Bengali Nav 3 and Spanish Option 5. Close uses
                // Action 5.
                host.settingsBinding.englishButton.setOnClickListener(new NavClickListener(host, 2));
                host.settingsBinding.hindiButton.setOnClickListener(new OptionClickListener(host, 4));
                host.settingsBinding.vietnameseButton.setOnClickListener(new ActionClickListener(host, 4));

                host.settingsBinding.bengaliButton.setOnClickListener(new NavClickListener(host, 3));
                host.settingsBinding.spanishButton.setOnClickListener(new OptionClickListener(host, 5));
                host.settingsBinding.closeButton.setOnClickListener(new ActionClickListener(host, 5));
            }

            break;
            case 3: {
                ProfileFragment host = this.host;
                // Reuses the same shared dialog as the delete prompt, resetting its texts, colours
                // and button listeners for logout.
                host.dialog.show();
                TextView congrts = host.dialog.findViewById(R.id.congrts);
                TextView txt = host.dialog.findViewById(R.id.txt);
                congrts.setText(host.getString(R.string.logout));
                txt.setText(host.getString(R.string.are_you_sure_you_want_to_logout));
                congrts.setTextColor(host.getResources().getColor(R.color.colorAccent));
                txt.setTextColor(host.getResources().getColor(R.color.colorAccent));
                // Yes leads to ActionClickListener's default, which logs out; no leads to
                // NavClickListener's default, which only dismisses.
                host.dialog.findViewById(R.id.yes).setOnClickListener(new ActionClickListener(host, 6));
                host.dialog.findViewById(R.id.no).setOnClickListener(new NavClickListener(host, 5));
            }

            break;

            case 4: {

                host.bottomSheet.dismiss();
                host.changeLanguage("hi");
                break;
            }
            case 5: {
                host.bottomSheet.dismiss();
                host.changeLanguage("es");
                break;
            }


            default: {
                // Reached by code 6, which the delete prompt's no button uses; it only closes the
                // dialog.
                host.dialog.dismiss();
            }
        }
    }


}
