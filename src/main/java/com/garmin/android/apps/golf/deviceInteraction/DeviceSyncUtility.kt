/*
 * Starts device sync batches through the transfer library's per-connection transfer manager.
 * startSync runs a batch with both source checks FORCED, limited to the configured transfer type
 * groups when asked. blockSync runs one with the phone check BLOCKED, the watch check FORCED and
 * no listener.
 */
package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.device.filetransfer.core.CoreTransferConfiguration
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.SyncOptions.SourceCheck
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails

object DeviceSyncUtility {
    @JvmStatic
    fun startSync(
        connectionId: String?,
        useGroups: Boolean = false,
        listener: ((BatchTransferEventDetails) -> Unit)? = null,
    ) {
        // A null connectionId starts nothing. A connection without a transfer manager also starts
        // nothing, because the call uses ?.
        if (connectionId != null) {
            var groups: List<Set<TransferType>>? = CoreTransferConfiguration.TRANSFER_TYPE_GROUPS
            val syncFiles = SourceCheck.FORCED
            val syncApps = SourceCheck.FORCED
            if (!useGroups) {
                groups = null
            }
            // The groups' transfer types become the request's types; both source checks as create(phoneCheck, watchCheck) sets them.
            val syncOptions = SyncOptions(SyncOptions.Builder().also {
                // With useGroups, the sets of all groups merge into one, so a type found in two
                // groups appears once. Without it, types stays null.
                it.types = groups?.flatten()?.toSet()
                it.uploadSourceCheck = syncFiles
                it.downloadSourceCheck = syncApps
            })
            TransferHelper.getInstance().getTransferManager(connectionId)?.startBatch(
                syncOptions = syncOptions,
                listener = listener
            )
        }
    }

    @JvmStatic
    fun blockSync(connectionId: String) {
        val syncFiles = SourceCheck.BLOCKED
        val syncApps = SourceCheck.FORCED
        // The same checks as the transfer library's download queue check (LegacySyncManager.checkDownloadQueue).
        val syncOptions: SyncOptions = SyncOptions.create(phoneCheck = syncFiles, watchCheck = syncApps)
        // With no listener passed, results of this batch arrive only through listeners registered
        // on TransferHelper.
        TransferHelper.getInstance().getTransferManager(connectionId)?.startBatch(
            syncOptions = syncOptions,
            listener = null
        )
    }
}
