/*
 * Downloads a device's XML through the adapter and reports progress and one final result to a
 * listener, with an optional no-response timeout and a set number of retries. Each
 * readGarminDeviceXml call starts a numbered attempt. The timeout task and the adapter's result
 * callback both go through finishAttempt, so whichever arrives first for the current attempt wins
 * and the other is ignored. A failure or timeout retries while retries remain; after that the
 * listener gets null with a reason. Progress on the current attempt cancels the timeout, so a
 * transfer that is sending data is not cut off.
 */
package com.garmin.device.pairing.setup.operations

import androidx.compose.foundation.text.contextmenu.internal.p
import com.garmin.android.apps.golf.deviceInteraction.GolfGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import org.slf4j.Logger
import util.helpers.MiscHelpers
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class RetrieveDeviceXmlTask(
    private val logger: Logger,
    private val macAddress: String,
    private val listener: RetrieveDeviceXmlListener,
    private val allowRetries: Int = 0,
    private val shouldTimeout: Boolean = true
) {
    interface RetrieveDeviceXmlListener {
        fun onGarminDeviceXmlRead(deviceXML: Pair<ByteArray, UUID?>?, failureReason: String? = null)
        fun onXmlReadProgress(bytesTransferred: Long, fileSize: Long) {}
    }

    /**
     * Failures so far; another attempt is made while this stays at or below allowRetries, so
     * allowRetries 2 allows three attempts in all.
     */
    private var currentRetry = 0
    private var timer: Timer? = null
    /**
     * Id of the live attempt. It is incremented when an attempt starts and again when it finishes,
     * so callbacks and timer tasks holding an older id fail the check.
     */
    private var activeAttempt = 0

    /**
     * Returns true for only one caller per attempt, because the first match advances the id.
     * Example: attempt 1 finishes, activeAttempt becomes 2, and a late timer carrying id 1 gets
     * false.
     */
    @Synchronized
    private fun finishAttempt(attemptId: Int): Boolean {
        if (attemptId != activeAttempt) return false
        activeAttempt++
        cancelTimer()
        return true
    }

    @Synchronized
    private fun cancelTimer() {
        timer?.let {
            logger.debug("cancelXmlTimer")
            it.cancel()
            timer = null
        }
    }

    /**
     * Runs on the timer thread or in the adapter callback. After the last allowed retry, the
     * listener gets null together with the reason, or a generic message if the reason is null or
     * empty.
     */
    private fun handleDeviceXMLDownloadFailure(failureReason: String?) {
        currentRetry++

        if (currentRetry <= allowRetries) {
            MiscHelpers.logWarning("handleDeviceXMLDownloadFailure: ", failureReason, logger)
            logger.debug("Attempting retry $currentRetry")
            readGarminDeviceXml()
        } else {
            val errorMessage = when {
                failureReason.isNullOrEmpty() -> "Failed to download device xml"
                else -> p.v("Failed to download device xml: ", failureReason)
            }
            listener.onGarminDeviceXmlRead(null, errorMessage)
        }
    }

    private fun startTimer(seconds: Int) {
        if (shouldTimeout) {
            logger.debug("startXmlTimer")
            // The id is captured now, so a timer left from an earlier attempt cannot finish a
            // later one.
            val attemptId = activeAttempt
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        if (finishAttempt(attemptId)) {
                            handleDeviceXMLDownloadFailure("Response timeout")
                        }
                    }
                }, (seconds * 1000).toLong())
            }
        }
    }

    fun cancel() {
        cancelTimer()
    }

    fun readGarminDeviceXml() {
        logger.debug("readGarminDeviceXml($macAddress) shouldTimeout:$shouldTimeout, allowedRetries:$allowRetries")
        // The id is incremented under the lock, so finishAttempt and the progress check see the
        // new value.
        val attemptId = synchronized(this) { ++activeAttempt }
        startTimer(NO_RESPONSE_TIMEOUT)
        (PairingInitializer.adapter as GolfGdiAdapter).retrieveGarminDeviceXml(
            macAddress,
            object : RetrieveDeviceXmlListener {
                override fun onXmlReadProgress(bytesTransferred: Long, fileSize: Long) {
                    // Stops the timeout once data flows, but only for the current attempt.
                    synchronized(this@RetrieveDeviceXmlTask) { if (attemptId == activeAttempt) cancelTimer() }
                    val currentTime = System.currentTimeMillis()
                    // Progress is logged at debug level at most once per PROGRESS_INTERVAL and at
                    // trace level otherwise; the listener still receives every update.
                    if (currentTime - lastProgressBroadcast >= PROGRESS_INTERVAL) {
                        lastProgressBroadcast = currentTime
                        logger.debug("readGarminDeviceXml.progress($macAddress, $bytesTransferred/$fileSize)")
                    } else {
                        logger.trace("readGarminDeviceXml.progress($macAddress, $bytesTransferred/$fileSize)")
                    }

                    listener.onXmlReadProgress(bytesTransferred, fileSize)
                }

                override fun onGarminDeviceXmlRead(
                    deviceXML: Pair<ByteArray, UUID?>?,
                    failureReason: String?
                ) {
                    // Results for an attempt that has already timed out or finished are dropped.
                    if (!finishAttempt(attemptId)) return
                    // A null or empty payload counts as a failure, so it can trigger a retry.
                    if (deviceXML == null || deviceXML.first.isEmpty()) {
                        handleDeviceXMLDownloadFailure(failureReason)
                    } else {
                        listener.onGarminDeviceXmlRead(deviceXML)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Duration to wait for device xml to downloaded before timing out.
         */
        private const val NO_RESPONSE_TIMEOUT = 30

        /**
         * Kept in the companion, so all task instances share the two-second logging throttle.
         */
        private var lastProgressBroadcast: Long = 0

        private const val PROGRESS_INTERVAL: Long = 2000
    }
}
