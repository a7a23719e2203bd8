package com.garmin.device.filetransfer.core.agent

import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.util.resolveItemType

/**
 * Gets the TransferType for a given item.
 * See [resolveItemType] for more details
 */
internal class UploadItemTypeSelector(
    private val helper: AgentQueueHelper,
    private val transferType: TransferType,
) : (TransferItem) -> TransferType {
    /**
     * Passes this selector's transferType as agentType, together with the helper's transfer helper
     * and device, so the resolved type can differ per item.
     */
    override fun invoke(item: TransferItem): TransferType =
        resolveItemType(
            transferHelper = helper.transferHelper,
            item = item,
            device = helper.device,
            agentType = transferType
        )
}
