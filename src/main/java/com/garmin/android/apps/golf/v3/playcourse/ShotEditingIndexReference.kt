/*
 * Adapts the view model's shot editing setter to a function taking a Long and an Int.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel

class ShotEditingIndexReference(private val receiver: ShotMapViewModel) : Function2<Long, Int, Unit> {
    override fun invoke(p1: Long, p2: Int) {
        // The setter takes the Int first, so arguments are swapped.
        this.receiver.setShotEditingIndex(p2, p1)
    }
}
