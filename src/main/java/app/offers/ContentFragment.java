package app.offers;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aty.appvip.R;
import com.aty.appvip.databinding.ContentBinding;

import java.util.Locale;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.license.LicenseUtils;
import app.util.RequestFactory;
import app.util.SessionPrefs;

/**
 * The home content of the main screen: the coin balance with its refresh, the language dialog, and the
 * home tiles (HomeFragment) below them. The back key of the other screens comes back here.
 */
public class ContentFragment extends Fragment {
    public ContentBinding binding;
    public SessionPrefs sessionPrefs;
    public Dialog languageDialog;
    public HomeFragment home;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContentBinding.inflate(inflater, container, false);
        sessionPrefs = new SessionPrefs(getActivity());
        String wallet = sessionPrefs.getString("wallet");
        binding.coinText.setText(wallet.isEmpty() ? "0" : LicenseUtils.formatCount(Long.parseLong(wallet)));
        binding.refreshIcon.setOnClickListener(v -> refreshCoins());
        languageDialog = new Dialog(getActivity());
        languageDialog.setContentView(R.layout.dialog_language);
        languageDialog.findViewById(R.id.lang_english).setOnClickListener(new LanguageClickListener(this, 0));
        languageDialog.findViewById(R.id.lang_bengali).setOnClickListener(new LanguageClickListener(this, 1));
        binding.language.setOnClickListener(v -> languageDialog.show());
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        home = new HomeFragment();
        getFragmentManager().beginTransaction().replace(R.id.home_container, home).commit();
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().beginTransaction().remove(home).commit();
    }

    /** Asks the backend for the balance (type 1); CoinUpdateCallback shows it. The icon waits until the answer and 5 s more. */
    public void refreshCoins() {
        binding.refreshIcon.setEnabled(false);
        ApiClientProvider.getRetrofit(getActivity()).create(ApiService.class)
                .updateData(RequestFactory.buildRequest("", "", "", "", "", 1, 0, sessionPrefs.getUserId(), 0))
                .enqueue(new CoinUpdateCallback(this));
    }

    /** Applies the language to the app's resources, keeps it for the next start and shows the screen again in it. */
    public void setLanguage(String languageCode) {
        applyLanguage(getResources(), languageCode);
        sessionPrefs.putString("SELECTED_LANGUAGE", languageCode);
        requireActivity().recreate();
    }

    /** Sets the language's locale on the app's resources (the splash applies the saved one at each start). */
    public static void applyLanguage(Resources resources, String languageCode) {
        Configuration conf = resources.getConfiguration();
        conf.setLocale(new Locale(languageCode));
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
    }
}
