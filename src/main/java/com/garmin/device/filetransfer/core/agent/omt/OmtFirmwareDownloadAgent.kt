package com.garmin.device.filetransfer.core.agent.omt

import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.agent.DownloadQueueEventShim
import com.garmin.device.filetransfer.core.agent.DownloadSourceAgent
import com.garmin.device.filetransfer.core.agent.TransferPriority
import com.garmin.device.filetransfer.core.data.FileMetadata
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

        /**
         * The builder is created only the first time a previously transferred file is skipped.
         */
        val lazyAgentMessageBuilder =
            lazy {
                AgentLogUtil.createMessageBuilder(OmtFirmwareDownloadAgent::class.java)
            }
    }

    // The checker is created on the first call that gets past the blocked check and XML retrieval.
    private val checker by lazy {
        OmtFirmwareChecker.create(logger)
    }

    private val deviceXmlReader = DeviceXmlReader()

    override suspend fun listFiles(deviceInfo: DeviceInfo): List<FileMetadata> {
        // When updates are blocked, this returns before the device XML is read or the network is
        // contacted, so the caller gets an empty list.
        if (TransferHelper.getInstance().configuration.softwareUpdateMode == SyncOptions.SourceCheck.BLOCKED) {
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

        val files = ArrayList<FileMetadata>()
        for (firmwareUpdate in firmwareUpdates) {
            // The caller's filter runs before the transfer-history check, so excluded updates are
            // never logged as skipped.
            if (!includeUpdate(deviceInfo, firmwareUpdate)) continue
            val fileName = firmwareUpdate.fileName
            // History is keyed by file name, so an update with the same name is skipped even if
            // its content differs.
            if (TransferHelper.getInstance().wasPreviouslyTransferred(deviceInfo, fileName)) {
                logger.debug("File $fileName was previously transferred")
                AgentLogUtil.logSkippedFile(lazyAgentMessageBuilder.value, deviceInfo, fileName)
                continue
            }
            // Priority only applies when the update targets the device on its current connection
            val sameConnection = deviceInfo.btcMacAddress == deviceInfo.connectionId
            files.add(
                FileMetadata(
                    fileName = fileName,
                    displayName = firmwareUpdate.name,
                    path = firmwareUpdate.serverPath,
                    totalSize = firmwareUpdate.fileSize.toLong(),
                    priority =
                        if (sameConnection && isPriorityUpdate(deviceInfo, firmwareUpdate)) {
                            TransferPriority.HIGH
                        } else {
                            TransferPriority.NORMAL
                        },
                ),
            )
        }
        return files
    }

    /**
     * Reads the device XML used to build the firmware update request.
     */
    open class DeviceXmlReader {
        open suspend fun retrieveDeviceXml(deviceInfo: DeviceInfo): ByteArray? =
            TransferHelper.getInstance().readDeviceXml(deviceInfo).first
    }
}
