/*
 * Keeps the per-package notification blocking list in the applications database, where only
 * disabled packages have a row: saving a disabled app inserts it, and enabling an app deletes its
 * row. When syncWithDb is set and settings are shared across applications, each change is mirrored
 * to the applications content provider. save and enable run the internal methods on the IO
 * dispatcher, and upgrade migrates the legacy blocked list from shared preferences only once.
 */
package com.garmin.android.gncs

import android.content.ContentValues
import android.content.Context
import androidx.annotation.WorkerThread
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase
import com.garmin.android.gncs.persistence.contentprovider.ApplicationsContentProvider
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.util.GNCSCoreUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

object AppManager {

    /**
     * Deletes the package's local row and, when mirroring applies, asks the provider to delete
     * with a null selection and the package name as the only selection argument. Any failure,
     * including an unassigned appContext, is logged and swallowed, so callers cannot tell whether
     * the delete happened.
     */
    @WorkerThread
    fun removeInternal(packageName: String, syncWithDb: Boolean) {
        try {
            val dao = GNCSApplicationsDatabase.getInstance().getApplicationsDAO()
            dao.deleteByPackageName(packageName)

            if (syncWithDb && SmartNotificationsConfig.getInstance().shareSettingsAcrossApplications) {
                appContext.contentResolver.delete(
                    ApplicationsContentProvider.buildProviderUri(appContext),
                    null,
                    arrayOf(packageName)
                )
            }
        } catch (e: Throwable) {
            GNCSCoreUtil.logError("AppManager.removeInternal", e)
            // bury
        }
    }

    @WorkerThread
    fun saveInternal(info: GNCSApplicationInfo, syncWithDb: Boolean) {
        try {
            // An enabled app is stored as the absence of a row, so enabling is the same as
            // removing: saving an info with enabled true deletes that package's row locally and in
            // the provider.
            if (info.enabled) {
                removeInternal(info.packageName, syncWithDb)
            } else {
                val dao = GNCSApplicationsDatabase.getInstance().getApplicationsDAO()
                dao.insert(info)

                if (syncWithDb && SmartNotificationsConfig.getInstance().shareSettingsAcrossApplications) {
                    with(appContext.contentResolver) {
                        insert(
                            ApplicationsContentProvider.buildProviderUri(appContext),
                            ContentValues(2).apply {
                                put("packageName", info.packageName)
                                // Only reached when info.enabled is false, so the provider always
                                // receives enabled as false here.
                                put("enabled", info.enabled)
                            }
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            GNCSCoreUtil.logError("AppManager.saveInternal", e)
            // bury
        }
    }

    /**
     * Runs on GlobalScope, so the call returns before the write happens and no result or error is
     * reported back.
     */
    fun save(appInfo: GNCSApplicationInfo) {
        GlobalScope.launch(Dispatchers.IO) {
            saveInternal(appInfo, true)
        }
    }

    fun enable(packageName: String) {
        GlobalScope.launch(Dispatchers.IO) {
            removeInternal(packageName, true)
        }
    }

    @JvmStatic
    fun upgrade() {
        GlobalScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val dao = GNCSApplicationsDatabase.getInstance().getApplicationsDAO()

                    // Any existing row, including the marker inserted below, means the migration
                    // has already run.
                    if (dao.countApplications() > 0) {
                        GNCSCoreUtil.logDebug("GNCSSettings.performUpgrade -> no upgrade to perform, already converted to use DB")
                        return@withContext
                    }

                    // marker entry so the upgrade is only performed once
                    dao.insert(GNCSApplicationInfo("com.garmin.gncs.upgraded", false))

                    val sharedPrefs = appContext.getSharedPreferences("gncs", Context.MODE_PRIVATE)
                    val json = sharedPrefs.getString("blocked_notifications", null)

                    if (json != null) { // migrate the legacy blocked list from the shared preferences
                        // The legacy key is removed before parsing, so a malformed list is dropped
                        // rather than retried on the next upgrade.
                        sharedPrefs.edit().remove("blocked_notifications").commit()
                        val apps = ArrayList<GNCSApplicationInfo>()
                        try {
                            val array = JSONArray(json)
                            apps.ensureCapacity(array.length())
                            for (i in 0 until array.length()) {
                                apps.add(
                                    GNCSApplicationInfo(
                                        array.getJSONObject(i).getString("packageName"),
                                        false
                                    )
                                )
                            }
                        } catch (e: Throwable) {
                            GNCSCoreUtil.logError("AppManager.toBlockedApps", e)
                            // bury
                        }

                        // If parsing fails partway, the entries read before the failure are still
                        // inserted. For example, a three-element array whose second object lacks
                        // packageName yields one blocked app.
                        dao.insertAll(apps)

                        GNCSCoreUtil.logDebug("GNCSSettings.performUpgrade -> not upgrading because user has already set list of apps")
                    }
                }
            } catch (e: Throwable) {
                GNCSCoreUtil.logError("AppManager.upgrade", e)
            }
        }
    }

    /**
     * Must be assigned before any path that mirrors to the provider or migrates preferences, since
     * those paths read it.
     */
    lateinit var appContext: Context

}
