package com.garmin.device.filetransfer.core.agent

import com.garmin.device.filetransfer.core.queue.TransferItemImpl

/**
 * Extends the download-source callback, so one implementation receives source changes, download
 * failures and transfer item updates.
 */
public interface TransferItemChangedCallback: DownloadSourceAgent.DownloadSourceChangedCallback {

    /**
     * Notify that a transfer item has changed.
     * @param connectionId device id for the file
     * @param item transfer item that has been updated.
     */
    public fun onTransferItemChanged(connectionId: String, item: TransferItemImpl)

}
