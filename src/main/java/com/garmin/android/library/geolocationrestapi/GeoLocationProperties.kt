/*
 * Stores one country code in the private preferences file "geolocation_settings" under
 * "keyCountry". saveCountry writes synchronously, and getSavedCountry returns the given default
 * when nothing is stored.
 */
package com.garmin.android.library.geolocationrestapi

import android.content.Context

object GeoLocationProperties {

    private const val GEOLOCATION_SETTING = "geolocation_settings"

    fun saveCountry(context: Context, countryCode: String?) {
        context.getSharedPreferences(GEOLOCATION_SETTING, Context.MODE_PRIVATE).edit().apply {
            // Under SharedPreferences rules, a null code removes the key, so later reads fall back
            // to the default.
            putString("keyCountry", countryCode)
        }.commit()
    }

    fun getSavedCountry(context: Context, defaultCountryCode: String?): String? {
        return context.getSharedPreferences(GEOLOCATION_SETTING, Context.MODE_PRIVATE).getString(
            "keyCountry",
            defaultCountryCode
        )
    }
}
