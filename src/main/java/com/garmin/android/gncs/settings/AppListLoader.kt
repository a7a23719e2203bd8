/*
 * Builds the settings screen's app list. It collects each launchable package once, drops packages
 * the config excludes, looks up each label and icon, and marks each app enabled unless it is in
 * the disabled set. The disabled set comes from the shared content provider when settings are
 * shared, and each name read there is also written to the local database; otherwise it comes from
 * that database. The work runs on the IO dispatcher inside a main-thread coroutine, and only a
 * successful build reaches the callback.
 */
package com.garmin.android.gncs.settings

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import com.garmin.android.gncs.AppManager
import com.garmin.android.gncs.GNCSApplicationInfo
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase
import com.garmin.android.gncs.persistence.contentprovider.ApplicationsContentProvider
import com.garmin.android.util.GNCSCoreUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Loads the launchable apps on the IO dispatcher and hands the sorted list to onLoaded on the main thread.
fun loadApps(appContext: Context, onLoaded: (List<AppInfo>) -> Unit) {
    // GlobalScope is not bound to any lifecycle, so onLoaded can run after the screen that asked
    // for the list has gone; callers must tolerate that.
    GlobalScope.launch(Dispatchers.Main) {
        try {
            val apps = withContext(Dispatchers.IO) {
                // If the config cannot be obtained, no packages are excluded and the list is still
                // built.
                val config = try {
                    SmartNotificationsConfig.getInstance()
                } catch (e: Exception) {
                    null
                }
                // The launcher query returns one entry per launcher activity, so an app with two
                // launcher icons would otherwise be listed twice; this set keeps only the first
                // entry.
                val seenPackages = HashSet<String>()
                val excludedPackages = HashSet<String>()
                config?.excludedPackages?.let { excludedPackages.addAll(it) }
                val disabledPackages = HashSet<String>()
                // Copied into a set so the per-app enabled check below is a hash lookup rather
                // than a list scan.
                disabledPackages.addAll(disabledPackages())

                val apps = ArrayList<AppInfo>()
                val launcherActivities = appContext.packageManager.queryIntentActivities(
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0
                )
                for (info in launcherActivities) {
                    val packageName = info.activityInfo.packageName
                    if (!seenPackages.contains(packageName) && !excludedPackages.contains(packageName)) {
                        seenPackages.add(packageName)
                        val displayName = SmartNotificationsUtil.getPackageDisplayName(appContext, packageName)
                        // The GNCS phone and voicemail entries have no installed package to take an icon from.
                        val icon: Drawable? = when (packageName) {
                            "com.garmin.gncs.phone.incoming",
                            "com.garmin.gncs.phone.missed",
                            "com.garmin.gncs.voicemail" -> null
                            else -> try {
                                val packageManager = appContext.packageManager
                                // An uninstalled or unreadable package throws here and is shown
                                // without an icon instead of aborting the whole load.
                                packageManager?.getPackageInfo(packageName, 0)?.applicationInfo?.loadIcon(packageManager)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        // An app starts enabled unless its package is in the disabled set, so a
                        // package unknown to either store shows as enabled.
                        apps.add(AppInfo(packageName, displayName, icon, !disabledPackages.contains(packageName)))
                    }
                }
                // Sorting uses plain String order, which is case-sensitive: "Zoom" sorts before
                // "apple".
                apps.sortBy { it.displayName }
                apps
            }
            // This runs back on the main thread, because withContext returns to the dispatcher the
            // coroutine was launched on.
            onLoaded(apps)
        } catch (e: Throwable) {
            // Any failure is only logged; onLoaded is not called, so the caller gets neither a
            // list nor an error.
            GNCSCoreUtil.logError("AppListLoader.loadApps", e)
        }
    }
}

// Reads the disabled packages from the shared content provider when settings are shared
// across applications, otherwise (or on failure) from the local database.
private fun disabledPackages(): List<String> {
    try {
        if (SmartNotificationsConfig.getInstance().shareSettingsAcrossApplications) {
            GNCSCoreUtil.logDebug("AppManager.disabledPackages -> GNCS is sharing settings across applications")
            // Selects every row whose enabled column is not 1 and returns only the package name
            // column, which is read below at index 0.
            val cursor = AppManager.appContext.contentResolver.query(
                ApplicationsContentProvider.buildProviderUri(AppManager.appContext),
                arrayOf("packageName"), "enabled != 1", null, null
            )
            // A null cursor skips the shared path and falls through to the local database.
            if (cursor != null) {
                // use closes the cursor even if reading it or the local insert throws.
                return cursor.use {
                    val packages = ArrayList<String>()
                    while (it.moveToNext()) {
                        val packageName: String = it.getString(0)
                        packages.add(packageName)
                        GNCSCoreUtil.logDebug("AppManager.disabledPackages -> adding [$packageName] to disabled packages")
                    }
                    // Records each shared disabled package in the local database as a disabled
                    // entry before the list is returned.
                    GNCSApplicationsDatabase.getInstance().applicationsDAO
                        .insertAll(ArrayList(packages.map { packageName -> GNCSApplicationInfo(packageName, false) }))
                    packages
                }
            }
        }
    } catch (e: Throwable) {
        // Any exception on the shared path falls back to the local list below.
        GNCSCoreUtil.logError("AppManager.disabledPackages", e)
    }
    GNCSCoreUtil.logDebug("AppManager.disabledPackages -> GNCS is not sharing settings across applications")
    return GNCSApplicationsDatabase.getInstance().applicationsDAO.disabledPackageNames
}
