package com.garmin.android.library.mobileauth.http.di

import android.content.Context
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.OAuth2Client

/**
 * Stand-in for the background revocation of this app's DI tokens at the token service, which is
 * not part of this build: scheduling logs the revocation and sends nothing.
 */
object DIRevokeOAuth2TokensWorker {
    private val logger by lazy { MobileAuthUtil.createLogger("DIRevokeOAuth2TokensWorker") }

    fun schedule(
        context: Context,
        diauthUrl: String,
        clientKey: String,
        clientId: String,
        diClient: OAuth2Client,
        accessToken: String,
        refreshToken: String
    ) {
        logger.debug("schedule: [${context.packageName}] DI tokens of client ${diClient.id} at $diauthUrl given up")
    }
}
