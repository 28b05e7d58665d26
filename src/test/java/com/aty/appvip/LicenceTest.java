/*
 * Starts the splash after AppHost.licence() alone, with no AppHost.init() as the other tests run
 * first, and checks that the refusal text is shown in an alert dialog and that "ok" in the
 * pefrrewardapp preferences reads false.
 */
package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.aty.appvip.ui.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    @Test
    public void refusedLicenceShowsTheRefusalAndStoresNotOk() throws Exception {
        AppHost.licence();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The dialog appears only after the licence answer, so the test waits until one exists
        // before casting it.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Licence refused: purchase code not found",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(splash.getSharedPreferences("pefrrewardapp", Context.MODE_PRIVATE).getBoolean("ok", false));
    }
}
