/*
 * Retries uploads of files left as ".tmp" in the app's "/uploads/guaranteed" directory and runs a
 * bounded retry loop for single uploads. The constructor creates the directory and starts a Timer
 * whose task first runs after one minute and then every hour. Each run parses each file name into
 * device ID, index, sub type and type, asks UploadEndpointConfiguration for an endpoint, and calls
 * uploadFile. uploadFile tries up to three times with 5000 ms pauses and deletes the file when the
 * outcome is final. clearCachedFiles stops the timer, and the next uploadFile call starts it
 * again.
 */
package com.garmin.android.lib.connectdevicesync.cloudtarget

import android.annotation.SuppressLint
import android.content.Context

import com.garmin.android.lib.connectdevicesync.DeviceSync
import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import com.garmin.android.lib.connectdevicesync.TransferableItem
import com.garmin.android.lib.connectdevicesync.exception.ServerException
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim

import java.io.File
import java.io.FilenameFilter
import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

internal class GuaranteedServerUploadStrategy(context: Context) : ServerUploadStrategy("GuaranteedUploadStrategy"){
    /**
     * Null only after clearCachedFiles has run and before the next uploadFile call restarts the
     * timer.
     */
    private var uploadTimer: Timer?

    private val tmpFileFilter: FilenameFilter = object : FilenameFilter {
        @SuppressLint("DefaultLocale")
        override fun accept(file: File, s: String?): Boolean {
            return s?.lowercase(Locale.US)?.endsWith(".tmp")?:false
        }
    }

    /**
     * The timer directory is built under context.filesDir from this path.
     */
    override fun getUploadPath(): String = "/uploads/guaranteed"

    init {
        // Must be set before startUploadTimer, which reads context.filesDir.
        this.context = context
        uploadTimer = null
        startUploadTimer()
    }

    override fun clearCachedFiles() {
        // Stops the scheduled retries before the base class clears its files.
        uploadTimer?.let {
            it.cancel()
            it.purge()
            uploadTimer = null
            logger.debug("stopGuaranteedUploadTimer: UploadTimer cancelled")
        }
        super.clearCachedFiles()
    }

    private fun startUploadTimer() {
        val directory = File(context.filesDir, uploadPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        // Cancels any earlier timer so that only one retry task is ever scheduled.
        uploadTimer?.let {
            it.cancel()
            it.purge()
            uploadTimer = null
            logger.debug("stopGuaranteedUploadTimer: UploadTimer cancelled")
        }

        uploadTimer = Timer("SYNC_" + GuaranteedServerUploadStrategy::class.java.simpleName + "_UploadTimer")
        uploadTimer!!.schedule(object : TimerTask() {
            override fun run() {
                try {
                    // When there is no connect environment, the whole pass is skipped and the
                    // files wait for the next hourly run.
                    if ((SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim).hasConnectEnvironment) {
                        directory.listFiles(tmpFileFilter)?.let {
                            it.forEach {
                                // Stays all null if the name cannot be split, so the parsing below
                                // fails with NumberFormatException and the file is logged and
                                // kept.
                                var tokens = arrayOfNulls<String>(4)
                                val filename = it.name
                                val firstUnderscoreIdx = filename.indexOf("_")
                                // Example: "1234_7_0A04.tmp" gives the tokens "1234", "7", "0A"
                                // and "04", which become device ID 1234, index 7, sub type 10 and
                                // type 4.
                                val secondUnderscoreIdx = filename.indexOf("_", firstUnderscoreIdx + 1)
                                try {
                                    tokens = arrayOf<String?>(
                                        filename.substring(0, firstUnderscoreIdx), //remote device ID
                                        filename.substring(firstUnderscoreIdx + 1, secondUnderscoreIdx),
                                        filename.substring(secondUnderscoreIdx + 1, secondUnderscoreIdx + 3), //numeric substring of hex number
                                        filename.substring(secondUnderscoreIdx + 3, secondUnderscoreIdx + 5) //numeric substring of hex number
                                    )
                                } catch (e: IndexOutOfBoundsException){
                                    //expected if we are unable to split properly due to unexpected file naming convention
                                }

                                var remoteDeviceId: Long = -1L
                                var fileSubType: Byte = -1
                                var fileType: Byte = TransferableItem.UNSET_BYTE
                                try {
                                    remoteDeviceId = (tokens[0] ?: "").toLong()
                                    val fileIndex = (tokens[1] ?: "").toInt()
                                    // Two hex digits can give values up to 255, and toByte wraps
                                    // anything above 127 to a negative byte.
                                    fileSubType = (tokens[2] ?: "").toInt(16).toByte()
                                    fileType = (tokens[3] ?: "").toInt(16).toByte()
                                    logger.debug("${it.name} has been resolved to [$remoteDeviceId/$fileIndex/$fileSubType/$fileType]")
                                    val gdiProxy = DeviceSyncManager.getInstance().getGdiProxy()
                                    if (gdiProxy == null) {
                                        logger.warn("Cannot retry upload when ISyncGdiProxy is unavailable")
                                        // Returns from run itself, so the remaining files in this
                                        // pass are skipped until the next run.
                                        return
                                    }
                                    // May give null, which is passed on to validateUploadInput in
                                    // uploadFile.
                                    val endpoint = UploadEndpointConfiguration.getInstance(context).getUploadEndpoint(remoteDeviceId, fileType, gdiProxy, fileSubType)
                                    uploadFile(remoteDeviceId, it, endpoint, fileSubType, fileType, false)
                                } catch (e: NumberFormatException){
                                    //expected if we are unable to convert file name to number due to unexpected file naming convention
                                    logger.error(String.format("Failed uploading file (%s). Invalid remote device ID (%d), fileType (%d), or fileSubType (%d).", it.absolutePath, remoteDeviceId, fileType, fileSubType), e)
                                } catch (e: Exception){
                                    // Catches failures from one file so the loop goes on with the
                                    // next file.
                                    logger.error(e.message, e)
                                }
                            }
                        }
                    } else {
                        logger.debug("Failed uploading files. Invalid user credential.")
                    }
                } catch (e: Throwable) {
                    // Catching Throwable keeps an exception from escaping run, which would end the
                    // Timer thread and stop later runs.
                    logger.error(e.message)
                }
            }
        }, 60000L, 3600000L)
        logger.debug("startGuaranteedUploadTimer: UploadTimer created")
    }

    @Throws(ServerException::class)
    fun uploadFile(remoteDeviceId: Long, file: File?, endpoint: String?, fileSubType: Byte, fileType: Byte, isSynchronous: Boolean): UploadStrategyResult {
        validateUploadInput(file, endpoint)
        // Restarts the retry timer if clearCachedFiles stopped it.
        if (uploadTimer == null) {
            startUploadTimer()
        }
        // The file is read once, and the same bytes are sent on every attempt.
        val uploadFileBytes = readFileBytes(file)
        var uploadPositionTracker: Int = 1
        var result: UploadStrategyResult = UploadStrategyResult(endpoint, fileSubType, fileType)
        //true while the upload should be attempted again
        var wasSuccessful = true
        // At most three attempts; uploadPositionTracker counts them from 1.
        while (wasSuccessful && uploadPositionTracker <= 3 ) {
            // Checked on every attempt, so a logout between retries ends the loop with a
            // ServerException.
            val isLoggedIn = (SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim).hasConnectEnvironment
            if (!isLoggedIn) {
                logger.debug("Failed uploading files. Invalid user credential.")
                throw ServerException(DeviceSync.Failure.INVALID_USER_CREDENTIAL, "Failed uploading files. Invalid user credential.")
            }
            logger.debug("uploadFile: (attempt #" + uploadPositionTracker + ")")
            result = uploadFile(file!!, endpoint!!, fileSubType, fileType, isSynchronous, remoteDeviceId, uploadFileBytes)

            // Waits for the response even when isSynchronous is false, because the retry decision
            // below needs it.
            result.awaitResponse()
            val gcSyncResponse = result.response

            // A retryable response is handed to handleUploadResult and the file is then deleted; a
            // ServerProcessingTimeoutException also deletes the file and ends the loop, while any
            // other exception leads to another attempt.
            wasSuccessful = if (gcSyncResponse != null && gcSyncResponse.isRetryable()) {
                try {
                    result = handleUploadResult(result, lastUploadTimeMillis, file?.name, remoteDeviceId)
                    deleteFile(file)
                    false
                } catch (e: ServerProcessingTimeoutException) {
                    deleteFile(file)
                    false
                } catch (e: Exception) {
                    true
                }
            } else {
                logger.error(String.format("Failed uploading file (%s). Reason=%d (%s).", file?.name, result.getResponseCode(), result.getException()))

                if (result.getException() != null) {
                    // With an exception, another attempt is made only for an IOException or when
                    // the response reports success.
                    result.getException() is IOException || gcSyncResponse?.isSuccessful() == true
                } else if (result.getResponseCode() == -1) {
                    // Response code -1 always leads to another attempt.
                    true
                } else {
                    // A non-null, non-retryable response with no exception and a 4xx code is
                    // final: the file is deleted and the loop ends; any other code leads to
                    // another attempt.
                    !(gcSyncResponse != null && !gcSyncResponse.isRetryable() && gcSyncResponse.getException() == null && result.getResponseCode() in 400..499).also { valid400 ->
                        if (valid400)
                            deleteFile(file)
                    }
                }
            }
            if (wasSuccessful) {
                logger.debug("Trying to upload " + file!!.name + " again in 5000ms")
                uploadPositionTracker++

                try {
                    // Fixed 5000 ms pause between attempts; an interrupt only shortens the wait.
                    Thread.sleep(5000L)
                } catch (e: InterruptedException) {
                    // do nothing
                }

            }
        }
        // Gives the last attempt's result, including when all three attempts asked for a retry.
        return result
    }
}
