package com.garmin.android.apps.golf

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.garmin.android.consent.ConsentAppDelegate
import com.garmin.android.consent.GCAuthData
import com.garmin.android.consent.GarminConsentServices
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.GarminEnvironment

/**
 * The golf app's side of the consent library: gives the library the app's context and identifier,
 * the environment its services lie in and the signed-in user's tokens.
 * Creating it hands the application context to the library's services, which keep their consent
 * preferences with it.
 */
class ConsentAppDelegateImpl(context: Context) : ConsentAppDelegate {
    val context: Context = context.applicationContext ?: context

    init {
        GarminConsentServices.context = this.context
    }

    /** The app's version code, as the package manager reports it. */
    override fun getAppVersion(): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    /** The signed-in customer's GUID (empty when signed out). */
    override fun getSsoToken(): String = AuthenticationHelper.getGarminAccount()?.customerGUID.orEmpty()

    /** The name the signed-in user signs in with (empty when signed out). */
    override suspend fun getUserEmailAddress(): String = AuthenticationHelper.getGarminAccount()?.customerName.orEmpty()

    /** The environment the user signs in to; the consent services are reached through its hosts. */
    fun getConfig(): GarminEnvironment = AuthenticationHelper.getEnvironment()

    /**
     * The OAuth1 consumer of the current environment and the signed-in user's OAuth1 and OAuth2
     * tokens, as the auth library keeps them; empty strings where one is missing.
     */
    suspend fun getGcAuthData(): GCAuthData {
        val credentials = AuthenticationHelper.getGarminAccount()?.credentials
        val consumers = runCatching { AuthenticationHelper.getConfig().oAuthClientConfig.gcConfig }.getOrNull()
        val consumer = when (getConfig()) {
            GarminEnvironment.PROD -> consumers?.prodConsumer
            GarminEnvironment.CHINA, GarminEnvironment.CHINA_TEST -> consumers?.chinaConsumer
            else -> consumers?.testConsumer
        }
        return GCAuthData(
            consumer?.key.orEmpty(),
            consumer?.secret.orEmpty(),
            credentials?.oAuth1ConnectData?.userToken.orEmpty(),
            credentials?.oAuth1ConnectData?.userSecret.orEmpty(),
            credentials?.oAuth2DIData?.accessToken.orEmpty(),
        )
    }

    /** The signed-in user's IT OAuth2 access token (empty when there is none). */
    suspend fun getUserITAccessToken(): String =
        AuthenticationHelper.getGarminAccount()?.credentials?.oAuth2ITData?.accessToken.orEmpty()

    /**
     * Reads the signed-in account again from the auth library's storage and returns its IT access
     * token, so a token renewed since the last request is used (empty when there is none).
     */
    suspend fun refreshITAccessToken(): String {
        AuthenticationHelper.refreshUserState()
        return getUserITAccessToken()
    }
}
