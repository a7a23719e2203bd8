/*
 * Builds a message notification from a package on the always-allowed list and parses it with
 * GNCSNotificationParser on one worker thread. It posts the result through a new
 * GNCSNotificationManager whose only listener records additions. The databases, config and
 * settings are prepared first, because parsing and posting come after them. The recorded info is
 * checked for type, status, title and message, and for an entry in CacheManager under its cache
 * key.
 */
package com.garmin.android.gncs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.test.core.app.ApplicationProvider;

import com.garmin.android.gncs.persistence.CacheManager;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase;
import com.garmin.android.gncs.settings.GNCSSettings;
import com.garmin.android.gncs.settings.SmartNotificationsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A chat message posted in the status bar is parsed by GNCS and handed by the notification manager
 * to the listener that stands for a subscribed device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GNCSNotificationManagerTest {

    private static final String CHAT_APP = "com.example.chat";

    @Test
    public void postedMessageReachesSubscribedListenerAsNewSms() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Both databases are initialised with the application context before anything is parsed or
        // posted.
        GNCSNotificationDatabase.init(context);
        GNCSApplicationsDatabase.init(context);
        // Replaces the shared config instance with a new default one.
        SmartNotificationsConfig.instance = new SmartNotificationsConfig();
        // Puts the posted package in the always-allowed set before parsing.
        GNCSSettings.getInstance().getAlwaysAllowedPackages().add(CHAT_APP);

        Notification notification = new Notification.Builder(context, "chat")
                .setContentTitle("Anna")
                .setContentText("Lunch at noon?")
                .setCategory(Notification.CATEGORY_MESSAGE)
                .build();
        // Argument order: package, op package, id 7, null tag, uid, initial pid 0, notification,
        // user, null override group key, post time.
        StatusBarNotification posted = new StatusBarNotification(CHAT_APP, CHAT_APP, 7, null, 10123, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());

        // GNCS parses and posts on its handler thread, off the main thread, as the settings
        // lookups need.
        ExecutorService gncsThread = Executors.newSingleThreadExecutor();
        // get() blocks until parsing ends and rethrows any failure as ExecutionException, so a
        // parse error fails the test here.
        GNCSNotificationInfo info = gncsThread.submit(() -> GNCSNotificationParser.parse(context, posted).notificationInfo).get();

        List<GNCSNotificationInfo> added = new ArrayList<>();
        GNCSNotificationManager manager = new GNCSNotificationManager();
        // Only additions are recorded; modify and remove do nothing.
        manager.getListeners().add(new GNCSNotificationListener() {
            @Override public void onNotificationAdded(GNCSNotificationInfo notificationInfo) { added.add(notificationInfo); }
            @Override public void onNotificationModified(GNCSNotificationInfo notificationInfo) { }
            @Override public void onNotificationRemoved(GNCSNotificationInfo notificationInfo) { }
        });
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The main looper is never idled before the assertions, so the size check holds only if
        // the listener is called during postNotification on the worker thread.
        gncsThread.submit(() -> manager.postNotification(info, null, mainHandler)).get();
        gncsThread.shutdown();

        assertEquals(1, added.size());
        GNCSNotificationInfo sent = added.get(0);
        // The message category is expected to come out as SMS with status NEW.
        assertEquals(GNCSNotificationInfo.NotificationType.SMS, sent.type);
        assertEquals(GNCSNotificationInfo.NotificationStatus.NEW, sent.status);
        assertEquals("Anna", sent.title);
        assertEquals("Lunch at noon?", sent.message);
        assertNotNull(CacheManager.getNotificationByKey(sent.cacheKey));
    }
}
