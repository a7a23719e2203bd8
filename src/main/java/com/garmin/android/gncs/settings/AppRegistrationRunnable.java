/*
 * Runs a one-shot startup sequence. It initializes the notification and applications databases
 * with the stored context, fills the static per-package registries of data mappers and app
 * handlers, and seeds NotificationMatcher.cache with post-time matchers. The matcher cache gets
 * one fixed entry and then one entry per package that the settings mark as SCHEDULE. After that,
 * AppManager.upgrade runs and the settings reload their package list. Nothing is returned, and
 * every effect lands in static registries or the settings singleton.
 */
package com.garmin.android.gncs.settings;

import android.content.Context;

import com.garmin.android.gncs.AppManager;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.datamappers.AbstractDataMapper;
import com.garmin.android.gncs.datamappers.DuoDataMapper;
import com.garmin.android.gncs.datamappers.EmailDataMapper;
import com.garmin.android.gncs.datamappers.FacebookMessengerDataMapper;
import com.garmin.android.gncs.datamappers.GoogleNowDataMapper;
import com.garmin.android.gncs.datamappers.ImageValidateDataMapper;
import com.garmin.android.gncs.datamappers.LineDataMapper;
import com.garmin.android.gncs.datamappers.NoSimpleActionIndexDataMapper;
import com.garmin.android.gncs.datamappers.NoSimpleActionIndexDataMapper;
import com.garmin.android.gncs.datamappers.OverrideNewSilentDataMapper;
import com.garmin.android.gncs.datamappers.ShouldIAnswerDataMapper;
import com.garmin.android.gncs.datamappers.WeChatDataMapper;
import com.garmin.android.gncs.handlers.AbstractAppHandler;
import com.garmin.android.gncs.handlers.DoNotSendAppHandler;
import com.garmin.android.gncs.handlers.DoNotSendIfForegroundAndOngoingAppHandler;
import com.garmin.android.gncs.handlers.DoNotSendIfLocalAppHandler;
import com.garmin.android.gncs.handlers.InCallUiAppHandler;
import com.garmin.android.gncs.handlers.NoForegroundServiceAppHandler;
import com.garmin.android.gncs.handlers.ProgressUpdateHandler;
import com.garmin.android.gncs.handlers.SamsungDialerAppHandler;
import com.garmin.android.gncs.handlers.SendOverrideAppHandler;
import com.garmin.android.gncs.handlers.SendUnlessOngoingAndHighPriorityAppHandler;
import com.garmin.android.gncs.handlers.ShouldIAnswerAppHandler;
import com.garmin.android.gncs.notificationmatcher.ConsiderPostTimeNotificationMatcher;
import com.garmin.android.gncs.notificationmatcher.NotificationMatcher;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase;

import java.util.ArrayList;
import java.util.Map;

/* Opens the databases and registers per-app data mappers, handlers and notification matchers. */
public final class AppRegistrationRunnable implements Runnable {

    /**
     * Context held for run(), which passes it to both database init calls and to reloadPackages at
     * the end.
     */
    public final Context context;

    public AppRegistrationRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Both databases are initialized before any registration and before the settings singleton
        // is queried further down.
        GNCSNotificationDatabase.init(this.context);
        GNCSApplicationsDatabase.init(this.context);

        // Every mapper registration passes 0 as the second argument. Several packages share one
        // mapper class: the two mms packages, Google Calendar and Samsung Messaging all use
        // NoSimpleActionIndexDataMapper.
        AbstractDataMapper.registerDataMapper("com.android.mms", 0, NoSimpleActionIndexDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.android.mms.services", 0, NoSimpleActionIndexDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.duosecurity.duomobile", 0, DuoDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.google.android.calendar", 0, NoSimpleActionIndexDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.google.android.gm", 0, EmailDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.google.android.googlequicksearchbox", 0, GoogleNowDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.google.android.talk", 0, EmailDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.microsoft.office.lync15", 0, OverrideNewSilentDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.samsung.android.messaging", 0, NoSimpleActionIndexDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.skype.raider", 0, OverrideNewSilentDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.tencent.mm", 0, WeChatDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.yahoo.mobile.client.android.mail", 0, EmailDataMapper.class);
        AbstractDataMapper.registerDataMapper("jp.naver.line.android", 0, LineDataMapper.class);
        AbstractDataMapper.registerDataMapper("org.mistergroup.shouldianswer", 0, ShouldIAnswerDataMapper.class);

        AbstractDataMapper.registerDataMapper("com.facebook.orca", 0, FacebookMessengerDataMapper.class);
        AbstractDataMapper.registerDataMapper("com.whatsapp", 0, ImageValidateDataMapper.class);

        // Handlers are registered separately from mappers, so one package can have both.
        // com.google.android.gm pairs EmailDataMapper with DoNotSendIfLocalAppHandler, and
        // com.tencent.mm pairs WeChatDataMapper with SendOverrideAppHandler.
        AbstractAppHandler.registerApplicationHandler("com.amazon.mp3", 0, DoNotSendAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.android.incallui", 0, InCallUiAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.android.phone", 0, SendUnlessOngoingAndHighPriorityAppHandler.class);

        AbstractAppHandler.registerApplicationHandler("com.crash.air", 0, NoForegroundServiceAppHandler.class);

        AbstractAppHandler.registerApplicationHandler("com.google.android.gm", 0, DoNotSendIfLocalAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.google.android.gms", 0, DoNotSendAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.google.android.music", 0, DoNotSendAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.google.android.talk", 0, NoForegroundServiceAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.mapquest.android.ace", 0, DoNotSendIfForegroundAndOngoingAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.microsoft.office.outlook", 0, SendOverrideAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.samsung.android.contacts", 0, SamsungDialerAppHandler.class);
        // DoNotSendAppHandler is used for five packages, including the Samsung in-call UI, while
        // com.android.incallui gets its own InCallUiAppHandler.
        AbstractAppHandler.registerApplicationHandler("com.samsung.android.incallui", 0, DoNotSendAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.samsung.tmowfc.wfccontroller", 0, DoNotSendAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.sec.android.app.sbrowser", 0, DoNotSendIfLocalAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("com.tencent.mm", 0, SendOverrideAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("dev.firebase.appdistribution", 0, ProgressUpdateHandler.class);
        AbstractAppHandler.registerApplicationHandler("io.crash.air", 0, NoForegroundServiceAppHandler.class);
        AbstractAppHandler.registerApplicationHandler("org.mistergroup.shouldianswer", 0, ShouldIAnswerAppHandler.class);

        AbstractAppHandler.registerApplicationHandler("wit.android.bcpBankingApp.millenniumPL", 0, ProgressUpdateHandler.class);

        // A matcher cache key is the package name, a colon and 0. Facebook Messenger is added
        // unconditionally, before the settings-driven entries.
        NotificationMatcher.cache.put("com.facebook.orca:0", ConsiderPostTimeNotificationMatcher.class);

        // Collect non-Garmin packages whose cached notification type is SCHEDULE
        GNCSSettings settings = GNCSSettings.getInstance();
        ArrayList<String> scheduledPackages = new ArrayList<>();
        // The map is iterated raw, so each key is cast to String. Values are compared with the
        // SCHEDULE enum constant by reference.
        for (Object item : settings.getPackageNotificationTypes().entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            // Example: "com.garmin.connect" mapped to SCHEDULE fails the prefix test and is
            // skipped, while "com.example.cal" mapped to SCHEDULE is kept. A package with any
            // other type is skipped.
            if (key.startsWith("com.garmin") || entry.getValue() != GNCSNotificationInfo.NotificationType.SCHEDULE) {
                continue;
            }
            scheduledPackages.add(key);
        }
        for (String packageName : scheduledPackages) {
            // "com.example.cal" becomes key "com.example.cal:0" with
            // ConsiderPostTimeNotificationMatcher. If com.facebook.orca is SCHEDULE, it is put
            // again with the same class.
            NotificationMatcher.cache.put(packageName + ":0", ConsiderPostTimeNotificationMatcher.class);
        }

        // Runs only after every mapper, handler and matcher above has been registered.
        AppManager.upgrade();

        // Reloading packages is the last step, so it runs after the registries and the matcher
        // cache have been filled.
        GNCSSettings.getInstance().reloadPackages(this.context);
    }

}
