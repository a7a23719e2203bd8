package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO

/**
 * Helper fun that handles the actual db transaction for update shot helpers
 */
private suspend fun updateShotInDbLambda(shotRecord: SolriNoShotStatsEntity) {
    // Suspends until the DAO update finishes; any failure propagates to the caller.
    SolriNoSessionManager.database.solriNoShotStatsDAO.updateShot(shotRecord)
}

/**
 * The stored shot of the session takes the ball flight's results, into the fields that SolriNoUtil fills from them.
 */
internal suspend fun updateShotWithResults(sessionKey: String, shot: FullLaunchDataDTO) {
    val results = shot.unityShotDataDTO ?: return
    val stored = SolriNoSessionManager.database.solriNoShotStatsDAO.getShot(sessionKey, shot.clientShotKey) ?: return
    stored.apexHeight = results.apexHeight
    stored.backspin = results.backspin
    stored.carryDeviationAngle = results.carryDeviationAngle
    stored.carryDeviationDistance = results.carryDeviationDistance
    stored.carryDistance = results.carryDistance
    stored.faceToPath = results.faceToPath
    stored.totalDeviationAngle = results.totalDeviationAngle
    stored.totalDeviationDistance = results.totalDeviationDistance
    stored.totalDistance = results.totalDistance
    stored.sidespin = results.sidespin
    stored.smashFactor = results.smashFactor
    stored.swingTempo = results.swingTempo
    stored.targetLineAngle = results.targetLineAngle
    stored.targetDistance = results.targetDistance
    updateShotInDbLambda(stored)
}
