/*
 * Adapts a suspending FileManager to the callback-based FileManagerCapability. Each listener
 * method launches a coroutine in GlobalScope, calls the matching FileManager operation, and
 * reports progress, success or error through the listener. The lookup methods instead block the
 * caller with runBlocking. Supported device file types are fetched once, starting at construction,
 * and cached under lock. The same lock guards a count of running uploads and the remote path that
 * isFileUploadInProgress checks.
 */
package com.garmin.android.gfdi.framework

import com.garmin.android.deviceinterface.capabilities.SyncDownloadCapability.ResultListener
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability.ArchiveFileResultListener
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability.ReadDirectoryListResultListener
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability.ReadFileResultListener
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability.ReadXmlResultListener
import com.garmin.android.gfdi.filetransfer.FileManagerCapability
import com.garmin.android.gfdi.filetransfer.FileManagerCapability.FileReadOptions
import com.garmin.android.gfdi.filetransfer.RemoteFile
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.file.DeviceFileType
import com.garmin.gfdi.file.DirectoryFilter
import com.garmin.gfdi.file.FileException
import com.garmin.gfdi.file.FileInfo
import com.garmin.gfdi.file.FileManager
import com.garmin.gfdi.file.GeneralFileFlags
import com.garmin.gfdi.file.write.FileDataProvider
import java.io.File
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Suppress("DEPRECATION")
@Deprecated("")
class FileManagerCompat(private val fileManager: FileManager, private val deviceInfo: DeviceInfo) :
    FileManagerCapability {
    /**
     * Only reads started after this call pick up the new compression flag.
     */
    override fun setDefaultFileReadOptions(options: FileReadOptions) {
        defaultReadOptions = options
    }

    companion object {
        const val FILTER_TYPE_NO_FILTER: Byte = 0
        const val FILTER_TYPE_PENDING_UPLOADS: Byte = 3
        internal val DEFAULT_FILE_READ_OPTIONS = FileReadOptions(true)
        const val GARMIN_DEVICE_XML_FILE_INDEX = 0xFFFD
    }

    /**
     * A zero-length array used only as a monitor for supportedFileTypes, activeUploads and
     * currentAbsoluteFilePath.
     */
    private val lock = ByteArray(0)
    private var supportedFileTypes: List<DeviceFileType>? = null
    private var defaultReadOptions: FileReadOptions = DEFAULT_FILE_READ_OPTIONS
    @Volatile
    private var currentAbsoluteFilePath: String? = null
    /**
     * Lets overlapping uploads share one path slot. A starts (1, path A), B starts (2, path B), A
     * ends (1, path B kept), B ends (0, path cleared).
     */
    private var activeUploads = 0

    /**
     * Prefetches the type list so later runBlocking lookups usually find it cached instead of
     * waiting on the device.
     */
    init {
        GlobalScope.launch {
            getSupportedFileTypes()
        }
    }

    /**
     * Returns the cached list when present. Otherwise it asks the device and stores the answer.
     */
    private suspend fun getSupportedFileTypes(): List<DeviceFileType> {
        val types = synchronized(lock) { supportedFileTypes }
        if (types != null) {
            return types
        }
        // The suspending fetch runs outside synchronized, because Kotlin forbids a suspension
        // point inside it. Two callers that both miss the cache each fetch, and the later store
        // wins.
        return try {
            val newTypes = fileManager.getSupportedFileTypes()
            synchronized(lock) {
                supportedFileTypes = newTypes
            }
            newTypes
        } catch (e: Exception) {
            // A failure is not cached, so the next call asks the device again. Until then, every
            // lookup sees no types.
            emptyList()
        }
    }

    /**
     * Only a FileException becomes a listener error, and that error carries the index as text.
     */
    fun archive(fileIndex: Int, listener: ArchiveFileResultListener) {
        GlobalScope.launch {
            try {
                fileManager.archive(fileIndex)
                listener.onSuccess()
            } catch (e: FileException) {
                // A NOT_SUPPORTED response is reported as a success.
                when (e.reason) {
                    FileException.Reason.NOT_SUPPORTED -> listener.onSuccess()
                    else -> listener.onError(fileIndex.toString())
                }
            }
        }
    }

    /**
     * Blocks the calling thread until the cache is filled or the fetch fails, then narrows each
     * subtype to a byte.
     */
    fun getSupportedFileSubTypes(): List<Byte> {
        return runBlocking {
            getSupportedFileTypes().map { it.subType.toByte() }
        }
    }

    fun isFileUploadInProgress(fileIndex: Int): Boolean {
        // True only for index 2 while an upload with a non-null remote path is running. An upload
        // started with a null path leaves this false.
        return fileIndex == 2 && currentAbsoluteFilePath != null
    }

    fun listFiles(
        filterType: Byte,
        fileSubTypeFilters: ByteArray?,
        listener: ReadDirectoryListResultListener,
    ) {
        // Filter byte 1 maps to DEFAULT. Any other unmapped value reports an error on the caller's
        // thread and launches nothing.
        val directoryFilter = when (filterType) {
            FILTER_TYPE_NO_FILTER -> DirectoryFilter.NO_FILTER
            1.toByte() -> DirectoryFilter.DEFAULT
            FILTER_TYPE_PENDING_UPLOADS -> DirectoryFilter.PENDING_UPLOADS_ONLY
            else -> {
                listener.onError("Invalid filter: $filterType")
                return
            }
        }
        GlobalScope.launch {
            var rawFiles: List<FileInfo>
            try {
                rawFiles = fileManager.listFiles(directoryFilter)
            } catch (e: FileException) {
                listener.onError(e.message ?: "Operation failed")
                return@launch
            }

            // Archived files and files without the READ flag are dropped before conversion. A file
            // flagged both READ and ARCHIVE is therefore hidden.
            val editedFiles =
                rawFiles.filter { !it.flags.contains(GeneralFileFlags.ARCHIVE) && it.flags.contains(GeneralFileFlags.READ) }
                    .map {
                        RemoteFile(
                            it.subType.toByte(),
                            it.identifier,
                            it.dataType,
                            it.fileSize.toLong(),
                            it.fileName
                        )
                    }
            // A null or empty filter array keeps every file. Filters [4, 7] keep only files of
            // subtype 4 or 7, and duplicate bytes collapse in the set.
            val finalFiles =
                fileSubTypeFilters?.takeIf { it.isNotEmpty() }?.toSet()
                    ?.let { filters -> editedFiles.filter { it.subType in filters } } ?: editedFiles
            listener.onSuccess(ArrayList(finalFiles))
        }
    }

    fun readDeviceXml(listener: ReadXmlResultListener) {
        GlobalScope.launch {
            try {
                // Reads the fixed device XML index into memory and passes both byte counts to
                // onProgress. Unlike readFile, any Exception is reported through onError.
                val bytes = fileManager.readFile(
                    GARMIN_DEVICE_XML_FILE_INDEX,
                    defaultReadOptions.useCompression,
                ) { transferredBytes, totalBytes ->
                    listener.onProgress(
                        transferredBytes.toLong(),
                        totalBytes.toLong()
                    )
                }
                listener.onSuccess(bytes)
            } catch (e: Exception) {
                listener.onError(e.message ?: "Operation failed")
            }
        }
    }

    fun readFile(
        fileIndex: Int,
        destFileDir: String,
        destFileName: String?,
        listener: ReadFileResultListener,
    ) {
        GlobalScope.launch {
            try {
                // Without a name, file 5 is saved as "<unitId>_5_<random UUID>", so repeated reads
                // do not overwrite each other.
                val destination =
                    File(destFileDir, destFileName ?: "${deviceInfo.unitId}_${fileIndex}_${UUID.randomUUID()}")
                // The progress callback drops totalBytes and sends the file index as text instead.
                fileManager.readFileToFile(
                    fileIndex,
                    destination,
                    defaultReadOptions.useCompression,
                ) { transferredBytes, totalBytes ->
                    listener.onProgress(transferredBytes.toLong(), fileIndex.toString())
                }
                listener.onSuccess(destination, fileIndex.toString())
            } catch (e: FileException) {
                listener.onError(e.message ?: "Operation failed")
            }
        }
    }

    /**
     * Tries an exact match first. A negative value with no match is retried as an unsigned byte,
     * so -1 is looked up as 255. A non-negative miss returns null.
     */
    fun resolveGarminDeviceFileType(fileSubType: Int): String? {
        return runBlocking {
            getSupportedFileTypes().run {
                firstOrNull {
                    it.subType.toInt() == fileSubType
                }?.garminDeviceXmlType ?: if (fileSubType < 0) {
                    // Fall back to treating fileSubType as an unsigned byte.
                    firstOrNull { it.subType.toInt() == (fileSubType and 0xFF) }?.garminDeviceXmlType
                } else {
                    null
                }
            }
        }
    }

    fun saveFile(
        itemId: String?,
        sourceFile: File?,
        dataType: Byte,
        dataSubType: Byte,
        absoluteFilePathInRemoteDevice: String?,
        allowCompression: Boolean,
        listener: ResultListener?,
    ) {
        // A missing listener, source file or itemId returns silently, with no callback and no
        // change to the upload count.
        if (listener == null || sourceFile == null || itemId == null) {
            return
        }
        // dataType is widened without sign, so a byte of -1 is sent as 255. The outer try/finally
        // wraps the inner FileException handler, so the count is decremented whatever the transfer
        // throws.
        GlobalScope.launch {
            try {
                try {
                    // The path is set for the length of the transfer so isFileUploadInProgress(2)
                    // sees it. The finally block clears it once the last running transfer ends.
                    synchronized(lock) {
                        activeUploads++
                        currentAbsoluteFilePath = absoluteFilePathInRemoteDevice
                    }
                    // The subtype goes in the first byte of the three-byte field and the other two
                    // are zero. A non-numeric itemId makes toLong() throw NumberFormatException,
                    // which the FileException handler does not catch, although the finally block
                    // still runs.
                    fileManager.sendFile2(
                        FileDataProvider(sourceFile),
                        dataType.toInt() and 0xff,
                        byteArrayOf(dataSubType, 0, 0),
                        absoluteFilePathInRemoteDevice,
                        itemId.toLong(),
                        allowCompression
                    ) { transferredBytes, totalBytes ->
                        listener.onProgress(transferredBytes.toLong())
                    }
                    listener.onComplete()
                } catch (e: FileException) {
                    listener.onError(e)
                }
            } finally {
                synchronized(lock) {
                    // The path is cleared only when the last running upload ends. Earlier
                    // completions leave the most recently set path visible.
                    if (--activeUploads == 0) {
                        currentAbsoluteFilePath = null
                    }
                }
            }
        }
    }
}
