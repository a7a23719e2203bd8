package com.garmin.android.apps.golf.ui.adapters.courses

import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import java.util.Objects
import java.util.function.Predicate

/**
 * Matches the tee boxes that carry the same name as [teebox]; used when the tee boxes are reduced
 * to one per name for the user's gender. Kind 2 asks whether a list already holds that name,
 * kind 3 picks the entry to replace.
 */
class TeeboxPredicate(private val teebox: TeeboxDTO?, private val kind: Int) : Predicate<TeeboxDTO?> {

    override fun test(other: TeeboxDTO?): Boolean = when (kind) {
        2, 3 -> Objects.equals(other?.Name, teebox?.Name)
        else -> throw IllegalArgumentException("Unknown tee box match kind $kind")
    }
}
