/*
 * Builds paths under the app's internal files directory for transfer data. Temp files get their
 * folder created on demand, and listFiles returns the regular files waiting in one direction's
 * folder. Every path starts from one lazily read context.
 */
package com.garmin.device.filetransfer.core.util

import androidx.annotation.VisibleForTesting
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.TransferDirection
import java.io.File
import java.util.UUID
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object CoreTransferUtil {
    internal val logger: Logger = LoggerFactory.getLogger("CFT#CoreTransferUtil")

    internal const val transferPath = "/transfer"
    /**
     * This is read only once. If TransferHelper throws, null is kept and every path then starts at
     * the bare rootPath.
     */
    private val contextLazy = lazy {
        try {
            TransferHelper.getInstance().configuration.context
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Example: folderId 7, rootPath "/transfer/sink" and dataType "fit" give
     * <filesDir>/transfer/sink/7/fit--<fileId>.tmp.
     */
    fun buildTempFile(folderId: Long, metadata: FileMetadata, rootPath: String) =
        getTempFile("$rootPath/$folderId", metadata.fileId, metadata.dataType)

    fun getTempFile(rootPath: String, id: UUID, dataType: String): File {
        val path = "${contextLazy.value?.filesDir?.absolutePath ?: ""}$rootPath"
        val uploadCacheDir = File(path)
        if (!uploadCacheDir.exists()) {
            val success = uploadCacheDir.mkdirs()
            // A failure is only logged, and the File is returned anyway.
            if (!success) {
                logger.error("Unable to create ${uploadCacheDir.path}")
            }
        }
        return File("$path/$dataType--$id.tmp")
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun listFiles(direction: TransferDirection, folderId: Long): List<File> {
        // Device-to-phone lists the sink folder and any other direction lists source. A missing
        // folder yields an empty list, and subfolders are skipped.
        val source: String = if (direction == TransferDirection.DEVICE_TO_PHONE)
            "/sink"
        else "/source"
        return File("${contextLazy.value?.filesDir?.absolutePath ?: ""}$transferPath$source/$folderId")
            .listFiles()?.asList()?.filter { it.isFile } ?: emptyList()
    }
}
