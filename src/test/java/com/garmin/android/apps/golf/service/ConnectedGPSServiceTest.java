/*
 * Checks ConnectedGPSService's foreground lifecycle as realtime tracking commands drive it for one
 * saved watch. A device row is saved under UNIT_ID and a start command is sent through
 * RealtimeTrackingSubscription. Robolectric's ServiceController then creates and starts the
 * service, and the test waits until the service's notification title names the watch. A stop
 * command followed by a second startCommand must make the service stop itself, after which the
 * service is destroyed.
 */
package com.garmin.android.apps.golf.service;

import static com.garmin.android.apps.golf.service.GolfServiceSession.startedService;
import static com.garmin.android.apps.golf.service.GolfServiceSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.location.RealtimeTrackingSubscription;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;

/** The service that sends the phone's position to connected watches, in the started app. */
@RunWith(ManifestProvidersTestRunner.class)
public class ConnectedGPSServiceTest {

    /**
     * The same unit id keys the saved device row and both tracking commands, so the name in the
     * notification comes from that saved row.
     */
    private static final long UNIT_ID = 3_456_789_012L;

    private final Application app = RuntimeEnvironment.getApplication();

    /** A watch's tracking start runs the service in the foreground naming the watch; its stop ends the service. */
    @Test
    public void trackingCommandsStartAndStopSendingToTheWatch() throws Exception {
        // Saved on its own thread and joined, so the row exists before any command is sent.
        Thread save = new Thread(() -> DeviceDAO.getInstance().saveQuery.saveGcDevice("006-B3990-00", "3990",
                UNIT_ID, null, "", true, null, null, null, "Approach S70", "Pat's watch", "", false, true, null,
                "AA:BB:CC:DD:EE:FF", 1, null, null, null, new HashMap<>(), null, 0, Collections.emptyList()));
        save.start();
        save.join();

        RealtimeTrackingSubscription.Companion.sendStartStopCommand(UNIT_ID, true);
        // startCommand(0, 1) passes no flags and start id 1; the second command uses start id 2.
        ServiceController<ConnectedGPSService> service = Robolectric.buildService(ConnectedGPSService.class,
                startedService(ConnectedGPSService.class)).create().startCommand(0, 1);
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        String sending = app.getString(R.string.lbl_sending_location_to, "Pat's watch");
        // Polls because the notification appears later. String.valueOf makes a missing title fail
        // the comparison instead of throwing.
        waitFor("no notification naming the watch", () -> notifications.getNotification(27) != null && sending.equals(
                String.valueOf(notifications.getNotification(27).extras.getCharSequence(Notification.EXTRA_TITLE))));
        // The foreground notification is the same one whose title was checked.
        assertEquals(27, Shadows.shadowOf(service.get()).getLastForegroundNotificationId());
        assertFalse(Shadows.shadowOf(service.get()).isStoppedBySelf());

        RealtimeTrackingSubscription.Companion.sendStartStopCommand(UNIT_ID, false);
        // withIntent supplies a fresh start intent for the second onStartCommand.
        service.withIntent(startedService(ConnectedGPSService.class)).startCommand(0, 2);
        // Checked straight after startCommand with no waiting, so the service must stop itself
        // within that call.
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** The process ends with the test (AppProcess.end). */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
    }
}
