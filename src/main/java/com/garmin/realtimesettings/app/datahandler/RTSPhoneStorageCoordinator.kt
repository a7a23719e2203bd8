/*
 * Keeps a per-device folder tree inside an app-private directory, reads and writes composition and
 * localized-string text files in it, and stores a few app settings in one SharedPreferences file.
 * Paths are built in layers: the base directory, then a folder named by the device id, then
 * composition_files/<systemId>.txt or strings_files/<locale code>.txt, while
 * icon_image_set/<imageSetId>/<variantId> sits directly under the base and is shared by all
 * devices. Path getters only build File objects; createCompositionTextFile is the one that creates
 * folders, and it runs before each composition save. Readers go through readFileData, and JSON is
 * parsed on top of its text. Theme, locale, consent country and communication type all live in the
 * preference file whose name comes from a string resource.
 */
package com.garmin.realtimesettings.app.datahandler

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Configuration

import com.garmin.android.apps.golf.R
import com.garmin.android.framework.util.LocaleUtil
import com.garmin.realtimesettings.app.initialization.options.DefaultThemeMode
import com.garmin.realtimesettings.app.util.LogUtil

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the string, image and composition files kept in internal storage.
 * Also deletes the files of a device.
 */
object RTSPhoneStorageCoordinator {

    /**
     * One logger shared by every method, tagged with the object's simple class name.
     */
    val logger = LogUtil(RTSPhoneStorageCoordinator::class.java.simpleName)

    /**
     * Main directory for all data is created for the device.
     */
    private suspend fun getBaseDirectory(context: Context): File = withContext(Dispatchers.IO) {
        // getDir creates this root when it is missing, but the device, composition and strings
        // subfolders under it are not created by any getter.
        ContextWrapper(context).getDir("garmin_real_time_settings", Context.MODE_PRIVATE)
    }

    /**
     * Lives under the device folder, so deleting that folder also removes every composition of the
     * device.
     */
    suspend fun getCompositionsDirectory(context: Context, cpUuid: Long): File = withContext(Dispatchers.IO) {
        File(getDeviceDirectory(context, cpUuid), "composition_files")
    }

    /**
     * Sub directory under the base directory for each device, named by its id.
     */
    suspend fun getDeviceDirectory(context: Context, deviceId: Long): File = withContext(Dispatchers.IO) {
        // The id is used in decimal, so device 42 maps to <base>/42 and a negative id such as -42
        // gives a folder named -42.
        File(getBaseDirectory(context), deviceId.toString())
    }

    /**
     * Generic method to read data from a file.
     */
    suspend fun readFileData(file: File): String = withContext(Dispatchers.IO) {
        // Returns the whole text with each line followed by "\n", so "a\r\nb" comes back as
        // "a\nb\n". A read error is logged and gives "", but a missing file throws from the
        // FileInputStream constructor, which runs before the try and so reaches the caller.
        runBlocking {
            logger.logDebug("readFileData: started")
            val bufferedReader = BufferedReader(InputStreamReader(FileInputStream(file)))
            var fileContents = ""
            var line: String?
            try {
                // Read the file line by line.
                val text = StringBuilder()
                // The also block stores each line in line before the null test, ending the loop at
                // end of file.
                while (bufferedReader.readLine().also { line = it } != null) {
                    text.append(line)
                    text.append("\n")
                }
                logger.logDebug("readFileData: completed")
                // Set only after the loop finishes, so an error partway through discards the
                // partial text and the result stays "".
                fileContents = text.toString()
            } catch (ex: SecurityException) {
                logger.logErrorDetailed("security Exception in reading file")
            } catch (ex: IOException) {
                logger.logErrorDetailed("ioException in reading file")
            } finally {
                // Runs on success and on the caught errors alike, releasing the file handle.
                bufferedReader.close()
            }

            fileContents
        }
    }

    suspend fun deleteAllCompositions(
        context: Context,
        cpUuid: Long
    ): Boolean = withContext(Dispatchers.IO) {
        logger.logDebug("deleteAllCompositions: Started")
        val directory = getCompositionsDirectory(context, cpUuid)
        // False means some entry in the tree could not be removed; what was already deleted stays
        // deleted.
        val isDeleted = directory.deleteRecursively()
        logger.logDebug("deleteAllCompositions: Completed")
        isDeleted
    }

    private suspend fun deleteAllStrings() {
        logger.logDebug("deleteAllStrings: Started")

    }

    suspend fun deleteImageDirectory(context: Context): Boolean = withContext(Dispatchers.IO) {
        // Image sets are not per device, so this removes the images of every set and variant for
        // all devices.
        val imageDir = File(getBaseDirectory(context), "icon_image_set")
        val isDeleted = imageDir.deleteRecursively()
        logger.logDebug("deleteImageDirectory: Completed")
        isDeleted
    }

    private suspend fun deleteComposition() {
        logger.logDebug("deleteComposition: Started")

    }

    suspend fun deleteRTSDeviceDirectory(
        context: Context,
        deviceId: Long
    ): Boolean = withContext(Dispatchers.IO) {
        logger.logDebug("deleteRTSDeviceDirectory: Started")
        // Removes the compositions and strings folders too, since both sit under this folder.
        val rtsDeviceDir = getDeviceDirectory(context, deviceId)
        val isDeleted = rtsDeviceDir.deleteRecursively()
        logger.logDebug("deleteRTSDeviceDirectory: Completed")
        isDeleted
    }

    private suspend fun deleteRTSDirectory() {
        logger.logDebug("deleteRTSDirectory: Started")

    }

    fun getCommunicationType(context: Context, deviceId: Long): String {
        logger.logVerbose("getCommunicationType: for $deviceId")

        // All settings methods here open this same preference file, so they share one key space.
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            context.getString(R.string.key_rts_shared_preference_context),
            Context.MODE_PRIVATE
        )
        // The key is a resource format string filled with the device id, giving one entry per
        // device; an unset entry reads as "REQUEST_RESPONSE".
        val deviceCommunicationMode = sharedPreferences.getString(
            context.getString(
                R.string.key_device_communication_type,
                deviceId.toString()
            ), "REQUEST_RESPONSE"
        )

        return deviceCommunicationMode ?: "REQUEST_RESPONSE"
    }

    suspend fun getCompositionFile(
        context: Context,
        cpUuid: Long,
        systemId: Int
    ): File = withContext(Dispatchers.IO) {
        logger.logDebug("getCompositionFile: Started")
        val compFolderPath = getCompositionsDirectory(context, cpUuid)
        // For systemId 12 this is composition_files/12.txt; the file is not created and may not
        // exist.
        val file = File(compFolderPath, "$systemId.txt")
        logger.logDebug("getCompositionFile: Completed")
        file
    }

    fun getDefaultThemeMode(context: Context): String {
        logger.logDebug("getDefaultThemeMode")
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            context.getString(R.string.key_rts_shared_preference_context),
            Context.MODE_PRIVATE
        )
        val defaultThemeMode = sharedPreferences.getString(
            context.getString(R.string.key_app_default_theme_mode), null
        )

        // With no stored choice the phone's current night mode decides, and that result is not
        // saved, so a later phone change is followed.
        val themes = if (defaultThemeMode == null) {
            logger.logDebug("getDefaultThemeMode: Default theme mode was not set. Will use phone theme mode.")
            getPhoneThemeConfiguration(context)

        } else {
            defaultThemeMode
        }

        return themes
    }

    suspend fun getIconSetDirectory(
        context: Context,
        imageSetId: String,
        variantId: String
    ): File = withContext(Dispatchers.IO) {
        val imageBaseDir = getBaseDirectory(context)
        // Nothing is created on disk; each id becomes one more folder level below icon_image_set.
        File(
            imageBaseDir, "icon_image_set" + File.separator +
                    imageSetId + File.separator + variantId
        )
    }

    private fun getImageDirectory() {
        logger
    }

    private suspend fun getStringsDirectory(context: Context, cpUuid: Long): File = withContext(Dispatchers.IO) {
        File(getDeviceDirectory(context, cpUuid), "strings_files")
    }

    suspend fun getStringsFileByLanguage(
        context: Context,
        cpUuid: Long,
        locale: Locale
    ): File = withContext(Dispatchers.IO) {
        // The file name is whatever LocaleUtil.toLocaleCode returns for the locale, followed by
        // ".txt".
        getStringsDirectory(context, cpUuid).let {
            File(it, "${LocaleUtil.toLocaleCode(locale)}.txt")
        }
    }


    suspend fun readCompositionFile(
        context: Context,
        cpUuid: Long,
        systemId: Int
    ): String? = withContext(Dispatchers.IO) {
        val file = getCompositionFile(context, cpUuid, systemId)
        // The exists check keeps a missing file from throwing in readFileData: a missing file
        // gives null, while a read error gives "".
        return@withContext if (!file.exists()) {
            null
        } else {
            readFileData(file)
        }
    }


    /**
     * Read all localized strings file.
     */
    suspend fun readLocalizedStringsFileData(file: File): HashMap<String, String> = withContext(Dispatchers.IO) {
        logger.logDebug("readLocalizedStringsFileData: Started")

        // Expects {"translations":[{"handle":...,"string":...}]}; a file without the array yields
        // an empty map.
        val localizedString = readFileData(file)
        if (localizedString.isNotEmpty()) {
            try {
                val jsonData = JSONObject(localizedString)
                val localizedStringHashMap = HashMap<String, String>()
                jsonData.optJSONArray("translations")?.let { jsonArray ->
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.get(i) as JSONObject
                        val handle = jsonObject.getString("handle")
                        val string = jsonObject.getString("string")
                        // Entries with an empty handle are skipped, and when a handle repeats, the
                        // later entry wins.
                        if (handle.isNotEmpty()) {
                            localizedStringHashMap[handle] = string
                        }
                    }
                }
                logger.logDebug("readLocalizedStringsFileData: Completed")
                return@withContext localizedStringHashMap
            } catch (e: JSONException) {
                logger.logErrorDetailed("readLocalizedStringsFileData: Exception - $e")
                return@withContext hashMapOf()
            }
        } else {
            logger.logErrorDetailed("readLocalizedStringsFileData: Unable to get localized string.")
            return@withContext hashMapOf()
        }
    }

    /**
     * Reads the version from the strings file.
     */
    suspend fun readStringVersion(file: File): Float = withContext(Dispatchers.IO) {
        logger.logDebug("readStringVersion: Started")
        // -1 means unknown: it is returned for an empty or unparsable file or a missing version,
        // while {"version":2.1} gives 2.1f.
        var version = -1f
        try {
            val stringsFileData = readFileData(file)
            if (stringsFileData.isNotEmpty()) {
                val jsonData = JSONObject(stringsFileData)
                version= jsonData.optDouble("version", -1.0).toFloat()
            }
            logger.logVerbose("readStringVersion: string version in internal storage is $version")
        } catch (e: JSONException) {
            logger.logErrorDetailed("readStringVersion: Exception - $e")
        }
        version
    }

    suspend fun saveTextFileToCompositionFolder(fileName: String, context: Context, cpUuid: Long, fileContent: String): Job = withContext(Dispatchers.IO) {
        // withContext waits for the coroutines launched in its scope, so the returned Job has
        // already finished by the time the caller gets it, and a write failure is thrown to the
        // caller.
        launch(Dispatchers.IO) {
            logger.logVerbose("saveTextFileToCompositionFolder: started saving for $fileName")
            // Makes sure the folder and file exist; the FileOutputStream then truncates any
            // earlier content, so a save always replaces the file.
            val compFile: File = createCompositionTextFile(context, cpUuid, fileName)
            val outputStream = FileOutputStream(compFile)
            try {
                // Kotlin's toByteArray encodes with UTF-8 by default.
                outputStream.write(fileContent.toByteArray())
            } catch (e: Exception) {
                // A failed write removes the partial file and is rethrown; the stream is still closed below.
                logger.logErrorDetailed("saveTextFileToCompositionFolder: Exception - $e")
                compFile.delete()
                throw e
            } finally {
                // Still runs after the delete in the failure path, closing the stream of the
                // removed file.
                outputStream.flush()
                outputStream.close()
                logger.logVerbose("saveTextFileToCompositionFolder: save completed $fileName")
            }
        }
    }

    fun setDefaultThemeMode(context: Context, themeMode: DefaultThemeMode) {
        logger.logVerbose("setDefaultThemeMode:  $themeMode")
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(
                context.getString(R.string.key_rts_shared_preference_context),
                Context.MODE_PRIVATE
            )
        val editor = sharedPreferences.edit()
        // Stores the enum's value, which getDefaultThemeMode then returns as is instead of the
        // phone theme.
        editor.putString(
            context.getString(R.string.key_app_default_theme_mode),
            themeMode.value
        )
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read already sees the new value.
        editor.apply()
    }

    fun updateConsentCountry(context: Context, consentCountry: String) {
        logger.logVerbose("updateComposition: $consentCountry")
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            context.getString(R.string.key_rts_shared_preference_context),
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        // Overwrites any earlier consent country under the same key.
        editor.putString(
            context.getString(R.string.key_app_consent_country),
            consentCountry
        )
        editor.apply()
    }

    fun updateCompositionLocale(context: Context, locale: String) {
        logger.logVerbose("updateLocaleForCompositions: $locale")
        // Stores the locale as given, replacing the previous value under the locale key.
        context.getSharedPreferences(
            context.getString(R.string.key_rts_shared_preference_context),
            Context.MODE_PRIVATE
        ).edit().putString(context.getString(R.string.key_app_locale), locale).apply()
    }

    private fun getPhoneThemeConfiguration(context: Context): String {
        logger.logDebug("getPhoneThemeConfiguration:")
        // The mask keeps only the night bits of uiMode, so other bits such as the device type
        // cannot affect the result.
        val isDarkMode: Int = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        // Both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED map to "LIGHT".
        return if (isDarkMode == Configuration.UI_MODE_NIGHT_YES) {
            "DARK"
        } else {
            "LIGHT"
        }
    }

    suspend fun createCompositionTextFile(context: Context, cpUuid: Long, fileName: String): File = withContext(Dispatchers.IO) {
        logger.logDebug("createCompositionTextFile: Started")
        val directory: File = getCompositionsDirectory(context, cpUuid)
        if (!directory.exists()) {
            // mkdirs also creates the missing device folder above it; its result is not checked,
            // so a failure shows up as an IOException from createNewFile.
            directory.mkdirs()
        }
        // create files if they don't yet exist
        val textFile = File(directory, "$fileName.txt")
        textFile.createNewFile() // no-op if file already exists
        logger.logDebug("createCompositionTextFile: Completed")
        textFile
    }
}
