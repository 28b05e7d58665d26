package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.aty.appvip.R;

import app.util.SessionPrefs;

/** The exit prompt that the back key opens on the home content: rate the app, or leave it. */
public class ExitFragment extends DialogFragment {
    public SessionPrefs prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = new SessionPrefs(getActivity());
        return inflater.inflate(R.layout.dialog_exit, container, false);
    }
}
