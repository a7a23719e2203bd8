/*
 * Answers the device's current-time request and pushes the phone's clock and zone settings to it.
 * start must run first: it fills the lateinit logger, messenger and deviceInfo and registers
 * onRequest for request 5052. synchronizeTime takes one of two paths from the device's
 * configuration flags. With flag 71 it sends a system event and waits up to five seconds for the
 * device to ask for the time; onRequest answers that request and completes the shared pendingSync.
 * Without the flag it sends a five-entry settings record itself, and both paths take their DST
 * fields from getDstTransitions, while close fails any waiting sync and cancels the response
 * scope.
 */
package com.garmin.gfdi.event

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.util.DateTimeUtil
import com.garmin.gfdi.util.launchAndRespond
import com.garmin.util.io.writeInt32
import com.garmin.util.io.writeUInt32
import com.garmin.util.io.writeUInt8

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeout

import org.joda.time.DateTimeZone
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Manages time synchronization between the phone and the device.
 */
class CurrentTimeManager : GfdiDataHandler, RequestListener {
    /**
     * logger, messenger and deviceInfo are set only in start, so onRequest or synchronizeTime
     * before start throws UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger
    private lateinit var messenger: Messenger
    private lateinit var deviceInfo: DeviceInfo

    /**
     * Guards pendingSync, which onRequest, synchronizeTime and close read and swap, possibly from
     * different threads.
     */
    private val lock = Any()
    /**
     * Non-null while a flag-71 synchronizeTime waits; whoever takes it under the lock also clears
     * it, so only one of onRequest or close completes a given deferred.
     */
    private var pendingSync: CompletableDeferred<Unit>? = null
    /**
     * onRequest launches its responses in this scope, and close cancels it.
     */
    private val scope = newNamedScope("CurrentTimeManager")

    /**
     * Reports flag 71, the same flag synchronizeTime looks for in deviceInfo.configurationFlags to
     * choose the event path.
     */
    override val configuration: Set<Int> get() = setOf(71)

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        // The cast requires a GfdiDeviceInfo; any other DeviceInfo throws ClassCastException here.
        logger = LoggerFactory.getLogger(
            Gfdi.formatTagFor(this, "CurrentTimeManager", (deviceInfo as GfdiDeviceInfo).connectionId)
        )
        this.messenger = messenger
        this.deviceInfo = deviceInfo

        (messenger as Dispatcher).addRequestListener(5052, this)
    }

    override fun close(connectionId: String) {
        val deferred = synchronized(lock) {
            // Taking and clearing the deferred under the lock keeps a concurrent onRequest from
            // completing it too; completion itself runs outside the lock.
            pendingSync.also { pendingSync = null }
        }
        // A waiting synchronizeTime gets this GfdiException from await; none of its catch clauses
        // match it, so it propagates unchanged.
        deferred?.completeExceptionally(GfdiException("Connection closed", null))

        scope.cancel("CurrentTimeManager closed")
    }

    override fun onRequest(requestId: Int, payload: ByteArray, responder: Responder) {
        // Four bytes are needed for the echo; a shorter payload gets LENGTH_ERROR and leaves
        // pendingSync alone, so a waiting sync runs into its timeout.
        if (payload.size < 4) {
            logger.warn("Invalid current time payload")
            responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, byteArrayOf())
            return
        }

        val nowMillis = System.currentTimeMillis()
        val timeZone = TimeZone.getDefault()

        // Sized for the 4 echoed bytes plus four 4-byte fields, 20 bytes in all.
        val output = ByteArrayOutputStream(20)

        // Echo the first four bytes of the request
        output.write(payload, 0, 4)

        // Time as FIT timestamp (seconds since 1989-12-31 00:00 UTC)
        output.writeUInt32(nowMillis / 1000 - 631065600)

        // GMT offset in seconds
        val gmtOffsetSeconds = (timeZone.getOffset(nowMillis) / 1000)
        // getOffset includes DST at nowMillis; for UTC+5:30 it returns 19,800,000 ms, written as
        // 19800.
        output.writeInt32(gmtOffsetSeconds)
        val (dstFrom, dstUntil) = CurrentTimeManager.getDstTransitions(nowMillis, timeZone)

        // DST start/end
        output.writeUInt32(dstFrom)
        output.writeUInt32(dstUntil)

        // The ACK is launched before the waiter is woken.
        responder.launchAndRespond(scope, ResponseStatus.ACK, output.toByteArray())

        // Resolve any pending sync request
        val callback = synchronized(lock) {
            pendingSync.also { pendingSync = null }
        }

        // Any time request completes a pending sync, not only one prompted by synchronizeTime's
        // event; with no waiter this does nothing.
        callback?.complete(Unit)
    }

    suspend fun synchronizeTime() {
        if (deviceInfo.configurationFlags.contains(71)) {
            try {
                // Send the time updated system event; the device then requests the current time
                messenger.sendRequest(5030, byteArrayOf(16, 0))

                // An active deferred is reused so concurrent callers share one wait; a finished or
                // missing one is replaced.
                val deferred = synchronized(lock) {
                    pendingSync?.takeIf { it.isActive }
                        ?: CompletableDeferred<Unit>().also { pendingSync = it }
                }

                // The watch may not request the time, so do not wait forever...
                withTimeout(5000L) {
                    // After 5000 ms withTimeout throws TimeoutCancellationException, rethrown
                    // below as GfdiException; the deferred stays in pendingSync and a later call
                    // reuses it.
                    deferred.await()
                }
            } catch (error: IOException) {
                throw GfdiException("Failed to send time updated system event", error)
            } catch (error: ResponseStatusException) {
                throw GfdiException("Failed to send time updated system event", error)
            } catch (error: TimeoutCancellationException) {
                throw GfdiException("Timed out waiting for device to request time", error)
            }
        } else {
            // Five entries of type byte, length byte 4 and a 4-byte value follow the count byte,
            // giving 1 + 5 × 6 = 31 bytes.
            val output = ByteArrayOutputStream()
            // Number of entries; each entry is a type, a length and a value:
            //  • 1 TIMESTAMP: 4-byte timestamp in FIT epoch
            //  • 2 DST_OFFSET: seconds currently offset for DST
            //  • 3 GMT_OFFSET: total number of seconds offset from UTC
            //  • 4 DST_START: 4-byte timestamp in FIT epoch of the next DST start
            //    (0 if no such transition)
            //  • 5 DST_END: 4-byte timestamp in FIT epoch of the next DST end
            //    (0 if no such transition)
            output.writeUInt8(5)

            val timeZone = TimeZone.getDefault()
            val now = System.currentTimeMillis()
            output.writeUInt8(1)
            output.writeUInt8(4)
            output.writeUInt32(now / 1000 - 631065600)

            // dstSavings counts only while DST is in effect now; a 3,600,000 ms saving is written
            // as 3600, otherwise 0.
            val dstOffset = if (timeZone.inDaylightTime(Date(now))) {
                (timeZone.dstSavings / 1000)
            } else {
                0
            }
            output.writeUInt8(2)
            output.writeUInt8(4)
            output.writeInt32(dstOffset)

            val gmtOffset = (timeZone.getOffset(now) / 1000)
            output.writeUInt8(3)
            output.writeUInt8(4)
            output.writeInt32(gmtOffset)

            val (startDst, endDst) = CurrentTimeManager.getDstTransitions(now, timeZone)
            output.writeUInt8(4)
            output.writeUInt8(4)
            output.writeUInt32(startDst)

            output.writeUInt8(5)
            output.writeUInt8(4)
            output.writeUInt32(endDst)

            try {
                messenger.sendRequest(5026, output.toByteArray())
            } catch (e: IOException) {
                throw GfdiException("Failed to send time settings", e)
            } catch (e: ResponseStatusException) {
                // Lack of support is logged and swallowed, so synchronizeTime returns normally.
                if (e.status == ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED) {
                    logger.debug("Device does not support synchronizing time.")
                } else {
                    throw GfdiException("Failed to send time settings", e)
                }
            }
        }
    }

    companion object {
        /**
         * @return Pair with start/end of DST times in seconds since FIT epoch
         */
        private fun getDstTransitions(now: Long, timeZone: TimeZone): Pair<Long, Long> {
            val logger = DateTimeUtil.logger

            // Joda cannot convert some Java zones and throws IllegalArgumentException; the
            // fallback below then picks a zone it can convert.
            val jodaTimeZone = try {
                DateTimeZone.forTimeZone(timeZone)
            } catch (e: IllegalArgumentException) {
                logger.debug(e.message)

                // Pick an alternate time zone with the same offset, the same DST rules and the same current DST state.
                val date = Date()
                // Only zones with the same raw offset are candidates, and the lazy sequence stops
                // converting at the first that Joda accepts.
                val alternative = TimeZone.getAvailableIDs(timeZone.rawOffset)
                    .asSequence()
                    .map { id -> TimeZone.getTimeZone(id) }
                    .filter { tz ->
                        tz.hasSameRules(timeZone) && timeZone.inDaylightTime(date) == tz.inDaylightTime(date)
                    }
                    .mapNotNull { tz ->
                        try {
                            DateTimeZone.forTimeZone(tz).also {
                                logger.debug("Use alternate time zone: ${tz.getID()}")
                            }
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    .firstOrNull()

                if (alternative != null) {
                    alternative
                } else {
                    // Specify a simple time zone without Daylight Saving Time.
                    val id: String = timeZone.getRawOffset().let {
                        // Example: a raw offset of −12,600,000 ms gives sign '-', hours 3 and
                        // minutes 210 % 60 = 30, so the ID is "GMT-03:30".
                        val sign = if (timeZone.getRawOffset() >= 0) '+' else '-'
                        val hours = Math.abs(timeZone.getRawOffset()) / 3600000
                        val minutes = (Math.abs(timeZone.getRawOffset()) / 60000) % 60

                        String.format(Locale.ROOT, "GMT%c%02d:%02d", sign, hours, minutes)
                    }

                    // A zone built from the raw offset alone has no DST, so the transition lookup
                    // below finds none and both results become 0.
                    val simpleTimeZone = SimpleTimeZone(timeZone.getRawOffset(), id)

                    logger.warn("No alternate time zone found. Use simple time zone (no DST) instead: ${simpleTimeZone.getID()}")

                    DateTimeZone.forTimeZone(simpleTimeZone)
                }
            }

            // Joda returns the same instant when the zone has no later transition, which the
            // comparison below relies on.
            val nextTransitionTime = jodaTimeZone.nextTransition(now)

            return if (now != nextTransitionTime) {
                // The Java zone's state just at the transition decides its kind: in DST means DST
                // is starting, so it becomes the start value and the following transition the end.
                if (timeZone.inDaylightTime(Date(nextTransitionTime))) {
                    // Next transition starts DST
                    Pair(
                        nextTransitionTime / 1000 - 631065600,
                        jodaTimeZone.nextTransition(nextTransitionTime + 86_400_000) / 1000 - 631065600
                    )
                } else {
                    // Next transition ends DST
                    Pair(
                        jodaTimeZone.nextTransition(nextTransitionTime + 86_400_000) / 1000 - 631065600,
                        nextTransitionTime / 1000 - 631065600
                    )
                }
            } else {
                // No transition
                Pair(0L, 0L)
            }
        }
    }
}
