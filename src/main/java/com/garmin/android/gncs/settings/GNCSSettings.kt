/*
 * Decides whether a phone notification is forwarded to a device, and keeps the package sets that
 * decision relies on. One shared instance from getInstance holds a built-in map from package name
 * to notification type. It also holds launcher/phone, dialer and SMS package sets, which
 * reloadPackages refills from the PackageManager. shouldSendToDevice first checks those sets and
 * the notification type, then the per-package enabled state, SmartNotificationsConfig types, call
 * state, flags and package name, and finally lets the package's AbstractAppHandler decide.
 * updateApplicationState and dispatchApplicationState save the enabled state through AppManager
 * and pass it to registered callbacks; until reloadPackages has run, the launcher and dialer sets
 * are empty, so only call and voicemail types pass the first check.
 */
package com.garmin.android.gncs.settings

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.garmin.android.gncs.AppManager
import com.garmin.android.gncs.GNCSApplicationInfo
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationType
import com.garmin.android.gncs.handlers.AbstractAppHandler
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase
import com.garmin.android.gncs.persistence.contentprovider.ApplicationsContentProvider
import com.garmin.android.gncs.telephony.PhoneCallListener
import com.garmin.android.gncs.telephony.listDialerPackages
import com.garmin.android.util.GNCSCoreUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * getInstance returns one shared instance; an instance built directly with the constructor has its
 * own separate sets, filled only with the init map until reloadPackages is called on it.
 */
class GNCSSettings {
    /**
     * For each dispatch, dispatchApplicationState calls exactly one of these two methods on every
     * registered callback, chosen by the application's enabled flag.
     */
    interface Callback {
        fun onApplicationEnabled(packageName: String)
        fun onApplicationDisabled(packageName: String)
    }

    // SYNCHRONIZED
    val callbacks = CopyOnWriteArraySet<Callback>()

    /**
     * Notification type of each known package.
     */
    val packageNotificationTypes = ConcurrentHashMap<String, NotificationType>()
    /**
     * Filled by reloadPackages from listDialerPackages; a package here passes the first check of
     * shouldSendToDevice but is then let through only while an incoming call is in progress.
     */
    val dialerPackages = CopyOnWriteArraySet<String>()
    /**
     * Holds the packages that request all three of RECEIVE_MMS, RECEIVE_SMS and READ_SMS, as found
     * by the last successful reloadPackages.
     */
    val smsPackages = CopyOnWriteArraySet<String>()
    /**
     * Membership here is the main way a package passes the first check of shouldSendToDevice;
     * notifications from packages outside it, outside dialerPackages, and not of a call or
     * voicemail type are dropped.
     */
    val alwaysAllowedPackages = CopyOnWriteArraySet<String>()

    /**
     * Nothing in this class clears or reloads this map, so these entries stay across
     * reloadPackages calls; a repeated key would simply overwrite the earlier value.
     */
    init {
        packageNotificationTypes["com.garmin.gncs.phone.incoming"] = NotificationType.INCOMING_CALL
        packageNotificationTypes["com.garmin.gncs.phone.missed"] = NotificationType.MISSED_CALL
        packageNotificationTypes["com.garmin.gncs.voicemail"] = NotificationType.VOICEMAIL

        packageNotificationTypes["com.google.android.email"] = NotificationType.EMAIL
        packageNotificationTypes["com.google.android.gm"] = NotificationType.EMAIL
        packageNotificationTypes["com.yahoo.mobile.client.android.mail"] = NotificationType.EMAIL
        packageNotificationTypes["com.fsck.k9"] = NotificationType.EMAIL
        packageNotificationTypes["com.outlook.Z7"] = NotificationType.EMAIL
        packageNotificationTypes["org.kman.AquaMail"] = NotificationType.EMAIL
        packageNotificationTypes["com.maildroid"] = NotificationType.EMAIL
        packageNotificationTypes["com.android.email"] = NotificationType.EMAIL
        packageNotificationTypes["com.samsung.android.email.provider"] = NotificationType.EMAIL
        packageNotificationTypes["com.microsoft.office.outlook"] = NotificationType.EMAIL

        packageNotificationTypes["com.google.android.calendar"] = NotificationType.SCHEDULE
        packageNotificationTypes["com.android.calendar"] = NotificationType.SCHEDULE
        packageNotificationTypes["com.samsung.android.calendar"] = NotificationType.SCHEDULE
        packageNotificationTypes["com.htc.calendar"] = NotificationType.SCHEDULE
        packageNotificationTypes["com.asus.calendar"] = NotificationType.SCHEDULE

        packageNotificationTypes["com.google.android.apps.plus"] = NotificationType.SOCIAL
        packageNotificationTypes["com.google.android.apps.fireball"] = NotificationType.SOCIAL
        packageNotificationTypes["com.facebook.katana"] = NotificationType.SOCIAL
        packageNotificationTypes["com.facebook.orca"] = NotificationType.SOCIAL
        packageNotificationTypes["com.twitter.android"] = NotificationType.SOCIAL
        packageNotificationTypes["com.whatsapp"] = NotificationType.SOCIAL
        packageNotificationTypes["com.linkedin.android"] = NotificationType.SOCIAL
        packageNotificationTypes["jp.naver.line.android"] = NotificationType.SOCIAL
        packageNotificationTypes["com.tencent.mm"] = NotificationType.SOCIAL
        packageNotificationTypes["com.tencent.mobileqq"] = NotificationType.SOCIAL
        packageNotificationTypes["com.immomo.momo"] = NotificationType.SOCIAL
        packageNotificationTypes["com.xiaomi.channel"] = NotificationType.SOCIAL

        packageNotificationTypes["com.jb.gosms"] = NotificationType.SMS
        packageNotificationTypes["de.shapeservices.impluslite"] = NotificationType.SMS
        packageNotificationTypes["de.shapeservices.implus"] = NotificationType.SMS
        packageNotificationTypes["com.google.android.talk"] = NotificationType.SMS
        packageNotificationTypes["com.google.android.apps.babel"] = NotificationType.SMS
        packageNotificationTypes["com.samsung.android.messaging"] = NotificationType.SMS
        packageNotificationTypes["com.google.android.apps.messaging"] = NotificationType.SMS
        packageNotificationTypes["com.p1.chompsms"] = NotificationType.SMS
        packageNotificationTypes["com.android.mms.service"] = NotificationType.SMS
        packageNotificationTypes["com.android.mms"] = NotificationType.SMS

        packageNotificationTypes["com.garmin.android.apps.connectmobile"] = NotificationType.HEALTH_AND_FITNESS
        packageNotificationTypes["com.garmin.android.apps.vivokid"] = NotificationType.HEALTH_AND_FITNESS
        packageNotificationTypes["com.garmin.android.apps.vivokid.beta"] = NotificationType.HEALTH_AND_FITNESS

        packageNotificationTypes["com.google.android.apps.magazines"] = NotificationType.NEWS

        packageNotificationTypes["com.ubercab"] = NotificationType.OTHER
        packageNotificationTypes["me.lyft.android"] = NotificationType.OTHER
        packageNotificationTypes["com.google.android.googlequicksearchbox"] = NotificationType.OTHER

        packageNotificationTypes["com.samsung.android.incallui"] = NotificationType.INCOMING_CALL
        packageNotificationTypes["com.android.incallui"] = NotificationType.INCOMING_CALL
        packageNotificationTypes["com.samsung.vvm"] = NotificationType.VOICEMAIL
    }

    /** Blocking work required to load packages. */
    @SuppressLint("QueryPermissionsNeeded")
    fun reloadPackages(context: Context) {
        // Runs three independent blocks, and each one refills its set in place instead of
        // replacing it, because the properties are val and other threads may read them at the same
        // time.
        GNCSCoreUtil.logDebug("GNCSSettings.reloadPackages")
        // packages able to display a launcher icon, plus the phone related packages below, are always allowed
        run {
            // A HashSet, so a package with several launcher activities is counted once.
            val packages = HashSet<String>()
            try {
                val mainApp = Intent(Intent.ACTION_MAIN, null)
                mainApp.addCategory(Intent.CATEGORY_LAUNCHER)
                val appsShowingIcons = context.packageManager.queryIntentActivities(mainApp, 0)
                for (tmpInfo in appsShowingIcons) {
                    packages.add(tmpInfo.activityInfo.packageName)
                }
            } catch (t: Exception) {
                // prevents a disaster if unable to load launcher applications
                GNCSCoreUtil.logException("GNCSSettingsOptOut.reloadPackages -> loading apps displayable in launcher", t)
            }
            // These are added after the try, so they survive a failed launcher query; for example,
            // if queryIntentActivities throws, alwaysAllowedPackages ends up holding only these
            // seven names.
            packages.add("com.garmin.gncs.phone.incoming")
            packages.add("com.garmin.gncs.phone.missed")
            packages.add("com.garmin.gncs.voicemail")
            packages.add("com.android.server.telecom")
            packages.add("com.android.mms.service")
            packages.add("com.samsung.android.app.telephonyui")
            packages.add("com.android.phone")

            // Replaced by addAll then retainAll, so entries kept by the reload stay present
            // throughout.
            alwaysAllowedPackages.addAll(packages)
            // Example: old contents {a, b}, new {b, c}; addAll gives {a, b, c}, then retainAll
            // gives {b, c}, and b is present at every moment.
            alwaysAllowedPackages.retainAll(packages)
        }

        // phone
        run {
            // This block has no try, so an exception from listDialerPackages leaves reloadPackages
            // early and the SMS block does not run.
            val packages = listDialerPackages(context)
            dialerPackages.addAll(packages)
            dialerPackages.retainAll(packages)
        }

        // SMS
        run {
            // The set is replaced only after the query succeeds, so it keeps its contents when the
            // query throws.
            // This local name shadows the property, which is why the property is reached through
            // this.smsPackages when it is filled.
            val smsPackages = try {
                // A package must request all three permissions; a null requestedPermissions makes
                // each test null == true, which is false. For example, an app requesting only
                // RECEIVE_SMS and READ_SMS is excluded.
                context.applicationContext.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
                    .filter { packageInfo ->
                        packageInfo.requestedPermissions?.any { permissionName ->
                            permissionName == android.Manifest.permission.RECEIVE_MMS
                        } == true && packageInfo.requestedPermissions?.any { permissionName ->
                            permissionName == android.Manifest.permission.RECEIVE_SMS
                        } == true && packageInfo.requestedPermissions?.any { permissionName ->
                            permissionName == android.Manifest.permission.READ_SMS
                        } == true
                    }
                    .map { packageInfo -> packageInfo.packageName }
                    .toList()
            } catch (t: Exception) {
                GNCSCoreUtil.logException("GNCSSettings.reloadPackages -> loading SMS packages", t)
                // return@run leaves only this SMS block, so smsPackages keeps its previous
                // contents and the rest of reloadPackages still runs.
                return@run
            }
            this.smsPackages.addAll(smsPackages)
            this.smsPackages.retainAll(smsPackages)
        }

        SmartNotificationsConfig.getInstance()

        GNCSCoreUtil.logDebug("GNCSSettings.reloadPackages -> ${dialerPackages.size} dialer app(s): $dialerPackages")
    }

    /**
     * @param app a currently enabled or disabled application
     * @see dispatchApplicationState
     * @see AbstractAppHandler
     */
    fun updateApplicationState(app: GNCSApplicationInfo) {
        // A change to com.android.mms is mirrored to com.android.mms.service, which is also in the
        // SMS type map and the fixed always-allowed names, so both packages end up with the same
        // state.
        dispatchApplicationState(app)
        if ("com.android.mms" == app.packageName) {
            dispatchApplicationState(GNCSApplicationInfo("com.android.mms.service", app.enabled))
        }
    }

    /**
     * Dispatches a GNCS application state changed notification.
     *
     * @param applicationInfo the application
     * @see updateApplicationState
     * @see AbstractAppHandler
     */
    fun dispatchApplicationState(applicationInfo: GNCSApplicationInfo) {
        // The state is saved before any callback runs, and it is saved even when no callbacks are
        // registered.
        AppManager.save(applicationInfo)
        val packageName = applicationInfo.packageName
        // CopyOnWriteArraySet iterates over a snapshot, so callbacks added or removed during this
        // loop do not change who is notified in this dispatch.
        for (callback in callbacks) {
            try {
                if (applicationInfo.enabled) {
                    callback.onApplicationEnabled(packageName)
                } else {
                    callback.onApplicationDisabled(packageName)
                }
            } catch (ignored: Exception) {
                // one failing callback doesn't prevent the others from receiving the notification
            }
        }
    }

    /**
     * @param info the notification to check
     * @see SmartNotificationsConfig
     */
    fun shouldSendToDevice(info: GNCSNotificationInfo): Boolean {
        // The result comes in three steps: package-set and type check, then the private overload's
        // ordered filters, then the app handler's final decision.
        val alwaysAllowed = alwaysAllowedPackages.contains(info.packageName)
        val dialers = dialerPackages

        // examine the notification to see if GNCS really needs to send it over
        val willSend = if (alwaysAllowed || info.type == NotificationType.INCOMING_CALL || info.type == NotificationType.MISSED_CALL || info.type == NotificationType.VOICEMAIL || dialers.contains(
                info.packageName
            )
        ) {
            // Reached only for always-allowed or dialer packages, or for incoming call, missed
            // call and voicemail types.
            shouldSendToDevice(
                info.packageName,
                info.priority,
                info.notificationFlags,
                info.category,
                info.type
            )
        } else {
            GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, [${info.packageName}] is not one of our identified installed packages")
            // Returning here skips the app handler, so handlers are never consulted for packages
            // outside the known sets.
            return false
        }
        // The handler receives the verdict so far as willSend, whether true or false, and its
        // return value is the final answer.
        return AbstractAppHandler.getApplicationHandler(info.packageName, 0).shouldSendToDevice(info, willSend)
    }

    /**
     * Checks run in a fixed order and the first one that fails returns false. isPackageEnabled may
     * query a content provider and the database, so this method also blocks.
     */
    private fun shouldSendToDevice(
        packageName: String,
        priority: Int,
        flags: Int,
        category: String?,
        notificationType: NotificationType
    ): Boolean {
        if (!isPackageEnabled(packageName)) {
            GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, [$packageName] disabled")
            return false
        }

        // The enabled check comes first, so a disabled package is rejected before its type is even
        // looked at.
        if (SmartNotificationsConfig.getInstance().disabledTypes.contains(notificationType)) {
            GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, type [${notificationType.name}] is restricted by config")
            return false
        }

        // VOICEMAIL is not in this condition, so voicemail notifications from non-dialer packages
        // fall through to the category, flag and package-name checks below.
        if (dialerPackages.contains(packageName) || notificationType == NotificationType.INCOMING_CALL || notificationType == NotificationType.MISSED_CALL) {
            // dialer notifications only pass during an incoming call
            val currentCallState = PhoneCallListener.currentCallState
            // Only the three INCOMING_* states pass. For example, a MISSED_CALL notification while
            // the call state is anything else is dropped. A notification that passes here skips
            // every later else-if branch and returns true.
            if (currentCallState != PhoneCallListener.CallState.INCOMING_STARTED && currentCallState != PhoneCallListener.CallState.INCOMING_MISSED && currentCallState != PhoneCallListener.CallState.INCOMING_ANSWERED) {
                GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, [$packageName] is a dialer and don't care about call state [$currentCallState]")
                return false
            }
        } else if (TextUtils.equals(category, Notification.CATEGORY_SYSTEM)) {
            // otherwise filter out category 'Notification.CATEGORY_SYSTEM'
            GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, [$packageName] is of category 'system'")
            return false
        } else if (flags and 0x40 != 0 && priority < 1) {
            // prevent 'foreground service' without priority high or max
            GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, [$packageName] is a foreground service and less than priority HIGH")
            // Example: flags 0x42 at priority 0 stop here. The same flags at priority 1 skip this
            // branch and the ongoing branch below, and reach the package-name check unless 0x100
            // is also set.
            return false
        } else if (flags and 0x100 != 0 && flags and 0x02 != 0) {
            // prevent 'local only' + 'ongoing' notifications
            GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, [$packageName] is local only and ongoing")
            // Unlike the two priority-limited checks, this combination is rejected at any
            // priority.
            return false
        } else if (flags and 0x02 != 0 && priority < 1) {
            // prevent 'ongoing' notifications without priority high or max
            GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, [$packageName] is ongoing and less than priority HIGH")
            return false
        } else if (packageName == "android" || packageName == "com.android.systemui" || packageName.startsWith("com.android.providers")) {
            // anything android and core system pieces of the phone
            GNCSCoreUtil.logDebug("GNCSSettings.shouldSendToDevice -> no, [$packageName] is 'android'")
            // startsWith matches every package under com.android.providers, while "android" and
            // com.android.systemui must match exactly.
            return false
        }

        return true
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: GNCSSettings? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads that both saw null from creating two
         * instances.
         */
        @JvmStatic
        fun getInstance(): GNCSSettings {
            if (instance == null) {
                synchronized(GNCSSettings::class.java) {
                    if (instance == null) {
                        instance = GNCSSettings()
                    }
                }
            }
            return instance!!
        }

        /** Blocking check whether notifications of the given package are enabled. */
        @JvmStatic
        @WorkerThread
        fun isPackageEnabled(packageName: String): Boolean {
            // Returns the shared provider's value when sharing is on. It falls back to the local
            // database when sharing is off, when the query returns a null cursor, or on any
            // Throwable, including one from saveInternal. The final default is true when no local
            // row exists either.
            return try {
                if (SmartNotificationsConfig.getInstance().shareSettingsAcrossApplications) {
                    // use closes the cursor even if reading or saving throws. Example: with
                    // sharing on and no matching row, moveToFirst is false, so the value is true
                    // and that value is stored locally.
                    AppManager.appContext.contentResolver.query(
                        ApplicationsContentProvider.buildProviderUri(AppManager.appContext),
                        arrayOf("enabled"),
                        "packageName = ?",
                        arrayOf(packageName),
                        null
                    )?.use { providerCursor ->
                        val value = !providerCursor.moveToFirst() || providerCursor.getInt(0) == 1 // no record means enabled
                        // a record representing the current state has been queried, update database
                        AppManager.saveInternal(GNCSApplicationInfo(packageName, value), false)
                        value
                    }
                } else {
                    // Null here means "no answer from the provider", which sends control to the
                    // local lookup below.
                    null
                }
            } catch (t: Throwable) {
                GNCSCoreUtil.logError("AppManager.isPackageEnabled", t)
                null
            } ?: run {
                // A missing local row also counts as enabled, the same default the provider branch
                // uses for a missing record.
                GNCSApplicationsDatabase.getInstance().getApplicationsDAO().getByPackageName(packageName)?.let { cached ->
                    cached.enabled
                } ?: true
            }
        }
    }
}
