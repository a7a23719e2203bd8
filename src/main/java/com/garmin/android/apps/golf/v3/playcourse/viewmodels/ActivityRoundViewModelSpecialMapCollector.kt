/*
 * Forwards each number downstream as true only when its toInt() value exceeds zero, so 0.9 becomes
 * false.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import kotlinx.coroutines.flow.FlowCollector

class ActivityRoundViewModelSpecialMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        val displayFlag = value.toInt() > 0
        downstream.emit(displayFlag)
    }
}
