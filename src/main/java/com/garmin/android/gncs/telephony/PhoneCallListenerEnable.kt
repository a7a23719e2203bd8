package com.garmin.android.gncs.telephony

import android.content.Context
import android.os.Handler
import app.notifications.GncsStartupTask

/**
 * Keeps the context and handler that the call-state tasks read, then registers the phone state
 * listener on the handler's thread (the registration itself is GncsStartupTask's task 0).
 */
fun PhoneCallListener.enable(context: Context, handler: Handler) {
    this.context = context
    this.handler = handler
    handler.post(GncsStartupTask(context.applicationContext, 0))
}
