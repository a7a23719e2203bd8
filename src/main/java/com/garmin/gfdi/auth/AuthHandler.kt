/*
 * Runs the device-driven authentication exchange on one connection. The device sends negotiation,
 * short-term-key, LTK distribution, session-key diversifier, verification and secure-session
 * requests, which onRequest answers. This side sends its own reconnect, confirm, random-number and
 * key-generation requests through the messenger. Keys pass from step to step through the
 * shortTermKey, longTermKey and sessionKey fields, so each step depends on an earlier one having
 * stored its key. The one result is sessionDeferred: the secure-session step or completeSession
 * completes it, and timeouts, unsupported passkey modes, send failures or restart errors fail it.
 * A monitor coroutine started at negotiation enforces the timeout from lastStartMillis and
 * timeoutMillis, which later steps reset under lock.
 */
package com.garmin.gfdi.auth

import android.os.SystemClock
import com.garmin.android.apps.golf.biz.managers.createCoroutineScope
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.util.launchAndRespond
import com.garmin.gfdi.util.hexString
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import com.garmin.util.io.readUInt8
import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt32
import com.garmin.util.io.writeUInt8
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements both sides of the listener contract: it receives the device's auth requests and
 * returns the shared sessionDeferred to callers of getSession.
 */
internal class AuthHandler(
        private val connectionId: String,
        messenger: Dispatcher,
        private val authDelegate: AuthDelegate
) : IAuthHandler, RequestListener {

    companion object {
        /**
         * Default timeout in milliseconds. The monitor starts with it, and the out-of-band passkey
         * mode and restartAuth set it again.
         */
        private const val AUTH_REQUEST_TIMEOUT = 30000L

        // Passkey used when the device requests passkey mode 1
        private val zeroKey = ByteArray(16)

        /**
         * Held in the companion object, so every handler instance draws from one generator for
         * secure-session nonces and padding.
         */
        private val secureRandom = SecureRandom()
    }

    /**
     * Set only after the device's confirm value checks out in calculateShortTermKey. The LTK
     * distribution step needs it to decrypt the long term key.
     */
    private var shortTermKey: ByteArray? = null
    /**
     * Filled either from the delegate's stored pairing data during negotiation or from a decrypted
     * LTK distribution. The session key diversifier step needs it.
     */
    private var longTermKey: ByteArray? = null
    /**
     * Derived in the diversifier step and checked in the verification step, which clears it on a
     * mismatch. The secure-session step needs it before the session can complete.
     */
    private var sessionKey: ByteArray? = null

    /**
     * Start of the current timeout window, read from elapsedRealtime. Negotiation, passkey modes 0
     * and 2, and restartAuth move it forward.
     */
    private var lastStartMillis: Long = 0

    /**
     * Length of the current timeout window. It changes with the passkey mode and is always read
     * together with lastStartMillis under lock.
     */
    private var timeoutMillis: Long = AUTH_REQUEST_TIMEOUT

    /**
     * Guards setPasskey so that only one short term key computation runs per attempt.
     */
    private val attemptStarted = AtomicBoolean(false)
    /**
     * An empty array used only as a monitor for the two timing fields.
     */
    private val lock = ByteArray(0)

    private val logger: Logger = LoggerFactory.getLogger(Gfdi.loggerName(this, "AuthManager", connectionId))
    private val scope = createCoroutineScope("AuthManager")
    /**
     * Parented to the scope's Job, so cancelling the scope in close() also cancels anyone awaiting
     * getSession().
     */
    private val sessionDeferred = CompletableDeferred<SecureSession>(scope.coroutineContext[Job])
    /**
     * The constructor's Dispatcher registers the listeners in init and is kept here as a Messenger
     * for outgoing requests.
     */
    private val messenger: Messenger = messenger

    init {
        // Registers the seven request types handled in onRequest. Any other type reaching
        // onRequest ends in error().
        messenger.addRequestListener(5101, this)
        messenger.addRequestListener(5103, this)
        messenger.addRequestListener(5107, this)
        messenger.addRequestListener(5108, this)
        messenger.addRequestListener(5109, this)
        messenger.addRequestListener(5111, this)
        messenger.addRequestListener(5112, this)
    }

    /**
     * Does nothing; listener registration already happened in the constructor.
     */
    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
    }

    override fun onRequest(type: Int, payload: ByteArray, responder: Responder) {
        when (type) {
            // auth negotiation start
            5101 -> {
                // The algorithm mask is read as a 32-bit value at offset 1, so at least 5 bytes
                // are needed.
                if (payload.size < 5) {
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                synchronized(lock) {
                    // Each negotiation restarts the timeout window and launches its own monitor
                    // loop.
                    lastStartMillis = SystemClock.elapsedRealtime()
                }
                scope.launch {
                    monitorAuthStatus()
                }

                val requestedAlgorithms = payload.readUInt32(1)
                val baos = ByteArrayOutputStream()
                // Each pass ORs in the whole current mask shifted by the algorithm number. With
                // numbers 1 and then 2, the mask goes 1, 3, 15.
                var mask = 1
                for (algorithm in Auth.algorithms) {
                    mask = mask or (mask shl algorithm.number.toByte().toInt())
                }
                val supportedAlgorithms = mask.toLong()
                // The first reply byte is 0 when the device's requested set shares at least one
                // bit with ours, otherwise 1. Either way the reply still goes out and the session
                // is not failed here.
                if ((requestedAlgorithms and supportedAlgorithms) == 0L) {
                    baos.write(1)
                } else {
                    baos.write(0)
                }

                val ltk = authDelegate.getLongTermKey(connectionId)
                val encryptedDiversifier = authDelegate.getEncryptedDiversifier(connectionId)
                val randomNumber = authDelegate.getRandomNumber(connectionId)
                // All three stored values must be present. The second reply byte then tells the
                // device that a stored key exists, and it is loaded as longTermKey so the
                // diversifier step can use it without a new pairing.
                if (ltk != null && encryptedDiversifier != null && randomNumber != null) {
                    longTermKey = ltk
                    baos.writeUInt8(1)
                } else {
                    baos.writeUInt8(0)
                }
                baos.writeUInt32(supportedAlgorithms)

                responder.launchAndRespond(scope, ResponseStatus.ACK, baos.toByteArray())

                // a stored long term key is offered to the device for reconnection
                if (ltk != null && encryptedDiversifier != null && randomNumber != null) {
                    val reconnect = ByteArrayOutputStream()
                    reconnect.write(encryptedDiversifier)
                    reconnect.write(randomNumber)
                    scope.launch {
                        try {
                            val response = messenger.sendRequest(5102, reconnect.toByteArray())
                            // An empty response is logged as status 0xFF. The status is only
                            // logged and never acted on, while a failed send fails the session.
                            val status = response.firstOrNull() ?: 0xFF.toByte()
                            logger.trace("LTK Reconnect response: ${status.toInt()}")
                        } catch (e: Exception) {
                            sessionDeferred.completeExceptionally(
                                    GfdiException("Failed to send LTK Reconnect request", e)
                            )
                        }
                    }
                }
            }

            // short term key generation
            5103 -> {
                // The passkey mode sits at offset 5, after a 16-bit timeout at offset 1, so 6
                // bytes are the minimum.
                if (payload.size < 6) {
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                var timeoutSeconds = payload.readUInt16(1)
                val passkeyMode = if (payload.size >= 6) payload.readUInt8(5) else 0
                // The reply is a 0 byte, then 255 when the mode is accepted or the rejected mode
                // number itself. An unsupported mode then fails the session without further steps.
                val unsupported = passkeyMode !in 0..2

                val baos = ByteArrayOutputStream()
                baos.writeUInt8(0)
                baos.writeUInt8(if (unsupported) passkeyMode else 255)
                responder.launchAndRespond(scope, ResponseStatus.ACK, baos.toByteArray())

                if (unsupported) {
                    sessionDeferred.completeExceptionally(
                            GfdiException("Authentication failed: Unsupported passkey mode ($passkeyMode)", null)
                    )
                    return
                }

                when (passkeyMode) {
                    0 -> {
                        logger.debug("Visible mode requested! Waiting for user to enter passkey...")
                        // A timeout of zero from the device means the default of 30 seconds. For
                        // example, 45 gives a window of 45000 ms from now.
                        if (timeoutSeconds == 0) {
                            timeoutSeconds = 30
                        }
                        synchronized(lock) {
                            lastStartMillis = SystemClock.elapsedRealtime()
                            timeoutMillis = timeoutSeconds * 1000L
                        }
                        // The delegate gets the timeout in seconds and calls back with the entered
                        // key. setPasskey rejects anything that is not 16 bytes.
                        authDelegate.onDevicePairingPasskeyRequired(connectionId, timeoutSeconds, object : PasskeyHandler {
                            override fun onTemporaryKey(key: ByteArray?) {
                                setPasskey(key)
                            }
                        })
                    }
                    // Needs no user input, so key generation starts right away.
                    1 -> setPasskey(zeroKey)
                    2 -> {
                        logger.warn("Out-of-band passkey mode requested! Waiting for the OOB passkey...")
                        // The out-of-band mode waits the default window, whatever timeout the
                        // device sent.
                        synchronized(lock) {
                            lastStartMillis = SystemClock.elapsedRealtime()
                            timeoutMillis = AUTH_REQUEST_TIMEOUT
                        }
                        authDelegate.onOutOfBandPasskeyRequired(connectionId, object : PasskeyHandler {
                            override fun onTemporaryKey(key: ByteArray?) {
                                logger.debug("Out-of-band mode requested! OOB passkey available, proceeding...")
                                setPasskey(key)
                            }
                        })
                    }
                    else -> error("Unhandled passkey mode")
                }
            }

            // LTK distribution
            5107 -> {
                // With fewer than 33 bytes the request gets a length error and nothing is stored.
                if (payload.size < 33) {
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                } else {
                    val key = shortTermKey
                    if (key == null) {
                        logger.warn("Received LTK distribution with no short term key")
                        responder.launchAndRespond(scope, ResponseStatus.ACK, byteArrayOf(1))
                    } else {
                        // The first 26 bytes of the clear text are split into a 16-byte long term
                        // key, a 2-byte diversifier and an 8-byte random number.
                        val clearText = EncryptionUtil.decrypt(payload, 1, 32, key, false)!!
                        val ltk = clearText.copyOfRange(0, 16)
                        val ediv = clearText.copyOfRange(16, 18)
                        val rand = clearText.copyOfRange(18, 26)
                        logger.trace("ediv = ${ediv.hexString()}")
                        logger.trace("rand = ${rand.hexString()}")

                        // Saved through the delegate so that a later negotiation can offer
                        // reconnection with these values.
                        authDelegate.saveAuthenticationInfo(connectionId, ltk, ediv, rand)

                        longTermKey = ltk

                        responder.launchAndRespond(scope, ResponseStatus.ACK, byteArrayOf(0))
                    }
                }
            }

            // session key diversifier
            5108 -> {
                if (payload.size < 8) {
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                } else {
                    val ltk = longTermKey
                    if (ltk == null) {
                        logger.warn("Received session key diversifier with no long term key")
                        responder.launchAndRespond(scope, ResponseStatus.ACK, byteArrayOf(1))
                    } else {
                        val skd = Auth.generateNonce()!!
                        // Only the second half of the 16-byte nonce becomes our 8-byte
                        // diversifier, which goes back to the device after a 0 status byte.
                        val masterSessionKeyDiversifier = skd.copyOfRange(8, 16)

                        val slaveSessionKeyDiversifier = payload.copyOfRange(0, 8)

                        // session key = encrypt(slave SKD || master SKD) with the long term key
                        val sessionKeySeed = ByteArray(16)
                        System.arraycopy(slaveSessionKeyDiversifier, 0, sessionKeySeed, 0, 8)
                        System.arraycopy(masterSessionKeyDiversifier, 0, sessionKeySeed, 8, 8)
                        // The session key replaces any earlier one, and the device must confirm it
                        // in the verification step.
                        sessionKey = EncryptionUtil.encrypt(sessionKeySeed, 16, ltk, false)

                        val baos = ByteArrayOutputStream()
                        baos.write(0)
                        baos.write(masterSessionKeyDiversifier)

                        responder.launchAndRespond(scope, ResponseStatus.ACK, baos.toByteArray())
                    }
                }
            }

            // session key verification
            5109 -> {
                if (payload.size < 25) {
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                } else {
                    val key = sessionKey
                    if (key == null) {
                        logger.warn("Receive session key verification with no session key")
                        responder.launchAndRespond(scope, ResponseStatus.ACK, byteArrayOf(1))
                    } else {
                        // The device proves it holds the same key by sending it back encrypted.
                        // The first 16 decrypted bytes must equal the session key.
                        val clearText = EncryptionUtil.decrypt(payload, 1, 24, key, false)!!

                        val echo = clearText.copyOfRange(0, 16)

                        if (key.contentEquals(echo)) {
                            responder.launchAndRespond(scope, ResponseStatus.ACK, byteArrayOf(0))
                        } else {
                            logger.warn("Session key verification failed")
                            // Clearing the key makes a later secure-session request return without
                            // a reply, and a new diversifier exchange is needed.
                            sessionKey = null
                            responder.launchAndRespond(scope, ResponseStatus.ACK, byteArrayOf(2))
                        }
                    }
                }
            }

            // secure session
            5111 -> {
                if (payload.size < 16) {
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                val key = sessionKey
                // Unlike the other steps, this one sends no reply at all when the key is missing.
                if (key == null) {
                    logger.warn("Received Secure Session with no session key")
                    return
                }
                // Bytes 8 to 11 of the decrypted request are the device's nonce, which is kept for
                // the session.
                val clearText = EncryptionUtil.decrypt(payload, 0, 16, key, false)!!
                val slaveNonce = clearText.copyOfRange(8, 12)

                val reply = ByteArray(16)
                // The reply echoes byte 0, leaves bytes 1 to 7 zero, puts our 4-byte nonce at 8 to
                // 11 and random padding at 12 to 15.
                reply[0] = clearText[0]
                val masterNonce = secureRandom.generateSeed(4)!!
                masterNonce.copyInto(reply, 8, 0, 4)
                val padding = ByteArray(4)
                secureRandom.nextBytes(padding)
                padding.copyInto(reply, 12, 0, 4)

                val encryptedReply = EncryptionUtil.encrypt(reply, 16, key, false)!!
                responder.launchAndRespond(scope, ResponseStatus.ACK, encryptedReply)

                // Completing here ends every monitor loop and hands the key and both nonces to
                // getSession callers. If the deferred is already completed or failed, this call
                // has no effect.
                sessionDeferred.complete(SecureSession(key, slaveNonce, masterNonce))
            }

            else -> error("Unexpected message type: $type")
        }
    }

    fun setPasskey(passkey: ByteArray?) {
        // getAndSet lets only the first valid passkey start key generation. Later calls are
        // logged and ignored until restartAuth clears the flag.
        if (!attemptStarted.getAndSet(true)) {
            // PasskeyHandler.onPasskey hands over null for text that is not a number; that is no
            // 16-byte passkey either.
            if (passkey == null || passkey.size != 16) {
                attemptStarted.set(false)
                // The flag is cleared before throwing, so a later call with a valid key can still
                // start. The exception reaches the caller of onTemporaryKey.
                throw IllegalArgumentException("16-byte passkey required")
            }

            scope.launch {
                try {
                    // Failures reported as GfdiException fail the session instead of being lost
                    // inside the coroutine.
                    calculateShortTermKey(passkey)
                } catch (e: GfdiException) {
                    sessionDeferred.completeExceptionally(e)
                }
            }
        } else {
            logger.warn("Key generation already started")
        }
    }

    /**
     * The same instance is returned every time, so all callers see one shared outcome.
     */
    override fun getSession(): Deferred<SecureSession> {
        return sessionDeferred
    }

    /**
     * Completes with whatever session key exists at that moment, which may be null, and with no
     * nonces. It has no effect if the deferred is already done.
     */
    override fun completeSession() {
        val key = sessionKey

        val session = SecureSession(key, null, null)

        sessionDeferred.complete(session)
    }

    override val configuration: Set<Int> get() = emptySet()

    /**
     * The argument is ignored. Cancelling the scope stops all launched work and, through the
     * parent Job, cancels sessionDeferred.
     */
    override fun close(connectionId: String) {
        scope.cancel("AuthManager closed")
    }

    // region private

    @Throws(GfdiException::class)
    private suspend fun calculateShortTermKey(passkey: ByteArray) {
        // Our confirm value is computed from the passkey and a fresh nonce and sent first. Our
        // nonce goes out only after the device's confirm value is back, so the device commits
        // before it sees our random number.
        val clientRand = Auth.generateNonce()
        val clientAuthKey = Auth.computeAuthKey(connectionId, passkey, clientRand)!!

        val slaveConfirm = requestSlaveStkConfirm(clientAuthKey)
        val slaveRand = requestSlaveRand(clientRand!!)
        // A null means the device asked for a restart, so negotiation starts over instead of the
        // session failing.
        if (slaveRand == null) {
            restartAuth()
            return
        }

        // The device's confirm must match the same computation run on its random number. Only then
        // is the short term key built from the first 8 bytes of each nonce, encrypted under the
        // passkey.
        if (slaveConfirm.contentEquals(Auth.computeAuthKey(connectionId, passkey, slaveRand))) {
            val key = ByteArray(16)
            System.arraycopy(clientRand, 0, key, 0, 8)
            System.arraycopy(slaveRand, 0, key, 8, 8)
            shortTermKey = EncryptionUtil.encrypt(key, 16, passkey, false)

            try {
                messenger.sendRequest(5106, byteArrayOf(0))
            } catch (e: Exception) {
                throw GfdiException("Failed to send STK Being Generation", e)
            }
        } else {
            try {
                // The mismatch is still reported to the device with status 1, and a send failure
                // there is only logged so the mismatch error is the one thrown.
                messenger.sendRequest(5106, byteArrayOf(1))
            } catch (e: Exception) {
                logger.error("Failed to send STK Begin Generation", e)
            }

            throw GfdiException("Slave confirm did not match", null)
        }
    }

    @Throws(GfdiException::class)
    private suspend fun requestSlaveStkConfirm(masterAuthKey: ByteArray): ByteArray {
        var response: ByteArray
        try {
            response = messenger.sendRequest(5104, masterAuthKey)
        } catch (e: Exception) {
            throw GfdiException("Failed to send STK Confirm request", e)
        }

        // An empty response counts as status 255 and fails.
        val status = response.firstOrNull()?.toInt() ?: 255
        if (status != 0) {
            throw GfdiException("STK Confirm failed; status = $status", null)
        }

        // A 0 status byte plus a 16-byte confirm value gives the required 17 bytes.
        if (response.size < 17) {
            throw GfdiException("Received STK Confirm response with invalid length: ${response.size}", null)
        }

        return response.copyOfRange(1, 17)
    }

    @Throws(GfdiException::class)
    private suspend fun requestSlaveRand(masterRand: ByteArray): ByteArray? {
        var response: ByteArray?

        try {
            response = messenger.sendRequest(5105, masterRand)
        } catch (e: ResponseStatusException) {
            throw GfdiException("Failed to send STK Rand Number request", e)
        } catch (e: IOException) {
            throw GfdiException("Failed to send STK Rand Number request", e)
        }

        val status = response.readUInt8(0)
        when (status) {
            0 -> {
            }
            1 -> {
                // not started
                throw GfdiException("STK Rand Number failed: Auth not started", null)
            }
            2 -> {
                // restart
                logger.warn("Confirm value failed. Restarting auth")
                // Status 2 returns null to the caller, which then calls restartAuth.
                response = null
            }
            else -> {
                throw GfdiException("STK Rand Number failed: Unknown status ($status)", null)
            }
        }

        if (response != null) {
            if (response.size < 17) {
                throw GfdiException("Received STK Rand Number response with invalid length: ${response.size}", null)
            }

            // Drops the status byte and keeps the 16-byte random number.
            response = response.copyOfRange(1, 17)
        }

        return response
    }

    private suspend fun monitorAuthStatus() {
        // Each pass takes a fresh snapshot of the timing fields, because a later step may have
        // moved the window. For example, started at 1000 with 30000 ms, at 11000 it waits 20000.
        // If a passkey request resets the start to 15000, the pass at 31000 sees 16000 elapsed and
        // waits 14000 more.
        while (sessionDeferred.isActive) {
            val now = SystemClock.elapsedRealtime()
            var elapsed: Long
            var timeoutMillis: Long
            synchronized(lock) {
                elapsed = (now - lastStartMillis)
                timeoutMillis = this.timeoutMillis
            }

            if (elapsed > timeoutMillis) {
                sessionDeferred.completeExceptionally(GfdiException("Authentication failed: Timeout", null))
                return
            }

            try {
                val remainingTime = timeoutMillis - elapsed
                // A null result only means this window ran out, and the loop checks again.
                val secKey = withTimeoutOrNull(remainingTime) { sessionDeferred.await() }

                if (secKey != null) {
                    break
                }
            } catch (e: Exception) {
                // A failed or cancelled deferred throws here. The loop then ends because the
                // deferred is no longer active.
                logger.error("Garmin Auth failed")
            }
        }
    }

    /**
     * Restarts the timer and clears attemptStarted so a new passkey can begin key generation. It
     * then sends a fresh negotiation request with our algorithm mask.
     */
    private suspend fun restartAuth(): Unit {
        synchronized(lock) {
            lastStartMillis = SystemClock.elapsedRealtime()
            timeoutMillis = AUTH_REQUEST_TIMEOUT
        }
        attemptStarted.set(false)

        try {
            val baos = ByteArrayOutputStream()
            baos.writeUInt8(0)
            var mask = 1
            for (algorithm in Auth.algorithms) {
                mask = mask or (mask shl algorithm.number.toByte().toInt())
            }
            // Here the mask goes out as 32 bits after a zero byte.
            baos.writeUInt32(mask.toLong())

            val response = messenger.sendRequest(5101, baos.toByteArray())
            val authNegotiationStatus = response.firstOrNull() ?: 0xFF.toByte()

            // A missing status byte counts as 0xFF, so an empty response also fails the session.
            if (authNegotiationStatus != 0.toByte()) {
                sessionDeferred.completeExceptionally(GfdiException("No common algorithms", null))
            }
        } catch (e: Exception) {
            sessionDeferred.completeExceptionally(GfdiException("Failed to restart authentication", e))
        }
    }

    // endregion
}
