/*
 * Works out a country to show for a user location. The code falls back from the DTO's own value to
 * the saved geolocation country, and then to CountryUtil. The name is that code rendered in the
 * device's default language.
 */
package com.garmin.android.apps.golf.dto.gc.consent

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.framework.util.CountryUtil
import com.garmin.android.library.geolocationrestapi.GeoLocationProperties
import java.util.Locale

@StabilityInferred(parameters = 0)
class UserLocationDTODecorator(private val context: Context, private val userLocationDTO: UserLocationDTO) {

    /**
     * A null DTO code and a blank one take the same path: a non-blank saved country wins, and
     * otherwise CountryUtil decides. For example, code "" with saved country "FR" gives "FR".
     */
    val defaultCountryCode: String
        get() = userLocationDTO.countryCode?.let { countryCode ->
            if (countryCode.isBlank()) {
                GeoLocationProperties.getSavedCountry(context, null)?.let { savedCountry ->
                    if (savedCountry.isBlank()) {
                        CountryUtil.getCountryCode(context)
                    } else {
                        savedCountry
                    }
                } ?: CountryUtil.getCountryCode(context)
            } else {
                countryCode
            }
        } ?: GeoLocationProperties.getSavedCountry(context, null)?.let { savedCountry ->
            if (savedCountry.isBlank()) {
                CountryUtil.getCountryCode(context)
            } else {
                savedCountry
            }
        } ?: CountryUtil.getCountryCode(context)


    val countryName: String
        get() {
            // Pairs the default language with the derived code, so the country name follows the
            // device language.
            val locale = Locale(Locale.getDefault().language, defaultCountryCode)
            return locale.displayCountry.let {
                // A blank display name comes back as an empty string.
                if (it.isNullOrBlank()) {
                    ""
                } else {
                    locale.displayCountry
                }
            }
        }
}
