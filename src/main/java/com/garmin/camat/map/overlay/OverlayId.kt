/*
 * Gives overlay ids value equality: two ids match when both id and type match, and hashCode mixes
 * the same fields for use as hash keys.
 */
package com.garmin.camat.map.overlay

class OverlayId(
    id: Long,
    type: Int
) : OverlayIdBase(id, type) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverlayId) return false

        if (id != other.id) return false
        if (this.type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "OverlayId(id=$id, type=$type)"
    }
}
