package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.core.result.EventNotifier

/**
 * Gives [TransferHelper] the transfer managers of the legacy sync path for devices it has no core
 * manager for. Written from its implementer (SyncInitializerShim) and its user (TransferHelper).
 */
internal interface TransferManagerCompatFactory {
    /** Looks up or makes the legacy manager of a connection id. */
    val managerFactory: (String) -> ITransferManager?

    /** Keeps the helper's event notifier for the legacy managers' events. */
    fun cacheEventNotifier(eventNotifier: EventNotifier)

    fun generateManager(connectionId: String): ITransferManager? = managerFactory(connectionId)
}
