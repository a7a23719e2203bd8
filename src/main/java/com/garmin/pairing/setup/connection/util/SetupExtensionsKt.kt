package com.garmin.pairing.setup.connection.util

import com.garmin.pairing.setup.connection.SetupDisconnectException
import com.garmin.pairing.setup.connection.SetupException
import com.garmin.pairing.setup.delegate.SetupHelper
import kotlinx.coroutines.delay

/**
 * Runs block up to retries + 1 times and waits 2 seconds between attempts. With retryOnDisconnect
 * set, only a SetupDisconnectException is retried.
 */
public suspend fun <T> runWithAutoRetry(
    setupHelper: SetupHelper,
    retries: Int = 1,
    retryOnDisconnect: Boolean = false,
    block: suspend (SetupHelper) -> T
): T {
    var exception: SetupException? = null
    var counter = 1
    // Retries refers to the number of attempts required to succeed, not including the first. E.g.
    // one retry means two attempts must be made.
    while ((counter <= retries + 1)) {
        try {
            return block(setupHelper) // success!
        } catch (se: SetupException) {
            exception = se
            // On the last attempt, or with retryOnDisconnect set and any other SetupException, the
            // exception is rethrown at once.
            if ((counter > retries || (retryOnDisconnect && se !is SetupDisconnectException))) {
                throw se
            } else {
                counter++
                delay(2000L) // slow down between retries
            }
        }
    }
    // If retries is negative the loop never runs and exception is still null, so this throws
    // NullPointerException.
    throw exception!!
}

public suspend fun SetupHelper.startPostSetupSync(): Boolean {
    return false
}
