package com.garmin.device.filetransfer.core.agent.omt

import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.agent.DownloadQueueEventShim
import com.garmin.device.filetransfer.core.agent.DownloadSourceAgent
import com.garmin.device.filetransfer.core.agent.TransferPriority
import com.garmin.device.filetransfer.core.data.FileDataSource
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.UrlDataSource
import com.garmin.device.filetransfer.core.util.AgentLogUtil
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.gfdi.DeviceInfo
import com.garmin.sync.omt.FirmwareUpdate
import com.garmin.sync.omt.FirmwareUpdateRequest
import com.garmin.sync.omt.OmtFirmwareChecker
import org.json.JSONArray
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implementation to check and return the list of available Firmware updates.
 *
 * Exceptions throw a CoreTransferException.
 *
 */
open class OmtFirmwareDownloadAgent(
    val includeUpdate: (DeviceInfo, FirmwareUpdate) -> Boolean = { _, _ -> true },
    val isPriorityUpdate: (DeviceInfo, FirmwareUpdate) -> Boolean = { _, _ -> true },
    val queueEventShimProvider: () -> DownloadQueueEventShim? = { null },
) : DownloadSourceAgent {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("OmtFirmwareDownloadAgent")
    }

    // Keyed by connectionId; the updates last listed for each connection, as the Connect download
    // agent keeps its device messages. Every access synchronizes on the map itself.
    private val pendingFilesByConnection = HashMap<String, ArrayList<Pair<FileMetadata, FileDataSource>>>()

    // Priorities of the listed updates' data types: HIGH for priority updates, else NORMAL.
    @Volatile
    private var listedPriorities: Map<String, TransferPriority> = emptyMap()

    override val name: String get() = "OmtFirmwareDownloadAgent"

    override val priority: TransferPriority get() = TransferPriority.NORMAL

    override val priorityMap: Map<String, TransferPriority> get() = listedPriorities

    override fun attach(helper: TransferHelper) {
        // The agent reads the helper through TransferHelper.getInstance() when it lists files.
    }

    override suspend fun onDeviceSync(device: DeviceInfo) {
        // Do nothing
    }

    override fun getIgnoredPaths(metadata: FileMetadata, device: DeviceInfo): Set<String> =
        metadata.associatedDataTypes

    override fun setChangedCallback(callback: DownloadQueueEventShim) {
        // The updates are listed afresh on every getDownloadSources call; no changes are reported
        // between calls.
    }

    override fun isQueued(metadata: FileMetadata, device: DeviceInfo): Boolean =
        synchronized(pendingFilesByConnection) {
            pendingFilesByConnection[device.connectionId]?.any { it.first.fileId == metadata.fileId } ?: false
        }

    /**
     * The update leaves the listed ones, whether or not it failed.
     */
    override suspend fun handleDownloadFailure(
        device: DeviceInfo,
        metadata: FileMetadata,
        e: CoreTransferException?,
    ): Any? {
        synchronized(pendingFilesByConnection) {
            pendingFilesByConnection[device.connectionId]?.removeAll { it.first.fileId == metadata.fileId }
        }
        return null
    }

    // The checker is created on the first call that gets past the blocked check and XML retrieval.
    private val checker by lazy {
        OmtFirmwareChecker.create(logger)
    }

    private val deviceXmlReader = DeviceXmlReader()

    override suspend fun getDownloadSources(deviceInfo: DeviceInfo, sampleOnly: Boolean): List<Pair<FileMetadata, FileDataSource>> {
        // When updates are blocked, this returns before the device XML is read or the network is
        // contacted, so the caller gets an empty list.
        if (TransferHelper.getInstance().configuration.sourceCheck == SyncOptions.SourceCheck.BLOCKED) {
            logger.warn("SoftwareUpdateMode is BLOCK, update list check skipped")
            return emptyList()
        }

        // A null XML result is reported as a device failure, not an empty list.
        val xml =
            deviceXmlReader.retrieveDeviceXml(deviceInfo)
                ?: throw CoreTransferException(CoreTransferFailure.DEVICE_FAILED_TRANSFER, "No XML retrieved", null)

        val firmwareUpdates: List<FirmwareUpdate> =
            try {
                val request =
                    FirmwareUpdateRequest(
                        xml,
                        deviceInfo.configurationFlags.containsAll(setOf(20, 54)),
                    )
                val updateList: JSONArray = checker.checkForUpdates(request)
                FirmwareUpdate.fromJson(updateList)
            } catch (nonet: NoNetworkException) {
                throw CoreTransferException(CoreTransferFailure.NETWORK_UNAVAILABLE, nonet)
            }

        val files = ArrayList<Pair<FileMetadata, FileDataSource>>()
        val priorities = HashMap<String, TransferPriority>()
        for (firmwareUpdate in firmwareUpdates) {
            if (!includeUpdate(deviceInfo, firmwareUpdate)) continue
            // The first commit skipped an update that TransferHelper's transfer history (keyed by
            // file name) holds; no file holds that history, so no update is skipped for it here.
            val fileName = firmwareUpdate.getDevicePath()
            // Priority only applies when the update targets the device on its current connection
            val sameConnection = deviceInfo.btcMacAddress == deviceInfo.connectionId
            priorities[firmwareUpdate.dataType] =
                if (sameConnection && isPriorityUpdate(deviceInfo, firmwareUpdate)) {
                    TransferPriority.HIGH
                } else {
                    TransferPriority.NORMAL
                }
            val metadata = FileMetadata.create(
                firmwareUpdate.uuid,
                firmwareUpdate.dataType,
                firmwareUpdate.fileSize,
                fileName?.let { mapOf("PATH_ON_DEVICE_PROPERTY_KEY" to it) } ?: emptyMap(),
            )
            files.add(Pair(metadata, UrlDataSource(deviceInfo, metadata, firmwareUpdate.remoteUrl.toString())))
        }
        listedPriorities = priorities
        synchronized(pendingFilesByConnection) {
            pendingFilesByConnection[deviceInfo.connectionId] = ArrayList(files)
        }
        return files
    }

    /**
     * Reads the device XML used to build the firmware update request.
     */
    open class DeviceXmlReader {
        open suspend fun retrieveDeviceXml(deviceInfo: DeviceInfo): ByteArray? =
            TransferHelper.getInstance().getTransferManager(deviceInfo.connectionId)?.requestDeviceXml(true, null)?.first
    }
}
