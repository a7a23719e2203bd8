/*
 * Fetches a country-to-minimum-age JSON mapping and decides which age text the terms-of-use
 * fragment shows. run() reads the saved country and, when offline, sets the default age text at
 * once. Otherwise it downloads the mapping from one of two hosts, chosen by environment. It stores
 * the country age and the DEFAULT age in the fragment's signInMinAge and defaultMinAge fields,
 * then schedules one of two age-text actions through runOnFragmentActivity. Those two fields are
 * the state shared with the actions, so they are written before either action is scheduled.
 */
package com.garmin.android.library.mobileauth.ui

import android.text.TextUtils
import com.garmin.android.library.geolocationrestapi.GeoLocationProperties
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.util.readStreamAsString
import com.garmin.android.library.mobileauth.util.runOnFragmentActivity
import io.reactivex.functions.Action
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.json.JSONObject

internal class DefaultAgeTextLoader(private val fragment: TermsOfUseFrag) : Action {
    @Throws(Exception::class)
    override fun run() {
        // When the fragment has no context, run does nothing and no age-text action is scheduled.
        fragment.context?.applicationContext?.let { application ->
            val savedCountry = GeoLocationProperties.getSavedCountry(
                application,
                Locale.getDefault().country
            )
            // Offline, the download is skipped and signInMinAge and defaultMinAge keep whatever
            // values they already hold.
            if (!MobileAuthUtil.isNetworkConnected(application)) {
                fragment.runOnFragmentActivity {
                    SetAgeTextDefaultAgeAction(fragment)()
                }
                return
            }
            try {
                val environment = AuthenticationHelper.getEnvironment()
                // Only CHINA and CHINA_TEST read the mapping from the first host; every other
                // environment uses the second.
                val mappingUrl = if (environment === GarminEnvironment.CHINA || environment === GarminEnvironment.CHINA_TEST) {
                    URL("https://static.vendor-cn.example/sso/createAccount/countryAgeMapping.json")
                } else {
                    URL("https://static.vendor.example/sso/createAccount/countryAgeMapping.json")
                }
                val urlConnection = mappingUrl.openConnection()
                // use closes the input stream, and the finally disconnects the HTTP connection
                // even when reading throws; that exception then reaches the outer catch.
                val stream = try {
                    urlConnection.getInputStream().use { inputStream -> inputStream.readStreamAsString() }
                } finally {
                    if (urlConnection is HttpURLConnection) {
                        try {
                            urlConnection.disconnect()
                        } catch (t: Throwable) {
                            // disconnect failures are ignored
                        }
                    }
                }
                val jObject = JSONObject(stream)
                // optString returns an empty string for a missing key, so an absent country leaves
                // signInMinAge unchanged; the DEFAULT key below follows the same rule.
                val tempMinAge = jObject.optString(savedCountry, "")
                if (!TextUtils.isEmpty(tempMinAge)) {
                    fragment.signInMinAge = tempMinAge
                }
                val tempMinAge1 = jObject.optString("DEFAULT", "")
                if (!TextUtils.isEmpty(tempMinAge1)) {
                    fragment.defaultMinAge = tempMinAge1
                }
                // Only for US can the country-specific text be chosen: {"US":"13","DEFAULT":"16"}
                // compares 16 with 13 and picks the WithCountry action, while equal ages or any
                // other country pick the default text.
                if (savedCountry == "US") {
                    if (fragment.defaultMinAge != fragment.signInMinAge) {
                        fragment.runOnFragmentActivity {
                            SetAgeTextDefaultAgeWithCountryAction(fragment)()
                        }
                    } else {
                        fragment.runOnFragmentActivity {
                            SetAgeTextDefaultAgeAction(fragment)()
                        }
                    }
                } else {
                    fragment.runOnFragmentActivity {
                        SetAgeTextDefaultAgeAction(fragment)()
                    }
                }
            } catch (t: Throwable) {
                // Any failure, whether connection, reading or JSON parsing, is logged and passed
                // to the activity: a certificate failure shows the error dialog, whose OK shows
                // the terms of use again; any other failure sets the default age text. The
                // activity must be an AbstractBaseActivity or the cast throws.
                fragment.logger.error("determineMinAgeText", t)
                (fragment.activity as AbstractBaseActivity).handleCertificateException(t, MinAgeListenerAction(fragment), MinAgeDefaultAction(fragment))
            }
        }
    }
}
