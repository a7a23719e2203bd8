/*
 * Resolves the user's country code and fetches the list of available countries from a geolocation
 * service. locateMe first checks for a network connection. It then runs httpGET against the PROD
 * and CHINA hosts concurrently and keeps the first non-null answer. If neither call gives one, it
 * falls back to CountryUtil. The chosen country is stored through
 * GeoLocationProperties.saveCountry. httpGET turns every failure into null, while getCountries
 * throws on a non-200 response or a missing body.
 */
package com.garmin.android.library.geolocationrestapi

import android.content.Context
import com.garmin.android.framework.util.CountryUtil
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.lib.networking.util.cancellableGet
import com.garmin.android.lib.networking.util.get
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.slf4j.LoggerFactory
import standin.net.ServerSetting

/**
 * Retrieve a user's country, based on IP address
 */
private suspend fun httpGET(environment: GarminEnvironment, userAgent: String): String? {
  try {
    @Suppress("SpellCheckingInspection")
    val hostName = when (environment) {
      GarminEnvironment.PROD -> "https://geolocation.prod.example"
      GarminEnvironment.CHINA, GarminEnvironment.CHINA_TEST -> "https://geolocation.cn.example"
      else -> "https://geolocation-test.example"
    }

    val countryUrl = URL("$hostName/geolocation/whereami/akamai")

    LoggerFactory.getLogger("GeoLocationService").debug("locateMe {}", countryUrl)
    val conn = countryUrl.cancellableGet(
      mapOf("User-Agent" to listOf(userAgent))
    )
    return if (HttpURLConnection.HTTP_OK == conn.responseCode) {
      // On a 200 response the body is parsed as JSON and its "country" string is returned. A null
      // body or a missing key throws and ends in the catch below.
      JSONObject(String((conn.body)!!)).getString("country")

    } else {
      LoggerFactory.getLogger("GeoLocationService").warn("locateMe ${conn.responseCode} ${countryUrl}")
      null
    }
  }
  catch (e: Exception) {
    // Each failure, including a parse error, becomes a null return so that locateMe can use the
    // other endpoint's result.
    LoggerFactory.getLogger("GeoLocationService").warn("locateMe", e)
  }

  return null
}

/**
 * The exception is only logged, never thrown. The CountryUtil result is saved before it is
 * returned.
 */
fun fallbackCountry(context: Context, e: Exception): String {
  LoggerFactory.getLogger("GeoLocationService")
    .warn("locateMe: failed, fallback using SIM then default locale", e)
  val country = CountryUtil.getCountryCode(context)
  GeoLocationProperties.saveCountry(context, country)
  return country
}

/**
 * Calls the .com and the .cn endpoint at the same time and waits for both.
 * The .com result is preferred, then the .cn result, then the SIM / locale fallback.
 */
suspend fun locateMe(context: Context, userAgent: String): String {
  return withContext(Dispatchers.IO) {
    if (!NetworkUtil.isNetworkAvailable(context)) {

      return@withContext fallbackCountry(
        context, Exception("no network connection")
      )
    }

    // Both requests start before either await, so the total wait is the slower of the two, even
    // when PROD answers first.
    val comCall = async(CoroutineName("GeoLocationService.locateMe.usingComDomain") + Dispatchers.IO) {
      httpGET(GarminEnvironment.PROD, userAgent)
    }

    val cnCall =
      async(CoroutineName("GeoLocationService.locateMe.usingCnDomain") + Dispatchers.IO) {
        httpGET(GarminEnvironment.CHINA, userAgent)
      }

    val comCountry = comCall.await()
    val cnCountry = cnCall.await()

    @Suppress("SpellCheckingInspection")
    val country: String =
      comCountry ?: cnCountry ?: fallbackCountry(
        context, Exception("neither GET call produced a country")
      )

    LoggerFactory.getLogger("GeoLocationService").debug("locateMe: $country")

    GeoLocationProperties.saveCountry(context, country)
    return@withContext country
  }
}

suspend fun getCountries(environment: GarminEnvironment): List<String> {
  return withContext(Dispatchers.IO) {
    val hostName = when (environment) {
      GarminEnvironment.PROD -> "https://geolocation.prod.example"
      GarminEnvironment.CHINA, GarminEnvironment.CHINA_TEST -> "https://geolocation.cn.example"
      else -> "https://geolocation-test.example"
    }

    // Only this request goes through ServerSetting.rewrite; httpGET builds its URL directly.
    val url = ServerSetting.rewrite(URL("$hostName/geolocation/countries"))
    val response = url.get()
    val rawBody = response.body
    val responseCode = response.responseCode

    // There is no fallback here, so callers must handle the HttpResponseException and any JSON
    // exception.
    if (responseCode != HttpURLConnection.HTTP_OK) {
      throw HttpResponseException(
        "response code [$responseCode]: ${
          rawBody?.let {
            String(
              it
            )
          }
        }"
      )
    }

    // checkNotNull throws an IllegalStateException when a 200 response has no body.
    val jsonCountries =
      JSONObject(String(checkNotNull(rawBody))).getJSONArray("countries")
    val countries = ArrayList<String>().apply {
      ensureCapacity(jsonCountries.length())
    }

    for (i in 0 until jsonCountries.length()) {
      countries.add(jsonCountries.getString(i))
    }

    countries
  }
}
