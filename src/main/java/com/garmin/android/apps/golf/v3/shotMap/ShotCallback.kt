/*
 * Adapts a one-argument value callback to the two-argument one by adding the shot's id; kind 0
 * casts the value to LieType and any other kind casts it to EndResult.
 */
package com.garmin.android.apps.golf.v3.shotMap

import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties

class ShotCallback(private val callback: (Long?, Any) -> Unit, private val properties: ShotProperties, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(typed: Any?) {
        when (kind) {
            0 -> { callback(properties.id, typed as LieType) }
            else -> { callback(properties.id, typed as EndResult) }
        }
    }
}
