/*
 * Runs a WorkManager coroutine job that reads a unit ID, MAC address and consent country from its
 * input data and stops early if any of them is missing. It then runs up to three steps in a fixed
 * order, each switched on by a boolean flag: downloading a localized string bundle, downloading an
 * images zip file, and reloading the unit's UI compositions. The string and image steps each need
 * a base URL from the input data; without one they log an error and the job carries on. The
 * composition step clears stored compositions, loads them again, then saves the consent country
 * and the current locale code. A nested singleton holds settable fields and returns a new request
 * builder for this worker.
 */
package com.garmin.realtimesettings.app.initialization

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import ch.qos.logback.classic.Logger
import com.garmin.android.framework.util.LocaleUtil
import com.garmin.realtimesettings.app.dataLoader.UICompositionDeviceLoader
import com.garmin.realtimesettings.app.datahandler.RTSPhoneStorageCoordinator
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.networkwrapper.networking.ImageHelper
import com.garmin.realtimesettings.networkwrapper.networking.StringsHelper
import kotlinx.coroutines.CancellationException

class RTSInitializationWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        private val logger: Logger by lazy { LogUtil.getLogger<RTSInitializationWorker>() }
    }

    override suspend fun doWork(): Result {
        logger.debug("doWork:")
        // The value -1 means no unit ID: getLong returns this default when the key is absent, and
        // the check below tests for it.
        val unitID = inputData.getLong("EXTRA_UNIT_ID", -1)
        val macAddress = inputData.getString("EXTRA_MAC_ADDRESS")
        val consentCountry =
            inputData.getString("EXTRA_CONSENT_COUNTRY")
        // All three identifiers are required, so any missing or empty one returns failure and
        // WorkManager does not run the job again. For example, unit ID 42 with a null MAC address
        // fails here.
        if (unitID == -1L || macAddress.isNullOrEmpty()
            || consentCountry.isNullOrEmpty()
        ) {
            logger.error("doWork: Cannot continue to download. Unit Id $unitID && macAddress $macAddress error.")
            return Result.failure()
        }
        logger.debug("doWork: Starting initialization work with unitId $unitID and macAddress $macAddress ")

        val downloadStrings =
            inputData.getBoolean("EXTRA_DOWNLOAD_STRINGS", false)
        if (downloadStrings) {
            logger.debug("doWork: Strings: Downloading strings")
            // When the base URL key is absent, the elvis branch only logs. This step never changes
            // the result.
            inputData.getString("EXTRA_OMT_SERVER_BASE_URL")?.let {
                StringsHelper.getLocalizedStringBundle(
                    applicationContext, unitID, macAddress, it, consentCountry
                )
            } ?: logger.error("doWork: Strings: Did not get Base URL")

        }

        val downloadImages =
            inputData.getBoolean("EXTRA_DOWNLOAD_IMAGES", false)
        if (downloadImages) {
            logger.debug("doWork: Icons: Downloading images")
            inputData.getString("EXTRA_GC_STATIC_SERVER_BASE_URL")?.let {
                ImageHelper
                    .downloadImagesZipFile(applicationContext, macAddress, it, consentCountry)

            } ?: logger.error("doWork: Icons: Did not get Base URL")
        }

        val fetchComposition =
            inputData.getBoolean("EXTRA_FETCH_COMPOSITIONS", false)
        if (fetchComposition) {
            logger.debug("doWork: Fetching compositions")
            try {
                // Stored compositions for the unit are cleared before the loader runs. If the load
                // throws, the job returns retry with the old compositions already gone.
                RTSPhoneStorageCoordinator.deleteAllCompositions(applicationContext, unitID)
                val uiCompositionDeviceLoader = UICompositionDeviceLoader()
                uiCompositionDeviceLoader.getComposition(
                    applicationContext,
                    unitID,
                    macAddress,
                    36352,
                    -1,
                    true,
                    false
                )
                // The consent country and locale are stored only after getComposition returns
                // without throwing.
                RTSPhoneStorageCoordinator.updateConsentCountry(
                    applicationContext,
                    consentCountry
                )
                RTSPhoneStorageCoordinator.updateCompositionLocale(
                    applicationContext,
                    LocaleUtil.toLocaleCode(LocaleUtil.getLocale(applicationContext))
                )
                logger.warn("doWork: Compositions: onSuccess")
            } catch (e: Exception) {
                // The cancellation is rethrown so that stopping or cancelling the coroutine goes
                // on up to WorkManager instead of becoming a retry.
                if (e is CancellationException) throw e
                logger.warn("doWork: Compositions: onFailure", e)
                // With retry, WorkManager schedules the whole job again, so the string and image
                // steps run again too if their flags are set.
                return Result.retry()
            }
        }

        // This line is reached when every flag-enabled step has either finished or logged and
        // moved on. Steps whose flags are off were skipped.
        logger.debug("doWork: Successful initiated all the three calls.")

        // Success is returned even if the strings or images step logged an error; a composition
        // fetch that throws gives retry, and only missing required inputs give failure.
        return Result.success()
    }

    /**
     * As an object, this is one shared, process-wide instance, so values set on its fields stay in
     * place for every later caller.
     */
    object RTSInitializationRequestBuilder {
        var autoStartEnabled: Boolean = false
        var forceRefresh: Boolean = false
        var debugEnabled: Boolean = false
        var builderUnitId: Long? = null
        var builderMacAddress: String? = null
        var builderConsentCountry: String? = null
        var omtServerBaseUrl: String? = null
        var gcStaticServerBaseUrl: String? = null
        /** The downloads that the worker runs (its EXTRA_DOWNLOAD_STRINGS, ..._IMAGES, EXTRA_FETCH_COMPOSITIONS). */
        var downloadStrings: Boolean = false
        var downloadImages: Boolean = false
        var fetchCompositions: Boolean = false
        /** A new request builder for [RTSInitializationWorker]. */
        val workRequestBuilder: OneTimeWorkRequest.Builder
            get() = OneTimeWorkRequest.Builder(RTSInitializationWorker::class.java)
        private val logger: Logger by lazy { LogUtil.getLogger<RTSInitializationRequestBuilder>() }
    }
}
