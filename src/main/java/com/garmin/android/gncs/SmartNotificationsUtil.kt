package com.garmin.android.gncs

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.util.GNCSCoreUtil

/**
 * Small helpers of the smart notifications code: app names for packages, notification access, and
 * log-safe forms of values (hashes instead of phone numbers and texts, hex for payloads).
 */
object SmartNotificationsUtil {

    /** The app's label as the launcher shows it; the package name when it has none. */
    @JvmStatic
    fun getPackageDisplayName(context: Context, packageName: String): String {
        return try {
            val packageManager = context.packageManager
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            GNCSCoreUtil.logDebug("SmartNotificationsUtil.getPackageDisplayName -> [$packageName] not installed")
            packageName
        }
    }

    /** The app name sent to the device for an app identifier (its package). */
    @JvmStatic
    fun getAppName(context: Context, packageName: String): String = getPackageDisplayName(context, packageName)

    /** Whether the user has given this app notification access. */
    @JvmStatic
    fun isNotificationAccessEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /** A hash of the value for the log, so that numbers and texts are never written there. */
    @JvmStatic
    fun hashValue(value: String?): String = if (value == null) "null" else Integer.toHexString(value.hashCode())

    /** Length and hash of a text, for the log. */
    @JvmStatic
    fun loggableText(text: CharSequence?): String =
        if (text == null) "null" else "${text.length} chars, hash ${hashValue(text.toString())}"

    /** The bytes as space-separated hex. */
    @JvmStatic
    fun formatBytes(bytes: ByteArray?): String =
        bytes?.joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) } ?: "null"

    @JvmStatic
    fun toLogString(bytes: ByteArray?): String = formatBytes(bytes)
}
