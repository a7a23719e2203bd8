/*
 * Brings an app scorecard into line with a tournament played over two nine-hole courses, and
 * reports through Callback whether it changed the card and whether the result is right. update()
 * first cancels any pending handicap fetch. isNeedToUpdateScorecard then decides, and flags on the
 * card, whether a back nine is to be added or replaced; if neither applies, the callback fires at
 * once with isUpdated false. Otherwise updateBackNineCourseInfo rewrites round and hole messages
 * from the chosen course details and starts an asynchronous handicap fetch. That fetch's listener
 * fills missing per-hole stats and then fires the callback with isUpdated true. All of this work
 * changes the one mAppScorecard passed in.
 */
package com.garmin.android.apps.golf.service

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.RoundHandicapDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.ParDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.util.CourseDetailsUtil
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.fit.CourseHoleInfoMesg
import com.garmin.fit.DateTime
import com.garmin.fit.GolfFairwayType
import com.garmin.fit.PlayerHoleStatsMesg
import com.garmin.fit.RoundInfo2Mesg
import java.util.Date

class NinePlusNineTournamentUpdater(
        private val mContext: Context,
        private val mTournamentDTO: TournamentDTO,
        private val mFrontNineCourseDetailsDTO: GolfCourseDetailsDTO,
        private val mBackNineCourseDetailsDTO: GolfCourseDetailsDTO?,
        private val mAppScorecard: FitScorecard,
        private val mCallback: Callback
) {
    companion object {
        const val TAG = "9+9TournamentUpdater"

        /**
         * Holes 1 to 18 drive the rewrite loop, and on a replace the holes up to
         * FRONT_NINE_LAST_HOLE are skipped.
         */
        const val FRONT_NINE_FIRST_HOLE = 1
        const val FRONT_NINE_LAST_HOLE = 9
        const val BACK_NINE_LAST_HOLE = 18
    }

    /**
     * isUpdated is false when update() left the card alone and true when the result came through
     * the handicap fetch; isSuccess is the fetch status or, without a fetch, the result of
     * isScorecardCorrect.
     */
    interface Callback {
        fun onUpdateComplete(isUpdated: Boolean, isSuccess: Boolean, appScorecard: FitScorecard)
    }

    /**
     * Id of the pending handicap fetch: null until the first fetch and overwritten by each later
     * one, so terminate() can cancel only the latest.
     */
    private var mFetchPlayerHandicapsOperationID: Long? = null

    /**
     * The request covers the signed-in user's profile id alone, and its results arrive on
     * fetchPlayerHandicapOperationListener.
     */
    private fun fetchPlayerHandicap(frontNineCourseID: Long, backNineCourseID: Long, frontTeeboxName: String, backNineTeeboxName: String,
                                    frontHandicapType: String, backNineHandicapType: String) {
        val playerBizMgr = PlayerBizMgr()
        val idList = arrayOf(UserBizMgr.getSignedInUserProfileIDFromCache().toString())
        val priority = BizOperation.Priority.BACKGROUND_PRIORITY
        val resultsListener = fetchPlayerHandicapOperationListener
        mFetchPlayerHandicapsOperationID = playerBizMgr.fetchNinePlusNineRoundHandicaps(mContext, frontNineCourseID, backNineCourseID,
                frontTeeboxName, backNineTeeboxName, frontHandicapType, backNineHandicapType, "ALL", idList, priority, resultsListener)
    }

    /**
     * If the card's value at k(0) equals the tournament's first course id, the player started
     * there, so the tournament's second course supplies the back nine; otherwise the first course
     * does. Example: with tournament courses 100 and 200, a card holding 100 gets the back-nine
     * details and a card holding 200 gets the front-nine details.
     */
    private fun getCourseDetailsOfBackNineCourse(): GolfCourseDetailsDTO {
        return if (mTournamentDTO.leaderboard.courseGlobalId == mAppScorecard.roundInfo.k(0).toInt()) {
            mBackNineCourseDetailsDTO!!
        } else {
            mFrontNineCourseDetailsDTO
        }
    }

    /**
     * Scans every player hole stats entry and keeps the latest non-null timestamp; with no entries
     * or no timestamps it returns defaultDateTime.
     */
    private fun getLastCompletedHoleTime(defaultDateTime: DateTime): DateTime {
        var dtLastCompletedHoleStatsMesg: DateTime? = null

        val uniquePlayerHoleStatsMesg = mAppScorecard.playerHoleStats
        if (uniquePlayerHoleStatsMesg != null) {
            val nMesgs = uniquePlayerHoleStatsMesg.size()
            if (nMesgs > 0) {
                for (i in 0 until nMesgs) {
                    val nKey = uniquePlayerHoleStatsMesg.keyAt(i)
                    val mesg = uniquePlayerHoleStatsMesg.get(nKey, null)
                    if (mesg != null) {
                        val dtTimeStamp = mesg.timestamp
                        if (dtTimeStamp != null) {
                            if (dtLastCompletedHoleStatsMesg == null) {
                                dtLastCompletedHoleStatsMesg = dtTimeStamp
                            } else if (dtTimeStamp.compareTo(dtLastCompletedHoleStatsMesg) > 0) {
                                dtLastCompletedHoleStatsMesg = dtTimeStamp
                            }
                        }
                    }
                }
            }
        }

        return if (dtLastCompletedHoleStatsMesg != null) {
            dtLastCompletedHoleStatsMesg
        } else {
            defaultDateTime
        }
    }

    private fun isCourseSameAsTournament(): Boolean {
        return isFrontNineCourseSameAsTournament() || (mTournamentDTO.leaderboard?.courseGlobalId == mAppScorecard.roundInfo?.k(0)?.toInt())
    }

    /**
     * True when the card's course matches either tournament course, so a player who began on the
     * second course still counts; false whenever the tournament has no second course id.
     */
    private fun isFrontNineCourseSameAsTournament(): Boolean {
        val frontNineTournamentCourseID = mTournamentDTO.leaderboard?.courseGlobalId
        val backNineTournamentCourseID = mTournamentDTO.leaderboard?.backNineCourseGlobalId?.toInt() ?: return false
        val frontNineScorecardCourseID = mAppScorecard.roundInfo?.k(0)?.toInt()

        return (frontNineScorecardCourseID == frontNineTournamentCourseID) || (frontNineScorecardCourseID != null && frontNineScorecardCourseID == backNineTournamentCourseID)
    }

    /**
     * Besides returning an answer, this sets backNineAdded and backNineReplaced on the card, which
     * updateBackNineCourseInfo reads to choose which holes to rewrite. A card without 9+9 data
     * whose course is one of the tournament's gets a back nine added. A card with 9+9 data whose
     * pair does not match gets its back nine replaced. Tournaments without a second course id
     * never need an update.
     */
    private fun isNeedToUpdateScorecard(): Boolean {
        if (mTournamentDTO.leaderboard?.backNineCourseGlobalId != null) {
            if (!NinePlusNineUtil.hasNinePlusNineData(mAppScorecard) && isFrontNineCourseSameAsTournament()) {
                mAppScorecard.backNineAdded = true
                mAppScorecard.backNineReplaced = false
                return true
            } else if (NinePlusNineUtil.hasNinePlusNineData(mAppScorecard) && !isTwoCoursesSameAsTournament()) {
                mAppScorecard.backNineAdded = false
                mAppScorecard.backNineReplaced = true
                return true
            }
        }

        return false
    }

    /**
     * Only reached when no update is needed: a single-course card is judged by
     * isCourseSameAsTournament and a 9+9 card by its course pair.
     */
    private fun isScorecardCorrect(): Boolean {
        return if (!NinePlusNineUtil.hasNinePlusNineData(mAppScorecard)) {
            isCourseSameAsTournament()
        } else {
            isTwoCoursesSameAsTournament()
        }
    }

    /**
     * The pair matches in either order: tournament courses 100 and 200 accept a card holding 100
     * then 200 or 200 then 100, but not 100 then 100.
     */
    private fun isTwoCoursesSameAsTournament(): Boolean {
        val frontNineTournamentCourseID = mTournamentDTO.leaderboard?.courseGlobalId
        val backNineTournamentCourseID = mTournamentDTO.leaderboard?.backNineCourseGlobalId?.toInt() ?: return false
        val frontNineScorecardCourseID = mAppScorecard.roundInfo?.k(0)?.toInt()

        if (NinePlusNineUtil.hasNinePlusNineData(mAppScorecard)) {
            val backNineScorecardCourseID = mAppScorecard.roundInfo?.k(15)?.toInt()
            if (((frontNineScorecardCourseID == frontNineTournamentCourseID) && (backNineScorecardCourseID == backNineTournamentCourseID)) ||
                    ((frontNineScorecardCourseID == backNineTournamentCourseID) && (backNineScorecardCourseID == frontNineTournamentCourseID))) {
                return true
            }
        }

        return false
    }

    private fun updateBackNineCourseInfo(courseDetailsDTO: GolfCourseDetailsDTO) {
        val iParLine = 9.toShort()
        val shiftAmount = 1.toShort()

        // The chosen course's layout id and name are written into the round message, and the
        // handicap fetch at the end reads the value at index 15 back.
        mAppScorecard.roundInfo?.p(15, 65535, courseDetailsDTO.GlobalLayoutId)
        mAppScorecard.roundInfo?.p(16, 65535, courseDetailsDTO.Name)
        mAppScorecard.roundInfo?.p(9, 65535, iParLine)
        mAppScorecard.roundInfo?.p(8, 65535, iParLine)
        mAppScorecard.roundInfo?.p(10, 65535, 18.toShort())

        // A fresh RoundInfo2Mesg replaces any earlier one, so previous back-nine teebox data is
        // dropped; the teebox is looked up in the new course by the front-nine teebox name and the
        // user's gender.
        mAppScorecard.roundInfo2 = RoundInfo2Mesg()
        val courseTeeBox: String = mAppScorecard.roundInfo.m(11)
        val findTeebox: TeeboxDTO? = CourseDetailsUtil.findTeebox(courseTeeBox, UserBizMgr.isSignedInUserGenderMale(), courseDetailsDTO)

        mAppScorecard.roundInfo2?.p(0, 65535, findTeebox?.Name)
        mAppScorecard.roundInfo2?.p(2, 65535, findTeebox?.Rating)
        mAppScorecard.roundInfo2?.p(1, 65535, findTeebox?.Slope)

        val dtNow = DateTime(Date())
        // index runs 0 to 17 alongside hole numbers 1 to 18, so on a replace hole 10 reads
        // Holes[0] and hole 18 reads Holes[8].
        for ((index, i) in (FRONT_NINE_FIRST_HOLE..BACK_NINE_LAST_HOLE).withIndex()) {
            val holeNumber = i.toShort()
            // On a replace the front nine already holds its 9+9 indexes, and the back nine is rewritten.
            if (mAppScorecard.backNineReplaced && i <= FRONT_NINE_LAST_HOLE) continue
            var courseHoleInfoMesg = mAppScorecard.courseHoleInfos.get(i)

            // On an add, existing holes keep their data but their value at index 3 becomes 2n-1 (5
            // becomes 9), while back-nine holes get twice the course handicap (3 becomes 6), so
            // the two nines take odd and even slots.
            if (courseHoleInfoMesg != null && !mAppScorecard.backNineReplaced) {
                val iCurrentSequence = courseHoleInfoMesg.l(3)
                val iNewSequence = (iCurrentSequence * 2) - shiftAmount
                courseHoleInfoMesg.p(3, 65535, iNewSequence.toShort())
            } else {
                // Hole 10 maps to the first hole of the back nine course
                val backNineIdx = index - 9
                courseHoleInfoMesg = CourseHoleInfoMesg()
                courseHoleInfoMesg.p(253, 65535, dtNow.c())
                courseHoleInfoMesg.p(0, 65535, holeNumber)
                courseHoleInfoMesg.p(1, 65535, courseDetailsDTO.Holes[backNineIdx].DistanceFromLongestTee)
                val findHolePar: ParDTO? = CourseDetailsUtil.getHolePar(mAppScorecard.roundInfo.m(11), courseDetailsDTO.Holes[backNineIdx], UserBizMgr.isSignedInUserGenderMale(), courseDetailsDTO)
                courseHoleInfoMesg.p(2, 65535, findHolePar?.Par)
                val findHoleHandicap = CourseDetailsUtil.getHandicap(mAppScorecard.roundInfo.m(11), courseDetailsDTO.Holes[backNineIdx], UserBizMgr.isSignedInUserGenderMale(), courseDetailsDTO)
                courseHoleInfoMesg.p(3, 65535, (findHoleHandicap?.Handicap?.times(2))?.toShort())
                courseHoleInfoMesg.p(4, 65535, courseDetailsDTO.Holes[backNineIdx].PinLatitudeSemiCircle)
                courseHoleInfoMesg.p(5, 65535, courseDetailsDTO.Holes[backNineIdx].PinLongitudeSemiCircle)
                // The new message is stored under the hole number and replaces any entry already
                // there.
                mAppScorecard.courseHoleInfos.put(i, courseHoleInfoMesg)
            }
        }
        // Both nines are fetched with the same gender label.
        val status = if (UserBizMgr.isSignedInUserGenderMale()) {
            "MEN"
        } else {
            "WOMEN"
        }
        // The ids and teebox names are read back from the messages just written, so the fetch uses
        // the updated back-nine course.
        val frontNineCourseGlobalId = (mAppScorecard.roundInfo.k(0))
        val backNineCourseGlobalId = (mAppScorecard.roundInfo.k(15))
        val frontNineCourseTeeboxName = mAppScorecard.roundInfo.m(11)
        val backNineCourseTeeboxName = mAppScorecard.roundInfo2.m(0)
        fetchPlayerHandicap(frontNineCourseGlobalId, backNineCourseGlobalId, frontNineCourseTeeboxName, backNineCourseTeeboxName, status, status)
    }

    private fun updateNinePlusNineTournamentScorecard() {
        val courseDetailsDTOOfBackNineCourse = getCourseDetailsOfBackNineCourse()
        updateBackNineCourseInfo(courseDetailsDTOOfBackNineCourse)
    }

    /**
     * Adds a player hole stats entry only for holes that have none, using the strokes computed for
     * roundHandicap from the card's hole ranking; existing entries are kept as they are. Entries
     * are numbered from 1 in the order of listHandicapStrokes and stamped with the latest
     * completed-hole time, or with now if no hole has one.
     */
    private fun updatePlayerHoleStateInfo(roundHandicap: Int) {
        mAppScorecard.roundInfo.h(20)

        val handicapHoleRanking = HandicapHoleRanking(mAppScorecard.courseHoleInfos)
        val listHandicapStrokes = HandicapStrokesUtil.getHandicapStrokes(roundHandicap, handicapHoleRanking)
        val dtLastHoleTime = getLastCompletedHoleTime(DateTime(Date()))

        var idx = 1
        for (iHoleHandicapStroke in listHandicapStrokes) {
            val playerHoleStatsMesg: PlayerHoleStatsMesg?
            playerHoleStatsMesg = if (mAppScorecard.playerHoleStats.get(idx) == null) {
                val newPlayerHoleStatsMesg = PlayerHoleStatsMesg()
                newPlayerHoleStatsMesg.a(dtLastHoleTime)
                newPlayerHoleStatsMesg.x(idx.toShort() /* hole number */)
                newPlayerHoleStatsMesg.y(0.toShort())
                newPlayerHoleStatsMesg.w((iHoleHandicapStroke.toByte()))
                newPlayerHoleStatsMesg.u(GolfFairwayType.INVALID)
                newPlayerHoleStatsMesg.v((-1).toByte())
                newPlayerHoleStatsMesg
            } else {
                null
            }

            if (playerHoleStatsMesg != null) {
                mAppScorecard.playerHoleStats.put(idx, playerHoleStatsMesg)
            }
            idx++
        }
    }

    /**
     * Only the first handicap in a non-empty result is used, and an empty result leaves the card
     * unchanged. onComplete reports isUpdated true in every case, with isSuccess following the
     * operation status.
     */
    private val fetchPlayerHandicapOperationListener = object : BizOperation.BizOperationResultListener<Array<RoundHandicapDTO>> {
        override fun onResults(requestId: Long, source: BizOperation.ResultSource, data: Array<RoundHandicapDTO>) {
            if (!(data.isNullOrEmpty())) {
                val roundHandicapDTO = data[0]
                mAppScorecard.roundInfo.C(roundHandicapDTO.handicap.toByte())
                updatePlayerHoleStateInfo(roundHandicapDTO.handicap)
            }
        }

        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            if (status != BizOperation.OperationStatus.SUCCESS) {
                mCallback.onUpdateComplete(true, false, mAppScorecard)
            } else {
                mCallback.onUpdateComplete(true, true, mAppScorecard)
            }
        }
    }

    /**
     * Cancels the latest handicap fetch if the manager still holds it; before any fetch the id is
     * null.
     */
    fun terminate() {
        val instance = BizOperationManager.instance
        if (instance.hasOperation(mFetchPlayerHandicapsOperationID)) {
            mFetchPlayerHandicapsOperationID?.let { instance.cancelOperation(it) }
        }
    }

    /**
     * Any fetch still pending from an earlier call is cancelled before the card is examined again.
     */
    fun update() {
        terminate()

        if (isNeedToUpdateScorecard()) {
            updateNinePlusNineTournamentScorecard()
        } else {
            if (isScorecardCorrect()) {
                mCallback.onUpdateComplete(false, true, mAppScorecard)
            } else {
                mCallback.onUpdateComplete(false, false, mAppScorecard)
            }
        }
    }
}
