package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Downloads the front and back nine satellite imagery in parallel and waits for both
 * before clearing the loading state.
 */
internal suspend fun CoroutineScope.initSatelliteImagery(model: ActivityRoundViewModel) {
    val satelliteLoading = model.getSatelliteLoading()
    model.beginSatelliteLoading()
    satelliteLoading.value = true
    var frontNine: Job? = null
    var backNine: Job? = null
    model.getFrontNineSatelliteId()?.let {
        frontNine = launch { model.loadSatelliteImagery(it.toInt(), model.getFrontNineLoading()) }
    }
    model.getBackNineSatelliteId()?.let {
        backNine = launch { model.loadSatelliteImagery(it.toInt(), model.getBackNineLoading()) }
    }
    // Joining both jobs before clearing the flag keeps satelliteLoading true until every started
    // download finishes; a half with no satellite id has no job to await.
    frontNine?.join()
    backNine?.join()
    model.endSatelliteLoading()
    satelliteLoading.value = false
}
