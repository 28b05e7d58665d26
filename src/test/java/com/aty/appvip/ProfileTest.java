package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aty.appvip.ui.activity.ProfileActivity;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import app.util.SessionPrefs;
import server.BackendServer;

/** The profile's jobs against the backend stand-in (user 1 signed in). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer backend;
    private SessionPrefs prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        backend = AppHost.backend();
        prefs = AppHost.signIn(backend, "1");
    }

    @Test
    public void profileIsSavedWithoutThenWithANewPicture() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        JsonObject user = backend.store.getAsJsonArray("users").get(0).getAsJsonObject();
        profile.binding.nameInput.setText("Demo Two");
        profile.binding.phoneInput.setText("5550199");
        profile.binding.saveButton.performClick();
        AppHost.waitFor(() -> !profile.progressDialog.isShowing());
        assertEquals("Demo Two", user.get("name").getAsString());
        assertEquals("5550199", prefs.getString("phone"));
        assertEquals("Profile updated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The picture comes from the gallery once the permission is given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Dexter.withContext(profile).withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                .withListener(new ProfileActivity.MediaImagesListener(profile)).check();
        File picture = File.createTempFile("face", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        profile.binding.saveButton.performClick();
        AppHost.waitFor(() -> !profile.progressDialog.isShowing());
        assertEquals(picture.getName(), user.get("image").getAsString());
        assertEquals(picture.getName(), prefs.getString("PROFILE"));
        assertNull(profile.picture);
    }
}
