/*
 * Loads the stored name, email, phone and picture into the form, then lets saveProfile send it
 * either as JSON alone or, when a picture was picked, as JSON plus a multipart image. Picking goes
 * through MediaImagesListener or StorageListener, which open the gallery with PICK_PICTURE;
 * onActivityResult keeps the chosen URI in picture and previews it. ProfileUpdateCallback gets the
 * email and phone that were sent, and finishSave clears picture so the next save is text only and
 * the stored picture shows again.
 */
package com.aty.appvip.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.R;
import com.aty.appvip.databinding.ActivityProfileBinding;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.api.ApiUrls;
import app.callback.ProfileUpdateCallback;
import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.util.RequestFactory;
import app.util.SessionPrefs;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The account screen: name, email and phone with an optional new picture (saved by update-profile), and
 * the password change (old, new, confirm).
 */
public class ProfileActivity extends AppCompatActivity {
    /**
     * Request code that ties the gallery pick started by the permission listeners to
     * onActivityResult.
     */
    private static final int PICK_PICTURE = 1;
    public ActivityProfileBinding binding;
    public Activity context;
    public SessionPrefs prefs;
    public AlertDialog progressDialog;
    /** Set while a save with a new picture waits for its answer, whose data is the picture's name. */
    public boolean pendingProfileSave;
    public Uri picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        prefs = new SessionPrefs(this);
        progressDialog = RequestFactory.createLoadingDialog(this);
        binding.nameInput.setText(prefs.getString("name"));
        binding.emailInput.setText(prefs.getString("email"));
        binding.phoneInput.setText(prefs.getString("phone"));
        showPicture();
        binding.saveButton.setOnClickListener(v -> saveProfile());
        binding.picture.setOnClickListener(new ClickDispatcher(this, 6));
        binding.passwordButton.setOnClickListener(new ActionClickListener(this, 11));
    }

    public static void hideProgress(ProfileActivity activity) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /** Sends name, email and phone, with the picked picture when there is one. */
    public void saveProfile() {
        JsonObject data = new JsonObject();
        data.addProperty("name", binding.nameInput.getText().toString().trim());
        String email = binding.emailInput.getText().toString().trim();
        String phone = binding.phoneInput.getText().toString().trim();
        data.addProperty("email", email);
        data.addProperty("phone", phone);
        ApiService api = ApiClientProvider.getRetrofit(this).create(ApiService.class);
        // Shown before either branch, which is why the read failure below hides it again.
        progressDialog.show();
        if (picture == null) {
            api.updateProfile(data.toString()).enqueue(new ProfileUpdateCallback(this, email, phone));
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            // The whole picture is read into memory before the request is built.
            byte[] bytes = in.readAllBytes();
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", picture.getLastPathSegment(),
                    RequestBody.create(bytes, MediaType.parse("image/*")));
            // Set before enqueue, so the flag is already true when the callback runs.
            pendingProfileSave = true;
            api.updateProfileWithImage(part, data.toString()).enqueue(new ProfileUpdateCallback(this, email, phone));
        } catch (IOException e) {
            hideProgress(this);
            // The exception's own message is shown in the oops dialog.
            showResult(e.getMessage(), false);
        }
    }

    /** The picture is saved: the stored one is shown from now on. */
    public void finishSave() {
        // Clearing picture sends the next save down the JSON-only branch.
        picture = null;
        showPicture();
    }

    private void showPicture() {
        String name = prefs.getString("PROFILE");
        // An empty stored name leaves whatever the view already shows.
        if (!name.isEmpty()) {
            // A name starting with http is loaded as is; any other is appended to USER_IMAGES_URL,
            // so "a.jpg" loads USER_IMAGES_URL + "a.jpg".
            Glide.with(this).load(name.startsWith("http") ? name : ApiUrls.USER_IMAGES_URL + name).centerCrop().into(binding.picture);
        }
    }

    public void showResult(String message, boolean success) {
        new AlertDialog.Builder(this).setTitle(success ? R.string.success : R.string.oops).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, keeps the earlier picture, or none.
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            picture = data.getData();
            // The preview shows the picked but not yet saved picture until finishSave swaps in the
            // stored one.
            Glide.with(this).load(picture.toString()).centerCrop().into(binding.picture);
        }
    }

    /** Answer to the request for the pictures permission: with it, the gallery opens to pick the new picture. */
    public static class MediaImagesListener implements MultiplePermissionsListener {
        public final ProfileActivity activity;

        public MediaImagesListener(ProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                // The chosen image returns through the activity's onActivityResult under
                // PICK_PICTURE.
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PICTURE);
            } else {
                // If any requested permission is refused, only a toast appears and no gallery
                // opens.
                Toast.makeText(activity, R.string.permission_needed, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // Continues to the system prompt without showing any rationale first.
            token.continuePermissionRequest();
        }
    }

    /** The same answer for the storage permission of Android 12 and older. */
    public static class StorageListener extends MediaImagesListener {
        /**
         * Adds nothing of its own, so both permission results are handled the same way.
         */
        public StorageListener(ProfileActivity activity) {
            super(activity);
        }
    }
}
