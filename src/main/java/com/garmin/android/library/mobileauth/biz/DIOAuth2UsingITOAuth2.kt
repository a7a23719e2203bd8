/*
 * Exchanges an IT OAuth2 access token for DI OAuth2 data as an RxJava Single. On subscription it
 * runs two blocking steps in turn on the subscribing thread. First, ITAuth2UsingITOAuth2 turns the
 * stored IT token into a new IT token for the configured IT client. Then DI2UsingThisAppIT2Request
 * posts that token to get the DI data. Any failure reaches the observer through onError.
 */
package com.garmin.android.library.mobileauth.biz

import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.http.di.DI2UsingThisAppIT2Request
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables

class DIOAuth2UsingITOAuth2 : Single<OAuth2DIData> {

    val environment: GarminEnvironment
    val itData: OAuth2ITData
    val config: MobileAuthConfig
    val mfaEnabled: Boolean

    constructor(
        environment: GarminEnvironment,
        oAuth2ITData: OAuth2ITData,
        config: MobileAuthConfig,
        mfaEnabled: Boolean,
    ): super() {

        this.environment = environment
        this.itData = oAuth2ITData
        this.config = config
        this.mfaEnabled = mfaEnabled
    }

    override fun subscribeActual(observer: SingleObserver<in OAuth2DIData>) {
        val logger = MobileAuthUtil.createLogger("DIOAuth2UsingITOAuth2")
        // The empty disposable means disposing does not interrupt the blocking calls below.
        observer.onSubscribe(Disposables.empty())
        val diData = try {
            logger.debug("calling 'ITAuth2UsingITOAuth2'...")
            // A missing IT client for this environment throws here, and the catch below reports it
            // through onError.
            val itOAuth2Client = config.getItOAuth2Client(environment)!!
            val itAuth2UsingITOAuth2 = ITAuth2UsingITOAuth2(
                environment,
                itOAuth2Client.id,
                itData.accessToken)
            val iT2UsingITData = itAuth2UsingITOAuth2.blockingGet() as OAuth2ITData

            logger.debug("calling 'DI2UsingThisAppIT2Request'...")
            val diOAuth2ClientAuth = config.getDiOAuth2Client(environment)!!
            val diOAuth2UsingIT2Request = DI2UsingThisAppIT2Request(
                environment,
                diOAuth2ClientAuth,
                iT2UsingITData.accessToken,
                config.integrityTokenProvider,
                mfaEnabled).postForData()

            logger.debug("success")
            diOAuth2UsingIT2Request.diData
        } catch (throwable: Throwable) {
            logger.error("", throwable)
            observer.onError(throwable)
            // Returning keeps onSuccess from running after onError.
            return
        }
        // Kept outside the try so that an exception thrown by the observer's onSuccess is not
        // reported again through onError.
        observer.onSuccess(diData)
    }
}
