/*
 * Fetches localized consent text for a key from consentITService and returns a single DTO from the
 * reply. The device locale is turned into a server language tag, and the request also sends the
 * raw language-country pair and the fixed "GARMIN_GOLF" identifier. Unlike the consent fetches,
 * nothing is persisted here.
 */
package com.garmin.android.consent.data

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.network.safeApiCall
import java.io.IOException
import java.util.Locale

internal suspend fun ConsentRepository.getConsentTextBlock(
    key: String,
    locale: Locale,
): DataResult<ConsentTextDTO> {
    return safeApiCall(
        apiCall = { getConsentTextRequest(key, locale) },
        errorMessage = "Error fetching consent text $key"
    )
}

private suspend fun ConsentRepository.getConsentTextRequest(
    key: String,
    locale: Locale
): DataResult<ConsentTextDTO> {
    val lang = run {
        // Any language not listed falls back to "en-US". Both "no" and "nb" map to "nb-NO", and
        // "in"/"iw" are the legacy codes Java's Locale reports for Indonesian and Hebrew.
        when (locale.language) {
            "ar" -> "ar-AE"
            "cs" -> "cs-CZ"
            "da" -> "da-DK"
            "de" -> "de-DE"
            "el" -> "el-GR"
            "es" -> "es-ES"
            "fr" -> "fr-FR"
            "fi" -> "fi-FI"
            "hr" -> "hr-HR"
            "hu" -> "hu-HU"
            "in" -> "in-ID"
            "it" -> "it-IT"
            "iw" -> "iw-IL"
            "ja" -> "ja-JP"
            "ko" -> "ko-KR"
            "ms" -> "ms-MY"
            "no" -> "nb-NO"
            "nb" -> "nb-NO"
            "nl" -> "nl-NL"
            "pl" -> "pl-PL"
            "pt" -> {
                // Only Brazil gets "pt-BR". Any other country, including an empty one, gets
                // "pt-PT"; for example pt_AO gives "pt-PT".
                when (locale.country) {
                    "BR" -> "pt-BR"
                    else -> "pt-PT"
                }
            }
            "ro" -> "ro-RO"
            "ru" -> "ru-RU"
            "sk" -> "sk-SK"
            "sl" -> "sl-SI"
            "sv" -> "sv-SE"
            "th" -> "th-TH"
            "tr" -> "tr-TR"
            "vi" -> "vi-VN"
            "zh" -> {
                // Only mainland China gets "zh-CN". zh_HK, zh_SG or a locale with no country all
                // get "zh-TW".
                when (locale.country) {
                    "CN" -> "zh-CN"
                    else -> "zh-TW"
                }
            }
            else -> "en-US"
        }
    }

    (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).getConfig()
    // The second argument is built from the raw locale, so fr_CA sends "fr-CA" alongside the
    // mapped "fr-FR", and a locale with no country sends "fr-".
    val response = consentITService.getConsentText(
        key,
        "${locale.language}-${locale.country}",
        lang,
        "GARMIN_GOLF"
    )
    if (response.isSuccessful) {
        // Null entries are dropped, and an empty or null list is treated like a failed response.
        response.body()?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { list ->
            Glog.debug("ConsentRepository", "getConsentText($key, $locale) successfully $list")
            // Prefers a translated entry. [en-US, de-DE] yields de-DE, while [en-US] alone yields
            // en-US via list[0].
            val bodyLocale = list
                .firstOrNull { !it.locale.equals("en-US", ignoreCase = true) } // will get the first dto with a non-en-us locale
                ?: list[0]
            return DataResult.Success(bodyLocale)
        }
    }
    val e = IOException("Error fetching consent text $key code[${response.code()}] ${response.message()}")
    Glog.logException("ConsentRepository", e)
    return DataResult.Error(e)
}
