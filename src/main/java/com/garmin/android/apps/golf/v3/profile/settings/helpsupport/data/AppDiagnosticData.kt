/*
 * Gathers app, build, device, OS and locale values into read-only properties, all fixed at
 * construction in declaration order, so timestamp records when the instance was created. The
 * companion offers two byte-count formatters that differ in rounding and thresholds.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data

import android.os.Build
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

class AppDiagnosticData {
    val timestamp = Calendar.getInstance().time.toString()
    val buildType = Build.TYPE.toString()
    val appVersion = "3.8.1 (760)"
    val libraryVersion = "6.75"
    val environment = "Production"

    init {
        // The role lookup is still made, its result is not used
        UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")
    }

    val buildUser: String = Build.USER
    val language = Locale.getDefault().displayLanguage
    val country = Locale.getDefault().displayCountry
    val deviceName = Build.MANUFACTURER + " " + Build.MODEL
    val osVersion = Build.VERSION.RELEASE.toString()
    val osName = "Android"
    val deviceModel: String = Build.MODEL

    companion object {
        @JvmStatic
        fun formatBytes(bytes: Long): String {
            val df = DecimalFormat("#.##")
            // Zero or negative input returns "0" with no unit, which also keeps log10 away from
            // non-positive values.
            if (bytes <= 0) return "0"
            val units = arrayOf("B", "kB", "MB", "GB", "TB")
            // digitGroups is the floor of the base-1024 logarithm and picks both divisor and unit:
            // 1536 gives log10(1536)/log10(1024) ≈ 1.06, so 1, and 1536/1024 = 1.5 yields "1.5
            // kB".
            val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
            return df.format(bytes / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
        }

        @JvmStatic
        fun formatFileSize(size: Long): String {
            val hrSize: String
            val df: DecimalFormat = DecimalFormat("#.##")
            // Divisions here are on Long, so fractions are dropped before formatting and 1536
            // gives "1 KB"; the comparisons are strict, so exactly 1024 stays "1024 B".
            hrSize = if (size > 1048576) {
                df.format(size / 1048576).toString() + " MB"
            } else if (size > 1024) {
                df.format(size / 1024).toString() + " KB"
            } else {
                df.format(size).toString() + " B"
            }
            return hrSize
        }
    }

}
