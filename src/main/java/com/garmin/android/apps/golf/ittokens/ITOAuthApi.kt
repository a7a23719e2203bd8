/*
 * Wraps the mobile-auth helpers that fetch and refresh IT OAuth2 credentials and reports the
 * results through a Callback. Both methods return without calling the callback when no network is
 * connected, so a caller may hear nothing. Fetching passes on only successful responses and shows
 * a device notification otherwise. Refreshing passes on any non-null response and turns most
 * failures into a null response with an error.
 */
package com.garmin.android.apps.golf.ittokens

import android.content.Context

import com.garmin.android.apps.golf.util.NotificationUtil
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.CredentialExchangesExhaustedException
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.getOAuth2ITCredentials
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import com.garmin.android.library.mobileauth.refreshOAuth2ITCredentials

object ITOAuthApi {

    @JvmStatic
    @Throws(NoNetworkException::class, RateLimitException::class)
    suspend fun getOAuth2ITToken(context: Context,
                                 callback: Callback<OAuth2ITCredentialsResponse?>) {
        // Only the account-state and access exceptions are caught here; any other exception,
        // including the declared network and rate-limit ones, propagates to the caller.
        try {

            if (!MobileAuthUtil.isNetworkConnected(context)) {
                return
            }

            val itCredentialsResponse: OAuth2ITCredentialsResponse? =
                AuthenticationHelper.getOAuth2ITCredentials()

            if (itCredentialsResponse != null) {

                // A non-null but unsuccessful response never reaches the callback; only the
                // notification signals it.
                if (itCredentialsResponse.success) {
                    callback.onResponse(itCredentialsResponse)
                } else {
                    NotificationUtil.showIncompleteDeviceNotification(context)
                }
            }

        } catch (e: IllegalAccountStateException) {
            callback.onResponse(null, e)
        } catch (e: IllegalAccessException) {
            callback.onResponse(null, e)
        }

    }

    @JvmStatic
    suspend fun refreshOAuth2ITToken(context: Context,
                                     callback: Callback<OAuth2ITCredentialsResponse?>) {

        // Catch order matters: the exhausted-exchange case must stay ahead of the Throwable catch,
        // which would otherwise report it to the caller.
        try {

            if (!MobileAuthUtil.isNetworkConnected(context)) {
                return
            }

            val response: OAuth2ITCredentialsResponse? =
                AuthenticationHelper.refreshOAuth2ITCredentials()

            // A null response is dropped without a callback.
            if (response != null) {
                callback.onResponse(response)
            }

        } catch (e: IllegalAccountStateException) {
            callback.onResponse(null, e)
        } catch (e: IllegalAccessException) {
            callback.onResponse(null, e)
        } catch (e: NoNetworkException) {
            callback.onResponse(null, e)
        } catch (e: CredentialExchangesExhaustedException) {
            // Exhausted credential exchanges are not reported to the caller
        } catch (e: Throwable) {
            // Any other failure is passed to the caller
            callback.onResponse(null, e)
        }
    }


    interface Callback<T> {
        /**
         * The default null error lets success paths call onResponse with only the response.
         */
        fun onResponse(response: T, error: Throwable? = null)
    }
}
