package com.garmin.device.multilink.reliable

import com.garmin.glogger.GarminLogger
import com.garmin.glogger.Glogger
import java.util.concurrent.CopyOnWriteArraySet
import org.slf4j.LoggerFactory

/**
 * This class is used to initialize MLR and optionally perform a self-test.
 */
object MLRInitializer {
    /**
     * The Logger for this object.
     */
    private val LOGGER = LoggerFactory.getLogger(MLRInitializer::class.java.simpleName)

    /**
     * Lock guarding the one-time loading of the native library.
     */
    private val LOADED_LOCK = ByteArray(0)

    /**
     * Stores a set of all registered [MLRValidationListener]s.
     */
    private val LISTENERS = CopyOnWriteArraySet<MLRValidationListener>()

    /**
     * Whether the native library has been loaded yet.
     */
    private var HAS_LOADED = false

    /**
     * Whether MLR was last initialized with debugging enabled.
     */
    private var IS_DEBUG = false

    /**
     * Loads the native library and configures the detailed logger.
     *
     * @param debug Whether to enable detailed MLR logging.
     */
    @JvmStatic
    @Synchronized
    fun initialize(debug: Boolean) {
        initialize(debug, false)
    }

    /**
     * Loads the native library, powers it up and configures the detailed logger.
     *
     * @param debug    Whether to enable detailed MLR logging.
     * @param runTests Whether to run the library's validation tests.
     */
    @JvmStatic
    @Synchronized
    fun initialize(debug: Boolean, runTests: Boolean) {
        // Is debug state changing?
        val debugStateChanged = IS_DEBUG != debug
        // Recorded before any loading, so isDebug() reflects the latest request even if loading
        // fails.
        IS_DEBUG = debug

        // Library MUST only be loaded once
        val libraryLoadedThisTime: Boolean
        // HAS_LOADED becomes true only after loadLibrary, powerUp and the optional tests all
        // return, so a failed attempt is retried in full on the next call.
        synchronized(LOADED_LOCK) {
            var error: Throwable? = null
            if (!HAS_LOADED) {
                libraryLoadedThisTime = try {
                    System.loadLibrary("reliable-ml")
                    powerUp()
                    if (runTests) {
                        // A failed result makes ValidationTestListener throw AssertionError; if it
                        // arrives before this call returns, the Error branch catches it and the
                        // library is not marked loaded.
                        runLibraryTests(ValidationTestListener())
                    }
                    HAS_LOADED = true
                    true
                } catch (e: Exception) {
                    error = e
                    false
                } catch (e: Error) {
                    error = e
                    false
                }
                if (!libraryLoadedThisTime) {
                    LOGGER.error("Failed to initialize MLR", error)
                }
            } else {
                libraryLoadedThisTime = false
            }
        }

        // Handle the debug logger
        var error: Throwable? = null
        try {
            // Update the logger when the state changed, or when debugging is on but the logger is missing
            if (libraryLoadedThisTime || debugStateChanged ||
                    (IS_DEBUG && !GarminLogger.instance.loggerExists("MLR"))) {
                if (IS_DEBUG) {
                    Glogger.logMlr()
                } else {
                    GarminLogger.instance.removeFileLogger("MLR")
                }
            }
        } catch (e: Exception) {
            error = e
        } catch (e: Error) {
            error = e
        }
        // Logger failures are only reported and never change HAS_LOADED.
        if (error != null) {
            LOGGER.error("Failed to initialize MLR detailed logger: " + error.message)
        }
    }

    /**
     * @return True if MLR is in debug mode. False otherwise.
     */
    @JvmStatic
    fun isDebug(): Boolean {
        return IS_DEBUG
    }

    /**
     * @return True if MLR is in initialized. False otherwise.
     */
    @JvmStatic
    fun isLoaded(): Boolean {
        // Read under LOADED_LOCK, the same lock that guards the write.
        synchronized(LOADED_LOCK) { return HAS_LOADED }
    }

    /**
     * Logs the test results.
     *
     * @param result Test result to log.
     * @throws AssertionError Test failure.
     */
    @Throws(AssertionError::class)
    private fun logTestResult(result: Boolean) {
        if (result) {
            LOGGER.debug("/MLR Test: success")
        } else {
            LOGGER.error("/MLR Test: failure")
            // We stop immediately if the test fails!
            throw AssertionError("Failed MLR tests")
        }
    }

    /**
     * Called to alert listeners of a completed MLRTest.
     *
     * @param mlrTestResult True if success, false otherwise.
     */
    @JvmStatic
    fun onPerformValidationResult(mlrTestResult: Boolean) {
        // CopyOnWriteArraySet iterates over a snapshot, so one-shot wrappers can remove themselves
        // during this loop.
        for (listener in LISTENERS) {
            listener.onPerformValidationResult(mlrTestResult)
        }
    }

    /**
     * Starts MLR's validation sequence.
     */
    @JvmStatic
    private external fun performValidation()

    /**
     * Powers down the MLR SDK.
     */
    @JvmStatic
    private external fun powerDown()

    /**
     * Powers up the MLR SDK, called automatically during initialization.
     */
    @JvmStatic
    private external fun powerUp()

    /**
     * Registers a one-shot listener for the validation result and starts the library's validation.
     */
    @JvmStatic
    fun runLibraryTests(listener: MLRValidationListener) {
        // The wrapper removes itself after its first result, so a listener is not called for later
        // validations.
        LISTENERS.add(object : MLRValidationListener {
            override fun onPerformValidationResult(mlrTestResult: Boolean) {
                try {
                    listener.onPerformValidationResult(mlrTestResult)
                } finally {
                    synchronized(LISTENERS) { LISTENERS.remove(this) }
                }
            }
        })
        // Validation starts only after the listener is registered, so a result reported
        // immediately is still delivered.
        performValidation()
    }

    /**
     * Listeners subscribed to this interface get notified when an validation complete callback is
     * received from the native library.
     */
    interface MLRValidationListener {
        /**
         * Informs a given listener
         */
        fun onPerformValidationResult(result: Boolean)
    }

    /**
     * Logs the result of the validation started during initialization.
     */
    private class ValidationTestListener : MLRValidationListener {
        override fun onPerformValidationResult(mlrTestResult: Boolean) {
            logTestResult(mlrTestResult)
        }
    }
}
