package com.garmin.device.filetransfer

import java.util.UUID

/**
 * Represents an event that occurs when flags are either removed or added to a given file.
 * @property fileId The file which had flags either added or removed.
 * @property updatedFlags Flags which were added to the file.
 * @property removedFlags Flags which were removed from the file.
 */
class FlagsUpdateEvent(fileId: UUID, updatedFlags: Set<UUID>, removedFlags: Set<UUID>) {
    /**
     * The given sets are stored as they are, not copied, so later changes by the creator show
     * through in this event.
     */
    val fileId = fileId
    val updatedFlags = updatedFlags
    val removedFlags = removedFlags

    /**
     * Set equality ignores element order, so events with the same flags in a different order
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlagsUpdateEvent) return false

        if (fileId != other.fileId) return false
        if (updatedFlags != other.updatedFlags) return false
        if (removedFlags != other.removedFlags) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + updatedFlags.hashCode()
        result = 31 * result + removedFlags.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlagsUpdateEvent(fileId=$fileId, updatedFlags=$updatedFlags, removedFlags=$removedFlags)"
    }
}
