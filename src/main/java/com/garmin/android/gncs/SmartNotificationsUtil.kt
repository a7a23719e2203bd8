package com.garmin.android.gncs

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.gncs.mms.GNCSMediaRequest
import com.garmin.android.util.GNCSCoreUtil
import java.io.ByteArrayOutputStream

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

    /** Logs why smart notifications are disabled, as told to the device. */
    @JvmStatic
    fun logDisabledState(message: String) = GNCSCoreUtil.logWarning(message)


    /** Logs a system notification taken for the device (key and package only). */
    @JvmStatic
    fun recordNotification(sbn: StatusBarNotification) =
        GNCSCoreUtil.logDebug("SmartNotificationsUtil.recordNotification -> [${hashValue(sbn.key)}], [${sbn.packageName}]")

    /**
     * The image at the uri, scaled to fit the requested box (keeping its aspect ratio) and
     * compressed as requested, a JPEG at lower quality step by step until it fits the device's
     * byte limit (maxSize, when above 0); null when it cannot be read or does not fit the limit.
     */
    @JvmStatic
    fun getMediaData(context: Context, uri: Uri, request: GNCSMediaRequest): ByteArray? {
        return try {
            var bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
            if (request.width > 0 && request.height > 0) {
                val scale = minOf(request.width.toFloat() / bitmap.width, request.height.toFloat() / bitmap.height)
                bitmap = Bitmap.createScaledBitmap(
                    bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
                )
            }
            val out = ByteArrayOutputStream()
            var quality = request.quality
            while (bitmap.compress(request.mediaType.format, quality, out)) {
                if (request.maxSize <= 0 || out.size() <= request.maxSize) return out.toByteArray()
                if (request.mediaType != GNCSMediaRequest.MediaType.JPEG || quality <= 0) return null
                quality = maxOf(0, quality - 10) // placeholder step: no file states one
                out.reset()
            }
            null
        } catch (e: Exception) {
            GNCSCoreUtil.logException("MMS# SmartNotificationsUtil.getMediaData -> cannot read image", e)
            null
        }
    }
}
