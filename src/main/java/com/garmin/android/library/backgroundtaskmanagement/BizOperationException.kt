package com.garmin.android.library.backgroundtaskmanagement

/**
 * Exception representing the BizOperation's failure
 *
 * @property operationStatus the status reported from the BizOperation
 */
class BizOperationException(
        @JvmField val operationStatus: BizOperation.OperationStatus
) : Exception() {
    /**
     * The message carries only the status enum name, and no cause is attached.
     */
    override val message: String
        get() = "Biz Operation Error Status [${operationStatus.name}]"
}
