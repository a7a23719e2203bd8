package com.garmin.android.apps.golf.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;
import com.garmin.android.apps.golf.util.pushnotifications.TournamentPushNotificationHandler;
import com.garmin.android.library.mobileauth.AuthenticationHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.Map;

import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

public class TournamentNotificationActivityTest extends StartedAppScreens {

    private GolfServer server;

    /**
     * A tournament invitation push: its notification opens TournamentNotificationActivity, which closes and, with the
     * home screen not running, starts the app at the invitation's leaderboard.
     */
    @Test
    public void invitationNotificationOpensTheAppAtItsLeaderboard() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new TournamentPushNotificationHandler().handleNotification("pn_golf_tournament_invitation",
                Map.of("leaderboardId", "4242", "tournamentName", "Club championship", "courseName", "Pebble Beach",
                        "fullName", "Pat Golfer", "playDate", "May 1", "playTime", "9:30 AM"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        Intent opened = Shadows.shadowOf(notification.contentIntent).getSavedIntent();

        Activity activity = launch(opened);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4242L, next.getLongExtra("EXTRA_LEADERBOARD_ID", -1));
        assertEquals(3, next.getIntExtra("EXTRA_LEADERBOARD_CONTENT_TYPE", -1));
    }

    @After
    public void stopServer() {
        if (server != null) {
            System.clearProperty(ServerSetting.PROPERTY);
            server.stop();
        }
    }
}
