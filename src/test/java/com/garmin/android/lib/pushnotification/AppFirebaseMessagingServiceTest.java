package com.garmin.android.lib.pushnotification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.util.GolfCloudMessagingUtil;
import com.garmin.android.apps.golf.util.PushNotificationUtil;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class AppFirebaseMessagingServiceTest extends StartedAppScreens {

    /**
     * A new registration token that Firebase messaging hands on (its token refresh sends NEW_TOKEN through
     * FcmBroadcastProcessor) reaches the service's onNewToken, here in the app's messaging service that extends this
     * one, and, with push notifications started as the start-up screen does, the app keeps the token.
     */
    @Test
    public void newTokenIsKept() throws Exception {
        GolfCloudMessagingUtil.INSTANCE.initPushNotifications(app);
        AppProcess.bindActionAsOnDevice("com.google.firebase.MESSAGING_EVENT");
        new FcmBroadcastProcessor(app).process(
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        for (int i = 0; i < 200 && PushNotificationUtil.Companion.getStoredPushToken() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("token-1", PushNotificationUtil.Companion.getStoredPushToken());
    }
}
