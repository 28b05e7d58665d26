/*
 * Holds the profile editor's views: the picture, three text fields with a save button, and three
 * password fields with their own button. inflate is the only way to make one.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.aty.appvip.R;

/** View binding of the profile editor (activity_profile). */
public final class ActivityProfileBinding {
    public final View root;
    public final ImageView picture;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final Button saveButton;
    public final EditText oldPassword;
    public final EditText newPassword;
    public final EditText confirmPassword;
    public final Button passwordButton;

    /**
     * Each lookup searches the inflated tree; an id absent from the layout leaves its field null.
     */
    private ActivityProfileBinding(View root) {
        this.root = root;
        picture = root.findViewById(R.id.picture);
        nameInput = root.findViewById(R.id.name_input);
        emailInput = root.findViewById(R.id.email_input);
        phoneInput = root.findViewById(R.id.phone_input);
        saveButton = root.findViewById(R.id.save_button);
        oldPassword = root.findViewById(R.id.old_password);
        newPassword = root.findViewById(R.id.new_password);
        confirmPassword = root.findViewById(R.id.confirm_password);
        passwordButton = root.findViewById(R.id.password_button);
    }

    /**
     * With a null parent and attach false, the root comes back unattached. Its XML layout
     * parameters are not applied, and the caller must set it as the content view.
     */
    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return new ActivityProfileBinding(inflater.inflate(R.layout.activity_profile, null, false));
    }
}
