package com.garmin.android.library.mobileauth.biz

import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.http.gc.DIOAuth2UsingThisAppGCOAuth1Request
import com.garmin.android.library.mobileauth.http.gc.GCOAuth1UserTokenSecretExchanger
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MFATokenData
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables

/**
 * Turns another app's OAuth1 connect data into DI OAuth2 data. Both network steps block the
 * subscribing thread, so subscribe off the main thread.
 */
internal class DIOAuth2UsingOtherAppGCOAuth1(
    private val environment: GarminEnvironment,
    private val otherAppGC1Data: OAuth1ConnectData,
    private val otherAppPackageName: String,
    private val config: MobileAuthConfig,
    private val mfaTokenData: MFATokenData?,
) : Single<OAuth2DIData>() {
    override fun subscribeActual(observer: SingleObserver<in OAuth2DIData>) {
        val environment = environment
        val config = config
        val logger = MobileAuthUtil.createLogger("DIOAuth2UsingOtherAppGCOAuth1")
        observer.onSubscribe(Disposables.empty())
        val result = try {
            // 'otherAppGC1Data' to oauth2DIData
            logger.debug("calling 'GCOAuth1UserTokenSecretExchanger'...")
            val exchanger = GCOAuth1UserTokenSecretExchanger(
                environment = environment,
                thisAppOAuth1ConnectConsumer = config.getOAuth1ConnectConsumer(environment)!!,
                otherAppGC1Data = otherAppGC1Data,
                otherAppPackageName = otherAppPackageName,
            )
            // blockingGet rethrows the error the exchanger emits, so a
            // failed exchange goes to the catch and the DI request never runs.
            val oauth1Data = Single.create<OAuth1ConnectData> { emitter ->
                exchanger.emitter = emitter
                exchanger.execute()
            }.blockingGet() // 'oauth1Data' renewed

            // An MFA token that is blank, has no expiry, or is already expired is sent as null,
            // the same as having no MFA token at all.
            val mfaToken = mfaTokenData?.let {
                val token = it.tokenVal
                val expiry = it.tokenExpiryUTC
                if (token.isNullOrBlank() || expiry == null || MobileAuthUtil.isPastUtcMillis(expiry)) {
                    null // consider as missing token
                } else {
                    token
                }
            }

            // blocking call to sign in with DI using "OAuth1" identity
            logger.debug("calling 'DIOAuth2UsingThisAppGCOAuth1Request'...")
            val request = DIOAuth2UsingThisAppGCOAuth1Request(
                environment = environment,
                thisAppOAuth1ConnectData = oauth1Data,
                thisAppOAuth1ConnectConsumer = config.getOAuth1ConnectConsumer(environment)!!,
                mfaToken = mfaToken,
                integrityTokenProvider = config.integrityTokenProvider,
            )
            val oauth2Data = Single.create<OAuth2DIData> { emitter ->
                request.emitter = emitter
                request.execute()
            }.blockingGet()

            logger.debug("success")

            // The result is emitted after the try, once both blocking calls return. Any Throwable
            // up to here, including the !! on a missing consumer, goes to onError instead.
            oauth2Data
        } catch (e: Throwable) {
            logger.error("", e)
            observer.onError(e)
            return
        }
        observer.onSuccess(result)
    }
}
