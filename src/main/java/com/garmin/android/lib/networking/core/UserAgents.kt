/*
 * Builds User-Agent header strings from the app's own package name and version, plus device and
 * platform details from Build and the http.agent system property. Both builders read from the
 * application context. buildDefaultUserAgent replaces known package names with short codes from a
 * fixed table.
 */
package com.garmin.android.lib.networking.core

import android.content.Context
import android.os.Build

/**
 * Keys are exact package names; any package missing from the table is used verbatim as the agent
 * code.
 */
private val agentCodesByPackage = mapOf("com.garmin.android.apps.connectmobile" to "GCM",
    "com.garmin.connectiq" to "CIQ",
    "com.garmin.android.apps.golf" to "GOLF",
    "com.garmin.android.apps.dive" to "DIVE",
    "com.garmin.android.apps.vivokid" to "JR",
    "com.garmin.android.apps.explore" to "EXPL",
    "com.garmin.apps.xero" to "XERO",
    "com.garmin.android.apps.variamobile" to "VARIA",
    "com.garmin.racingcoach" to "RacingCoach",
    "com.garmin.android.apps.messenger" to "MESSENGER"
)

internal fun buildDefaultUserAgent(context: Context): String {
    context.applicationContext.run {
        val packageName = packageName
        val agentCode = agentCodesByPackage[packageName] ?: packageName

        val versionName = packageManager.getPackageInfo(packageName, 0)?.versionName ?: ""

        // For a mapped package with version 1.2 the result is "GCM-Android-1.2"; a null
        // versionName leaves a trailing "-Android-".
        return "$agentCode" + "-Android-" + versionName
    }
}

internal fun buildUserAgent(context: Context, product: String?, productVersion: String?): String {
    val sb = StringBuilder()

    context.applicationContext.run {
        val packageName = packageName
            val versionName = packageManager.getPackageInfo(packageName, 0)?.versionName ?: ""

        sb.append(packageName).append('/').append(versionName).append("; ")

        // Both values must be non-blank, otherwise the product segment stays empty, giving
        // "pkg/1.2; ; Maker/...".
        if (!product.isNullOrBlank() && !productVersion.isNullOrBlank()) {
            sb.append(product).append('/').append(productVersion)
        }

        // the system http agent is appended with all non-ASCII characters removed
        sb.append("; ")
            .append(Build.MANUFACTURER.stripUserAgentDelimiters()).append('/')
            .append(Build.MODEL.stripUserAgentDelimiters()).append('/')
            .append(Build.BRAND.stripUserAgentDelimiters()).append("; ")
            .append("Android/${Build.VERSION.SDK_INT}; ")
            .append(System.getProperty("http.agent")?.replace(Regex("[^\\p{ASCII}]"), "") ?: "")
    }
    return sb.toString()
}

/**
 * Removes both separators the agent uses, so "A/B;C" becomes "ABC".
 */
private fun String.stripUserAgentDelimiters(): String {
    return this.filterNot { it == '/' || it == ';' }
}
