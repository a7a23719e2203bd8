package com.garmin.android.library.mobileauth.http.it

import android.content.Context
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.connectenvironment.ConnectEnvironment

/**
 * Stand-in for the background revocation of this app's IT tokens at the token service, which is
 * not part of this build: scheduling logs the revocation and sends nothing.
 */
object ITRevokeTokensWorker {
    private val logger by lazy { MobileAuthUtil.createLogger("ITRevokeTokensWorker") }

    fun schedule(
        context: Context,
        connectEnvironment: ConnectEnvironment,
        clientId: String,
        itClientId: String,
        accessToken: String,
        refreshToken: String
    ) {
        logger.debug("schedule: [${context.packageName}] IT tokens of client $itClientId on ${connectEnvironment.ssoHost} given up")
    }
}
