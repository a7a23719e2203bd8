package com.garmin.android.apps.golf.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;
import com.garmin.android.apps.golf.util.pushnotifications.TournamentPushNotificationHandler;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

public class TournamentNotificationActivityTest extends SignedInAppScreens {

    /**
     * A tournament invitation push: its notification opens TournamentNotificationActivity, which closes and, with the
     * home screen not running, starts the app at the invitation's leaderboard.
     */
    @Test
    public void invitationNotificationOpensTheAppAtItsLeaderboard() throws Exception {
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
}
