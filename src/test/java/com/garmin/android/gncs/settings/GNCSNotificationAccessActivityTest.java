package com.garmin.android.gncs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Intent;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.gncs.GNCSListenerService;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCompanionDeviceManager;

public class GNCSNotificationAccessActivityTest extends StartedAppScreens {

    /** Smart notifications: with a watch associated, the access screen asks for notification access for GNCS. */
    @Test
    public void associatedWatchAsksForNotificationAccess() throws Exception {
        ShadowCompanionDeviceManager companion = Shadows.shadowOf(app.getSystemService(CompanionDeviceManager.class));
        companion.addAssociation("00:11:22:33:44:55");
        // the access-required notification opens it with no extras (GncsStartupTask)
        GNCSNotificationAccessActivity activity = launch(new Intent(app, GNCSNotificationAccessActivity.class));
        assertEquals(new ComponentName(app, GNCSListenerService.class), companion.getLastRequestedNotificationAccess());
        assertTrue(activity.isFinishing());
    }
}
