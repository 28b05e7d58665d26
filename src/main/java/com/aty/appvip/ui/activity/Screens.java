package com.aty.appvip.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.aty.appvip.R;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.util.RequestFactory;
import app.util.SessionPrefs;
import model.BaseResponse;
import retrofit2.Callback;

/** What the sign-in and game screens share: their message popups and their api/v1/datas requests. */
final class Screens {
    private Screens() {
    }

    /** A popup with a message and an OK button; without a listener, the button closes it. */
    static Dialog popup(Activity activity, View.OnClickListener button) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_splash);
        TextView ok = dialog.findViewById(R.id.dialog_button);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(button != null ? button : v -> dialog.dismiss());
        return dialog;
    }

    /** Shows the popup with the message, in red for an error. */
    static void show(Dialog popup, String message, boolean error) {
        TextView text = popup.findViewById(R.id.dialog_message);
        text.setText(message);
        text.setTextColor(error ? 0xffd32f2f : popup.getContext().getColor(R.color.text_dark));
        popup.show();
    }

    /** Posts a typed action (the backend stand-in lists the types) with its id, for the signed-in user. */
    static void post(Activity activity, int type, int id, Callback<BaseResponse> callback) {
        ApiClientProvider.getRetrofit(activity).create(ApiService.class)
                .updateData(RequestFactory.buildRequest("", "", "", "", "", type, id, new SessionPrefs(activity).getUserId(), 0))
                .enqueue(callback);
    }
}
