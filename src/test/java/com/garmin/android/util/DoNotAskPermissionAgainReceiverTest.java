package com.garmin.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import app.notifications.GncsStartupTask;

/**
 * The notification-access prompt's "don't ask again" action. Nothing in the app posts the prompt's task (any task id
 * above 2), so it is run here as the smart-notifications library would post it.
 */
public class DoNotAskPermissionAgainReceiverTest extends StartedAppScreens {

    /** Don't ask again takes the notification-access prompt down. */
    @Test
    public void dontAskAgainTakesThePromptDown() throws Exception {
        new GncsStartupTask(app, 3).run();
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification prompt = notifications.getNotification(98);
        assertNotNull("no notification-access prompt", prompt);
        assertEquals(app.getString(R.string.button_dont_ask_again), prompt.actions[0].title.toString());

        prompt.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertNull(notifications.getNotification(98));
    }
}
