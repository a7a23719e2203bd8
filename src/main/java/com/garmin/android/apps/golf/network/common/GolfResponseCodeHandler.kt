/*
 * Logs every server response code with its URL and whether OAuth2 authorization was used. Only
 * exactly 200 is logged at info level; anything else is logged as an error, so a 201 or 204 is
 * logged as an error too.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.lib.networking.okhttp.interceptor.response.ResponseCodeHandler

/**
 * Logs server response codes.  see [ResponseCodeHandler]
 */
object GolfResponseCodeHandler : ResponseCodeHandler {
    override fun onResponseCode(responseCode: Int, url: String, oAuth2Authorization: Boolean) {
        if (responseCode == 200) {
            info("ServerResponseHandler", "Response code: $responseCode, url: $url, oAuth2Authorization: $oAuth2Authorization")
        } else {
            error("ServerResponseHandler", "Response code: $responseCode, url: $url, oAuth2Authorization: $oAuth2Authorization")
        }
    }
}
