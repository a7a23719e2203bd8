package com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel

import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps each shot id of a Flow<Long?> to its ShotDTO? for a Flow<ShotDTO?>
 */
class ShotMapViewModelShotFlowCollector(private val collector: FlowCollector<ShotDTO?>, private val model: ShotMapViewModel): FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // Every id, null included, is looked up and passed downstream in arrival order.
        collector.emit(model.findShotById(value))
    }
}
