package com.garmin.android.apps.golf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.garmin.android.apps.golf.enums.PushNotificationType;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class GolfFirebaseMessagingServiceTest extends StartedAppScreens {

    /**
     * A tournament results message that Firebase messaging receives (as its FirebaseInstanceIdReceiver hands it to
     * FcmBroadcastProcessor) reaches the app's messaging service, which starts push notifications and posts the
     * results notification naming the course.
     */
    @Test
    public void tournamentResultsMessagePostsItsNotification() throws Exception {
        AppProcess.bindActionAsOnDevice("com.google.firebase.MESSAGING_EVENT");
        Task<Integer> delivered = new FcmBroadcastProcessor(app).process(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("notification-key", "pn_golf_tournament_results")
                .putExtra("courseName", "Pine Hills")
                .putExtra("leaderboardId", "42"));
        Notification shown = posted(PushNotificationType.TOURNAMENT_RESULT.INSTANCE.getNotificationId());
        assertTrue("the message was not delivered", delivered.isSuccessful());
        assertNotNull("no results notification", shown);
        String body = app.getString(R.string.pn_tournament_result_message, "Pine Hills");
        assertTrue(texts(shown.contentView.apply(app, new FrameLayout(app)), new ArrayList<>()).contains(body));
    }

    /**
     * A membership message telling that a free trial that renews into a paid plan ends in five days (the membership
     * of the developer setting, which the test turns on: the app sells none here) posts the membership notification
     * with the days left.
     */
    @Test
    public void freeTrialEndingMessagePostsTheMembershipNotification() throws Exception {
        PreferencesCacheHelper.setPremiumSubscriber(true);
        AppProcess.bindActionAsOnDevice("com.google.firebase.MESSAGING_EVENT");
        new FcmBroadcastProcessor(app).process(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("notification-key", SubscriptionNotificationHandler.FREE_TRIAL_EXPIRING_SOON)
                .putExtra("days_until_expiration", "5"));
        Notification shown = posted(109);
        assertNotNull("no membership notification", shown);
        assertEquals(app.getString(R.string.your_free_trial_ends_and_becomes_paid, "5"),
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /** The notification of the id, once posted (waited for up to ten seconds), or null. */
    private Notification posted(int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200 && Shadows.shadowOf(manager).getNotification(id) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return Shadows.shadowOf(manager).getNotification(id);
    }
}
