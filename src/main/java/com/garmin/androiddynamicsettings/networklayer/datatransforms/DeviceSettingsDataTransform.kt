package com.garmin.androiddynamicsettings.networklayer.datatransforms

import com.garmin.androiddynamicsettings.app.util.LogUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ConcurrentModificationException

/**
 * Device settings dataTransform
 */
class DeviceSettingsDataTransform(// Flag to check if the device supports CIQ music.
    private val isCIQMusicCapable: Boolean, // Flag to check if the device has solar utilization capability
    private val isSolarPanelUtilizationCapable: Boolean
) : DataTransform {

    companion object {
        private val log = LogUtil("DSL-DeviceSettingsDataTransform", "")

        /**
         * Translates the supported languages list into a JSONObject keyed by language name.
         */
        private fun encodeSupportedLanguages(settingsNode: JSONObject) {
            // Only an array is converted; when supportedLanguages is already an object or is
            // absent, nothing changes.
            settingsNode.optJSONArray("supportedLanguages")?.let { supportedLanguagesNode ->
                val keyedLanguagesNode = JSONObject()
                val length = supportedLanguagesNode.length()
                for (i in 0 until length) {
                    val node = supportedLanguagesNode.getJSONObject(i)
                    val id = node.getString("id")
                    // Names become keys, e.g. [{"id":"x","name":"A"}] gives {"A":"x"}; a duplicate
                    // name keeps only the last id. A missing id or name throws and aborts the
                    // whole encode.
                    keyedLanguagesNode.put(node.getString("name"), id)
                }
                settingsNode.put("supportedLanguages", keyedLanguagesNode)
            }
        }

        /**
         * Translate the supported audio prompt dialects from an unkeyed array to a keyed map.
         */
        private fun encodeAudioPromptDialects(settingsNode: JSONObject) {
            // Unlike the languages, the original array is kept, and the map is written under a
            // separate key.
            settingsNode.optJSONArray("supportedAudioPromptDialects")?.let { supportedDialectsNode ->
                val keyedDialectsNode = JSONObject()
                val dialectsLength = supportedDialectsNode.length()
                for (i in 0 until dialectsLength) {
                    // Each dialect maps to itself, e.g. ["a","b"] gives {"a":"a","b":"b"}.
                    supportedDialectsNode.getString(i)?.let { dialect ->
                        keyedDialectsNode.put(dialect, dialect)
                    }
                }
                settingsNode.put("keyedSupportedAudioPromptDialects", keyedDialectsNode)
            }
        }

        /**
         * Take a keyed map of supported languages from a JSONObject and turn it into an unkeyed list of JSONObjects.
         */
        private fun decodeSupportedLanguages(settingsNode: JSONObject) {
            settingsNode.optJSONObject("supportedLanguages")?.let { supportedLanguagesNode ->
                val languagesNode = JSONArray()
                val keys = supportedLanguagesNode.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val languageId = supportedLanguagesNode.getString(key)
                    val languageNode = JSONObject()
                    languageNode.put("id", languageId)
                    // This is the inverse of encodeSupportedLanguages: {"A":"x"} gives
                    // [{"id":"x","name":"A"}].
                    languageNode.put("name", key)
                    languagesNode.put(languageNode)
                }
                settingsNode.put("supportedLanguages", languagesNode)
            }
        }

    }

    /**
     * encode function for device settings, adds the capability flags
     * @param inputJson device json
     * @return updated device json
     */
    override fun encode(inputJson: String): String {
        try {
            val inputJsonObject = JSONObject(inputJson)
            // isFeatureSetupComplete is always sent as false, whatever the input holds.
            inputJsonObject.put("isFeatureSetupComplete", false)
            inputJsonObject.put("isDeviceMusicCapable", isCIQMusicCapable)

            // Solar Panel Utilization Capability flag as given by the configuration
            inputJsonObject.put("solarIntensityCapable", isSolarPanelUtilizationCapable)

            // If either helper throws, the whole encode returns the original input, including
            // dropping the flags already put.
            encodeSupportedLanguages(inputJsonObject)
            encodeAudioPromptDialects(inputJsonObject)
            log.logDebug("encoded device settings with feature complete.")
            return inputJsonObject.toString()
        } catch (e: JSONException) {
            log.logException("encode failed with $e")
        } catch (e: ConcurrentModificationException) {
            log.logException("encode failed with $e")
        }
        return inputJson
    }

    /**
     * decode function for device settings
     * @param outputJson device json
     * @return updated device json
     */
    override fun decode(outputJson: String): String {
        try {
            val outputJsonObject = JSONObject(outputJson)
            // These three keys are only added by encode; removing them keeps them out of the sdk
            // json.
            outputJsonObject.remove("isFeatureSetupComplete")
            outputJsonObject.remove("isDeviceMusicCapable")
            outputJsonObject.remove("solarIntensityCapable")

            decodeSupportedLanguages(outputJsonObject)
            log.logDebug("decoded device settings with feature complete.")
            return outputJsonObject.toString()
        } catch (e: JSONException) {
            log.logException("decode failed with $e")
        } catch (e: ConcurrentModificationException) {
            log.logException("decode failed with $e")
        }
        return outputJson
    }
}
