/*
 * Converts a FitScorecard's round messages into upload DTOs (a course snapshot, the player's
 * scorecard detail with its holes, a guest's round detail and round statistics) and writes
 * end-of-round privacy and stop time back into the round info. The snapshot, detail and stats
 * builders return a result only when roundResults.l(1) is 0, and the guest builder only when it is
 * above 0, so one scorecard yields either the first set or the guest DTO. Both detail builders
 * take their holes from generateScorecardHoleDTO, and generateScorecardStats walks holes in that
 * same order, so it expects that function's output as its array.
 */
package com.garmin.android.apps.golf.service

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.dto.gcs.CourseHoleDTO
import com.garmin.android.apps.golf.dto.gcs.CourseSnapshotItemDTO
import com.garmin.android.apps.golf.dto.gcs.GuestRoundDetailDTO
import com.garmin.android.apps.golf.dto.gcs.RoundDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardStatsDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.v3.activity.data.isCourseCounting
import com.garmin.android.apps.golf.v3.activity.scorecard.teeBoxLabel
import com.garmin.fit.Bool
import com.garmin.fit.CourseHoleInfoMesg
import com.garmin.fit.DateTime
import com.garmin.fit.GolfFairwayType
import com.garmin.fit.GolfRoundPrivacyType
import com.garmin.fit.GolfScoringType
import com.garmin.fit.GolfTeeBox
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Utility functions for [FitScorecard], converting it into a [ScorecardDetailDTO].
 *
 */

/**
 * The hole of a course_hole_info message: its number, par, handicap and distance (metres, the
 * field's scale applied); a field the message lacks stays null.
 */
internal fun CourseHoleInfoMesg.toHoleInfo(): CourseHoleDTO = CourseHoleDTO().also {
    it.number = l(0)
    it.distance = i(1)
    it.par = l(2)
    it.handicap = l(3)
}

internal fun FitScorecard.generateCourseSnapshotDTO(userId: String): CourseSnapshotItemDTO? {
    // A missing roundResults.l(1) compares unequal to 0 and gives null, and the guest builder
    // reads it as 0, so such a scorecard produces neither kind of DTO.
    return if (roundResults.l(1)?.toInt() == 0) {
        val courseSnapshot = CourseSnapshotItemDTO()
        courseSnapshot.name = roundInfo.m(1)
        courseSnapshot.courseGlobalId = roundInfo.k(0)
        courseSnapshot.backNineCourseGlobalId = roundInfo.k(15)
        courseSnapshot.courseSnapshotId = null
        courseSnapshot.greensType = null
        courseSnapshot.frontNinePar = roundInfo.l(8)?.toLong() ?: 0L
        courseSnapshot.backNinePar = roundInfo.l(9)?.toLong() ?: 0L
        var pars = ""
        // Hole info is keyed from 1, so holes are fetched by number; a missing hole or par adds
        // "0", and pars 4, 3 and 5 give "435".
        for (i in 1..courseHoleInfos.size()) {
            pars += courseHoleInfos.get(i)?.l(2)?.toString() ?: "0"
        }
        courseSnapshot.holePars = pars

        // The cached course is read on the calling thread; if the DAO or course is absent, city
        // and state are never assigned.
        val db = GolfDatabase.getInstance(GarminGolfApplication.getAppContext())
        val courseDao = db.courseDAO
        courseDao?.getCourse(roundInfo.k(0).toString(), userId)?.let {
            try {
                // JSONObject.get throws JSONException for a missing key, so City can be stored
                // before a missing State aborts the block; only the first letter is upper-cased,
                // turning "london" into "London".
                JSONObject(it.jsonString).let { jsonObject ->
                    var city = jsonObject.get("City").toString()
                    if (city.isNotEmpty()) {
                        city = city[0].uppercase() + city.substring(1)
                    }
                    courseSnapshot.city = city
                    var state = jsonObject.get("State").toString()
                    if (state.isNotEmpty()) {
                        state = state[0].uppercase() + state.substring(1)
                    }
                    courseSnapshot.state = state
                }
            } catch (e: JSONException) {
                // Keeps a city already stored before the failure, otherwise falls back to an empty
                // string, as state always does here.
                courseSnapshot.city = courseSnapshot.city ?: ""
                courseSnapshot.state = courseSnapshot.state ?: ""
            }
        }

        courseSnapshot

    } else {
        null
    }
}

internal fun FitScorecard.generateGuestRoundDetailDTO(): GuestRoundDetailDTO? {
    // Null is read as 0, so guest details exist only for a positive value.
    return if ((roundResults.l(1)?.toInt() ?: 0) > 0) {
        GuestRoundDetailDTO().also {
            it.name = roundResults.m(0)
            it.holes = generateScorecardHoleDTO().toTypedArray()
        }
    } else {
        null
    }
}

internal fun FitScorecard.generateScorecardDetailDTO(userId: Int, inProgress: Boolean): ScorecardDetailDTO? {
    return if (roundResults.l(1)?.toInt() == 0) {
        ScorecardDetailDTO().also {
            // -1 stands for a missing userProfileId.
            it.id = userProfileId?.toInt() ?: -1
            it.playerProfileId = userId
            it.roundPlayerName = roundResults.m(0)
            it.courseGlobalId = roundInfo.k(0)?.toInt()
            // The front nine reuses the course's own global id; only the back nine reads a
            // separate field.
            it.frontNineGlobalCourseId = roundInfo.k(0)?.toInt()
            it.backNineGlobalCourseId = roundInfo.k(15)?.toInt()
            // INVALID and an absent scoring type both leave scoreType null.
            it.scoreType = roundInfo.w()?.let { t ->
                when (t) {
                    GolfScoringType.STROKE_PLAY -> "stroke_play"
                    GolfScoringType.STABLEFORD -> "stableford"
                    GolfScoringType.MATCH_PLAY -> "match_play"
                    GolfScoringType.SKINS_GAME -> "skins_game"
                    GolfScoringType.SCRAMBLE -> "scramble"
                    GolfScoringType.INVALID -> null
                }
            }
            it.typeScore = roundResults.l(6)?.toInt() ?: 0
            it.useHandicapScoring = roundInfo.z() == Bool.TRUE
            // Reads the scoreType set above, so this assignment must stay after it.
            it.useStrokeCounting = isCourseCounting(it.scoreType, roundInfo.A(), null)
            it.distanceWalked = null
            it.stepsTaken = null
            it.inProgress = inProgress
            it.excludeFromStats = roundInfo.t() == Bool.TRUE
            // Counts only holes that have stats messages, so a round stopped after nine of
            // eighteen holes gives 9.
            it.holesCompleted = playerHoleStats.size()
            it.publicRound = roundInfo.u() == GolfRoundPrivacyType.PUBLIC
            it.playerHandicap = roundInfo.h(20)?.toInt()
            it.teeBox = roundInfo.m(11)
            it.courseHandicapStr = getCourseHandicapString()

            // The raw value is matched against each GolfTeeBox constant's a; an unmatched value
            // becomes INVALID and still gets a label, and only a missing field leaves the label
            // null.
            it.handicapType = roundInfo.l(22)?.let { s ->
                GolfTeeBox.values().find { t -> s == t.a } ?: GolfTeeBox.INVALID
            }?.let { teeBox -> teeBox.teeBoxLabel() }
            it.backNineTeeBox = roundInfo2.m(0)
            // When roundInfo2.l(3) is absent, backNineHandicapType keeps whatever value it already
            // had.
            roundInfo2.l(3)?.let { n -> GolfTeeBox.values().find { t -> n == t.a } ?: GolfTeeBox.INVALID }?.let { teeBox ->
                it.backNineHandicapType = teeBox.teeBoxLabel()
            }
            it.teeBoxRating = roundInfo.i(21)
            it.teeBoxSlope = roundInfo.l(12)?.toInt()
            // The raw field is converted through Bool.a before the comparison, so a missing field
            // counts as false.
            it.sensorOnPutter = roundInfo.l(24)?.let { s -> Bool.a(s) } == Bool.TRUE
            it.startingHole = roundInfo.l(30)?.toInt()
            it.strokes = roundResults.j(4)
            it.handicappedStrokes = roundResults.j(5)
            // The formatted time is the same timestamp text as startTime, set through also.
            roundInfo.x()?.let { time ->
                it.startTime = time.timestamp.toString().also { textValue -> it.formattedStartTime = textValue }
            }
            roundInfo.y()?.let { time ->
                it.endTime = time.timestamp.toString().also { textValue -> it.formattedEndTime = textValue }
            }
            it.roundType = roundInfo.v().toString()
            it.holes = generateScorecardHoleDTO().toTypedArray()

        }
    } else {
        null
    }
}

/**
 * Each hole's handicap ranking, padded to two digits and separated by commas as the scorecard's
 * readers split it, so 7 and 12 give "07,12".
 */
internal fun FitScorecard.getCourseHandicapString(): String =
        (0 until courseHoleInfos.size()).map { courseHoleInfos.valueAt(it) }.joinToString(",") {
            String.format(Locale.getDefault(), "%02d", it.l(3))
        }

/**
 * courseHoleInfos only sets how many holes are tried; stats are looked up by hole number index + 1
 * and holes without stats are dropped, so the list can be shorter than the course.
 */
internal fun FitScorecard.generateScorecardHoleDTO() : List<ScorecardHoleDTO> = (0 until courseHoleInfos.size())
        .map { courseHoleInfos.valueAt(it) }
        .mapIndexedNotNull { index, _ ->
            playerHoleStats[index + 1]?.let {
                ScorecardHoleDTO().also { new ->
                    new.number = it.l(1) ?: 0
                    // A null or negative stroke count becomes 0, which the stats pass later treats
                    // as an unplayed hole.
                    new.strokes = it.h(2)?.takeIf { s -> s > -1 }?.toShort() ?: 0
                    new.handicapScore = it.h(3)?.toShort() ?: 0
                    new.typeScore = it.l(4)
                    new.putts = it.h(5)?.toShort()
                    // A missing fairway result is stored as the text "INVALID" rather than null.
                    new.fairwayShotOutcome = it.t()?.name ?: "INVALID"
                    it.timestamp?.let { dt -> new.lastModifiedDt = org.joda.time.DateTime(dt.date) }
                }
            }
        }

internal fun FitScorecard.generateScorecardStats(scorecardHoles: Array<out ScorecardHoleDTO>): ScorecardStatsDTO? {
    return if (roundResults.l(1)?.toInt() == 0) {
        ScorecardStatsDTO().also {
            it.frontNine = RoundDTO()
            it.backNine = RoundDTO()
            it.round = RoundDTO()
            var score = 0
            var handicapScore = 0
            var fairwaysLeft = 0
            var fairwaysRight = 0
            var greensHit = 0
            var holeIndex = 0
            // holeIndex advances only for holes with a stats message, matching how
            // generateScorecardHoleDTO skips holes, so each array entry lines up with its course
            // hole.
            for (i in 0 until courseHoleInfos.size()) {
                val mesg = playerHoleStats.get(i + 1)
                if (mesg != null && holeIndex < scorecardHoles.size) {
                    val strokes1 = scorecardHoles[holeIndex].strokes
                    val putts = scorecardHoles[holeIndex].putts
                    holeIndex++
                    val par = courseHoleInfos.get(i + 1).l(2)
                    mesg.t()?.let { t ->
                        when (t) {
                            GolfFairwayType.MISSED_RIGHT -> fairwaysRight++
                            GolfFairwayType.MISSED_LEFT -> fairwaysLeft++
                            else -> { }
                        }
                    }
                    // Holes with 0 strokes, including those stored as 0 from null or negative
                    // values, add nothing to scores or greens.
                    if (strokes1 != null && strokes1 > 0) {
                        // A missing value counts as 0, so that hole adds minus par to the handicap
                        // score.
                        val downByMesg = mesg.h(3) ?: 0
                        handicapScore += downByMesg - par!!
                        // Score is relative to par: 5 strokes on a par 4 adds +1.
                        score += strokes1 - par
                        // a putts value of -1 means no putts were recorded
                        if (putts?.let { p -> p.toInt() != -1 && strokes1 - p <= par - 2 } == true) {
                            greensHit++
                        }
                    }
                }
            }

            // Nine-hole totals come straight from roundResults, not from the per-hole loop above.
            it.frontNine.strokes = roundResults.l(2)?.toInt() ?: 0
            it.backNine.strokes = roundResults.l(3)?.toInt() ?: 0
            it.round.strokes = roundResults.j(4)
            it.round.handicappedStrokes = roundResults.j(5)
            it.round.putts = roundResults.l(9)?.toInt()
            it.round.scoreWithoutHandicap = score
            it.round.scoreWithHandicap = handicapScore
            it.round.fairwaysHit = roundResults.l(7)?.toInt()
            it.round.fairwaysRight = fairwaysRight
            it.round.fairwaysLeft = fairwaysLeft
            it.round.greensInRegulation = roundResults.l(8)?.toInt()
            // greensRecorded is the count computed from the holes, kept apart from
            // greensInRegulation read from roundResults.
            it.round.greensRecorded = greensHit
        }
    } else {
        null
    }
}

internal fun FitScorecard.setEndRoundPrivacy(playerEndRoundDTO: PlayerEndRoundDTO) {
    // Each flag is written in full, so an earlier value in roundInfo is always replaced.
    roundInfo.E(if(playerEndRoundDTO.privacyPublic) GolfRoundPrivacyType.PUBLIC else GolfRoundPrivacyType.PRIVATE)
    roundInfo.B(if(playerEndRoundDTO.excludeFromStats) Bool.TRUE else Bool.FALSE)
}

internal fun FitScorecard.setEndRoundStopTime(fitDateTime: DateTime) {
    // Passes the raw timestamp of fitDateTime, not the DateTime object itself.
    roundInfo.p(4, 0xFFFF, fitDateTime.timestamp)
}
