/*
 * Keeps a list of consent records as one JSON string in the "consent" preference file, under the
 * implementer's key, with one record per feature type. Each read parses the whole list, and each
 * write replaces the whole string, so setCachedConsent reads, changes and writes back the full
 * list.
 */
package com.garmin.android.apps.golf.biz.managers.consent

import android.text.TextUtils

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

interface ConsentCache {
    fun getCachePrefKey(): Int
    /**
     * Returns the first record whose featureType equals the feature's, or null when nothing is
     * cached or nothing matches.
     */
    fun getCachedConsent(feature: GolfConsentFeature): ConsentDTO? {
        val cached = getCachedConsents()
        return cached?.find {feature.featureType == it.featureType}
    }

    fun getCachedConsents(): List<ConsentDTO>? {
        val content = PreferencesCacheHelper.getPreferenceString(getCachePrefKey(), PREFERENCE_FILENAME)
        // A missing string and an empty string both mean there is no cache.
        if (TextUtils.isEmpty(content)) {
            return null
        }
        var consentList: List<ConsentDTO>? = null
        try {
            val type = object : TypeToken<List<ConsentDTO?>?>() {
            }.type
            // A parse failure is swallowed and leaves consentList null, so corrupt content reads
            // as no cache.
            consentList = Gson().fromJson<List<ConsentDTO>>(content, type)
        } catch (ignore: Exception) {
            // ignore the exception
        }
        return consentList
    }


    fun setCachedConsent(consent:ConsentDTO){
        val cached = getCachedConsents()
        // Unparseable content is treated as empty, so this write replaces it with a list holding
        // only the new record.
        val cache = if(cached != null)  cached.toMutableList() else mutableListOf()
        // Removes every earlier record of this feature type and appends the new one at the end;
        // [A(x), B(y)] plus A2(x) becomes [B(y), A2(x)].
        cache.removeAll {it.featureType ==consent.featureType }
        cache.add(consent)
        setCachedConsents(cache)
    }
    fun setCachedConsents(consentList: List<ConsentDTO>) {
        val content = Gson().toJson(consentList)
        PreferencesCacheHelper.setPreferenceStringByKey(getCachePrefKey(), PREFERENCE_FILENAME, content)
    }

    fun cleanCache() {
        // Writing null clears the string, so later reads return null.
        PreferencesCacheHelper.setPreferenceStringByKey(getCachePrefKey(), PREFERENCE_FILENAME, null)
    }
    companion object {
        const val PREFERENCE_FILENAME: String = "consent"
    }
}
