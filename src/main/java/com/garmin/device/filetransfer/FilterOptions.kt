package com.garmin.device.filetransfer

import java.util.UUID

/**
 * Criteria used to list candidate files from the device
 * @param excludedFlags The file flags which should exclude a file from being in the list
 * @param requestedFlags A subset of the list of flags which will be included in the info for each
 * file returned. (defaults to [excludedFlags])
 * @param dataTypes An optional list of data type (e.g. GDXML name) filters. If not specified,
 * results will not be filtered by data type.
 * @param transactionId The id of the transaction.
 */
class FilterOptions(
    excludedFlags: Collection<UUID>,
    requestedFlags: Collection<UUID> = excludedFlags,
    dataTypes: Collection<String>? = null,
    val transactionId: Int? = null
) {
    /**
     * Copied into new lists, so later changes to the caller's collections do not alter this
     * filter; equality then depends on element order.
     */
    val excludedFlags = excludedFlags.toList()
    val requestedFlags = requestedFlags.toList()
    /**
     * Null means no data type filtering and prints as ALL; an empty list stays distinct from null
     * and prints as NONE.
     */
    val dataTypes = dataTypes?.toList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterOptions

        if (transactionId != other.transactionId) return false
        if (excludedFlags != other.excludedFlags) return false
        if (requestedFlags != other.requestedFlags) return false
        if (dataTypes != other.dataTypes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null transactionId hashes as 0, matching the null-aware equals.
        var result = transactionId ?: 0
        result = 31 * result + excludedFlags.hashCode()
        result = 31 * result + requestedFlags.hashCode()
        result = 31 * result + (dataTypes?.hashCode() ?: 0)
        return result
    }

    companion object {
        val EMPTY_SET = emptySet<Nothing>()
    }

    override fun toString(): String {
        val dataTypeFilter = dataTypes?.let {
            if (it.isEmpty()) "NONE" else it.joinToString()
        } ?: "ALL"

        return "Filter(transactionId=$transactionId, excludedFlags=${excludedFlags.size}, requestedFlags=${requestedFlags.size}, dataTypes=$dataTypeFilter)"
    }
}
