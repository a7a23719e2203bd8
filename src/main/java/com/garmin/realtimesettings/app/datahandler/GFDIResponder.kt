/*
 * Turns realtime-settings protobuf replies from a device into JSON strings for the app's settings
 * UI, and writes received UI compositions to storage. The two change-response methods read the
 * reply status and flags into a DeviceResponseStates, then hand the state and any success body to
 * applyResponseStates. That method merges everything into a single JSON object. Every
 * protobuf-to-JSON step goes through toJsonString, which returns null instead of throwing on an
 * Exception. A NoSuchMethodError from a generated proto accessor is caught by the calling method,
 * which then falls back to an invalidate-only reply.
 */
package com.garmin.realtimesettings.app.datahandler

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.decipher.SettingsChangeResponse
import com.garmin.realtimesettings.app.util.LogUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.util.JsonFormat

/**
 * Holds only companion members, so callers use it as a set of static helpers and it keeps no
 * per-instance state.
 */
class GFDIResponder {
    companion object {
        /**
         * Shared by every method in the companion; some paths log through it and others through
         * the static LogUtil methods.
         */
        val logger = LogUtil("GFDIResponder")
        /**
         * Flags collected from a device change response, used to extend the response JSON.
         */
        private data class DeviceResponseStates(
            var informationMessage: String? = null,
            var isFailed: Boolean = false,
            var isCurrentlyUnavailable: Boolean = false,
            var isExitInstantiate: Boolean = false,
            var isInvalidate: Boolean = false
        )

        /**
         * Builds the final reply JSON. A null responseJson starts from an empty object, so a
         * non-success reply still yields a valid object carrying only the flags and message.
         */
        private fun applyResponseStates(
            context: Context,
            responseJson: String?,
            states: DeviceResponseStates
        ): String {
            // convert the device JSON string to a JsonObject and add the flags and information message
            val masterJson = responseJson?.let {
                // Parsed as a JsonObject so properties can be added; the input is expected to be a
                // JSON object, which toJsonString produces for a message.
                Gson().fromJson(responseJson, JsonObject::class.java)
            } ?: JsonObject()

            if (states.isExitInstantiate) {
                masterJson.addProperty(
                    "exitInstantiation", true)
            }
            if (states.isInvalidate) {
                masterJson.addProperty(
                    "invalidate", true
                )
            }
            // The order sets the precedence: a device-supplied message wins, then the unavailable
            // text, then the failed text. For example, a FAIL status with a device message keeps
            // the device's wording and the generic failure text is never built.
            if (states.informationMessage != null) {
                // The stored message is already JSON from toJsonString, so it is re-parsed to be
                // nested as an object rather than added as an escaped string.
                val informationMessage = Gson().fromJson(states.informationMessage, JsonObject::class.java)
                masterJson.add("informationMessage", informationMessage)
            } else if (states.isCurrentlyUnavailable) {
                // buildInformationMessage wraps its result under an "informationMessage" key, so
                // that element is taken out here before being nested under the same key in the
                // reply.
                val informationMessage = buildInformationMessage(
                    context.getString(R.string.unable_to_update_settings),
                    context.getString(R.string.unable_to_update_settings_description),
                    context.getString(R.string.lbl_ok)
                ).get("informationMessage")
                masterJson.add("informationMessage", informationMessage)

            } else if (states.isFailed) {
                val informationMessage = buildInformationMessage(
                    context.getString(R.string.settings_failed_to_update),
                    context.getString(R.string.txt_something_went_wrong_try_again),
                    context.getString(R.string.lbl_ok)
                ).get("informationMessage")
                masterJson.add("informationMessage", informationMessage)
            }

            return masterJson.toString()
        }

        /**
         * Produces the same nested shape as a device message, using localized strings, so the UI
         * reads both kinds the same way.
         */
        private fun buildInformationMessage(
            title: String,
            description: String,
            positiveText: String
        ): JsonObject {
            val informationMessageDetail =
                SettingsChangeResponse.Companion.InformationMessage(
                    SettingsChangeResponse.Companion.FormattableString(text = title),
                    SettingsChangeResponse.Companion.FormattableString(text = description),
                    SettingsChangeResponse.Companion.FormattableString(text = positiveText)
                )

            // The wrapper map gives the serialized output a single top-level "informationMessage"
            // key around the Gson form of the data class.
            val tempMsg: MutableMap<String, Any> = LinkedHashMap()
            tempMsg["informationMessage"] = informationMessageDetail

            val tempjsonstring = GsonBuilder().setPrettyPrinting().create().toJson(tempMsg)
            // Gson's string output is parsed back into a JsonObject so the caller can pick out and
            // reuse the element tree.
            return Gson().fromJson(tempjsonstring, JsonObject::class.java)
        }

        /**
         * Builds the JSON response for a device menu change.
         * @return JSON string of the response else NULL.
         */
        fun menuChangeResponseToJson(
            context: Context,
            changeResponse: GDIRealtimeSettingsProto.RealtimeSettingsService
        ): String? {
            // Null, not a JSON reply, tells the caller that this reply was not a menu change
            // response at all.
            if (changeResponse.hasMenuChangeResponse().not()) {
                logger.logErrorDetailed(
                    "menuChangeResponse: Did not get a menu change response",
                    null
                )
                return null
            }
            // Generated accessors can throw NoSuchMethodError when the proto classes on hand do
            // not match the ones this code expects, so the whole read is wrapped.
            return try {
                val responseStates = DeviceResponseStates()
                val statusDetail = changeResponse.menuChangeResponse.status
                LogUtil.logVerbose("menuChangeResponse: Status: $statusDetail ")
                // Only SUCCESS puts the response body into the JSON. Every other status leaves the
                // body null and records a flag, so the reply holds only flags and message.
                val optJsonString = when (statusDetail) {
                    GDIRealtimeSettingsProto.ResponseStatus.SUCCESS -> {
                        toJsonString(changeResponse.menuChangeResponse)
                    }
                    GDIRealtimeSettingsProto.ResponseStatus.FAIL -> {
                        responseStates.isFailed = true
                        null
                    }
                    GDIRealtimeSettingsProto.ResponseStatus.CURRENTLY_UNAVAILABLE -> {
                        responseStates.isCurrentlyUnavailable = true
                        null
                    }
                    else -> {
                        // unknown status: reload the page
                        responseStates.isInvalidate = true
                        null
                    }
                }

                // These flags are read whatever the status. For example, CURRENTLY_UNAVAILABLE
                // with isExitInstance set gives exitInstantiation true plus the unavailable
                // message.
                if (changeResponse.menuChangeResponse.isExitInstance) {
                    responseStates.isExitInstantiate = true
                }

                // Invalidate may already be set by an unknown status; either source sets the same
                // flag.
                if (changeResponse.menuChangeResponse.isInvalidate) {
                    // Invalidates the current composition
                    responseStates.isInvalidate = true
                }

                if (changeResponse.menuChangeResponse.hasInformationMessage()) {
                    val informationMessage =
                        changeResponse.menuChangeResponse.informationMessage
                    // May be null if conversion fails; applyResponseStates then falls through to
                    // the status-based messages.
                    responseStates.informationMessage = toJsonString(informationMessage)
                }
                applyResponseStates(context, optJsonString, responseStates)
            } catch (error: NoSuchMethodError) {
                logger.logErrorDetailed(
                    "menuChangeResponse: Something new added in protos. Not able to proceed. ${error}",
                    null
                )
                // fall back to a refresh
                applyResponseStates(context, null,
                    DeviceResponseStates(isInvalidate = true)
                )
            }
        }

        /**
         * Builds the JSON response for a device settings change.
         * @return JSON string of the response else NULL.
         */
        fun settingsChangeResponseToJson(
            context: Context,
            changeResponse: GDIRealtimeSettingsProto.RealtimeSettingsService
        ): String? {
            // Same flow as menuChangeResponseToJson, applied to the settings change response
            // field.
            if (changeResponse.hasSettingsChangeResponse().not()) {
                logger.logErrorDetailed(
                    "settingsChangeResponse: Did not get a settings change response",
                    null
                )
                return null
            }
            return try {
                val responseStates = DeviceResponseStates()
                val statusDetail = changeResponse.settingsChangeResponse.status
                LogUtil.logVerbose("settingsChangeResponse: Status: $statusDetail ")
                // Only SUCCESS serializes the body. FAIL, CURRENTLY_UNAVAILABLE and unknown
                // statuses set flags that applyResponseStates turns into messages or invalidation.
                val optJsonString = when (statusDetail) {
                    GDIRealtimeSettingsProto.ResponseStatus.SUCCESS -> {
                        toJsonString(changeResponse.settingsChangeResponse)
                    }
                    GDIRealtimeSettingsProto.ResponseStatus.FAIL -> {
                        responseStates.isFailed = true
                        null
                    }
                    GDIRealtimeSettingsProto.ResponseStatus.CURRENTLY_UNAVAILABLE -> {
                        responseStates.isCurrentlyUnavailable = true
                        null
                    }
                    else -> {
                        // unknown status: reload the page
                        responseStates.isInvalidate = true
                        null
                    }
                }

                if (changeResponse.settingsChangeResponse.isExitInstance) {
                    responseStates.isExitInstantiate = true
                }

                if (changeResponse.settingsChangeResponse.isInvalidate) {
                    // Invalidates the current composition
                    responseStates.isInvalidate = true
                }

                if (changeResponse.settingsChangeResponse.hasInformationMessage()) {
                    val informationMessage =
                        changeResponse.settingsChangeResponse.informationMessage
                    responseStates.informationMessage = toJsonString(informationMessage)
                }
                applyResponseStates(context, optJsonString, responseStates)
            } catch (error: NoSuchMethodError) {
                logger.logErrorDetailed(
                    "settingsChangeResponse: Something new added in protos. Not able to proceed. ${error}",
                    null
                )
                // fall back to a refresh
                applyResponseStates(context, null,
                    DeviceResponseStates(isInvalidate = true)
                )
            }
        }

        /**
         * Converts the settings data of a successful settings response to JSON.
         * @return JSON string of settings values else NULL.
         */
        fun settingsDataResponseToJson(
            dataResponse: GDIRealtimeSettingsProto.RealtimeSettingsService
        ): String? {
            // When the settings response is present, both outcomes return inside this branch. The
            // code after it runs only when the field is absent.
            if (dataResponse.hasSettingsResponse()) {
                return if (dataResponse.settingsResponse.status ==
                    GDIRealtimeSettingsProto.SettingsResponse.ResponseStatus.SUCCESS) {
                    // Only the settings payload is converted, not the wrapping response with its
                    // status.
                    val settingsDataResponse = dataResponse.settingsResponse.settings
                    toJsonString(settingsDataResponse)
                } else {
                    logger.logErrorDetailed(
                        "settingsDataResponse: Did not get the settings data values ",
                        null
                    )
                    null
                }
            }
            logger.logErrorDetailed("settingsDataResponse: Did not get the settings data values", null)
            return null
        }

        /**
         * Parses the setting states sent by the device
         * and returns them as a list.
         */
        fun parseSettingStates(
            settingsStateValue: GDIRealtimeSettingsProto.RealtimeSettingsService
        ): ArrayList<String>? {
            // A missing state response is only logged. The getter then gives the protobuf default
            // message, whose empty list makes this method return an empty list rather than null.
            if (settingsStateValue.hasSettingsStateResponse().not()) {
                logger.logErrorDetailed(
                    "settingsStateValues: Did not receive setting values from device.",
                    null
                )
            }

            // Null is returned only for a NoSuchMethodError. An empty list means no states were
            // sent or the field was missing.
            return try {
                val settingScreenStates = arrayListOf<String>()

                // Copies each state string in order into a mutable ArrayList and logs each one.
                settingsStateValue.settingsStateResponse.settingStatesList.forEach {
                    val logMessage = "Settings State: $it"
                    LogUtil.logVerbose(logMessage)
                    settingScreenStates.add(it)
                }
                settingScreenStates
            } catch (error: NoSuchMethodError) {
                val logMessage =
                    "settingsStateValues: Something new added in protos. Not able to proceed. ${error}"
                LogUtil.logVerbose(logMessage)
                null
            }
        }

        suspend fun saveCompositionSettings(
            context: Context,
            currentTimeStamp: Long, deviceNumber: Int,
            compositionResponse: GDIRealtimeSettingsProto.RealtimeSettingsService
        ): Boolean {
            // False covers a missing composition response, a non-success status, and a run where
            // no composition could be written.
            if (compositionResponse.hasCompositionResponse().not()) {
                logger.logErrorDetailed(
                    "compositionSettingsResponse: Response does not have compositions for $deviceNumber",
                    null
                )
                return false
            }

            val resultStatus = compositionResponse.compositionResponse.status
            // PARTIAL_SUCCESS is handled like SUCCESS: whatever compositions arrived are saved.
            if (resultStatus == GDIRealtimeSettingsProto.CompositionResponse.ResponseStatus.SUCCESS
                || resultStatus == GDIRealtimeSettingsProto.CompositionResponse.ResponseStatus.PARTIAL_SUCCESS) {
                // Becomes true once any composition is written. For example, three compositions
                // with one failing conversion write two files and return true, while an empty list
                // returns false.
                var result = false
                val compositionDetails = compositionResponse.compositionResponse.compositionsList
                compositionDetails.forEach { compositionDetail ->
                    val compositionId = compositionDetail.compositionId
                    // A composition that cannot be converted is skipped with a warning and does
                    // not stop the rest of the loop.
                    val compositionJson = toJsonString(compositionDetail)
                    if (compositionJson == null) {
                        LogUtil.logWarning(
                            "compositionSettingsResponse: Could not get JSON string for id $compositionId"
                        )
                    } else {
                        LogUtil.logVerbose(
                            "compositionSettingsResponse: " +
                                    "Received UI Composition JSON string for id $compositionId"
                        )
                        // Write the composition JSON to a file named after its id
                        RTSPhoneStorageCoordinator.saveTextFileToCompositionFolder(
                            compositionId.toString(), context, currentTimeStamp, compositionJson
                        )
                        // Set after the save call returns, so this flag does not reflect any
                        // result from the storage layer.
                        result = true
                    }
                }
                LogUtil.logVerbose("compositionSettingsResponse: saved to internal storage $result")
                return result
            }
            // Reached only for statuses other than SUCCESS and PARTIAL_SUCCESS.
            logger.logErrorDetailed(
                "compositionSettingsResponse: Response status not SUCCESS for $deviceNumber",
                null
            )
            return false
        }


        /**
         * Public converter used by every method here. It prints the message in protobuf's
         * canonical JSON form and returns null on any Exception instead of throwing.
         */
        fun toJsonString(message: GeneratedMessageV3): String? {
            return try {
               // JsonFormat throws InvalidProtocolBufferException, for example, when a message
               // holds an Any whose type it cannot resolve.
               JsonFormat.printer().print(message)
            } catch (error: InvalidProtocolBufferException) {
                logger.logErrorDetailed(
                    "Buffer expression in parsing Protobuf and to " +
                            "convert to JSON ", error
                )
                null
            } catch (error: IllegalStateException) {
                logger.logErrorDetailed("Unknown state to parse Protobuf", error)
                null
            } catch (error: Exception) {
                logger.logErrorDetailed("Generic exception Protobuf", error)
                null
            }
        }
    }
}
