/*
 * Room type converters that store notification enums as their constant names, and action and image
 * lists as JSON array text, then read them back. Each reader handles null, empty or malformed
 * input by logging and falling back to a default (DNS, OTHER or an empty list) rather than
 * throwing. Writers and readers must agree on the JSON key names and the enum names.
 */
package com.garmin.android.gncs.persistence

import android.net.Uri

import androidx.room.TypeConverter

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

import org.json.JSONArray
import org.json.JSONObject

internal object GNCSConverters {

    /**
     * Null, or a name with no matching constant, decodes to DNS. valueOf is case-sensitive and
     * throws on an unknown name, so "dns" also falls back here.
     */
    @JvmStatic
    @TypeConverter
    fun toNotificationStatus(status: String?): GNCSNotificationInfo.NotificationStatus {
        return status?.let {
            try {
                val statusValue =
                    GNCSNotificationInfo.NotificationStatus.valueOf(status)
                statusValue ?: return GNCSNotificationInfo.NotificationStatus.DNS
            } catch (e: Exception) {
                GNCSCoreUtil.logException("GNCSConverters.fromNotificationStatusValue", e)
                GNCSNotificationInfo.NotificationStatus.DNS
            }
        } ?: return GNCSNotificationInfo.NotificationStatus.DNS
    }

    /**
     * Mirrors toNotificationStatus with OTHER as the fallback, so a stored name that no longer
     * matches any constant reads back as OTHER.
     */
    @JvmStatic
    @TypeConverter
    fun toNotificationType(value: String?): GNCSNotificationInfo.NotificationType {
        return value?.let {
            try {
                GNCSNotificationInfo.NotificationType.valueOf(value)
                    ?: GNCSNotificationInfo.NotificationType.OTHER
            } catch (e: Exception) {
                GNCSCoreUtil.logException("GNCSConverters.fromNotificationTypeValue", e)
                GNCSNotificationInfo.NotificationType.OTHER
            }
        } ?: GNCSNotificationInfo.NotificationType.OTHER
    }

    @JvmStatic
    @TypeConverter
    fun toActions(value: String?): List<GNCSNotificationAction> {
        val actions = arrayListOf<GNCSNotificationAction>()
        // Null and "" both mean no actions, matching what fromActions writes for an empty list.
        if (value != null && value.isNotEmpty()) {
            try {
                val json = JSONArray(value)
                (0 until json.length()).forEach {
                    val obj = json.getJSONObject(it)
                    // id, title and actionType are required, while requiresInput and dismissAction
                    // default to false. A missing required key or an unknown actionType name
                    // throws and is caught below.
                    actions.add(
                        GNCSNotificationAction(
                            obj.getInt("id"),
                            obj.getString("title"),
                            obj.optBoolean("requiresInput", false),
                            GNCSNotificationAction.ActionType.valueOf(obj.getString("actionType")),
                            obj.optBoolean("dismissAction", false)
                        )
                    )
                }
            } catch (e: Exception) {
                GNCSCoreUtil.logException("GNCSConverters.stringToActions", e)
                // One bad entry discards the whole list, including actions already parsed.
                return emptyList<GNCSNotificationAction>()
            }
        }
        return actions
    }

    @JvmStatic
    @TypeConverter
    fun toImages(value: String?): List<Uri> {
        val images = ArrayList<Uri>()
        if (!value.isNullOrEmpty()) {
            try {
                val json = JSONArray(value)
                // Only pre-sizes the list and does not change the result.
                images.ensureCapacity(json.length())
                (0 until json.length()).forEach {
                    json.getString(it)?.also { image ->
                        images.add(Uri.parse(image))
                    }
                }
            } catch (e: Exception) {
                GNCSCoreUtil.logException("GNCSConverters.stringToImages", e)
                // As with actions, any failure yields an empty list rather than the URIs parsed so
                // far.
                return emptyList()
            }
        }
        return images
    }

    /**
     * Stores the constant name, so renaming a constant makes existing rows decode to DNS.
     */
    @JvmStatic
    @TypeConverter
    fun fromNotificationStatus(status: GNCSNotificationInfo.NotificationStatus): String = status.name

    /**
     * Same name-based storage; a renamed constant reads back as OTHER.
     */
    @JvmStatic
    @TypeConverter
    fun fromNotificationType(type: GNCSNotificationInfo.NotificationType): String = type.name

    /** The actions as a JSON array, "" for none; the inverse of [toActions]. */
    @JvmStatic
    @TypeConverter
    fun fromActions(actions: List<GNCSNotificationAction>?): String {
        // An empty list is stored as "" rather than "[]", and toActions reads it back as no
        // actions.
        if (actions.isNullOrEmpty()) return ""
        return try {
            val array = JSONArray()
            for (action in actions) {
                // Keys must match those read in toActions. One action with id 3 becomes a
                // one-element array whose object holds "id":3 plus the other four keys.
                array.put(
                    JSONObject()
                        .put("id", action.id)
                        .put("title", action.title)
                        .put("requiresInput", action.requiresInput)
                        .put("dismissAction", action.dismissAction)
                        .put("actionType", action.actionType.name)
                )
            }
            array.toString()
        } catch (e: Exception) {
            // If serializing fails, "" is stored, so the row later reads back with no actions.
            GNCSCoreUtil.logException("GNCSConverters.actionsToString", e)
            ""
        }
    }

    /** The image URIs as a JSON array, "" for none; the inverse of [toImages]. */
    @JvmStatic
    @TypeConverter
    fun fromImages(images: List<Uri>?): String {
        if (images.isNullOrEmpty()) return ""
        return try {
            val array = JSONArray()
            // Each URI is written with toString, and toImages parses it back with Uri.parse.
            for (uri in images) array.put(uri.toString())
            array.toString()
        } catch (e: Exception) {
            // On failure the column is stored as "" and later reads back as an empty list.
            GNCSCoreUtil.logException("GNCSConverters.imagesToString", e)
            ""
        }
    }
}
