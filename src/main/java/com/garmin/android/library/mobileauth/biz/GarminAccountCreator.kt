/*
 * Builds a GarminAccount from a profile-retrieval JSON response and delivers it through an RxJava
 * Single. The constructor captures the response, both optional credential sets, the environment
 * and the MFA data. When subscribed, subscribe reads the identity fields straight from the JSON
 * and hands the same JSON to GCUserProfileRetrieverParser for the preferences. It then emits one
 * success or one error.
 */
package com.garmin.android.library.mobileauth.biz

import android.text.TextUtils
import com.garmin.android.library.mobileauth.analytic.AnalyticAttributeKey
import com.garmin.android.library.mobileauth.analytic.AnalyticEventType
import com.garmin.android.library.mobileauth.analytic.trackEvent
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GCUserProfileRetrieverResponse
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MFATokenData
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.json.JSONObject

/**
 * Work is lazy: nothing is parsed until a subscriber arrives, and each subscription parses the
 * stored response again.
 */
class GarminAccountCreator(private val gcUserProfileResponse: GCUserProfileRetrieverResponse,
                           private val oAuth1ConnectData: OAuth1ConnectData?,
                           private val oAuth2DIData: OAuth2DIData?,
                           private val environment: GarminEnvironment,
                           private val mfaTokenData: MFATokenData?,
                           private val accountFactory: GarminAccountFactory)
    : SingleOnSubscribe<GarminAccount> {

    /**
     * Method contract from SingleOnSubscribe.
     */
    override fun subscribe(emitter: SingleEmitter<GarminAccount>) {
        try {
            val jsonObject = JSONObject(gcUserProfileResponse.jsonStr)
            val parser = GCUserProfileRetrieverParser(jsonObject)
            // getString throws JSONException when garminGUID is absent, so a missing GUID fails
            // the Single. An empty string gets past this line and is only reported further down.
            val garminGuid = jsonObject.getString("garminGUID")
            val userFullName = jsonObject.optString("userProfileFullName", "")
            // With the default "null" text, a missing key is handled the same way as a stored
            // "null" value; both, and an empty string, become a null photo URL.
            val userProfilePhotoUrl = jsonObject.optString("profileImageUrlMedium", "null")
            val photoUrl = when {
                (userProfilePhotoUrl == "null" || userProfilePhotoUrl as Object == "") -> null
                else -> userProfilePhotoUrl
            }

            val userPreferences = parser.parse()
            val credentials = Credentials(oAuth1ConnectData = oAuth1ConnectData, oAuth2DIData = oAuth2DIData)

            // Every account built here is marked as managed in the system account and carries both credential kinds as
            // given, either of which may be null.
            val garminAccount = GarminAccount(environment = environment,
                                              customerGUID = garminGuid,
                                              customerName = userFullName,
                                              customerImageURL = photoUrl,
                                              connectData = userPreferences,
                                              credentials = credentials,
                                              isSystemAcctManaged = true,
                                              mfaTokenData = mfaTokenData)

            // An empty GUID does not stop the account from being emitted; it only raises an
            // analytics event tagged with the request URL.
            if (TextUtils.isEmpty(garminGuid)) {
                trackEvent(AnalyticEventType.NULL_OR_EMPTY_GUID,
                           mapOf(Pair(AnalyticAttributeKey.SOURCE, gcUserProfileResponse.url.toString())))
            }

            emitter.onSuccess(garminAccount)
        } catch (t: Throwable) {
            // Any failure, whether from JSON parsing, the preferences parser or account
            // construction, is logged and passed to the subscriber instead of escaping subscribe.
            accountFactory.logger.error("getWithConnectData", t)
            emitter.onError(t)
        }
    }

}
