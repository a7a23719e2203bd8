package com.garmin.android.library.mobileauth.biz

import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.http.it.ITAuth2UsingITAuth2Request
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITAuth2Response
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables

// caller should expect to call from a worker thread
@WorkerThread
class ITAuth2UsingITOAuth2(
    val environment: GarminEnvironment,
    val thisAppClientID: String,
    val otherAppOAuth2ITAccessToken: String
) : Single<OAuth2ITData>() {

    // caller should expect to call from a worker thread
    @WorkerThread
    override fun subscribeActual(observer: SingleObserver<in OAuth2ITData>) {
        // The request runs synchronously on the subscribing thread, so subscribe on a worker
        // scheduler. Each subscription sends a new request.
        val logger = MobileAuthUtil.createLogger("ITAuth2UsingITOAuth2")
        val disposable = Disposables.empty()
        observer.onSubscribe(disposable)

        // Both a non-200 code and missing token data fail inside the try. The observer is called
        // outside it, so an exception thrown by the observer is not turned into onError.
        val result = try {
            logger.debug("calling 'ITAuth2UsingITAuth2Request'...")
            val response =
                ITAuth2UsingITAuth2Request(
                    environment,
                    thisAppClientID,
                    otherAppOAuth2ITAccessToken
                ).blockingGet() as ITAuth2Response
            val resCode = response.httpResponseCode
            val error = response.error
            val oauth2ITData = response.oAuth2ITData

            // failures are reported to the observer below
            if (resCode != 200) {
                // A non-200 code is a failure even if data was parsed. The message holds the code
                // and the server error text, or is empty when that text is null.
                throw Throwable("ITAuth2UsingITAuth2Request response code $resCode:\n${error ?: ""}")
            }
            // A 200 response without token data is also a failure.
            if (oauth2ITData == null) {
                throw Throwable("ITAuth2UsingITAuth2Request response code $resCode:\n${error ?: ""}")
            }

            logger.debug("success")
            oauth2ITData

        } catch (e: Throwable) {
            logger.error("", e)
            if (!disposable.isDisposed) observer.onError(e)
            return
        }
        if (!disposable.isDisposed) observer.onSuccess(result)
    }
}
