/*
 * Parses the device's JSON reply to a settings change into a DeviceSettingsResponse.
 * parseSettingsResponse reads updatedSettings, exitInstantiation and invalidate, and a missing or
 * mistyped value becomes null or false. From informationMessage it builds an
 * InformationMessageOptions. An empty object gets default texts from the Context's string
 * resources, and a non-empty one gets bundles built from its title, message and neutralText maps.
 * A null reply gives a DeviceSettingsResponse with every field at its default. The nested classes
 * describe the same message shape with Gson key names.
 */
package com.garmin.realtimesettings.app.datahandler.decipher

import android.content.Context
import com.garmin.realtimesettings.app.baseviews.information.InformationMessageOptions
import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle
import com.garmin.realtimesettings.app.util.JSONUtil
import com.google.gson.annotations.SerializedName
import com.garmin.realtimesettings.app.util.toLocalizedStringsBundle

/**
 * Setting response from device
 */
class SettingsChangeResponse {
    companion object {

        /**
         * The Context is needed only to resolve the default strings for an empty
         * informationMessage.
         */
        fun parseSettingsResponse(
            context: Context,
            response: String?
        ): DeviceSettingsResponse {
            return if (response != null) {

                val dataMap: HashMap<String, Any?> = JSONUtil.parseJsonObject(response)
                var updatedSettings: HashMap<String, Any>? = null
                var shouldExitInstantiation = false
                var shouldInvalidate = false

                var informationMessage: InformationMessageOptions? = null

                // A missing key or any value that is not a HashMap leaves updatedSettings null.
                updatedSettings = dataMap["updatedSettings"] as? HashMap<String, Any>
                // Both flags default to false when absent or not Boolean. For example,
                // {"invalidate": true} gives exit false and invalidate true.
                shouldExitInstantiation =
                    dataMap["exitInstantiation"] as? Boolean ?: false
                shouldInvalidate = dataMap["invalidate"] as? Boolean
                    ?: false

                val informationMessageMap =
                    dataMap["informationMessage"] as? HashMap<String, Any>
                // A missing informationMessage leaves it null. An empty one builds the default
                // unable-to-update message.
                if (informationMessageMap != null) {
                    if (informationMessageMap.isEmpty()) {

                        // Each bundle sets only fallBackText, taken from string resources, and the
                        // neutral button uses the plain OK label.
                        informationMessage = InformationMessageOptions(
                            title = LocalizedStringsBundle(
                                    fallBackText = context.getString(com.garmin.android.apps.golf.R.string.unable_to_update_settings)),
                            message = LocalizedStringsBundle(
                                fallBackText = context.getString(com.garmin.android.apps.golf.R.string.unable_to_update_settings_description)),
                                neutralText = LocalizedStringsBundle(
                                fallBackText = context.getString(com.garmin.android.apps.golf.R.string.lbl_ok)
                            )
                        )
                    } else {
                        // Here, unlike in MenuChangeResponse, the exit and invalidate flags are
                        // kept alongside a device-supplied message rather than being overridden.
                        val neutralTextMap: Map<String, Any>? =
                            informationMessageMap["neutralText"] as? Map<String, Any>
                        val neutralLocalizedStringsBundle: LocalizedStringsBundle =
                            neutralTextMap.toLocalizedStringsBundle()
                        val titleMap: Map<String, Any>? =
                            informationMessageMap["title"] as? Map<String, Any>
                        val titleLocalizedStringsBundle: LocalizedStringsBundle =
                            titleMap.toLocalizedStringsBundle()
                        val messageMap: Map<String, Any>? =
                            informationMessageMap["message"] as? Map<String, Any>
                        val messageLocalizedStringsBundle: LocalizedStringsBundle =
                            messageMap.toLocalizedStringsBundle()
                        informationMessage = InformationMessageOptions(
                            titleLocalizedStringsBundle,
                            messageLocalizedStringsBundle,
                            neutralLocalizedStringsBundle
                        )
                    }
                }
                // The positional order must match DeviceSettingsResponse: exit flag, invalidate
                // flag, settings map, then message.
                DeviceSettingsResponse(
                    shouldExitInstantiation, shouldInvalidate,
                    updatedSettings, informationMessage
                )
            } else DeviceSettingsResponse()
        }

        /**
         * Each Gson-named field matches one of the informationMessage keys that
         * parseSettingsResponse reads by hand.
         */
        data class InformationMessage(
            @SerializedName("title") private val title: FormattableString?,
            @SerializedName("message") private val message: FormattableString?,
            @SerializedName("neutralText") private val neutralText: FormattableString?
        )

        /**
         * A text is sent with text, and may also carry an optional handle and a list of
         * formatArgs. The handle and formatArgs default to null when absent.
         */
        data class FormattableString(
            @SerializedName("handle") private val handle: String? = null,
            @SerializedName("text") private val text: String?,
            @SerializedName("formatArgs") private val formatArgs: List<String>? = null
        )
    }
}
