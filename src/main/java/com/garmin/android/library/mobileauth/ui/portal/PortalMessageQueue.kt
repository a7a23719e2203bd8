package com.garmin.android.library.mobileauth.ui.portal

import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.portal.SSOPortalMessage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Queue to hold messages published by portal for the duration of time needed to process.
 */
internal class PortalMessageQueue(
    internal val verbose: Boolean
) {
    internal val logger = MobileAuthUtil.createLogger("PortalMessageQueue")
    /**
     * The queue is unbounded, so put never blocks the producer.
     */
    internal val messages: LinkedBlockingQueue<SSOPortalMessage> = LinkedBlockingQueue()    // thread-safe
    /**
     * Starts true; only shutDown clears it.
     */
    internal val active = AtomicBoolean(true)
}
