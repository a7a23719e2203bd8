package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Downloads the front and back nine satellite imagery in parallel and waits for both
 * before clearing the loading state. The model's loading counter (advanceMapFlow/retreatMapFlow,
 * as in runWithLoading) stands for the begin/end loading calls of the body this was split from.
 */
internal suspend fun CoroutineScope.initSatelliteImagery(model: ActivityRoundViewModel) {
    val satelliteLoading = model.satelliteFlow
    model.advanceMapFlow()
    satelliteLoading.value = true
    var frontNine: Job? = null
    var backNine: Job? = null
    model.frontId?.let {
        frontNine = launch { model.loadSatelliteImagery(it.toInt(), model.frontSatelliteAvailableFlow) }
    }
    model.backId?.let {
        backNine = launch { model.loadSatelliteImagery(it.toInt(), model.backSatelliteAvailableFlow) }
    }
    // Joining both jobs before clearing the flag keeps satelliteLoading true until every started
    // download finishes; a half with no satellite id has no job to await.
    frontNine?.join()
    backNine?.join()
    model.retreatMapFlow()
    satelliteLoading.value = false
}
