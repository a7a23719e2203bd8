package com.garmin.unity.apps.golf

import com.garmin.android.apps.golf.golfsimulator.model.GolfSimStartGameParams

/**
 * Builds Golf Sim start-game parameters from the payload.
 *
 * @param payloadJson start-game parameters serialized as JSON.
 * @return parsed [GolfSimStartGameParams].
 */
internal suspend fun GolfSimulatorActivity.startGameParams(payloadJson: String): GolfSimStartGameParams {
    // No error handling here, so parse failures reach the caller.
    return toGolfSimStartGameParams(payloadJson)
}
