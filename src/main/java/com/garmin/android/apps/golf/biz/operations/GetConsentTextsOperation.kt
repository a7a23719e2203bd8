/*
 * Fetches the consent texts for one consent type and reduces them to the single entry that matches
 * the user's locale. Construction builds a ConsentTextByTypeIdTask from the feature's
 * consentTypeId and two locale strings, attaches the callback and queues the task. The callback
 * parses the JSON string response and picks an entry by exact locale, then by fallback locale. It
 * finishes the task with SUCCESS, NO_DATA or UNRECOVERABLE. Property initializers run top to
 * bottom, so the locale fields and the callback exist before the init block uses them.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.biz.tasks.ConsentTextByTypeIdTask
import com.garmin.android.apps.golf.dto.gc.consent.ConsentTextDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.NO_DATA
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.SUCCESS
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.UNRECOVERABLE
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority.UI_PRIORITY
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource.SOURCE
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class GetConsentTextsOperation(
    context: Context,
    consentFeature: GolfConsentFeature,
    listener: BizOperationListener?
) : BizOperation<List<ConsentTextDTO>>(UI_PRIORITY, listener) {

    companion object {
        private const val TAG = "GetConsentTextsOp"
        private const val DEFAULT_RESPONSE_LOCALE = "en-US"
    }

    private val userLocale = Locale.getDefault()
    /**
     * Built from the default locale's language and country, for example Locale("de","AT") gives
     * "de-AT"; a locale with no country gives a string ending in "-", such as "fr-".
     */
    private val connectLocale = "${userLocale.language}-${userLocale.country}"
    /**
     * Coarser per-language value tried when no entry matches connectLocale; for "de-AT" it is
     * "de-DE", and an unmapped language gives "en-US".
     */
    private val fallbackLocale = getDefaultLocale(userLocale)

    private val callback = object : ConsentTextByTypeIdTask.TaskCallback {

        // Each path ends in exactly one taskComplete call; the task property is read only when the
        // callback runs, after init has assigned it.
        override fun onSuccess(response: Any?) {

            if(response == null){
                debug(TAG, "Response body is null; Returning NO_DATA.")
                taskComplete(task, NO_DATA)
                return
            }

            if(response !is String){
                debug(TAG, "Response body is not String; Returning UNRECOVERABLE.")
                taskComplete(task, UNRECOVERABLE)
                return
            }

            // A parse exception logs the raw body and returns early with UNRECOVERABLE, so the
            // selection result is used only after a successful parse.
            val optConsentTextDTO = try {
                val type = object: TypeToken<List<ConsentTextDTO>>(){}.type
                val array = Gson().fromJson<List<ConsentTextDTO>>(response, type)
                val consentTextDTO = getConsentTextFromArrayForUser(array)
                consentTextDTO
            } catch (e: Exception) {
                error(TAG, "Response body: $response. Returning UNRECOVERABLE: $e")
                taskComplete(task, UNRECOVERABLE)
                return
            }

            // A parsed list with no entry for either locale also ends in NO_DATA, so a result,
            // when set, holds exactly one element.
            if(optConsentTextDTO != null){
                setResultData(SOURCE, listOf(optConsentTextDTO))
                ScorecardShotsMapCallbacks.appendAndLog(
                    StringBuilder("Response body: ").append(response),
                    ".",
                    TAG
                )
                taskComplete(task, SUCCESS)
            } else {
                debug(TAG, "Response body is null; returning NO_DATA.")
                taskComplete(task, NO_DATA)
            }
        }
    }

    /**
     * The first entry matching connectLocale wins, and fallbackLocale is searched only if there is
     * none; for "pt-BR" both values are equal, so the second search repeats the first, and a null
     * list returns null.
     */
    private fun getConsentTextFromArrayForUser(consentTextDTOS: List<ConsentTextDTO>?): ConsentTextDTO? {

        // Find user's current locale
        var consentTextDTO = consentTextDTOS?.firstOrNull { it.locale == connectLocale }

        // Find user's fallback locale
        if(consentTextDTO == null){
            consentTextDTO = consentTextDTOS?.firstOrNull{ it.locale == fallbackLocale }
        }

        return consentTextDTO
    }

    /**
     * lateinit because it is assigned in init after callback exists; the callback needs this
     * reference to report completion.
     */
    private lateinit var task: ConsentTextByTypeIdTask
    init {
        // The callback is attached inside apply before addTask queues the task on this operation.
        task = ConsentTextByTypeIdTask(context, this, consentFeature.consentTypeId, connectLocale, fallbackLocale).apply {
            this.callback = this@GetConsentTextsOperation.callback
            addTask(this)
        }
    }

    /**
     * Returns the Connect language parameter (for example "en-US") for the given Locale.
     * If no mapping exists then English (en-US) is the default.
     */
    private fun getDefaultLocale(locale: Locale) = when (locale.language) {
        "ar" -> "ar-AE" // Arabic
        "cs" -> "cs-CZ" // Czech
        "da" -> "da-DK" // Danish
        "de" -> "de-DE" // German
        "el" -> "el-GR" // Greek
        "en" -> DEFAULT_RESPONSE_LOCALE // English
        "es" -> "es-ES" // Spanish
        "fi" -> "fi-FI" // Finnish
        "fr" -> "fr-FR" // French
        "hr" -> "hr-HR" // Croatian
        "hu" -> "hu-HU" // Hungarian
        "in" -> "in-ID" // Indonesian
        "it" -> "it-IT" // Italian
        "iw" -> "iw-IL" // Hebrew
        "ja" -> "ja-JP" // Japanese
        "ko" -> "ko-KR" // Korean
        "ms" -> "ms-MY" // Malay
        "nb" -> "nb-NO" // Norwegian Bokmål
        "nl" -> "nl-NL" // Dutch
        "no" -> "nb-NO" // Norwegian
        "pl" -> "pl-PL" // Polish
        "pt" -> {
            // Only Brazil keeps pt-BR; every other country, including none, maps to pt-PT.
            when (locale.country) {
                "BR" -> "pt-BR" // Portuguese (Brazil)
                else -> "pt-PT" // Portuguese
            }
        }
        "ro" -> "ro-RO" // Romanian Language (Romania)
        "ru" -> "ru-RU" // Russian
        "sk" -> "sk-SK" // Slovak
        "sl" -> "sl-SI" // Slovenian
        "sv" -> "sv-SE" // Swedish
        "th" -> "th-TH" // Thai
        "tr" -> "tr-TR" // Turkish
        "vi" -> "vi-VN" // Vietnamese
        "zh" -> {
            // Only mainland China gives zh-CN; any other country, for example HK or none, gives
            // zh-TW.
            when (locale.country) {
                "CN" -> "zh-CN" // Chinese (Mainland)
                else -> "zh-TW" // Chinese (Taiwan)
            }
        }
        else -> DEFAULT_RESPONSE_LOCALE
    }
}
