/*
 * Checks the don't-ask-again action on the calendar permission notification. A first
 * requestCalendarPermission call posts the notification and reports true. Sending the action's
 * PendingIntent removes the notification and sets the calendar block in PreferencesCacheHelper,
 * and a second request then reports false. Both callbacks write to one list, so their order is
 * checked at the end.
 */
package com.garmin.android.apps.golf.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.protobufimpl.ProtobufCalenderServiceDelegate;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The calendar permission notification's "don't ask again" action, which the watch's calendar request posts. */
public class PermissionRequestNotificationReceiverTest extends StartedAppScreens {

    /** Don't ask again takes the notification down and keeps the watch's later calendar requests from asking. */
    @Test
    public void dontAskAgainBlocksLaterCalendarRequests() throws Exception {
        ProtobufCalenderServiceDelegate delegate = new ProtobufCalenderServiceDelegate("AA:BB:CC:DD:EE:FF");
        List<Boolean> asked = new ArrayList<>();
        // The Kotlin callback type seen from Java must return Unit.INSTANCE.
        delegate.requestCalendarPermission(didRequest -> {
            asked.add(didRequest);
            return Unit.INSTANCE;
        });
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification posted = notifications.getNotification(14);
        assertNotNull("no calendar permission notification", posted);
        // The don't-ask-again action is expected as the notification's first action.
        Notification.Action dontAsk = posted.actions[0];
        assertEquals(app.getString(R.string.button_dont_ask_again), dontAsk.title.toString());

        // Sends the action's PendingIntent as a tap would; idling the looper delivers it to the
        // receiver before the checks.
        dontAsk.actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertNull(notifications.getNotification(14));
        assertTrue(PreferencesCacheHelper.isCalendarPermissionBlocked());
        delegate.requestCalendarPermission(didRequest -> {
            asked.add(didRequest);
            return Unit.INSTANCE;
        });
        // The first request asked; the second, made after the block, did not.
        assertEquals(List.of(true, false), asked);
    }
}
