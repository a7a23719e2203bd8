/*
 * Loads the user's notification preferences into Compose state, builds an alphabetical list of
 * launchable apps with their GNCS enabled flags, and writes changes back. The init block starts
 * two independent coroutines. One fetches the preferences and fills the toggle states, or sets
 * hasError if the fetch fails. The other, on the IO dispatcher, combines remotely disabled
 * packages, GNCS-disabled packages and launcher activities into apps. updateApp and
 * savePreferences change local state first and persist afterwards in a coroutine, while
 * checkNotificationAccess can be called at any time to refresh listenerEnabled from the system
 * setting.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gc.NotificationPreferencesDTO
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.gncs.GNCSApplicationInfo
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase
import com.garmin.android.gncs.persistence.contentprovider.ApplicationsContentProvider
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.util.GNCSCoreUtil
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class NotificationViewModel : ViewModel() {

    private val settingsProvider = NotificationSettingsProvider
    /**
     * Holds the most recent DTO, either loaded in init or passed to savePreferences; it stays
     * empty until one of those sets it.
     */
    internal val preferences = AtomicReference<NotificationPreferencesDTO>()

    /**
     * Filled once by the IO coroutine in init; updateApp replaces entries in place, matched by
     * package name.
     */
    val apps = mutableStateListOf<AppInfo>()

    /**
     * These defaults stay visible until the preferences load, and for good if the load fails;
     * pushBadgeEarned starts true to match its null fallback below.
     */
    val notificationsEnabled = mutableStateOf(false)
    val pushTournamentInvitation = mutableStateOf(false)
    val emailTournamentInvitation = mutableStateOf(false)
    val pushTournamentResults = mutableStateOf(false)
    val emailTournamentResults = mutableStateOf(false)
    val pushSubscriptionAlerts = mutableStateOf(false)
    val pushBadgeEarned = mutableStateOf(true)

    // Whether this app is currently an enabled notification listener
    val listenerEnabled = mutableStateOf(false)

    val isLoading = MutableLiveData(false)
    val badgeCount = MutableLiveData(0)

    /**
     * Computed once at construction and true exactly when AppAuthHelper reports a non-China
     * environment.
     */
    val isSignedOut = !AppAuthHelper.isChinaEnvironment()

    /**
     * Set true by a failed load or save; nothing in this class sets it back to false.
     */
    val hasError = mutableStateOf(false)

    init {
        viewModelScope.launch {
            // On failure, return@supervisorScope skips every assignment below, so preferences
            // stays unset and the toggles keep their defaults.
            supervisorScope {
                val prefs = try {
                    settingsProvider.getNotificationPreferences(true)
                } catch (e: Exception) {
                    warn("NotificationViewModel", "Failed to load notification prefs. $e")
                    hasError.value = true
                    return@supervisorScope
                }
                preferences.set(prefs)
                pushTournamentInvitation.value =
                    prefs.allowPushGolfTournamentInvitation ?: false
                pushTournamentResults.value = prefs.allowPushGolfTournamentResults ?: false
                pushSubscriptionAlerts.value =
                    prefs.allowPushGolfGSPSubscriptionAlerts ?: false
                pushBadgeEarned.value =
                    prefs.allowPushGolfBadgeEarned ?: true
                emailTournamentInvitation.value =
                    prefs.allowEmailGolfTournamentInviteNotification ?: false
                emailTournamentResults.value =
                    prefs.allowEmailGolfTournamentResults ?: false
                // Null counts as off for both flags; for example, push null and email true gives
                // true, while both null gives false.
                notificationsEnabled.value =
                    (prefs.allowPushNotificationGolfApp == true) ||
                            (prefs.allowEmailNotification == true)
            }
        }

        // Runs on IO because the config, content provider, database and package manager calls
        // below block.
        viewModelScope.launch(Dispatchers.IO) {
            val knownPackages = HashSet<String>()
            val remotelyDisabledPackages = HashSet<String>()

            // If the config cannot be obtained, no packages are treated as remotely disabled and
            // every launcher app is eligible.
            val config = try {
                SmartNotificationsConfig.getInstance()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            config?.remotelyDisabledPackages?.let {
                remotelyDisabledPackages.addAll(it)
            }

            // Packages disabled in GNCS: read from the shared provider when settings are shared,
            // otherwise from the local database
            val disabledPackages = HashSet<String>()
            var packages: List<String>? = null
            try {
                // With shared settings, rows whose enabled column is not 1 are read from the
                // shared provider and also written into the local database as disabled entries.
                // Any Throwable here, including from getInstance, is logged and leaves packages
                // null.
                if (SmartNotificationsConfig.getInstance().shareSettingsAcrossApplications) {
                    GNCSCoreUtil.logDebug("AppManager.disabledPackages -> GNCS is sharing settings across applications")
                    packages = GarminGolfApplication.getAppContext().contentResolver.query(
                        ApplicationsContentProvider.buildProviderUri(GarminGolfApplication.getAppContext()),
                        arrayOf("packageName"),
                        "enabled != 1",
                        null,
                        null
                    )?.use {
                        val pkgs = mutableListOf<String>()
                        while (it.moveToNext()) {
                            val pkg = it.getString(0)
                            pkgs.add(pkg)
                            GNCSCoreUtil.logDebug("AppManager.disabledPackages -> Adding [$pkg] to disabled packages")
                        }

                        GNCSApplicationsDatabase.getInstance().applicationsDAO.insertAll(ArrayList(pkgs.map {
                            GNCSApplicationInfo(it, false)
                        }))

                        pkgs
                    }
                }
            } catch (e: Throwable) {
                GNCSCoreUtil.logError("AppManager.disabledPackages", e)
            }

            // Reached when settings are not shared, when the query returned no cursor, or when the
            // block above threw; the local database then supplies the disabled names.
            if (packages == null) {
                GNCSCoreUtil.logDebug("AppManager.disabledPackages -> GNCS is not sharing settings across applications")
                packages = GNCSApplicationsDatabase.getInstance().applicationsDAO.disabledPackageNames
            }

            disabledPackages.addAll(packages)

            val appsToEnable = mutableListOf<AppInfo>()
            // Returns one result per launcher activity, so a package with several launcher
            // activities appears several times; knownPackages keeps only its first entry.
            GarminGolfApplication.getAppContext().packageManager.queryIntentActivities(
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER), 0
            ).forEach {
                val packageName = it.activityInfo.packageName
                // Remotely disabled packages are left out of the list entirely instead of being
                // shown as disabled.
                if (!knownPackages.contains(packageName) && !remotelyDisabledPackages.contains(
                        packageName
                    )
                ) {
                    knownPackages.add(packageName)

                    appsToEnable.add(
                        AppInfo(
                            packageName = packageName,
                            displayName = SmartNotificationsUtil.getPackageDisplayName(
                                GarminGolfApplication.getAppContext(),
                                packageName
                            ),
                            icon = when (packageName) {
                                "com.garmin.gncs.phone.incoming",
                                "com.garmin.gncs.phone.missed",
                                "com.garmin.gncs.voicemail" -> {
                                    null
                                }
                                else -> {
                                    // A failed lookup, such as the NameNotFoundException thrown by
                                    // getPackageInfo for a package that is not installed, leaves
                                    // the app without an icon instead of dropping it.
                                    try {
                                        GarminGolfApplication.getAppContext().packageManager?.let { pm ->
                                            pm.getPackageInfo(packageName, 0).applicationInfo?.loadIcon(
                                                pm
                                            )
                                        }
                                    } catch (e: Exception) {
                                        null
                                    }
                                }
                            },
                            enabled = !disabledPackages.contains(packageName)
                        )
                    )
                }
            }

            if (appsToEnable.size > 1) {
                // Sorts by display name so the list appears in alphabetical order.
                appsToEnable.sortBy { it.displayName }
            }

            // A single addAll publishes the whole sorted list at once.
            apps.addAll(appsToEnable)
        }
    }

    fun checkNotificationAccess() {
        // The value lists enabled listener components; the plain substring test below counts any
        // entry containing this app's package name, and a null value gives false.
        val enabledListeners = Settings.Secure.getString(
            GarminGolfApplication.getAppContext().contentResolver,
            "enabled_notification_listeners"
        )
        if (enabledListeners?.contains(GarminGolfApplication.getAppContext().packageName) == true) {
            listenerEnabled.value = true
        } else {
            listenerEnabled.value = false
        }
    }

    /**
     * Replaces the listed app with the same package by [app] and hands its enabled state to GNCS,
     * which saves it and tells its listeners.
     */
    fun updateApp(app: AppInfo) {
        // When no entry matches, the list is left unchanged, but GNCS is still updated below.
        val index = apps.indexOfFirst { it.packageName == app.packageName }
        if (index >= 0) {
            apps[index] = app
        }
        viewModelScope.launch(Dispatchers.IO) {
            // GNCS receives only the package name and the enabled flag; the other AppInfo fields
            // stay local.
            GNCSSettings.getInstance().updateApplicationState(GNCSApplicationInfo(app.packageName, app.enabled))
        }
    }

    fun savePreferences(preferences: NotificationPreferencesDTO?) {
        // The reference is updated before the save starts, even to null, so it keeps the new value
        // if the save fails.
        this.preferences.set(preferences)

        viewModelScope.launch {
            supervisorScope {
                try {
                    // A null argument skips the network call, so no save is made and no error can
                    // be set.
                    preferences?.let {
                        settingsProvider.updateNotificationPreferences(it)
                    }
                } catch (e: Exception) {
                    warn("NotificationViewModel", "Failed to save notification prefs. $e")
                    // Only the error flag changes; the toggle states and the stored reference keep
                    // the values the user chose.
                    hasError.value = true
                }
            }
        }
    }
}
