/*
 * Builds a FIT settings file in a temporary file, uploads it through the transfer manager, then
 * asks the handler to run a batch sync and returns that sync's success flag. run fixes the order:
 * createSettingsFile first, then the uploads, then the sync, which starts only after every upload
 * call has returned. A listener is attached to the transfer manager only for the upload phase, to
 * log progress for each destination.
 */
package com.garmin.pairing.setup.connection.operations

import com.garmin.device.filetransfer.core.ITransferManager
import com.garmin.device.filetransfer.core.data.DefaultFileDataSource
import com.garmin.device.filetransfer.core.data.FileDataSource
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.fit.DeviceSettingsMesg
import com.garmin.fit.Factory
import com.garmin.fit.FileEncoder
import com.garmin.fit.FileIdMesg
import com.garmin.fit.FitRuntimeException
import com.garmin.pairing.setup.connection.operations.settings.SettingsFileEncoder
import com.garmin.pairing.setup.connection.operations.settings.SetupSettingsTransferHandler
import java.io.File
import java.io.IOException

internal class SettingsTransferOperation : SetupOperation() {

    /**
     * Uploads the (name, source) pairs in list order and returns true once each upload call has
     * returned; an exception from any upload propagates to the caller after the listener has been
     * detached.
     */
    private suspend fun sendLocalSettingsFile(
        transferManager: ITransferManager,
        settingsFilesToTransfer: List<Pair<String, DefaultFileDataSource>>,
        onProgress: (Long, Long) -> Unit
    ): Boolean {
        val messages = ArrayList<String>()
        // The listener only logs progress text and keeps it in messages; onFileTransferEvent
        // ignores every event.
        val fileListener = object : FileTransferListener {
            override fun onFileTransferProgress(progress: FileTransferProgress) {
                val message = "FileListener onFileTransferProgress: Progress for " + progress.destination + ": " + progress.currentPercent + "%"
                logger.info(message)
                messages.add(message)
            }

            override fun onFileTransferEvent(details: FileTransferEventDetails) {
            }
        }
        transferManager.addFileTransferListener(fileListener)
        try {
            settingsFilesToTransfer.forEach {
                transferManager.uploadFile(it.first, it.second, onProgress)
            }
        } finally {
            // Detaching in finally keeps the listener from staying registered on the transfer
            // manager when an upload throws.
            transferManager.removeFileListener(fileListener)
        }
        return true
    }

    private suspend fun doSettingsSync(
        transferManager: ITransferManager,
        handler: SetupSettingsTransferHandler
    ): Boolean {
        // Suspends until the handler's batch finishes; first is the success flag and second an
        // optional error, of which only the message is logged.
        val pair = handler.requestPairingSync(transferManager)
        logger.info("Settings sync result:" + pair.second?.message)
        return pair.first
    }

    suspend fun run(
        callback: SetupOperation.Callback,
        handler: SetupSettingsTransferHandler,
        transferManager: ITransferManager
    ) : Boolean {
        // callback::onProgress passes each upload's (current, total) values straight to the
        // caller's Callback.
        return if (sendLocalSettingsFile(transferManager, createSettingsFile(), callback::onProgress)) {
            doSettingsSync(transferManager, handler)
        } else {
            false
        }
    }

    companion object {

        @JvmStatic
        fun createSettingsFile(): List<Pair<String, DefaultFileDataSource>> {
            // An IOException from temp-file creation is wrapped in a plain Exception, so callers
            // of createSettingsFile see one exception type for every failure.
            val tempFile = try {
                File.createTempFile("abc", "settings.fit")
            } catch (ioe: IOException) {
                throw Exception("Failed to create settings file", ioe)
            }
            try {
                // The encoder is given the file id message first, then the user profile from
                // SettingsFileEncoder, then the device settings message; c is called only after
                // all three.
                FileEncoder(tempFile).apply {
                    val fileIdMesg = FileIdMesg().apply {
                        p(1, 65535, 1)
                        p(0, 65535, 2.toShort())
                    }
                    d(fileIdMesg)
                    d(SettingsFileEncoder.createUserProfile())
                    d(
                        DeviceSettingsMesg(
                            Factory.b(2)
                        ).apply {
                            p(47, 65535, 1.toShort())
                            p(4, 65535, 0.toShort())
                        }
                    )
                    c()
                }
            } catch (fre: FitRuntimeException) {
                throw Exception("Error generating settings file", fre)
            } catch (e: RuntimeException) {
                throw Exception("Error executing file upload", e)
            }
            // Returns a single entry that offers the encoded temp file under the name
            // "FIT_TYPE_2".
            return listOf(
                Pair(
                    "FIT_TYPE_2",
                    FileDataSource.create(tempFile)
                )
            )
        }
    }
}
