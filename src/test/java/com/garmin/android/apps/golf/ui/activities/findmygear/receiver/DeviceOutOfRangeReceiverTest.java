package com.garmin.android.apps.golf.ui.activities.findmygear.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.util.DeviceOutOfRangeNotifier;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The receiver of the find-my-gear out-of-range notification's delete intent, which the notifier sets. */
public class DeviceOutOfRangeReceiverTest extends StartedAppScreens {

    /**
     * Job: the user swipes the out-of-range notification away. Its delete intent reaches the receiver, which
     * cancels the notification and records that the user dismissed it.
     */
    @Test
    public void dismissingTheNotificationCancelsItAsTheUsersChoice() throws Exception {
        // Find-my-gear posts the notifier on the notification handler once the gear is out of range.
        new DeviceOutOfRangeNotifier().run();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification shown = Shadows.shadowOf(manager).getNotification("golf_fmg_oor_channel", 911);
        SharedPreferences prefs = PreferencesCacheHelper.getPreferencesByName("beacon_notification_");
        String showing = app.getString(R.string.pref_key_beacon_out_of_range_notification_showing);
        assertTrue(prefs.getBoolean(showing, false));

        shown.deleteIntent.send();
        ShadowLooper.idleMainLooper();

        assertEquals(0, Shadows.shadowOf(manager).size());
        assertFalse(prefs.getBoolean(showing, true));
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_key_beacon_out_of_range_notification_user_cancelled),
                false));
    }
}
