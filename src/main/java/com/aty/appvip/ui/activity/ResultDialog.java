package com.aty.appvip.ui.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aty.appvip.R;

/** The task screens' result dialog (layout_collect_bonus): the server's message under a heading that tells success from error. */
public final class ResultDialog {
    /** close: what the dialog's close button does. */
    public static AlertDialog create(Activity activity, View.OnClickListener close) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_collect_bonus, null);
        view.findViewById(R.id.closebtn).setOnClickListener(close);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        return dialog;
    }

    /** status "error" heads the message with "oops" in red. */
    public static void show(AlertDialog dialog, String message, String status) {
        dialog.show();
        TextView heading = dialog.findViewById(R.id.congrts);
        boolean error = status.equals("error");
        heading.setText(error ? R.string.oops : R.string.congrats);
        heading.setTextColor(dialog.getContext().getColor(error ? R.color.red : R.color.colorPrimaryDark));
        ((TextView) dialog.findViewById(R.id.txt)).setText(message);
    }
}
