package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.core.result.EventNotifier
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim
import com.garmin.device.filetransfer.legacy.SyncInitializerShim

/**
 * Gives [TransferHelper] the transfer managers of the legacy sync path for devices it has no core
 * manager for. Written from its implementer (SyncInitializerShim) and its user (TransferHelper).
 */
internal interface TransferManagerCompatFactory {
    /** Looks up or makes the legacy manager of a connection id. */
    val managerFactory: (String) -> ITransferManager?

    /** The shim that holds the legacy managers, under its lock. */
    val shim: SyncInitializerShim

    /** The legacy sync callback; its context clears a removed device's upload configuration. */
    val callbackShim: SyncDataQueryCallbackShim

    /** Keeps the helper's event notifier for the legacy managers' events. */
    fun cacheEventNotifier(eventNotifier: EventNotifier)

    fun generateManager(connectionId: String): ITransferManager? = managerFactory(connectionId)
}
