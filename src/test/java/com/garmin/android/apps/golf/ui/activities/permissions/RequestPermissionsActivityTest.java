/*
 * Robolectric tests for the permission screen, started with one missing permission (fine location)
 * and its reason. Each test taps OK, checks the request reached the system, then feeds the
 * system's answer in through onRequestPermissionsResult and pauses and resumes the screen, as
 * happens when the system dialog closes. A granted permission closes the screen only on that
 * resume. A refused one keeps it open with OK hidden and a Settings button that opens the app's
 * details page.
 */
package com.garmin.android.apps.golf.ui.activities.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionsActivityTest extends StartedAppScreens {

    /** Permissions: the screen explains the missing permission, OK asks the system, and once granted it closes. */
    @Test
    public void explainsAsksAndClosesOnceGranted() throws Exception {
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        String why = app.getString(R.string.permission_required);
        ActivityController<RequestPermissionsActivity> controller = start(RequestPermissionsActivity.createIntent(app,
                new ArrayList<>(List.of(location)), new ArrayList<>(List.of(why)), null));
        RequestPermissionsActivity activity = controller.get();
        // The reason is followed by a blank line, so one reason "R" shows as "R\n\n"; the Settings
        // button stays hidden until the user has refused.
        assertEquals(why + "\n\n", activity.messageView.getText().toString());
        assertEquals(View.GONE, activity.settingsButton.getVisibility());

        activity.findViewById(R.id.button_ok).performClick();
        // The shadow activity records the permissions the screen asked for, so this proves OK
        // asked for exactly the listed one.
        assertArrayEquals(new String[] {location},
                Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The grant is made on the shadow app as well, so later permission checks on resume see it
        // as held.
        Shadows.shadowOf(app).grantPermissions(location);
        activity.onRequestPermissionsResult(101, new String[] {location}, new int[] {PackageManager.PERMISSION_GRANTED});
        // The granted callback alone does not close the screen.
        assertFalse(activity.isFinishing());
        // The screen rechecks on resume and finishes once nothing is missing.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    /** Permissions: once the user has refused, the screen stays and its Settings button opens the app's settings page. */
    @Test
    public void refusedPermissionLeadsToTheAppSettings() throws Exception {
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        ActivityController<RequestPermissionsActivity> controller = start(RequestPermissionsActivity.createIntent(app,
                new ArrayList<>(List.of(location)), new ArrayList<>(List.of(app.getString(R.string.permission_required))), null));
        RequestPermissionsActivity activity = controller.get();
        activity.findViewById(R.id.button_ok).performClick();
        // Nothing is granted on the shadow app here, so the permission stays missing when the
        // screen resumes.
        activity.onRequestPermissionsResult(101, new String[] {location}, new int[] {PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        // After a refusal, OK is hidden and only the Settings button leads on.
        assertEquals(View.GONE, activity.okButton.getVisibility());

        activity.settingsButton.performClick();
        Intent settings = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is addressed by a package URI, "package:" followed by the app's own
        // package name.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
