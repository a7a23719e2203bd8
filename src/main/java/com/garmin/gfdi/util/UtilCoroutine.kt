package com.garmin.gfdi.util

import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.slf4j.LoggerFactory
import java.io.IOException

/**
 * Launch a supervised coroutine that responds with [status] and [payload], logging a warning if
 * the response could not be sent.
 */
fun Responder.launchAndRespond(
    coroutineScope: CoroutineScope,
    status: ResponseStatus,
    payload: ByteArray
) {
    // A failure stays in the launched job and leaves the underlying scope alive
    coroutineScope.launchSupervised {
        // Only IOException is logged; any other failure still ends the launched job.
        try {
            respond(status, payload)
        } catch (ignored: IOException) {
            LoggerFactory.getLogger(Gfdi.loggerName(this, "Responder", null)).warn("Failed to send response")
        }
    }
}

/** Launch a coroutine in a supervisor scope **/
fun CoroutineScope.launchSupervised(block: suspend CoroutineScope.() -> Unit) {
    launch {
        // Children launched inside block fail independently of each other.
        supervisorScope(block)
    }
}
