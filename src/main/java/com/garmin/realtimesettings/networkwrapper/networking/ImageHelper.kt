package com.garmin.realtimesettings.networkwrapper.networking

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.edit
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garmin.android.deviceinterface.Gdi
import com.garmin.realtimesettings.app.datahandler.RTSPhoneStorageCoordinator
import com.garmin.realtimesettings.app.datahandler.RealTimeSettingsGfdiDataHandler
import com.garmin.realtimesettings.app.events.NetworkConnectivityReceiver
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Class used to manage icons.
 */
internal object ImageHelper {

    private val log = LogUtil("ImageHelper")

    private var configCache: Cache? = null

    private fun getConfigCache(context: Context): Cache = synchronized(this) {
        configCache ?: Cache(context.cacheDir, 10L * 1024 * 1024).also { configCache = it }
    }

    /**
     * Calls on the Glide library, which downloads the image at the given URL and stores it
     * in the provided target view.
     * @param context an Application context
     * @param targetView the image view to load the image to
     * @param visibilityOnError the image view's visibility if the image load fails
     * @param placeholderDrawable a drawable that will be shown while the image is loading
     */
    @JvmStatic
    fun loadImageFromServer(
        context: Context,
        imageURL: String,
        targetView: AppCompatImageView,
        visibilityOnError: Int,
        placeholderDrawable: Drawable?
    ) {
        log.logVerbose("loadImageFromServer: Downloading from url [$imageURL]")
        Glide.with(context)
            .load(imageURL)
            .placeholder(placeholderDrawable)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        log.logError("loadImageFromServer: load failed for $imageURL", null)
                        // Any value other than the three View constants leaves the visibility
                        // unchanged.
                        when (visibilityOnError) {
                            View.VISIBLE -> targetView.visibility = View.VISIBLE
                            View.INVISIBLE -> targetView.visibility = View.INVISIBLE
                            View.GONE -> targetView.visibility = View.GONE
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        log.logVerbose("loadImageFromServer: load success for $imageURL")
                        // Visibility is set here because a previous failed load may have hidden
                        // the view.
                        targetView.visibility = View.VISIBLE
                        // Returning false lets Glide place the resource into targetView itself.
                        return false
                    }
                }
            )
            .into(targetView)
    }

    /**
     * Downloads from the server the zipped icon sets that the device asks for.
     * @param context an Application context
     * @param deviceId the ID of the connected device
     * @param baseUrl the base part of the URL to download icons
     * @param iconManifestFileName the file name for the icon manifest file
     */
    suspend fun downloadImagesZipFile(
        context: Context,
        deviceId: String,
        baseUrl: String,
        iconManifestFileName: String
    ) {
        // The trailing '/' is needed because Retrofit requires its base URL to end with one.
        val downloadUrl = baseUrl + "/settings-icons/realtimesettings/images/"

        // When offline, this returns before touching the cache directory or the stored version.
        if (!NetworkConnectivityReceiver.isNetworkConnected(context)) {
            log.logErrorDetailed(
                "downloadImagesZipFile: No internet." +
                    " So RTS will use cache or be in no icon mode.",
                null
            )
            return
        }

        //Request device for icon sets
        val icons = requestIconListFromDevice(deviceId, iconManifestFileName)
        val cachedConfigVersion = getCachedImagesVersion(context)
        // The server version is fetched before the comparison below, and the cache may be deleted
        // based on it.
        val serverConfigVersion = fetchServerConfigVersion(context, downloadUrl)

        // A stored default of -1 against any server version also wipes the whole image directory.
        // A missing server version leaves the directory as it is. After the wipe, isCachePopulated
        // is false for every set, so each one takes the first download branch.
        if ((serverConfigVersion != null) && (cachedConfigVersion != serverConfigVersion)) {
            log.logDebug("Versions did not match. Delete cache..")
            RTSPhoneStorageCoordinator.deleteImageDirectory(context)
        }

        var allDownloadSuccessful = true
        for (icon in icons) {  // Check each icon set
            // Both themes are fetched for every set, because the theme is chosen only later, when
            // an image is loaded.
            for (themes in listOf("DARK", "LIGHT")) {  // Check themes for each icon set
                // For icon "BASE" and theme "DARK", this gives
                // "<baseUrl>/settings-icons/realtimesettings/images/v1/BASE/DARK/BASE.zip".
                val buildDownloadUrl = "${downloadUrl}v1/$icon/$themes/${icon}.zip"
                if (!isCachePopulated(context, icon, themes)) {
                    // Cache is empty - start download
                    log.logDebug("downloadImagesZipFile: No cache available, triggering download...")
                    // The download call comes before `&&` so that it still runs after an earlier
                    // set has failed. With the operands swapped, short-circuiting would skip every
                    // remaining download once one returns false.
                    allDownloadSuccessful =
                        downloadZipImagesFromIconSet(context, icon, themes, buildDownloadUrl) && allDownloadSuccessful
                } else if (cachedConfigVersion == -1) {
                    // We don't know the version of cached icons.
                    log.logDebug("downloadImagesZipFile: No cached version, triggering download...")
                    allDownloadSuccessful =
                        downloadZipImagesFromIconSet(context, icon, themes, buildDownloadUrl) && allDownloadSuccessful
                } else if (serverConfigVersion != null) {
                    // Cache is not empty; compare the cached and the server versions
                    log.logVerbose(
                        "downloadImagesZipFile: cachedConfigVersion=" +
                            "[$cachedConfigVersion], serverConfigVersion=[$serverConfigVersion]"
                    )
                    if (cachedConfigVersion == serverConfigVersion) {
                        log.logDebug(
                            "downloadImagesZipFile: " +
                                "versions matched, not downloading images. Use the cache images."
                        )
                    } else {
                        log.logDebug("downloadImagesZipFile: versions don't match, downloading images...")
                        allDownloadSuccessful =
                            downloadZipImagesFromIconSet(context, icon, themes, buildDownloadUrl) && allDownloadSuccessful
                    }
                } else {
                    log.logErrorDetailed(
                        "downloadImagesZipFile: Could not get version from server",
                        null
                    )
                }
            }
        }

        // The version is stored only when every set returned true. After a failure the old or -1
        // value stays, so the next run sees a mismatch again and downloads everything.
        if (allDownloadSuccessful) {
            handleConfigCache(serverConfigVersion, context)
        } else {
            log.logDebug("handleConfigCache: Caching failed, not updating cached config version")
        }
    }

    /**
     * Helper function to download all the images of an icon set from the server.
     * The zip file is unzipped into the icon set's directory for the given theme.
     */
    private suspend fun downloadZipImagesFromIconSet(
        context: Context,
        iconSetFolder: String,
        mode: String,
        imageURL: String
    ): Boolean =
        withContext(Dispatchers.IO) {
            val basePath =
                RTSPhoneStorageCoordinator.getIconSetDirectory(context, iconSetFolder, mode)
            // The 8 KiB buffer is reused for every entry in the zip.
            val imageDataBuffer = ByteArray(8192)
            var urlConnection: HttpURLConnection? = null
            try {
                log.logVerbose(
                    "downloadAndSaveImagesFromZip: starting download with url $imageURL"
                )
                val urlObj = URL(imageURL)
                urlConnection = urlObj.openConnection() as? HttpURLConnection
                if (urlConnection == null) {
                    log.logError("downloadAndSaveImagesFromZip: null connection, exiting", null)
                    return@withContext false
                }
                if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    ZipInputStream(urlConnection.inputStream).use { zipStream ->
                        var fileInZip = zipStream.nextEntry
                        while (fileInZip != null) {
                            // Drop the top folder of the entry's path
                            val fileName =
                                fileInZip.name.substring(
                                    fileInZip.name.indexOf("/") + 1
                                )
                            log.logVerbose("downloadAndSaveImagesFromZip: Filename=[$fileName]")
                            // Dropping the top folder turns "BASE/ADD.png" into "ADD.png". The
                            // entry "BASE/" becomes empty and is skipped. A name with no '/' gives
                            // indexOf -1, so substring(0) keeps the whole name.
                            if (fileName.isEmpty()) {
                                log.logWarning(
                                    "downloadAndSaveImagesFromZip: ${fileInZip.name} is a directory, ignoring"
                                )
                                fileInZip = zipStream.nextEntry
                                continue
                            }
                            val imagePath = File(basePath, fileName)
                            // Entries such as "BASE/../../x.png" resolve through the canonical
                            // path to a place outside basePath and are skipped instead of written.
                            if (!isInsideDirectory(basePath, imagePath)) {
                                log.logWarning(
                                    "downloadAndSaveImagesFromZip: ${fileInZip.name} points outside the icon set directory, ignoring"
                                )
                                fileInZip = zipStream.nextEntry
                                continue
                            }
                            // A directory entry creates its own path, while a file entry creates
                            // only its parent.
                            val dir =
                                if (fileInZip.isDirectory) {
                                    imagePath
                                } else {
                                    imagePath.parentFile
                                }
                            // mkdirs returns false when the directory already exists, so
                            // isDirectory is checked first.
                            if (dir.isDirectory || dir.mkdirs()) {
                                try {
                                    // On a ZipInputStream, read returns -1 at the end of the
                                    // current entry, not at the end of the download, so each file
                                    // receives only its own bytes.
                                    FileOutputStream(imagePath).use { writeStream ->
                                        var len = zipStream.read(imageDataBuffer)
                                        while (len != -1) {
                                            writeStream.write(imageDataBuffer, 0, len)
                                            len = zipStream.read(imageDataBuffer)
                                        }
                                        log.logVerbose(
                                            "downloadAndSaveImagesFromZip: done writing for $fileName"
                                        )
                                    }
                                } catch (fileNotFoundError: FileNotFoundException) {
                                    // A failed entry is logged and the loop moves on. The set
                                    // still reports true if the zip was read to the end.
                                    log.logErrorDetailed(
                                        "downloadAndSaveImagesFromZip: Caught fileNotFoundException",
                                        fileNotFoundError
                                    )
                                } catch (protocolError: ProtocolException) {
                                    log.logErrorDetailed(
                                        "downloadAndSaveImagesFromZip: Caught protocolException",
                                        protocolError
                                    )
                                }
                            } else {
                                log.logWarning(
                                    "downloadAndSaveImagesFromZip: could not create the directory for ${fileInZip.name}"
                                )
                            }
                            fileInZip = zipStream.nextEntry
                        }
                    }
                    // Reached once the zip stream is exhausted, even if some entries were skipped
                    // along the way.
                    return@withContext true
                } else {
                    log.logError(
                        "downloadAndSaveImagesFromZip: Invalid response code: ${urlConnection.responseCode}",
                        null
                    )
                }
            } catch (e: Exception) {
                // Any other exception, including a failure while opening the zip stream, makes
                // this set report false.
                log.logError("downloadAndSaveImagesFromZip: exception occurred", e)
            } finally {
                log.logDebug("downloadAndSaveImagesFromZip: disconnecting")
                // Runs on every exit, including the early null-connection return.
                urlConnection?.disconnect()
            }
            return@withContext false
        }

    /**
     * Returns whether the given file resolves to a location inside the given directory.
     */
    private fun isInsideDirectory(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The separator is appended so that the base directory itself and siblings sharing its
        // prefix fail. For example, with base "/a/icons", the path "/a/icons2/x.png" is rejected,
        // while "/a/icons/x.png" passes.
        return filePath.startsWith(basePath + File.separator)
    }

    /**
     * Gets the configuration version from the asset icon set JSON file published on the server
     * responding to the given URL.
     * This function uses a short-lived cache for this request. This means the latest version on
     * the server will be returned with a maximum of a week delay.
     */
    suspend fun fetchServerConfigVersion(context: Context, baseUrl: String): Int? {
        // A new client is built on every call, sharing one cache over the app cache directory.
        val cache = getConfigCache(context)
        val builder = OkHttpClient.Builder().cache(cache).addInterceptor { chain ->
            var request = chain.request()
            request =
                if (NetworkConnectivityReceiver.isNetworkConnected(context)) {
                    // 604800 seconds is 7 days. While online, a cached response up to a week old
                    // is accepted instead of a new request.
                    request.newBuilder().header("Cache-Control", "public, max-age=604800")
                        .build()
                } else {
                    // While offline, only the cache is used. If nothing is cached, OkHttp answers
                    // with a 504 and no body, which ends up as a null version below.
                    request.newBuilder()
                        .header(
                            "Cache-Control",
                            "public, only-if-cached, max-stale=604800"
                        )
                        .build()
                }
            chain.proceed(request)
        }
        val okHttpClient = builder.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(okHttpClient)
            .build()
        val service = retrofit.create(StaticApiService::class.java)
        // execute() blocks the thread, so the call runs on the IO dispatcher.
        val configVersion =
            withContext(Dispatchers.IO) {
                val response =
                    try {
                        service.fetchIconConfigVersion(1).execute()
                    } catch (ioException: IOException) {
                        log.logError(
                            "fetchServerConfigVersion: error getting Icon config " +
                                "version from: $baseUrl, exception: $ioException",
                            null
                        )
                        // Any exception thrown as a result of network request will not be indicative of failed icon download
                        // since icons could be present in the cache
                        null
                    }
                val responseBody = response?.body()
                // Covers a caught IOException as well as a non-successful or empty response.
                if (responseBody == null) {
                    log.logError("fetchServerConfigVersion: Null body in the response", null)
                    return@withContext null
                }
                val returnVal: Int? =
                    try {
                        // A "version" value of the wrong JSON type is turned into null instead of
                        // a version.
                        responseBody.get("version").asInt
                    } catch (e: ClassCastException) {
                        null
                    }
                if (returnVal == null) {
                    log.logWarning(
                        "fetchServerConfigVersion: Could not get config version from $responseBody"
                    )
                } else {
                    log.logVerbose("fetchServerConfigVersion: Received version $returnVal")
                }
                return@withContext returnVal
            }
        log.logVerbose("fetchServerConfigVersion: returning $configVersion")
        return configVersion
    }

    /**
     * Returns a boolean for whether the cache has been populated already.
     */
    suspend fun isCachePopulated(context: Context, iconSet: String, themes: String): Boolean {
        // Only the directory's existence is checked, so an empty or partly unzipped directory
        // counts as populated.
        return RTSPhoneStorageCoordinator.getIconSetDirectory(context, iconSet, themes).exists()
    }

    /**
     * Loads the Drawable with this image name from the phone storage.
     */
    suspend fun loadImageFromCache(
        context: Context,
        iconSet: String,
        themes: String,
        drawableName: String
    ): Drawable? {
        // Any missing directory returns null here, not only one that is still downloading.
        if (!isCachePopulated(context, iconSet, themes)) {
            log.logDebug(
                "loadImageFromCache: Download is " + "in progress, returning null"
            )
            return null
        } else {
            val basePath = RTSPhoneStorageCoordinator.getIconSetDirectory(context, iconSet, themes)
            val imagePath = File(basePath, "$drawableName.png")
            return if (imagePath.exists()) {
                log.logVerbose("getImageFromCache: Creating drawable: $drawableName")
                // createFromPath returns null for a file that cannot be decoded, which sends
                // loadImageIntoView to the server path.
                Drawable.createFromPath(imagePath.absolutePath)
            } else {
                log.logVerbose(
                    "loadImageFromCache: Did not find " + "the icon $drawableName in the file"
                )
                null
            }
        }
    }

    /**
     * This is a wrapping function around the Glide library.
     * It loads a given image name from the cache and tries to load it in the provided target view.
     * If the image is not available in the cache, a request to the server will be initiated.
     * If the server fetch succeeds, the image will be added to the target view.
     * @param context an Application context
     * @param iconSetFolder the URL prefix before the image name
     * @param drawableName the icon to display
     * @param targetView the image view to load the image to
     */
    suspend fun loadImageIntoView(
        context: Context,
        iconSetFolder: String,
        drawableName: String,
        targetView: AppCompatImageView,
        visibilityOnError: Int
    ) {
        val themes = RTSPhoneStorageCoordinator.getDefaultThemeMode(context)
        val imageDrawable = loadImageFromCache(context, iconSetFolder, themes, drawableName)

        if (imageDrawable != null) {
            targetView.setImageDrawable(imageDrawable)
            targetView.visibility = View.VISIBLE
        } else {
            val baseUrl = RealTimeSettingsInitializer.options.networkConfiguration.gcWebBaseUrl +
                "/settings-icons/realtimesettings/images/"

            // The theme is read again here rather than reusing `themes`.
            loadImageFromServer(
                context,
                baseUrl + "v1/" + iconSetFolder + "/" +
                    RTSPhoneStorageCoordinator.getDefaultThemeMode(context) + "/" +
                    drawableName + ".png",
                targetView,
                visibilityOnError,
                null
            )
        }
        // Within BASE, the tint is cleared only for ADD_ACTION and DELETE_ACTION, so other BASE
        // icons keep their tint. Every other set always has its tint cleared.
        if (iconSetFolder == "BASE") {
            when (drawableName) {
                "ADD_ACTION", "DELETE_ACTION" -> {
                    ImageViewCompat.setImageTintList(targetView, null)
                }
            }
        } else {
            ImageViewCompat.setImageTintList(targetView, null)
        }
    }

    /**
     * Saves the configuration version received from the server to shared prefs, if there is one.
     */
    private fun handleConfigCache(serverConfigVersion: Int?, context: Context) {
        // If we didn't get a config version from the server, don't worry about caching
        if (serverConfigVersion == null) {
            log.logDebug(
                "handleConfigCache: null server config version, not updating shared preference"
            )
        } else {
            log.logVerbose(
                "handleConfigCache: updating cached config version to $serverConfigVersion"
            )
            updateCachedConfigVersion(serverConfigVersion, context)
        }
    }

    /**
     * Helper function to fetch the last version of the config file saved on the phone.
     * It resides in shared preferences on the phone.
     */
    private fun getCachedImagesVersion(context: Context): Int {
        // -1 means no version was ever stored, and it never equals a server version that is
        // present.
        return context.getSharedPreferences("SettingsImagesPreferences", Context.MODE_PRIVATE).getInt(
            "ConfigVersion",
            -1
        )
    }

    /**
     * Utility function for saving the latest config version number to shared preferences.
     */
    private fun updateCachedConfigVersion(serverConfigVersion: Int, context: Context) {
        log.logVerbose("updateCachedConfigVersion: Saving $serverConfigVersion to shared prefs")
        // The edit block from core-ktx applies asynchronously by default.
        context.getSharedPreferences("SettingsImagesPreferences", Context.MODE_PRIVATE).edit {
            this.putInt("ConfigVersion", serverConfigVersion)
        }
    }

    /**
     * Requests the device for which icon sets to get.
     * If any communication error occurs, this function returns the list
     * that includes only the "BASE" icon set.
     * @param deviceId the ID of the connected device
     * @return the likely list of icon sets to use
     */
    suspend fun requestIconListFromDevice(
        deviceId: String,
        iconManifestFileName: String
    ): List<String> {
        log.logDebug("requestIconListFromDevice: request download list from device...")
        // With no capability for this device, only the "BASE" set is used.
        val rtsCapability =
            Gdi.requireInstance()
                .getCapability<RealTimeSettingsGfdiDataHandler>(
                    deviceId,
                    RealTimeSettingsGfdiDataHandler::class.java
                )
                ?: return listOf("BASE")
        val response = rtsCapability.getStartUpData(iconManifestFileName)
        val iconSet = response?.iconSet
        log.logVerbose("fetchIconListFromDevice: received part number: $iconSet")
        // A null response or a null iconSet also falls back to "BASE".
        return iconSet ?: listOf("BASE")
    }
}
