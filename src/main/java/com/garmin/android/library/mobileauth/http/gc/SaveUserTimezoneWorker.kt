package com.garmin.android.library.mobileauth.http.gc

import android.content.Context
import com.garmin.android.library.mobileauth.MobileAuthUtil
import java.util.TimeZone

/**
 * Stand-in for the background upload of a new account's time zone to the Connect user settings
 * service, which is not part of this build: enqueuing logs the time zone and sends nothing.
 */
object SaveUserTimezoneWorker {
    private val logger by lazy { MobileAuthUtil.createLogger("SaveUserTimezoneWorker") }

    fun enqueue(context: Context, connectUrl: String, userAgent: String?, appVersion: String?, accessToken: String) {
        logger.debug("enqueue: [${context.packageName}] time zone ${TimeZone.getDefault().id} for $connectUrl")
    }
}
