package com.garmin.device.filetransfer.core.data

/** Where a queued transfer item came from, and so which way it moves. */
enum class TransferSource(val direction: TransferDirection) {
    /** Listed by the device. */
    DEVICE(TransferDirection.DEVICE_TO_PHONE),
    /** Offered by a download agent. */
    DOWNLOAD_AGENT(TransferDirection.PHONE_TO_DEVICE),
    /** Data the app sends to the device. */
    APP_DOWNLOAD(TransferDirection.PHONE_TO_DEVICE),
    /** A file the app reads from the device. */
    APP_UPLOAD(TransferDirection.DEVICE_TO_PHONE),
    /** A download kept in the transfer cache. */
    CACHE(TransferDirection.PHONE_TO_DEVICE),
}
