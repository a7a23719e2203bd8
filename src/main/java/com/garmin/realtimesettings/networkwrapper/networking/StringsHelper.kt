/*
 * Keeps a bundle of translated strings on the phone for each device unit and app language, and
 * loads it into RealTimeSettingsInitializer for the settings library. getLocalizedStringBundle
 * drives the flow. When the current app locale has no file or no stored version, it gets a
 * language part number from the device, asks the GSUP service for the matching update, downloads
 * and gunzips it, and records its version. Otherwise it repeats that server check at most once
 * every 24 hours per unit and downloads only when the versions differ. Versions and check-in times
 * live in one private shared-preferences file keyed by unit id, and each call ends by reading the
 * file into localizedStrings and rebuilding the abbreviation map.
 */
package com.garmin.realtimesettings.networkwrapper.networking

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.framework.util.LocaleUtil
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.realtimesettings.app.datahandler.RTSPhoneStorageCoordinator
import com.garmin.realtimesettings.app.datahandler.RealTimeSettingsGfdiDataHandler
import com.garmin.realtimesettings.app.events.NetworkConnectivityReceiver
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.JSONUtil
import com.garmin.realtimesettings.app.util.LogUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.ZipException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Keeps no state of its own besides the lazily created logger; downloads, versions and loaded
 * strings go to the strings file, shared preferences and RealTimeSettingsInitializer.
 */
internal object StringsHelper {

    /**
     * The LogUtil instance is made on first use, and logger below delegates to this holder, so
     * nothing is built until something logs.
     */
    private val loggerLazy = lazy { LogUtil("StringsHelper") }

    internal val logger: LogUtil by loggerLazy

    /**
     * Asks the device's GFDI data handler for start-up data for appGroup and returns its language
     * part number, or null when no start-up data comes back. A missing handler raises
     * IllegalStateException through error(), which fetchGSUPStringsMetaData catches along with
     * ProtobufException.
     */
    private suspend fun fetchDevicePartNumber(deviceName: String, appGroup: String) =
        (Gdi.requireInstance().getCapability(deviceName, RealTimeSettingsGfdiDataHandler::class.java)
            ?: error("Couldn't get handler")).getStartUpData(appGroup)
            ?.languagePartNumber
            .also { logger.logVerbose("fetchDevicePartNumber: received part number: $it") }

    /**
     * Stores the current time in milliseconds under a key formatted with unitId;
     * getLocalizedStringBundle reads it to limit GSUP checks to one per 24 hours per unit. apply()
     * updates the preferences in memory at once and writes to disk in the background.
     */
    private fun saveCheckInTime(context: Context, unitId: Long) {
        logger.logVerbose("writeGSUPCheckInTime: writing current time to shared preference.")
        with(context.getSharedPreferences(context.getString(R.string.key_rts_shared_preference_context), Context.MODE_PRIVATE).edit()) {
            putLong(context.getString(R.string.key_string_translation_last_checked_in, "$unitId"), System.currentTimeMillis())
            apply()
        }
    }

    /**
     * Resolves this unit's strings file through RTSPhoneStorageCoordinator; downloadStringZip
     * writes to it and writeStringVersion reads the version from it.
     */
    private suspend fun getTranslationFile(context: Context, unitId: Long, locale: String): File {
        val lang = locale.split("_")
        val locale = Locale.Builder()
            .setLanguage(lang.getOrNull(0))
            .setRegion(lang.getOrNull(1))
            .build()
        // The path uses the current app locale, the same one the read and existence checks use,
        // so the downloaded file is the one that gets read.
        return RTSPhoneStorageCoordinator.getStringsFileByLanguage(context, unitId, LocaleUtil.getLocale(context))
    }

    /**
     * public API call to get the strings.
     *
     * @param unitId used to fetch string for the correct device
     * @param deviceName identifies the device whose data handler supplies the language part number
     * @param appGroup app group requesting data
     *
     */
    suspend fun getLocalizedStringBundle(
        context: Context,
        unitId: Long,
        deviceName: String,
        productName: String,
        appGroup: String
    ) {
        logger.logVerbose("getLocalizedStringBundle: Working on Language: **** ${LocaleUtil.toLocaleCode(LocaleUtil.getLocale(context))} ****")
        // Existence and version are both checked against the current app locale's file, and
        // getStringsVersion returns -1 when that file is missing or no version was stored, so
        // either condition sends the call to a full download.
        val isLocalFileExist = isTranslationFileExists(context, unitId)
        logger.logVerbose("isTranslationFileExists: $isLocalFileExist")
        // The version key is formatted with unitId only, so one version is kept per unit across
        // languages; a language with no file still yields -1 because getStringsVersion checks the
        // file first.
        val localStringsVersion: Float = getStringsVersion(context, unitId)
        logger.logVerbose("getLocalizedStringBundle: Current Strings Version $localStringsVersion")
        if (localStringsVersion < 0 || !isLocalFileExist) {
            logger.logVerbose("getLocalizedStringBundle: Wanted string Version but not found. So start a new download request with device.")
            initiateDownloadRequest(context, unitId, deviceName, productName, appGroup)
        } else {
            logger.logVerbose("getStringsVersion: from internal storage.")
            // The default of -1 means this unit has never completed a GSUP check, which makes the
            // elapsed time below exceed the limit.
            val lastCheckedInTime = context.getSharedPreferences(
                context.getString(R.string.key_rts_shared_preference_context),
                Context.MODE_PRIVATE
            ).getLong(
                context.getString(R.string.key_string_translation_last_checked_in, unitId.toString()),
                -1
            )
            // The limit is 24*60*60*1000 = 86,400,000 ms, which fits in Int. Example: a check ten
            // hours ago leaves 36,000,000 ms, so GSUP is skipped; one 25 hours ago leaves
            // 90,000,000 ms, so it runs.
            val isTimeLimitCrossForNextGSUPCheck = System.currentTimeMillis() - lastCheckedInTime > 24 * 60 * 60 * 1000
            logger.logVerbose("isTimeLimitCrossForNextGSUPCheck: $isTimeLimitCrossForNextGSUPCheck")
            if (isTimeLimitCrossForNextGSUPCheck) {
                val gsupMetaData: GSUPStringMetaData? = supervisorScope {
                    fetchGSUPStringsMetaData(deviceName, appGroup, unitId, productName, context)
                }
                // fetchGSUPStringsMetaData returns null only when the device gives no part number.
                // With no network or an unusable response it returns version -1 or a null URL or
                // locale; the local version here is at least 0, so it differs, and the null check
                // below logs instead of downloading.
                if (gsupMetaData?.version == null) {
                    logger.logError("Unable to get GSUP meta data.")
                } else if (localStringsVersion != gsupMetaData.version) {
                    logger.logVerbose("getLocalizedStringBundle: current local string version and gsup version are not the same")
                    if (gsupMetaData.downloadUrl != null && gsupMetaData.locale != null) {
                        // The download replaces the file only after a 200 response;
                        // writeStringVersion then reads from whatever file exists, so a failed
                        // download that deleted the file leaves the stored version unchanged.
                        downloadStringZip(gsupMetaData.downloadUrl!!, context, unitId, gsupMetaData.locale!!)
                        writeStringVersion(context, unitId, gsupMetaData.locale!!)
                    } else {
                        logger.logError("Unable to get GSUP meta data.")
                    }
                } else {
                    logger.logVerbose("getLocalizedStringBundle: current local string version and gsup version are the same")
                }
            } else {
                logger.logVerbose("getLocalizedStringBundle: Calling GSUP in less than 24 hours, so need not check anything on GSUP. Just skip it and start reading data from internal storage.")
            }
        }
        // Runs on every path, including skipped checks and failed downloads, so the in-memory
        // strings are reloaded from whatever file is on disk for the current locale.
        readStringFileFromInternalStorage(context, unitId)
        populateLocalizedAbbreviationMap(context)
    }

    /**
     * Builds a map from lowercased short unit labels to their spelled-out forms and replaces
     * RealTimeSettingsInitializer.localizedAbbreviations with it. Keys are lowercased with
     * Locale.ROOT so casing does not shift with the user's locale, as with Turkish dotted and
     * dotless i. If any lookup throws, the error is logged and the earlier map stays.
     */
    private fun populateLocalizedAbbreviationMap(context: Context) {
        logger.logVerbose("populateLocalizedAbbreviationMap")
        try {
            // Most pairs come from string resources, so both sides follow the app language; the
            // last five pairs use English long forms written in code.
            val localizedAbbreviations = arrayOf(Pair(
                first = context.getString(R.string.lbl_ft_per_second).lowercase(Locale.ROOT),
                second = context.getString(R.string.feet_per_second_verbose)
            ), Pair(
                first = context.getString(R.string.lbl_kmh).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_kph_string)
            ), Pair(
                first = context.getString(R.string.lbl_mph).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_mph_string)
            ), Pair(
                first = context.getString(R.string.lbl_spm).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_strides_per_minutes)
            ), Pair(
                first = context.getString(R.string.lbl_mile).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_lbl_miles)
            ), Pair(
                first = context.getString(R.string.lbl_cm).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_centimeter)
            ), Pair(
                first = context.getString(R.string.lbl_yard).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_yard)
            ), Pair(
                first = context.getString(R.string.lbl_km).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_lbl_kilometers)
            ), Pair(
                first = context.getString(R.string.lbl_ft).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_feet_string)
            ), Pair(
                first = context.getString(R.string.common_abbrev_inches_string).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_inches)
            ), Pair(first = context.getString(R.string.lbl_lbs).lowercase(Locale.ROOT), second = context.getString(R.string.lbl_pounds)), Pair(
                first = context.getString(R.string.lbl_kg).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_kilograms)
            ), Pair(
                first = context.getString(R.string.lbl_ms).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_milliseconds)
            ), Pair(
                first = context.getString(R.string.lbl_minutes_abbreviation).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_time_unit_minutes)
            ), Pair(
                first = context.getString(R.string.lbl_hours_abbreviation).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_time_unit_hours)
            ), Pair(
                first = context.getString(R.string.lbl_abbreviation_day).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_days)
            ), Pair(
                first = context.getString(R.string.common_abbrev_liter_string).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_liters)
            ), Pair(
                first = context.getString(R.string.lbl_unit_milliliter_abr).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_milliliters)
            ), Pair(
                first = context.getString(R.string.pregnancy_mgdl).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_mgdl_long)
            ), Pair(
                first = context.getString(R.string.pregnancy_mmol).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_mmol_l_long)
            ), Pair(
                first = context.getString(R.string.lbl_watt_kg).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_watts_per_kg_long)
            ), Pair(
                first = context.getString(R.string.lbl_bpm).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_heart_rate_beats_per_minute)
            ), Pair(
                first = context.getString(R.string.activities_brpm_common_lbl).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_breaths_per_minute)
            ), Pair(
                first = context.getString(R.string.pulse_ox_spo2_label).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_peripheral_oxygen_saturation)
            ), Pair(
                first = context.getString(R.string.lbl_minute_per_mile_without_period).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_minutes_per_mile)
            ), Pair(
                first = context.getString(R.string.lbl_minute_per_km_without_period).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_minutes_per_kilometer)
            ), Pair(
                first = context.getString(R.string.common_abbrev_watts_string).lowercase(Locale.ROOT),
                second = context.getString(R.string.common_watts)
            ), Pair(
                first = context.getString(R.string.lbl_vo2_max_running).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_vo2_max_detail)
            ), Pair(
                first = context.getString(R.string.lbl_weight_characteristic_bmi).lowercase(Locale.ROOT),
                second = context.getString(R.string.title_body_mass_index)
            ), Pair(
                first = context.getString(R.string.lbl_user_level_points_abbr).lowercase(Locale.ROOT),
                second = context.getString(R.string.lbl_points)
            ), Pair(
                first = context.getString(R.string.lbl_vo2_max_cycling).lowercase(Locale.ROOT),
                second = "maximum cycling volume oxygen"
            ), Pair(
                first = context.getString(R.string.lbl_abbreviated_standard_deviation_between_heart_beats).lowercase(Locale.ROOT),
                second = "Standard deviation of all the R-R intervals"
            ), Pair(
                first = context.getString(R.string.lbl_abbreviated_mean_square_successive_heart_beats).lowercase(Locale.ROOT),
                second = "The root mean square of successive differences between normal heartbeats"
            ), Pair(
                first = "iuds.",
                second = "I U Ds."
            ), Pair(
                first = "VO2".lowercase(Locale.ROOT),
                second = "Volume oxygen"
            ))
            // toMap into a HashMap keeps the last value when two labels lowercase to the same key,
            // so later pairs win over earlier ones.
            RealTimeSettingsInitializer.localizedAbbreviations = localizedAbbreviations.toMap(HashMap())
        } catch (exception: Exception) {
            logger.logError("populateLocalizedAbbreviationMap: ${exception.localizedMessage}")
        }
    }

    /**
     * use to fetch current string's bundle version, for the language which is currently in use.
     * This function reads from internal storage.
     *
     * @param deviceUnitId used to fetch data specific to the current device.
     */
    suspend fun getStringsVersion(context: Context, deviceUnitId: Long): Float {
        // Returns -1 both when the current locale's file is missing and when no version is stored
        // for this unit; getLocalizedStringBundle treats any negative value as having no usable
        // bundle.
        return if (isTranslationFileExists(context, deviceUnitId)) {
            logger.logVerbose("getStringsVersion: from internal storage.")
            context.getSharedPreferences(
                context.getString(R.string.key_rts_shared_preference_context),
                Context.MODE_PRIVATE
            ).getFloat(
                context.getString(R.string.key_string_translation_version, deviceUnitId.toString()),
                -1f
            )
        } else {
            logger.logVerbose("getStringsVersion: file not found. So returning -1")
            -1f
        }
    }

    private suspend fun initiateDownloadRequest(
        context: Context,
        unitId: Long,
        deviceName: String,
        productName: String,
        appGroup: String
    ) {
        logger.logVerbose("initiateDownloadRequest: Starting download process for $unitId..")
        // A null result means the device gave no part number, which fetchGSUPStringsMetaData
        // already logged, so nothing more is logged here.
        val gsupMetaData: GSUPStringMetaData? = supervisorScope {
            fetchGSUPStringsMetaData(
                deviceName,
                appGroup,
                unitId,
                productName,
                context
            )
        }
        gsupMetaData?.let {
            // The URL and the locale must both be non-null and non-empty; only then do the
            // download and version write run, and the return skips the error log below. Example: a
            // URL with an empty locale falls through to that log.
            it.downloadUrl?.takeIf { url -> url.isNotEmpty() }?.let { downloadUrl ->
                it.locale?.takeIf { code -> code.isNotEmpty() }?.let { locale ->
                    downloadStringZip(downloadUrl, context, unitId, locale)
                    // Must follow the download, since the version is read from the file the
                    // download just wrote.
                    writeStringVersion(context, unitId, locale)
                    return
                }
            }
            logger.logErrorDetailed("initiateDownloadRequest: unable to get download URL or locale for strings for unit id $unitId")
        }
    }

    /**
     * use to check whether string translation file exists in internal storage for current language
     *
     * @param unitId used to fetch data specific to the current device.
     */
    private suspend fun isTranslationFileExists(context: Context, unitId: Long): Boolean {
        // Uses the app locale from LocaleUtil, not the locale GSUP reported, so the file checked
        // is the one getTranslationFile writes to.
        val locale = LocaleUtil.getLocale(context)
        val stringsFile = RTSPhoneStorageCoordinator.getStringsFileByLanguage(context, unitId, locale)
        return stringsFile.exists()
    }

    private suspend fun readStringFileFromInternalStorage(context: Context, unitId: Long) {
        val locale = LocaleUtil.getLocale(context)
        val stringsFile = RTSPhoneStorageCoordinator.getStringsFileByLanguage(context, unitId, locale)
        if (!stringsFile.exists()) {
            // A missing file replaces any earlier map with an empty one, so strings from another
            // language or a deleted bundle are not kept.
            RealTimeSettingsInitializer.localizedStrings = HashMap()
            logger.logError("String file not found. So will use device fall back text.")
            return
        }
        logger.logVerbose("readStringFileFromInternalStorage: Found string file and started reading")
        try {
            RealTimeSettingsInitializer.localizedStrings = RTSPhoneStorageCoordinator.readLocalizedStringsFileData(stringsFile)
            logger.logVerbose("readStringFileFromInternalStorage: All set to use Strings in RTS library now.")
        } catch (exception: FileNotFoundException) {
            // If the file vanishes between the check and the read, the earlier map is left as it
            // was; other exceptions from the read go to the caller.
            logger.logError("readStringFileFromInternalStorage: Meanwhile string file is deleted by some process. Will rely on device fallback.o")
            return
        }
    }

    /**
     * Reads the version recorded inside the strings file and stores it as a Float under this
     * unit's version key. If the file is absent, as after a failed download, it returns early and
     * the previously stored version stays.
     */
    private suspend fun writeStringVersion(context: Context, unitId: Long, locale: String) {
        val file = getTranslationFile(context, unitId, locale)
        if (!file.exists()) {
            return
        }
        logger.logVerbose("writeStringVersion: Exists. Reading the file for version.")
        val stringVersion: Float
        try {
            stringVersion = RTSPhoneStorageCoordinator.readStringVersion(file)
            logger.logVerbose("writeStringVersion: String Version $stringVersion")
            with(context.getSharedPreferences(context.getString(R.string.key_rts_shared_preference_context), Context.MODE_PRIVATE).edit()) {
                putFloat(context.getString(R.string.key_string_translation_version, unitId.toString()), stringVersion)
                apply()
            }
        } catch (exception: FileNotFoundException) {
            logger.logErrorDetailed("writeStringVersion: String file not found or deleted.")
        }
    }

    /**
     * use to download the strings bundle file from server.
     */
    private suspend fun downloadStringZip(
        downloadUrl: String,
        context: Context,
        unitId: Long,
        locale: String,
    ) {
        // Runs on the IO dispatcher because the connection and the file writes block.
        return withContext(Dispatchers.IO) {
            logger.logVerbose("downloadStringZip: making server call for strings download...")
            val url = URL(downloadUrl)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.setRequestProperty("Garmin-Client-Name", "health-sdk")
            try {
                // A connection failure is logged and ends the download with the existing file
                // untouched.
                urlConnection.connect()
            } catch (e: Exception) {
                logger.logErrorDetailed("downloadStringZip: connecting to download url failed $e")
                return@withContext
            }
            // Only a 200 response touches the file; any other code is logged and leaves the old
            // file in place.
            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                val file = getTranslationFile(context, unitId, locale)
                // The old file is deleted before any data arrives, so if the stream fails below no
                // file is left, and the next getLocalizedStringBundle call sees it missing and
                // starts a fresh download.
                if (file.exists()) {
                    file.delete()
                }
                // Parent directories are created so the first download for a unit or language has
                // somewhere to write.
                file.parentFile?.mkdirs()
                file.createNewFile()

                // The output stream is opened outside the try, so a failure to open it propagates
                // to the caller instead of being logged.
                val fileOutput = FileOutputStream(file)
                val buffer = ByteArray(8192)
                var bufferSize: Int
                logger.logVerbose("downloadStringZip: starting to read data...")
                try {
                    // The body is gunzipped as it streams, 8192 bytes at a time; the also block
                    // stores each read count before the -1 end-of-stream test, and use closes both
                    // streams even on error.
                    fileOutput.use { GZIPInputStream(urlConnection.inputStream).use { xx ->
                        while (xx.read(buffer).also { bufferSize = it } != -1) {
                            fileOutput.write(buffer, 0, bufferSize)
                        }
                    } }
                } catch (exception: Exception) {
                    // A ZipException means the body was not valid gzip, and GZIPInputStream can
                    // raise it as soon as it reads the header.
                    if (exception is ZipException) {
                        logger.logErrorDetailed("downloadStringZip: Not correct format $exception")
                    } else {
                        logger.logErrorDetailed("downloadStringZip: reading string file failed $exception")
                    }
                    // The partial file is deleted so it is never read as a complete bundle.
                    file.delete()
                }
            } else {
                logger.logError("downloadStringZip: Error in downloading with response code: ${urlConnection.responseCode}")
            }
        }
    }

    /**
     * Fetches the strings meta data (download url, version and locale) from GSUP.
     * Used when there is no local strings file and when the local version has to be compared with GSUP.
     *
     * @param device used to get the language part number from the correct device.
     * @param appGroup app group passed along when asking the device for its start up data.
     * @param unitId used to get string from correct device.
     * @param productNumber base URL of the GSUP service.
     *
     */
    private suspend fun fetchGSUPStringsMetaData(
        device: String,
        appGroup: String,
        unitId: Long,
        productNumber: String,
        context: Context,
    ): GSUPStringMetaData? {
        // These defaults are returned when there is no network or the response cannot be used,
        // giving version -1 with a null URL and locale.
        var downloadUrl: String? = null
        var version = -1f
        var locale: String? = null
        // Only IllegalStateException from a missing handler and ProtobufException become null
        // here; other exceptions from the device call reach the caller.
        val languagePartNumber = try {
            fetchDevicePartNumber(device, appGroup)
        } catch (exception: IllegalStateException) {
            logger.logErrorDetailed("Caught exception fetching part number", exception)
            null
        } catch (exception: ProtobufException) {
            logger.logErrorDetailed("Caught exception fetching part number", exception)
            null
        }

        // A null part number, whether from a caught exception or absent from the start-up data, is
        // the only case that makes this return null.
        if (languagePartNumber == null) {
            logger.logErrorDetailed("downloadStringsFile: Could not get part number from device")
            return null
        }

        logger.logVerbose("downloadStringsFile: received string data from device for Unit Id: $unitId. Call GSUP to get the string meta data.")
        logger.logVerbose("callGSUP: making server call for meta data...")
        // productNumber serves as the base URL; the trailing slash is needed because Retrofit
        // requires a base URL to end with one.
        val batchURL = "$productNumber/api/device-software/"

        // Without network the server call is skipped, but the default metadata object is still
        // returned, so callers get a non-null result.
        if (!NetworkConnectivityReceiver.isNetworkConnected(context)) {
            logger.logErrorDetailed("fetchGSUPStringsMetaData: No internet. So cannot get GSUP data. Either use local storage or device fall back text.")
        } else {

            // Lenient Gson lets slightly malformed JSON parse instead of failing the call.
            val retrofit: Retrofit =

                Retrofit.Builder()
                    .baseUrl(batchURL)
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()

            val retrofitInterface = retrofit.create(StaticApiService::class.java)

            // execute() blocks, so it runs on the IO dispatcher; the variables assigned inside are
            // read after this block returns.
            withContext(Dispatchers.IO) {
                var call: Response<JsonObject>? = null
                // An IOException leaves call null, and Retrofit gives a null body for non-success
                // responses, so both cases fall through with the defaults.
                call = try {
                    retrofitInterface.fetchStringUpdateVersion(unitId, languagePartNumber).execute()
                } catch (exception: IOException) {
                    logger.logErrorDetailed("fetchGSUPStringsMetaData: error getting string update version from: $batchURL, exception: $exception")
                    null
                }

                val resultObject = call?.body()
                if (resultObject != null) {
                    logger.logVerbose("fetchGSUPStringsMetaData: response received from GSUP $resultObject")
                    // Only the first entry of a non-empty updates array is used; an empty array
                    // leaves the defaults.
                    val updates = resultObject["updates"].asJsonArray.takeIf { it.size() > 0 }
                    val updateToDownload = updates?.first()?.asJsonObject
                    updateToDownload?.let {
                        try {
                            // Fields are assigned in order, so a failure partway keeps what was
                            // already set. Example: if version cannot be read as a float,
                            // downloadUrl stays set while version stays -1 and locale null.
                            downloadUrl = it["deliverable"].asJsonObject["downloadUrl"].asString
                            version = it["version"].asFloat
                            locale = with(JSONUtil) { it.getLocaleElement() }?.asString
                            // The check-in time is saved only when none of the three reads throws,
                            // so a response that fails to parse leaves the 24-hour window open and
                            // the next call asks again.
                            saveCheckInTime(context, unitId)
                        } catch (exception: UnsupportedOperationException) {
                            logger.logErrorDetailed("Unable to parse GSUP response $exception")
                        } catch (exception: IllegalStateException) {
                            logger.logErrorDetailed("Unable to parse GSUP response $exception")
                        } catch (exception: ClassCastException) {
                            logger.logErrorDetailed("Unable to cast GSUP response $exception")
                        }
                    }
                }
            }
        }
        logger.logVerbose("fetchGSUPStringsMetaData: Call GSUP - response \n download url: $downloadUrl \n version: $version \n locale: $locale")
        // Built whenever a part number was obtained, even after errors, so callers must check the
        // version, URL and locale themselves.
        return GSUPStringMetaData(version, downloadUrl, locale)
    }
}
