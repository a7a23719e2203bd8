package com.garmin.android.apps.golf.ui.activities.devicesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.pairsync.AddGolfDeviceFromListActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The first page of a device set-up: the highlighted devices. */
public class HighlightedDevicesActivityTest extends SignedInAppScreens {

    /**
     * The highlighted devices come from the Connect device list; when it brings none (the back end can't be reached),
     * the screen goes on to the full device list and closes.
     */
    @Test
    public void highlightedDevicesWithoutAListGoOnToTheFullList() throws Exception {
        server.stop();
        HighlightedDevicesActivity activity = launch(new Intent(app, HighlightedDevicesActivity.class)
                .putExtra("REQUEST_CODE", 100));
        for (long end = System.currentTimeMillis() + 20_000; !activity.isFinishing(); Thread.sleep(50)) {
            assertTrue("the screen never went on", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGolfDeviceFromListActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("arg_launched_from_device_list", true));
    }
}
