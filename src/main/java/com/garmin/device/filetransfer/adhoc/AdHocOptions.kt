package com.garmin.device.filetransfer.adhoc

import java.util.UUID

/**
 * Configuration object for [AdHocTransferService.startDownload].
 *
 * @param fileId the file's [UUID]
 * @param xferId an optional transfer id
 * @param latency the requested latency
 */
data class AdHocOptions(
    val fileId: UUID,
    val xferId: Long?,
    val latency: AdHocLatency,
    val sourceFeature: String
)
