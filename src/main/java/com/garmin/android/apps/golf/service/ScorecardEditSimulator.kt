/*
 * Drives a FitScorecard through a round edit in three steps. buildFitScorecard creates it from
 * round options and course details, and performEditRound records each hole of a ScorecardDetailDTO
 * into it. performEndEditRound then stamps the end time and privacy, serialises the scorecard and
 * replaces the in-progress file on disk with the completed one. Each step mutates the same
 * FitScorecard instance, so the hole pars read during edits come from the course hole info it
 * already holds.
 */
package com.garmin.android.apps.golf.service

import android.util.Log
import android.util.SparseArray
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.GolfScorecardFitSerializer
import com.garmin.fit.CourseHoleInfoMesg
import com.garmin.fit.DateTime
import com.garmin.fit.GolfScoringType
import java.text.ParseException
import java.util.Date

/**
 * Applies scorecard hole edits to a [FitScorecard] and produces the completed FIT file for it.
 */
class ScorecardEditSimulator {

    companion object {
        private const val TAG = "ScorecardActionSimulator"
    }

    fun buildFitScorecard(
        roundStartTime: Date,
        scoringType: GolfScoringType,
        playerRoundOptionsDTO: PlayerRoundOptionsDTO,
        courseDetailsDTO: GolfCourseDetailsDTO,
        backNineCourseDetailsDTO: GolfCourseDetailsDTO?,
        playerCount: Int,
        playerIndex: Int
    ): FitScorecard {

        val factory = FitMesgFactory()

        val result = factory.buildFitScorecard(
                roundStartTime,
                scoringType,
                playerRoundOptionsDTO,
                courseDetailsDTO,
                backNineCourseDetailsDTO,
                playerCount,
                playerIndex
        )

        result.reportInvalidHoleNumbers(null)

        return result
    }

    /**
     * Does nothing when detailsDTO.holes is null. For each hole it rebuilds the pars array and
     * creates a PlayerHoleResultsDTO. It then constructs a FitPlayerHoleStatsRecorder and discards
     * the instance, so the recording into fitScorecard happens during that construction.
     */
    fun performEditRound(
            profileId: Long,
            detailsDTO: ScorecardDetailDTO,
            fitScorecard: FitScorecard
    ) {

        detailsDTO.holes?.forEach { holeDetailsDTO ->

            val holeParInfoSA = fitScorecard.courseHoleInfos
            val holePars = createHolePars(holeParInfoSA)

            val playerHoleResult = PlayerHoleResultsDTO(profileId, holeDetailsDTO, holePars)
            // The hole's last-modified millis become the FIT timestamp; a hole without one is
            // stamped with the current time.
            val overallTime: DateTime = holeDetailsDTO.lastModifiedDt?.let { lastModifiedDt ->
                    DateTime(Date(lastModifiedDt.millis))
            } ?: run {
                val now = System.currentTimeMillis()
                DateTime(Date(now))
            }
            FitPlayerHoleStatsRecorder(playerHoleResult, fitScorecard, overallTime)
        }
    }

    /**
     * Returns the serialised completed scorecard, or null when serialising fails or the file swap
     * throws. A null from serialising skips the disk work entirely.
     */
    @Throws(ParseException::class)
    fun performEndEditRound(
            fitScorecard: FitScorecard,
            scorecardId: Long,
            profileId: Long,
            deviceId: Long?,
            endTime: String?,
            playerRoundOptionsDTO: PlayerRoundOptionsDTO,
            keepFit: Boolean = true
    ): ByteArray? {
        // Set calculated values on scorecard
        val fit = prepareEndScorecardFit(fitScorecard, scorecardId, profileId, deviceId, endTime, playerRoundOptionsDTO)

        // Replace the in-progress file with the completed one
        if (fit != null) {
            try {

                // A null id makes the !! throw inside the try, which is logged and returns null.
                val fileId = fitScorecard.roundInfo.x().c()
                // The in-progress file is deleted after the completed one is written. If writing
                // fails or throws, the in-progress file is kept (null is returned when it throws).
                // With keepFit false only the deletion runs, and the serialized bytes are still
                // returned.
                val written = !keepFit || FitContentDiskWriter(
                        GarminGolfApplication.getAppContext(),
                        profileId,
                        scorecardId,
                        fileId!!,
                        fit,
                        "completed"
                    ).execute()

                if (written) {
                    FitContentDiskDeleter(GarminGolfApplication.getAppContext(), profileId, scorecardId, fileId, "in_progress").execute()
                }
            } catch (e: Exception) {
                Log.e(TAG, "performEndEditRound: Exception caught while writing fit=[$fit]", e)
                return null
            }
        }
        return fit
    }

    // SUPPORT APIs
    private fun createHolePars(courseHoleInfos : SparseArray<CourseHoleInfoMesg>): ShortArray {
        val pars = ShortArray(courseHoleInfos.size())
        for (i in 0 until courseHoleInfos.size()) {
            pars[i] = courseHoleInfos[i + 1].l(2)
        }

        return pars
    }

    @Throws(ParseException::class)
    private fun prepareEndScorecardFit(
        fitScorecard: FitScorecard,
        scorecardId: Long,
        profileId: Long,
        deviceId: Long?,
        endTime: String?,
        playerRoundOptionsDTO: PlayerRoundOptionsDTO
    ): ByteArray? {

        // A null endTime falls back to the current time; otherwise the string is parsed as a
        // GCSGolfStandardDateTime before conversion.
        val stopTime: DateTime = endTime?.let { eTime ->
            val etTime = GCSGolfStandardDateTime(eTime)
            DateTime(etTime)

        } ?: run {
            val now = System.currentTimeMillis()
            val nowTime = Date(now)
            DateTime(nowTime)
        }

        fitScorecard.setEndRoundStopTime(stopTime)

        val isPinSeekerCompatible = fitScorecard.isPrivateScorecard
        val playerEndRoundDTO = PlayerEndRoundDTO(fitScorecard, profileId,
                isPinSeekerCompatible,
                true,
                playerRoundOptionsDTO.isScorecardExcludedFromStats)
        fitScorecard.setEndRoundPrivacy(playerEndRoundDTO)

        val factory = FitMesgFactory()
        // 253 is the FIT timestamp field
        val roundMesg = fitScorecard.roundInfo
        // The file id date comes from the round message's timestamp, not from the stop time set
        // above.
        val currentDate = roundMesg.r(roundMesg.k(253)).date
        val fileId = factory.createFileIdMesg(currentDate, deviceId)
        val creator = factory.createFileCreatorMesg(760)
        val endScorecardFitSerializer = GolfScorecardFitSerializer(fileId, creator, fitScorecard)

        var serializedScorecardFit: ByteArray?
        try {
            // Any serialising exception is logged and turned into null, which the caller treats as
            // nothing to write.
            serializedScorecardFit = endScorecardFitSerializer.serialize()
        } catch (e: Exception) {
            Log.e(TAG, "performEndEditRound: Exception caught while serializing fitScorecard=[$fitScorecard]", e)
            serializedScorecardFit = null
        }

        return serializedScorecardFit
    }

}
