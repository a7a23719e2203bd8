/*
 * Holds a selection's index and subtext with value equality. Two instances are equal only when
 * both fields are equal, and hashCode mixes the same two fields, with a null index hashing as 0.
 * This keeps equals and hashCode consistent for use in sets or as map keys.
 */
package com.garmin.realtimesettings.app.baseviews.doublelabel.selection

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * Holder for the selection option for this current view.
 */
internal class SelectionOptions(
    val index: Int?,
    val subtext: LocalizedStringsBundle,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionOptions) return false
        if (index != other.index) return false
        if (subtext != other.subtext) return false
        return true
    }

    override fun hashCode(): Int {
        var result = index?.hashCode() ?: 0
        result = 31 * result + subtext.hashCode()
        return result
    }

    override fun toString(): String =
        "SelectionOptions(index=${this.index}, subtext=${this.subtext})"
}
