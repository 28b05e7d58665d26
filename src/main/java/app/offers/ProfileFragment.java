/*
 * Builds the profile and settings screen from fragment_profile. It checks that every required view
 * exists, fills in the email, name, picture and wallet from SessionPrefs, and attaches a listener
 * object to each settings row, passing this fragment and an int code. The night mode stored in
 * prefs is applied when the view is created. refreshTheme, restartApp and changeLanguage are
 * public helpers that recreate the activity, restart the app through Splash, and switch the
 * locale. Fields such as prefs, activity and both dialogs are set only in onCreateView, so they
 * are null before it runs.
 */
package app.offers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ads.androidsdk.sdk.format.BannerLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.aty.appvip.R;
import com.aty.appvip.databinding.SettingsBinding;
import com.aty.appvip.ui.activity.Splash;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import app.api.ApiUrls;
import app.dispatch.ViewFinder;
import app.util.RequestFactory;
import app.util.SessionPrefs;
import viewbinding.ProfileBinding;

/**
 * Profile and settings screen. Holds the loading dialog that DeleteAccountCallback dismisses.
 */
public class ProfileFragment extends Fragment {
    public static final int ZERO = 0;
    public BottomSheetDialog bottomSheet;
    public ProfileBinding binding;
    public SettingsBinding settingsBinding;
    public FragmentActivity activity;
    /**
     * Created from RequestFactory once per view creation; it is shown and dismissed outside this
     * class.
     */
    public AlertDialog loadingDialog;
    /**
     * Built from layout_dialog in onCreateView with a transparent window background, a custom
     * animation, and no dismissal on an outside touch.
     */
    public AlertDialog dialog;
    public SessionPrefs prefs;
    public ProfileFragment() {
    }

    /**
     * Gives the missing view's resource name, so a layout that drops any checked id crashes at
     * once with a readable message.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned root. The root must
        // be a RelativeLayout, or the cast in the ProfileBinding constructor throws.
        View view = getLayoutInflater().inflate(R.layout.fragment_profile, null, false);
        // Many of these views are only checked for presence and not kept, yet a missing one still
        // aborts the screen.
        if ((BannerLayout) ViewFinder.find(R.id.BANNER, view) == null) {
            throw missingView(view, R.id.BANNER);
        }
        if ((TextView) ViewFinder.find(R.id.appname, view) == null) {
            throw missingView(view, R.id.appname);
        }
        TextView coin = (TextView) ViewFinder.find(R.id.coin, view);
        if (coin == null) {
            throw missingView(view, R.id.coin);
        }
        RelativeLayout cvAccount = (RelativeLayout) ViewFinder.find(R.id.cv_account, view);
        if (cvAccount == null) {
            throw missingView(view, R.id.cv_account);
        }
        RelativeLayout cvChangelang = (RelativeLayout) ViewFinder.find(R.id.cv_changelang, view);
        if (cvChangelang == null) {
            throw missingView(view, R.id.cv_changelang);
        }
        RelativeLayout cvContact = (RelativeLayout) ViewFinder.find(R.id.cv_contact, view);
        if (cvContact == null) {
            throw missingView(view, R.id.cv_contact);
        }
        RelativeLayout cvDelete = (RelativeLayout) ViewFinder.find(R.id.cv_delete, view);
        if (cvDelete == null) {
            throw missingView(view, R.id.cv_delete);
        }
        RelativeLayout cvFeedback = (RelativeLayout) ViewFinder.find(R.id.cv_feedback, view);
        if (cvFeedback == null) {
            throw missingView(view, R.id.cv_feedback);
        }
        RelativeLayout cvHistory = (RelativeLayout) ViewFinder.find(R.id.cv_history, view);
        if (cvHistory == null) {
            throw missingView(view, R.id.cv_history);
        }
        RelativeLayout cvLogout = (RelativeLayout) ViewFinder.find(R.id.cv_logout, view);
        if (cvLogout == null) {
            throw missingView(view, R.id.cv_logout);
        }
        RelativeLayout cvPrivacy = (RelativeLayout) ViewFinder.find(R.id.cv_privacy, view);
        if (cvPrivacy == null) {
            throw missingView(view, R.id.cv_privacy);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.cv_profile, view) == null) {
            throw missingView(view, R.id.cv_profile);
        }
        RelativeLayout cvReward = (RelativeLayout) ViewFinder.find(R.id.cv_reward, view);
        if (cvReward == null) {
            throw missingView(view, R.id.cv_reward);
        }
        TextView email = (TextView) ViewFinder.find(R.id.email, view);
        if (email == null) {
            throw missingView(view, R.id.email);
        }
        RoundedImageView icon = (RoundedImageView) ViewFinder.find(R.id.icon, view);
        if (icon == null) {
            throw missingView(view, R.id.icon);
        }
        if ((CircleImageView) ViewFinder.find(R.id.image, view) == null) {
            throw missingView(view, R.id.image);
        }
        if ((LottieAnimationView) ViewFinder.find(R.id.lottie, view) == null) {
            throw missingView(view, R.id.lottie);
        }
        if ((TextView) ViewFinder.find(R.id.mycoin, view) == null) {
            throw missingView(view, R.id.mycoin);
        }
        if ((TextView) ViewFinder.find(R.id.phone, view) == null) {
            throw missingView(view, R.id.phone);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.relative, view) == null) {
            throw missingView(view, R.id.relative);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.top_layout, view) == null) {
            throw missingView(view, R.id.top_layout);
        }
        if ((TextView) ViewFinder.find(R.id.tv, view) == null) {
            throw missingView(view, R.id.tv);
        }
        if ((TextView) ViewFinder.find(R.id.tv11, view) == null) {
            throw missingView(view, R.id.tv11);
        }
        if ((TextView) ViewFinder.find(R.id.tv2, view) == null) {
            throw missingView(view, R.id.tv2);
        }
        if ((TextView) ViewFinder.find(R.id.tv21, view) == null) {
            throw missingView(view, R.id.tv21);
        }
        if ((TextView) ViewFinder.find(R.id.tv3, view) == null) {
            throw missingView(view, R.id.tv3);
        }
        if ((TextView) ViewFinder.find(R.id.tv5, view) == null) {
            throw missingView(view, R.id.tv5);
        }
        if ((TextView) ViewFinder.find(R.id.tv6, view) == null) {
            throw missingView(view, R.id.tv6);
        }
        if ((TextView) ViewFinder.find(R.id.tv8, view) == null) {
            throw missingView(view, R.id.tv8);
        }
        if ((TextView) ViewFinder.find(R.id.tv9, view) == null) {
            throw missingView(view, R.id.tv9);
        }
        LottieAnimationView uiswitch = (LottieAnimationView) ViewFinder.find(R.id.uiswitch, view);
        if (uiswitch == null) {
            throw missingView(view, R.id.uiswitch);
        }
        TextView username = (TextView) ViewFinder.find(R.id.username, view);
        if (username == null) {
            throw missingView(view, R.id.username);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v1, view) == null) {
            throw missingView(view, R.id.v1);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v11, view) == null) {
            throw missingView(view, R.id.v11);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v2, view) == null) {
            throw missingView(view, R.id.v2);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v21, view) == null) {
            throw missingView(view, R.id.v21);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v3, view) == null) {
            throw missingView(view, R.id.v3);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v5, view) == null) {
            throw missingView(view, R.id.v5);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v6, view) == null) {
            throw missingView(view, R.id.v6);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v8, view) == null) {
            throw missingView(view, R.id.v8);
        }
        if ((RelativeLayout) ViewFinder.find(R.id.v9, view) == null) {
            throw missingView(view, R.id.v9);
        }
        // The binding keeps only the views that this fragment reads or attaches listeners to.
        binding = new ProfileBinding((RelativeLayout) view, coin, cvAccount, cvChangelang, cvContact, cvDelete,
                cvFeedback, cvHistory, cvLogout, cvPrivacy, cvReward, email, icon, uiswitch, username);
        prefs = new SessionPrefs(getActivity());
        activity = getActivity();
        this.loadingDialog = RequestFactory.createLoadingDialog(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog, null);
        dialog = builder.setView(dialogLayout).create();
        // getWindow works on a created dialog before it is shown; the transparent background lets
        // layout_dialog's own shape show at the edges.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        dialog.setCanceledOnTouchOutside(false);

        // The three leading spaces are part of the displayed text, not of the stored value.
        binding.email.setText("   " + prefs.getString("email"));
        binding.username.setText("   " + prefs.getString("name"));
        // A null or empty value leaves the icon as the layout sets it. A value starting with
        // "http" is loaded as a full URL; any other value is treated as a file name, e.g. "a.jpg"
        // becomes ApiUrls.USER_IMAGES_URL + "a.jpg". Exceptions from loading are swallowed, so a
        // bad value does not stop the screen from being built.
        String picture = this.prefs.getString("PROFILE");
        if (picture != null) {
            try {
                if (!picture.equals("")) {
                    if (picture.startsWith("http")) {
                        ((RequestBuilder) Glide.with(requireActivity()).load(picture).centerCrop())
                                .into(binding.icon);
                    } else {
                        ((RequestBuilder) Glide.with(requireActivity()).load(ApiUrls.USER_IMAGES_URL + picture).centerCrop())
                                .into(binding.icon);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Key events reach the root's key listener only while the root holds focus, so it must be
        // focusable in touch mode and must request focus.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener(new ProfileOffersVideoBackKeyListener(this, 0));

        // Only "yes", in any letter case, changes anything here; any other value or null leaves
        // the current default night mode in place.
        if (prefs.getNightMode() != null) {

            System.out.println("nightMode_statua " + prefs.getNightMode());
            if (prefs.getNightMode().equalsIgnoreCase("yes")) {

                // setDefaultNightMode applies to the whole app, not only to this screen.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                binding.uiswitch.playAnimation();
                // new Handler() binds to the looper of the calling thread, the main thread here,
                // and the task runs one second later.
                new Handler().postDelayed(new androidx.activity.NightSwitchPause(this, 25), 1000L);
            }
        }

        // Each listener gets this fragment and an int code, and the same class is reused for
        // several rows with different codes.
        binding.uiswitch.setOnClickListener(new OptionClickListener(this, 1));

        binding.cvAccount.setOnClickListener(new NavClickListener(this, 0));
        binding.cvChangelang.setOnClickListener(new OptionClickListener(this, 2));
        binding.cvContact.setOnClickListener(new ActionClickListener(this, 1));
        binding.cvFeedback.setOnClickListener(new ActionClickListener(this, 2));
        binding.cvHistory.setOnClickListener(new NavClickListener(this, 1));
        binding.cvLogout.setOnClickListener(new OptionClickListener(this, 3));
        binding.cvReward.setOnClickListener(new ActionClickListener(this, 3));
        binding.cvPrivacy.setOnClickListener(new OptionClickListener(this, 0));
        binding.cvDelete.setOnClickListener(new ActionClickListener(this, 0));
        return binding.root;
    }

    /** Shows the screen again in the night mode just chosen. */
    public final void refreshTheme() {
        requireActivity().recreate();
    }

    /**
     * System.exit(0) ends the process right after the Splash intent is sent, so in-memory state is
     * lost; anything that must survive has to be saved to prefs first.
     */
    public final void restartApp() {
        Intent mStartActivity = new Intent(activity, Splash.class);
        startActivity(mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        System.exit(0);
    }

    /**
     * Changes the locale on this fragment's Resources and saves the code under SELECTED_LANGUAGE,
     * then opens Splash. The current activity is not finished here, so it stays in the back stack.
     */
    public final void changeLanguage(String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);

        prefs.putString("SELECTED_LANGUAGE", languageCode);
        startActivity(new Intent(getActivity(), Splash.class));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume() {
        // The wallet is reread on every resume, so a balance changed while another screen was
        // showing appears when the user returns.
        this.binding.coin.setText("" + this.prefs.getString("wallet"));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
