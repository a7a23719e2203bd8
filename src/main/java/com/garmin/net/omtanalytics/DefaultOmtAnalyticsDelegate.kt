/*
 * Supplies the analytics delegate for an Android app. App visibility and environment come from
 * suppliers taken from GolfOmtAnalyticDelegate and are cast on every read. The context is the one
 * passed in. Client info is rebuilt on each access from a private shared-preferences file. A
 * companion helper reports whether the app's own process is currently in the foreground.
 */
package com.garmin.net.omtanalytics

import android.app.ActivityManager
import android.content.Context

import com.garmin.android.apps.golf.biz.managers.IndexedSupplier
import com.garmin.android.apps.golf.deviceInteraction.GolfOmtAnalyticDelegate
import com.garmin.android.lib.networking.environment.OmtEnvironment

open class DefaultOmtAnalyticsDelegate(
    private val appContext: Context
) : OmtAnalyticDelegate {
    private val clientName = "Example Client"
    private val environmentSupplier: IndexedSupplier = GolfOmtAnalyticDelegate.environmentSupplier
    private val isAppVisibleSupplier: IndexedSupplier = GolfOmtAnalyticDelegate.isAppVisibleSupplier

    final override val isAppVisible: Boolean
        get() = isAppVisibleSupplier.invoke() as Boolean
    final override val environment: OmtEnvironment
        get() = environmentSupplier.invoke() as OmtEnvironment

    final override val context: Context
        get() = appContext

    /**
     * Each read builds a new OmtClientInfo, which looks up the version again and reads, or
     * creates, the stored GUID.
     */
    final override val clientInfo: OmtClientInfo
        get() {
            val context = appContext
            val sp = context.getSharedPreferences("omt_analytics_shared_prefs", Context.MODE_PRIVATE)
            return OmtClientInfo(
                clientName = clientName, context = context, sharedPreferences = sp
            )
        }

    companion object {
        @SuppressWarnings("SwallowedException")
        fun isAppInForeground(context: Context): Boolean {
            // Any failure in the lookup, including a missing or wrong-typed service, ends up
            // returning false.
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                val runningAppProcesses = (activityManager as? ActivityManager)?.runningAppProcesses
                // A null or empty process list falls through to false.
                if (!runningAppProcesses.isNullOrEmpty()) {
                    // Only a process whose name equals the package name and whose importance is
                    // exactly foreground counts.
                    return runningAppProcesses.any {
                        it.processName == context.packageName &&
                                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    }
                }
            } catch (e: Throwable) {
                //NOP
            }

            return false
        }
    }
}
