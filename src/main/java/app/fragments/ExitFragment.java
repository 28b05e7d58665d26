package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.aty.appvip.R;

import app.listeners.ActionClickListener;
import app.util.SessionPrefs;
import com.applovin.impl.a.a.b_2;

/** The exit prompt that the back key opens on the home content: rate the app, or leave it. */
public class ExitFragment extends DialogFragment {
    public SessionPrefs prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = new SessionPrefs(getActivity());
        View view = inflater.inflate(R.layout.dialog_exit, container, false);
        view.findViewById(R.id.rate).setOnClickListener(new ActionClickListener(this, 18));
        view.findViewById(R.id.exit).setOnClickListener(new b_2(this, 16));
        return view;
    }
}
