package com.garmin.device.filetransfer.adhoc

import com.garmin.device.datatransfer.DataDownloadTask

import java.util.UUID

/**
 * Starts ad-hoc downloads. Each call returns a UUID that identifies the transfer it started.
 */
interface AdHocTransferService {
    /**
     * Begins an ad hoc data transfer.
     *
     * @param bytes an encoded message describing the download operation
     * @param options the parameters of the transfer
     * @param dataDownloadTask the callback for transfer
     * @return an ID for the transfer
     */
    fun startDownload(bytes: ByteArray, options: AdHocOptions, dataDownloadTask: DataDownloadTask): UUID
}
