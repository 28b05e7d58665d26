/*
 * Holds the language sheet's root with its five language buttons and its close button, each found
 * by id when the binding is constructed.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aty.appvip.R;

/** View binding of the language sheet of the profile (sheet_settings). */
public final class SettingsBinding {
    public final View root;
    public final TextView englishButton, hindiButton, spanishButton, vietnameseButton, bengaliButton, closeButton;

    private SettingsBinding(View root) {
        this.root = root;
        englishButton = root.findViewById(R.id.english_button);
        hindiButton = root.findViewById(R.id.hindi_button);
        spanishButton = root.findViewById(R.id.spanish_button);
        vietnameseButton = root.findViewById(R.id.vietnamese_button);
        bengaliButton = root.findViewById(R.id.bengali_button);
        closeButton = root.findViewById(R.id.close_button);
    }

    /**
     * This is the only way to build the binding, since there is no bind: the sheet is always
     * inflated fresh and without a parent, and the caller attaches the returned root.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return new SettingsBinding(inflater.inflate(R.layout.sheet_settings, null, false));
    }
}
