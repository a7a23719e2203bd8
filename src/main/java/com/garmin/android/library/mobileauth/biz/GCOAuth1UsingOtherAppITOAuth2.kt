package com.garmin.android.library.mobileauth.biz

import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.http.gc.GCOAuth1UsingDIOAuth2Request
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth1ConnectDataWithMFA
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables
import org.json.JSONObject

/**
 * Exchanges another app's IT OAuth2 data for OAuth1 connect data, by way of DI OAuth2 data.
 */
@WorkerThread
internal class GCOAuth1UsingOtherAppITOAuth2(
    private val config: MobileAuthConfig,
    private val environment: GarminEnvironment,
    private val otherAppOAuth2ITData: OAuth2ITData,
) : Single<OAuth1ConnectData>() {

    // passed on to 'DIOAuth2UsingITOAuth2'; when false, the new OAuth1 data is also persisted
    val isMfaBypassed = true

    /**
     * The chain is the other app's IT OAuth2 data, then DI OAuth2 data, then OAuth1 connect data.
     * Each step blocks the calling thread, and the first failure ends the chain.
     */
    override fun subscribeActual(observer: SingleObserver<in OAuth1ConnectData>) {
        val isMfaBypassed = isMfaBypassed
        val environment = environment
        val config = config
        val logger = MobileAuthUtil.createLogger("GCOAuth1UsingOtherAppITOAuth2")
        observer.onSubscribe(Disposables.empty())
        val result = try {
            // 'oauth2ITData' to 'oauth2DIData'...
            logger.debug("calling 'DIOAuth2UsingITOAuth2'...")
            val oauth2DIData =
                DIOAuth2UsingITOAuth2(environment, otherAppOAuth2ITData, config, isMfaBypassed).blockingGet()

            // 'oauth2DIData' to 'oauth1Data'...
            logger.debug("calling 'GCOAuth1UsingDIOAuth2Request'...")
            val request = GCOAuth1UsingDIOAuth2Request(
                environment = environment,
                oAuth2DIData = oauth2DIData,
                oAuth1ConnectConsumer = config.getOAuth1ConnectConsumer(environment)!!,
                integrityTokenProvider = config.integrityTokenProvider,
            )
            // execute() is run for its effect; token and secret are read afterwards from
            // responseBody, which a successful execute always sets, rather than from a return value.
            request.execute()

            val responseText: String = request.responseBody!!
            // A response body that is not a JSON object throws here and is reported through
            // onError.
            val jsonResp: JSONObject = JSONObject(responseText)

            val token: String = jsonResp.optString("token", "")
            // With "" as the default, a missing key and an empty value fail the same way. An
            // exception is thrown rather than OAuth1 data being returned with a blank field.
            if (token.isEmpty()) {
                throw Exception("GCOAuth1UsingDIOAuth2Request -> responseCode 200, but token missing")
            }

            val secret: String = jsonResp.optString("secret", "")
            if (secret.isEmpty()) {
                throw Exception("GCOAuth1UsingDIOAuth2Request -> responseCode 200, but secret missing")
            }

            val resp = OAuth1ConnectData(userToken = token, userSecret = secret)

            if (!isMfaBypassed) {
                // persist the new 'oauth1Data'
                SystemAcctMgr.updateOAuth1ConnectData(config.context, OAuth1ConnectDataWithMFA(mfaTokenData = null, oAuth1ConnectData = resp), false)
            }

            logger.debug("success")

            resp
        } catch (e: Throwable) {
            logger.error("", e)
            observer.onError(e)
            return
        }
        observer.onSuccess(result)
    }
}
