/*
 * Presents a Number flow as a Boolean flow: every collect wraps the caller's collector in the
 * mapping collector and collects the source through it.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityRoundViewModelSpecialMapFlow(
    private val source: Flow<Number>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val mapper = ActivityRoundViewModelSpecialMapCollector(collector)
        source.collect(mapper)
    }
}
