/*
 * Identifies the client by name, app version and a persistent random GUID. The secondary
 * constructor reads the version from the package manager and loads or creates the GUID in the
 * given preferences. The GUID therefore stays the same across instances that share the preferences
 * until it is removed. A lookup failure yields an empty version, which makes OmtAnalytics skip the
 * upload.
 */
package com.garmin.net.omtanalytics

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

data class OmtClientInfo(
    val clientName: String,
    val clientVersion: String,
    val clientGuid: String
) {
    constructor(
        clientName: String,
        context: Context,
        sharedPreferences: SharedPreferences
    ) : this(
        clientName = clientName,
        clientVersion = getClientVersion(context),
        clientGuid = loadOrCreateAnalyticUUID(sharedPreferences)
    )

    companion object {
        private const val ANALYTIC_GUID_KEY = "omt_analytics_guid_key"

        private fun getClientVersion(context: Context): String {
            return try {
                val packageManager = context.packageManager
                val packageName = context.packageName
                // A flag of 0 requests no optional package details; only versionName is used.
                val flag = 0
                val packageInfo = packageManager.getPackageInfo(packageName, flag)
                // A null versionName is also mapped to an empty string.
                packageInfo.versionName ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        @SuppressWarnings("TooGenericExceptionCaught")
        private fun loadOrCreateAnalyticUUID(sp: SharedPreferences): String {
            // Attempt to get the UUID from SharedPreferences
            var uuid = try {
                // A failed read counts as absent, so a fresh GUID is generated and overwrites the
                // stored one.
                sp.getString(ANALYTIC_GUID_KEY, null)
            } catch (e: Throwable) {
                null
            }

            // If UUID not found, create a new one
            if (uuid == null) {
                // apply() writes in the background, but the new value is returned right away, so
                // the caller does not wait for the write.
                uuid = UUID.randomUUID().toString()
                // Save the new UUID
                sp.edit().putString(ANALYTIC_GUID_KEY, uuid).apply()
            }
            return uuid
        }
    }
}
