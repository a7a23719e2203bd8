/*
 * Checks the environment switcher screen in a started app. Launching it shows an alert dialog with
 * one list row for each environment in the config's supported set, and the current environment's
 * row is checked. The test then clicks that same row and cancels the dialog, idling the main
 * looper after each step so posted work runs before the checks.
 */
package com.garmin.android.library.mobileauth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.garmin.android.library.mobileauth.model.GarminEnvironment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class MobileAuthSwitchEnvironmentActivityTest extends StartedAppScreens {

    /**
     * The environment switcher lists the app's sign-in environments (this app has one) with the current one checked;
     * picking the one in use keeps it and the screen, and cancelling the dialog closes the screen.
     */
    @Test
    public void switcherListsTheEnvironmentsAndCancelCloses() throws Exception {
        MobileAuthSwitchEnvironmentActivity activity = launch(new Intent(app, MobileAuthSwitchEnvironmentActivity.class));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Copied into a list so that indexOf gives a row position; the checks rely on the dialog
        // listing the environments in the set's iteration order.
        List<GarminEnvironment> offered = new ArrayList<>(AuthenticationHelper.getConfig().getAppSupportedEnvironments());
        ListView list = dialog.getListView();
        assertEquals(offered.size(), list.getCount());
        GarminEnvironment current = AuthenticationHelper.INSTANCE.getEnvironment();
        assertEquals(offered.indexOf(current), list.getCheckedItemPosition());

        // Picking the environment already in use must leave it unchanged and keep the activity
        // open; only cancelling the dialog closes it.
        Shadows.shadowOf(dialog).clickOnItem(offered.indexOf(current));
        ShadowLooper.idleMainLooper();
        assertEquals(current, AuthenticationHelper.INSTANCE.getEnvironment());
        assertFalse(activity.isFinishing());

        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
