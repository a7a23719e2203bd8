/*
 * Fills a parsed notification's info fields, with per-app behaviour supplied by subclasses through
 * the abstract hooks. mapData runs a fixed sequence: subclass extras mapping, phone number
 * recovery for SMS, advanced then simple action mapping, a fallback reply action, subclass status
 * mapping, and finally text clean-up. The companion keeps one shared table of mapper classes keyed
 * by package and version, filled by registerDataMapper or from a remote JSON config. getDataMapper
 * builds a fresh instance on each call and falls back to the dialer or generic mapper.
 */
package com.garmin.android.gncs.datamappers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import com.garmin.android.apps.golf.R
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSParsedNotification
import com.garmin.android.gncs.persistence.GNCSNotificationAction
import com.garmin.android.gncs.telephony.listDialerPackages
import com.garmin.android.util.GNCSCoreUtil
import org.json.JSONArray
import java.util.Hashtable

abstract class AbstractDataMapper {

    fun mapData(
        context: Context,
        notification: GNCSParsedNotification
    ) {
        // Subclass extraction runs before everything else, so the phone number, action and status
        // steps below work on its results.
        mapExtras(context, notification)
        with(notification.notificationInfo) {
            // For an SMS without a number, the title is tried first and then the message, keeping
            // whichever PhoneNumberUtils accepts as a global phone number.
            if (type == GNCSNotificationInfo.NotificationType.SMS && TextUtils.isEmpty(phoneNumber)) {
                if (!TextUtils.isEmpty(title) && PhoneNumberUtils.isGlobalPhoneNumber(title)) {
                    phoneNumber = title
                } else if (!TextUtils.isEmpty(message) && PhoneNumberUtils.isGlobalPhoneNumber(message)) {
                    phoneNumber = message
                }
            }

            mapAdvancedActions(notification, this, context)
            mapSimpleActions(context, this)

            // Simple check to set a generic reply action if there isn't already one
            if (notification.actions.isEmpty() && type == GNCSNotificationInfo.NotificationType.SMS && PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                // The fallback reply is added only when the raw notification had no actions, the
                // SMS has a valid number and the mappers above set no positive action. Its index
                // becomes the last list slot, e.g. 2 when two actions already exist.
                if (positiveActionIndex < 0 && actions.none { it.actionType == GNCSNotificationAction.ActionType.POSITIVE }) {
                    val replyActionLabel = context.getString(R.string.reply_sms)
                    actions.add(
                        GNCSNotificationAction(
                            94,
                            replyActionLabel,
                            true,
                            GNCSNotificationAction.ActionType.POSITIVE,
                            true
                        )
                    )
                    positiveAction = replyActionLabel
                    positiveActionIndex = actions.size - 1
                }
            }

            // Status is mapped after actions, with cachedInfo passed as the existing value so
            // subclasses can compare against it.
            mapStatus(this, notification.extras, notification.cachedInfo)
        }
        // Clean-up runs last, on the fields every earlier step has set.
        cleanUpNotificationFields(context, notification.notificationInfo)
    }

    abstract fun mapExtras(
        context: Context,
        notification: GNCSParsedNotification
    )

    abstract fun addImagesToMMSNotification(context: Context, notificationInfo: GNCSNotificationInfo, imageUri: Uri)

    abstract fun populateMedia(context: Context, notificationInfo: GNCSNotificationInfo, extras: Bundle?, ignoreLargeIcon: Boolean)

    abstract fun mapAdvancedActions(
        notification: GNCSParsedNotification,
        outInfo: GNCSNotificationInfo,
        context: Context
    )

    abstract fun mapSimpleActions(
        context: Context,
        notificationInfo: GNCSNotificationInfo
    )

    abstract fun mapStatus(
        ni: GNCSNotificationInfo,
        extras: Bundle?,
        existing: GNCSNotificationInfo?
    )

    companion object {
        private const val TAG = "AbstractDataMapper"
        // Hashtable keeps registrations and lookups synchronized; keys have the form
        // package:version, where version 0 marks a mapper for any version.
        private val mPackageMappers: MutableMap<String, Class<out AbstractDataMapper>> = Hashtable()

        @JvmStatic
        fun registerDataMapper(
            packageName: String,
            version: Int,
            mapper: Class<out AbstractDataMapper>
        ) {
            // A second registration for the same package and version replaces the first.
            mPackageMappers["$packageName:$version"] = mapper
        }

        @JvmStatic
        fun getDataMapper(
            context: Context,
            notification: GNCSParsedNotification,
            appVersion: Int
        ): AbstractDataMapper {
            val packageName = notification.notificationInfo.packageName
            val exactName = "$packageName:$appVersion"
            val any = "$packageName:0"

            // Try a mapper for a specific version. If there is no mapper available for that version
            // check for an "any version" mapper.
            val dataMapperClass = when {
                // An exact version match wins over the any-version key, e.g. for app version 42
                // the key pkg:42 is checked before pkg:0.
                mPackageMappers.containsKey(exactName) -> mPackageMappers[exactName]
                mPackageMappers.containsKey(any) -> mPackageMappers[any]
                else -> null
            }

            dataMapperClass?.let {
                try {
                    // Each lookup builds a new instance through the public no-argument
                    // constructor; if that fails, the error is logged and the dialer or generic
                    // fallback is used.
                    return dataMapperClass.getConstructor().newInstance()
                } catch (e: Exception) {
                    GNCSCoreUtil.logException(e.javaClass.name, e)
                }
            }

            // Packages listed as dialers, or any incoming-call notification, get the dialer mapper
            // when no registered mapper applies.
            if (listDialerPackages(context)
                    .contains(packageName) || notification.notificationInfo.type == GNCSNotificationInfo.NotificationType.INCOMING_CALL
            ) {
                return DialerDataMapper()
            }

            return GenericDataMapper()
        }

        private fun cleanUpNotificationFields(context: Context, info: GNCSNotificationInfo) {
            // Matches every character outside printable ASCII (space to tilde). The stripped
            // copies are used only for comparison, and if stripping leaves nothing the original
            // text is kept.
            val allowedText = "[^\\x20-\\x7E]".toRegex()
            val title = if (!TextUtils.isEmpty(info.title)) {
                info.title.replace(allowedText, "").let {
                    it.ifEmpty { info.title }
                }
            } else ""

            var content = if (!TextUtils.isEmpty(info.message)) {
                info.message.replace(allowedText, "").let {
                    it.ifEmpty { info.message }
                }
            } else ""

            var ext = if (!TextUtils.isEmpty(info.subText)) {
                info.subText.replace(allowedText, "").let {
                    it.ifEmpty { info.subText }
                }
            } else ""

            // remove from the beginning of content if it is same as title
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && content.startsWith(title)) {
                // The prefix is cut from the raw message at the title's position, then leading
                // separators are stripped, e.g. title Anna and message Anna: hi gives hi. content
                // is recomputed so the comparisons below see the shortened text.
                val index = info.message.indexOf(title)
                info.message = stripSpecialCharacters(info.message.substring(index + title.length))
                content = info.message.replace(allowedText, "").let {
                    it.ifEmpty { info.message }
                }
            }
            // when content and ext are the same, clear the content
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(ext) && content == ext) {
                // Identical message and subText leave only the subText.
                info.message = ""
                content = ""
            } else if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(ext) && ext.startsWith(
                    content
                )
            ) {
                // remove from the beginning of ext if it is same as content
                val index = info.subText.indexOf(content)
                // A subText that begins with the message keeps only its remainder, e.g. message Hi
                // and subText Hi - 2 new gives 2 new.
                info.subText = stripSpecialCharacters(info.subText.substring(index + content.length))
            }
            // when title is missing, move the content into the title
            if (TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(content)) {
                    // Uses the raw message, not the stripped copy, so non-ASCII text moves into
                    // the title unchanged.
                    info.title = info.message
                    info.message = ""
                }
            }
            // If the title is still empty, the app's label is tried as the title. A failed package
            // lookup is logged and leaves the title as it is.
            if (TextUtils.isEmpty(info.title)) {
                try {
                    with(context.packageManager) {
                        info.title = getApplicationLabel(
                            getApplicationInfo(
                                info.packageName,
                                0
                            )
                        ).toString()
                    }
                } catch (e: Exception) {
                    GNCSCoreUtil.logException(e.javaClass.name, e)
                }
            }
        }

        private fun stripSpecialCharacters(str: String): String {
            var idx = 0
            val specialCharactersString = "\n,-:; "
            // Skips the leading run of newline, comma, hyphen, colon, semicolon and space
            // characters; a string made only of them becomes empty.
            while (idx < str.length) {
                val c = str[idx]
                if (specialCharactersString.contains("$c"))
                    idx++
                else
                    break
            }
            return if (idx > 0)
                str.substring(idx)
            else
                str
        }

        /**
         * Loads Data Mapper config from remote config and registers the data mappers it describes
         *
         * @param remoteConfig JSON String from remote config to create data mappers from
         *
         * [
         * { "packageName": ...,
         * "appVersion": ...,
         * "className": ...
         * },
         * ... ]
         */
        @JvmStatic
        fun loadDynamicDataMappers(remoteConfig: String?) {
            if (!TextUtils.isEmpty(remoteConfig)) {
                try {
                    // Malformed JSON, or an entry missing packageName or className, ends
                    // processing of the remaining entries through the outer catch. A class name
                    // that fails to load skips only its own entry.
                    val jsonObjects = JSONArray(remoteConfig)
                    for (i in 0 until jsonObjects.length()) {
                        val jsonObject = jsonObjects.getJSONObject(i)
                        val packageName = jsonObject.getString("packageName")
                        // A missing appVersion registers the entry under version 0, the
                        // any-version key.
                        val minAppVersion = jsonObject.optInt("appVersion", 0)
                        val className = jsonObject.getString("className")

                        // To handle any issues with loading unknown data mappers
                        // from remote config we will catch any Throwable and continue
                        try {
                            registerDataMapper(
                                packageName,
                                minAppVersion,
                                Class.forName(className) as Class<out AbstractDataMapper>
                            )
                        } catch (_: Throwable) {
                        }
                    }
                } catch (e: Throwable) {
                    GNCSCoreUtil.logError("AbstractDataMapperloadDynamicDataMappers, check remote config", e)
                }
            }
        }
    }
}
