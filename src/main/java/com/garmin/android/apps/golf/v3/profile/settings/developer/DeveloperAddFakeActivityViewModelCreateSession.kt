/*
 * Fills a fake simulator session. It stores the session entity, randomly picks clubs or putters
 * from the user's bag and builds one launch record per shot from values drawn in fixed ranges. It
 * then turns those records into shot stats, saves them and calls saveSimSession. The request view
 * model supplies the counts, the metrics type, the random source and optional preset targets and
 * distance pairs. Every record carries the same session key as the stored entity.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import com.garmin.android.apps.golf.biz.retrofit.SolriNoRetrofitManager
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import com.garmin.android.apps.golf.dto.device.golfsimulator.DeviceLaunchBallDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.DeviceLaunchClubDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.UnityLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.solrino.utility.SessionKeyGenerator
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.v3.profile.mybag.repositories.ClubRepositoryImpl

internal suspend fun DeveloperAddFakeActivityViewModel.createSessionData(
    newSolriNoSessionEntity: SolriNoSessionEntity,
    newSessionKey: String,
    request: DeveloperAddFakeActivityViewModel,
    sessionStartTime: Long
) {
    val sessionKey = newSessionKey
    // The entity's client key is set to the key the shot records use before the insert, so the
    // stored row matches them.
    newSolriNoSessionEntity.clientSessionKey = sessionKey

    DeveloperAddFakeActivityViewModel.database.solriNoSessionDAO.insert(newSolriNoSessionEntity)

    // Missing counts become zero. A zero club count samples no clubs and a zero shot count builds
    // no records, so only the final conversion and save calls remain.
    val holesValue = request.clubCount.value ?: 0
    val shotsValue = request.shotsPerClub.value ?: 0
    val roundTypeValue = request.solriNoMetricsTypeState.value
    // A null metrics type becomes the text "null" here. That matches no branch below, so the loops
    // run but add no records.
    val roundTypeName = roundTypeValue?.name.toString()
    val rand = request.random
    val isFullShotData: Short = 0
    val asSoonAsPossible: Short = 1

    val fullLaunchRequests = mutableListOf<FullLaunchDataDTO>()
    val loopStartTime = sessionStartTime
    val holesToPlay = holesValue

    val clubList = ClubRepositoryImpl().anyClubs
        .filter { it.retired == false && it.deleted == false }
    // Clubs with type id 23 supply the putters for putting sessions
    val puttersList = clubList.filter { it.clubTypeId == 23 }

    // Randomly sample clubs/putters for this session
    val listOfRandomClubs = clubList.indices.shuffled(rand).take(holesToPlay)
    // Caps the putter count at the number of putters. For example, a count of 5 with 2 putters
    // gives 2.
    val numPutters = if (holesToPlay < puttersList.size) holesToPlay else puttersList.size
    val listOfRandomPutters = puttersList.indices.shuffled(rand).take(numPutters)

    // Putting sessions make one pass per picked putter; the other types make one per picked
    // club.
    val totalIterations = if (roundTypeName == "PUTTING") numPutters else listOfRandomClubs.size

    var sessionTime = loopStartTime
    // The pass index selects from the sampled club list and, for putting, from the sampled putter
    // list. Putters are a subset of clubs, so both lists hold at least totalIterations entries.
    for (currentHole in 0 until totalIterations) {
        for (shotCount in 0 until shotsValue) {
            // The clock moves one minute at the start of every shot, even a skipped one. Starting
            // at T with 2 clubs and 3 shots each, the records get T+60000 through T+360000.
            sessionTime += 60000L
            val club = clubList[listOfRandomClubs[currentHole]].toString()
            // A club whose string form is exactly "TO BE IMPLEMENTED" produces no record for that
            // shot.
            if (club == "TO BE IMPLEMENTED") {
                continue
            }

            when (roundTypeName) {
                "R10", "PAIPO" -> {
                    // The R10 and PAIPO branch fills every ball, club and launch field with random
                    // values within the ranges written here.
                    val ballSpeed = request.randomFloat(230f, 300f)
                    val clubHeadSpeed = request.randomFloat(210f, 270f)
                    val distPri = request.randomFloat(750f, 1200f).toDouble()
                    val distSec = request.randomFloat(200f, 400f).toDouble()
                    val launchAngleYDegrees = request.randomFloat(130f, 165f)
                    val horizontalLaunch = request.randomFloat(1f, 75f)
                    val verticalLaunch = request.randomFloat(1f, 75f)
                    val spinLoft = request.randomFloat(1f, 99f)
                    val spinRate = request.randomFloat(1f, 300f)
                    val shotClubData = DeviceLaunchBallDataDTO(
                        horizontalLaunch, verticalLaunch, launchAngleYDegrees, spinLoft, spinRate
                    )

                    val swingSpeed = request.randomFloat(90f, 115f)
                    val faceAngle = request.randomFloat(0f, 29f)
                    val pathAngle = request.randomFloat(0f, 29f)
                    val attackAngle = request.randomFloat(0f, 15f)
                    val puttingClubData = DeviceLaunchClubDataDTO(swingSpeed, faceAngle, pathAngle, attackAngle)

                    val smashFactor = request.randomFloat(1.45f, 1.52f)
                    val launchAngleZVal = request.randomFloat(1f, 180f)
                    val spinAxisDeg = request.randomFloat(1f, 300f)
                    val sideSpinSpeed = request.randomFloat(1f, 999f)
                    val backSpinVal = request.randomFloat(1f, 140f)
                    val sideSpinDeg = request.randomFloat(1f, 300f)
                    val swingAxisZ = request.randomFloat(1f, 180f)
                    val swingAxisY = request.randomFloat(1f, 300f)
                    // Because distPri is 750 to 1200 and distSec is 200 to 400, this ratio lies
                    // between 750/400 = 1.875 and 1200/200 = 6.
                    val distanceRatio = (distPri / distSec).toFloat()

                    // Preset values are used per shot while available
                    val leftx = if (request.shotTargets.isNotEmpty() && shotCount < request.shotTargets.size) {
                        // Targets are indexed by shot number. With three targets, shots 0 to 2 use
                        // them and later shots get a random value from 230 to 290.
                        request.shotTargets[shotCount]
                    } else {
                        request.randomFloat(230f, 290f)
                    }
                    val lefty = request.randomFloat(-40.0f, 40.0f)

                    val clubData = UnityLaunchDataDTO(
                        clubHeadSpeed, ballSpeed, smashFactor, distanceRatio,
                        spinAxisDeg, backSpinVal, launchAngleZVal, swingAxisZ,
                        lefty, sideSpinSpeed, null, sideSpinDeg, swingAxisY, leftx
                    )

                    val randomSpeed = request.randomFloat(1.0f, 300.0f)
                    // The shot number both seeds this id and fills two other positions of the
                    // record.
                    val sessionId = SessionKeyGenerator.newSessionKey(shotCount)
                    val clubId = clubList[listOfRandomClubs[currentHole]].id

                    fullLaunchRequests.add(
                        FullLaunchDataDTO(
                            sessionId, sessionKey, shotCount, sessionTime, shotCount, isFullShotData, null, null,
                            shotClubData, null, puttingClubData, clubData, distPri, distSec, clubId, null,
                            asSoonAsPossible, null, randomSpeed, null, null, null, null, null, null, null,
                            randomSpeed, randomSpeed
                        )
                    )
                }

                "MY_BAG", "PointBreak" -> {
                    // The MY_BAG and PointBreak branch sets fewer launch fields than R10. It adds
                    // two fractions in 0.04 to 1.0 and a distance pair, and puttingBallSpeed holds
                    // distPri/distSec.
                    val ballSpeed = request.randomFloat(230f, 300f)
                    val clubHeadSpeed = request.randomFloat(210f, 270f)
                    val distPri = request.randomFloat(750f, 1200f).toDouble()
                    val distSec = request.randomFloat(200f, 400f).toDouble()
                    val shotClubData = DeviceLaunchBallDataDTO(null, null, request.randomFloat(130f, 165f))
                    val puttingClubData = DeviceLaunchClubDataDTO(request.randomFloat(90f, 115f))
                    val smashFactor = request.randomFloat(1.45f, 1.52f)
                    val puttingBallSpeed = (distPri / distSec).toFloat()
                    val leftx = request.randomFloat(230f, 290f)
                    val lefty = request.randomFloat(-40.0f, 40.0f)
                    val clubData = UnityLaunchDataDTO(
                        clubHeadSpeed, ballSpeed, smashFactor, puttingBallSpeed,
                        null, null, null, null,
                        lefty,
                        null, null, null, null,
                        leftx
                    )

                    val firstFraction = request.randomFloat(0.04f, 1.0f)
                    val secondFraction = request.randomFloat(0.04f, 1.0f)
                    val randomSpeed = request.randomFloat(1.0f, 300.0f)
                    val sessionId = SessionKeyGenerator.newSessionKey(shotCount)
                    val clubId = clubList[listOfRandomClubs[currentHole]].id

                    // Preset distance pairs are cycled through when available
                    val firstDistance = if (request.distancePairs.isNotEmpty()) {
                        // With three preset pairs, shot 4 uses pair 4 % 3 = 1.
                        request.distancePairs[shotCount % request.distancePairs.size].first
                    } else {
                        request.randomFloat(750f, 1200f).toDouble()
                    }
                    val secondDistance = if (request.distancePairs.isNotEmpty()) {
                        request.distancePairs[shotCount % request.distancePairs.size].second
                    } else {
                        request.randomFloat(200f, 400f).toDouble()
                    }

                    fullLaunchRequests.add(
                        FullLaunchDataDTO(
                            sessionId, sessionKey, shotCount, sessionTime, shotCount, isFullShotData, null, null,
                            shotClubData, null, puttingClubData, clubData, distPri, distSec, clubId, null,
                            asSoonAsPossible, null, randomSpeed, null, null, firstFraction, secondFraction,
                            firstDistance, secondDistance, puttingBallSpeed, randomSpeed, randomSpeed
                        )
                    )
                }

                "PUTTING" -> {
                    // The PUTTING branch builds the same fields as MY_BAG but records the sampled
                    // putter's id instead of a club id.
                    val ballSpeed = request.randomFloat(230f, 300f)
                    val clubHeadSpeed = request.randomFloat(210f, 270f)
                    val distPri = request.randomFloat(750f, 1200f).toDouble()
                    val distSec = request.randomFloat(200f, 400f).toDouble()
                    val shotClubData = DeviceLaunchBallDataDTO(null, null, request.randomFloat(130f, 165f))
                    val puttingClubData = DeviceLaunchClubDataDTO(request.randomFloat(90f, 115f))
                    val smashFactor = request.randomFloat(1.45f, 1.52f)
                    val puttingBallSpeed = (distPri / distSec).toFloat()
                    val leftx = request.randomFloat(230f, 290f)
                    val lefty = request.randomFloat(-40.0f, 40.0f)
                    val clubData = UnityLaunchDataDTO(
                        clubHeadSpeed, ballSpeed, smashFactor, puttingBallSpeed,
                        null, null, null, null,
                        lefty,
                        null, null, null, null,
                        leftx
                    )

                    val firstFraction = request.randomFloat(0.04f, 1.0f)
                    val secondFraction = request.randomFloat(0.04f, 1.0f)
                    val randomSpeed = request.randomFloat(1.0f, 300.0f)
                    val sessionId = SessionKeyGenerator.newSessionKey(shotCount)
                    // For putting, the pass count is numPutters, so currentHole stays within the
                    // sampled putter list.
                    val putterId = puttersList[listOfRandomPutters[currentHole]].id

                    // Preset distance pairs are cycled through when available
                    val firstDistance = if (request.distancePairs.isNotEmpty()) {
                        request.distancePairs[shotCount % request.distancePairs.size].first
                    } else {
                        request.randomFloat(750f, 1200f).toDouble()
                    }
                    val secondDistance = if (request.distancePairs.isNotEmpty()) {
                        request.distancePairs[shotCount % request.distancePairs.size].second
                    } else {
                        request.randomFloat(200f, 400f).toDouble()
                    }

                    fullLaunchRequests.add(
                        FullLaunchDataDTO(
                            sessionId, sessionKey, shotCount, sessionTime, shotCount, isFullShotData, null, null,
                            shotClubData, null, puttingClubData, clubData, distPri, distSec, putterId, null,
                            asSoonAsPossible, null, randomSpeed, null, null, firstFraction, secondFraction,
                            firstDistance, secondDistance, puttingBallSpeed, randomSpeed, randomSpeed
                        )
                    )
                }
            }
        }
    }

    // After all passes, the records are turned into shot stat entities and saved through the
    // session manager. Then saveSimSession is called with the same session key. These calls run
    // even when no records were built.
    val solriNoShotStatEntities = SolriNoUtil.prepareShotStatsEntities(fullLaunchRequests)
    val session_id = sessionKey

    SolriNoSessionManager.getInstance().saveShotStats(solriNoShotStatEntities)

    SolriNoRetrofitManager.Companion.getInstance().saveSimSession(session_id)
}
