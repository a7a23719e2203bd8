/*
 * Checks that the smart notifications opt-out screen lists this app switched on, that tapping its
 * row saves the package as disabled in the applications database, and that a new launch of the
 * screen then shows the switch off. Notification access is granted through the secure setting
 * before the first launch. Each launch goes through firstRow, which waits for the list to load.
 * After the tap, the test polls the database until the package shows up as disabled, and only then
 * launches the screen again.
 */
package com.garmin.android.gncs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.gncs.GNCSOptOutSettingsActivity;
import com.garmin.android.gncs.GNCSListenerService;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CompletableFuture;

public class GNCSOptOutSettingsActivityTest extends StartedAppScreens {

    /** Smart notifications: tapping an app in the list turns it off, which is saved and shown on reopening. */
    @Test
    public void tappedAppIsSavedAsOffAndShownOffOnReopening() throws Exception {
        // the user has given the app notification access
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, GNCSListenerService.class).flattenToString());
        // the settings' smart notifications row opens it with no extras (ClickDispatcher)
        View row = firstRow(launch(new Intent(app, GNCSOptOutSettingsActivity.class)));
        // The assertions expect the first row to be this app itself, matched by its label and
        // keyed by its own package name.
        String packageName = app.getPackageName();
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(),
                ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertTrue(((SwitchCompat) row.findViewById(R.id.enabled)).isChecked());
        assertTrue(row.findViewById(R.id.enabled).isEnabled());

        // The click's save is not visible at once, so the loop reads the disabled package names on
        // another thread every 50 ms and fails after 10 s if the package never appears.
        row.performClick();
        for (long end = System.currentTimeMillis() + 10_000;
                !CompletableFuture.supplyAsync(() -> GNCSApplicationsDatabase.getInstance().getApplicationsDAO()
                        .getDisabledPackageNames()).get().contains(packageName);
                Thread.sleep(50)) {
            assertTrue("the app was not saved as off", System.currentTimeMillis() < end);
        }

        // A new launch has to rebuild the row from what was saved, so an unchecked switch here
        // means the saved value was read back.
        View reopened = firstRow(launch(new Intent(app, GNCSOptOutSettingsActivity.class)));
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.enabled)).isChecked());
    }

    /** The first row of the screen's app list, once the list has loaded. */
    private static View firstRow(GNCSOptOutSettingsActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.app_list);
        View spinner = activity.findViewById(R.id.loading_spinner);
        // The loop runs while the spinner shows or the list has no child views yet, idling the
        // main looper on each pass so that posted UI work runs, and fails after 10 s.
        for (long end = System.currentTimeMillis() + 10_000; spinner.getVisibility() == View.VISIBLE
                || list.getChildCount() == 0; Thread.sleep(50)) {
            assertTrue("the app list never loaded", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        return list.getChildAt(0);
    }
}
