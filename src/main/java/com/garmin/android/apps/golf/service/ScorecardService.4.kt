package com.garmin.android.apps.golf.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.RoundHandicapDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.fit.Bool
import com.garmin.proto.generated.GDIInternationalGolf

/**
 * Answers device proto requests about the signed-in user's scorecard: ending a round, round
 * settings and the virtual leaderboard.
 */
public class ScorecardService : Service() { 
    companion object {
        @JvmField
        public var EXTRA_PLAYERS_END_ROUND_DTOS: String = "players.end.round.dtos"
    }

    @JvmField
    internal var mPlayerBizMgr: PlayerBizMgr? = null
    
    @JvmField
    internal var mSignedInUserProfileID: Long = 0L
    
    @JvmField
    internal var mFitScorecardWrapper: FitScorecardWrapper? = null
    
    /**
     * Handles a device end-round request. It checks that the course matches the app's round before
     * ending it with the device's save choice.
     */
    fun backgroundTaskRespondToProtoEndRoundRequest(intent: Intent) {
        val extras: Bundle? = intent.getExtras()
        var requestId: Int = -1
        var deviceId: Long = -1L
        if (extras != null) {
            requestId = extras.getInt("proto.request.id")
            deviceId = extras.getLong("proto.device.id")
        }
        // requestId and deviceId stay -1 only when extras is null, because a Bundle missing the
        // keys yields 0. So without extras this early exit is skipped.
        if (!isRoundInProgress() && requestId != -1 && deviceId != -1L) {
            Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: App does not have any round in progress.")
            respondToProtoEndRoundRequest(requestId, deviceId, GDIInternationalGolf.EndRoundResponse.ResponseStatus.OK)
            destroyMe()
            return
        }
        val scorecard: FitScorecard? = mFitScorecardWrapper!!.scorecardsByUser.get(mSignedInUserProfileID)
        // This runs before the null check, so the notification is refreshed even when no scorecard
        // is found.
        updateForegroundNotification(scorecard, true)
        if (scorecard == null) {
            Glog.error2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: No 'FitScorecard' found for signedInUserProfileID [" + mSignedInUserProfileID + "].")
            // Every exit that reaches the device answers OK, so it never sees an error status from
            // this method. Unlike the no-round path, these exits do not call destroyMe.
            respondToProtoEndRoundRequest(requestId, deviceId, GDIInternationalGolf.EndRoundResponse.ResponseStatus.OK)
            return
        } else if (!shouldSyncWithDevice(deviceId)) {
            Glog.error2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: Scorecard is for tournament which started from app.")
            respondToProtoEndRoundRequest(requestId, deviceId, GDIInternationalGolf.EndRoundResponse.ResponseStatus.OK)
            return
        }
        if (extras != null) {
            val request: GDIInternationalGolf.EndRoundRequest? = extras.getSerializable("proto.object") as GDIInternationalGolf.EndRoundRequest?
            if (request == null) {
                Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: request is null. Cannot continue.")
                destroyMe()
                return
            }
            val scorecardStartCourseId: Int = request.getGlobalCourseId()
            // The names are crossed: scorecardStartCourseId is the device's course from the
            // request and scorecardEndCourseId is the app scorecard's, as the mismatch logs label
            // them.
            val scorecardEndCourseId: Int = scorecard.roundInfo.k(0).toInt()
            if (NinePlusNineUtil.hasNinePlusNineData(scorecard)) {
                val backNineCourseId: Int = scorecard.roundInfo.k(15).toInt()
                // For nine plus nine the device course may match either nine. For example, with
                // front 100 and back 200, a device course of 200 passes and 300 is rejected.
                if (scorecardStartCourseId != scorecardEndCourseId && scorecardStartCourseId != backNineCourseId) {
                    Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: course ID mismatch... app [Front9:" + scorecardEndCourseId + "Back9:" + backNineCourseId + "], device [" + scorecardStartCourseId + "]")
                    respondToProtoEndRoundRequest(requestId, deviceId, GDIInternationalGolf.EndRoundResponse.ResponseStatus.OK)
                    return
                }
            } else if (scorecardStartCourseId != scorecardEndCourseId) {
                Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: course ID mismatch... app [" + scorecardEndCourseId + "], device [" + scorecardStartCourseId + "]")
                respondToProtoEndRoundRequest(requestId, deviceId, GDIInternationalGolf.EndRoundResponse.ResponseStatus.OK)
                return
            }
            val privateScorecard: Boolean? = scorecard.privateScorecard
            val userPrivacySettingFalse: Boolean
            // An explicit scorecard flag wins over the cached account setting. It is negated
            // because the flag marks the card private, while privacyPublic wants the opposite.
            if (privateScorecard != null) {
                userPrivacySettingFalse = !privateScorecard
            } else {
                userPrivacySettingFalse = UserBizMgr.getGolfScorecardPrivacySettingFromCache()
            }
            val endRound: PlayerEndRoundDTO = PlayerEndRoundDTO()
            val scorecardId: Long? = scorecard.userProfileId
            // scorecardID is filled from the scorecard's userProfileId, and is -1 when that is
            // null.
            var scorecardIdL: Long = -1L
            if (scorecardId != null) {
                scorecardIdL = scorecardId
            }
            endRound.scorecardID = scorecardIdL
            endRound.profileID = mSignedInUserProfileID
            endRound.privacyPublic = userPrivacySettingFalse
            endRound.saveRound = request.getScorecardSaved()
            // A null t() counts as not excluded.
            endRound.excludeFromStats = scorecard.roundInfo.t() != null && scorecard.roundInfo.t() == Bool.TRUE
            endRound.isEndRoundOriginatedFromDevice = true
            // A stop time is converted only for a saved round. Without one,
            // deviceStopTimeJavaMillis keeps its default.
            if (endRound.saveRound) {
                if (request.hasStopTime()) {
                    // Device stop time counts seconds from 1989-12-31 00:00 UTC
                    endRound.deviceStopTimeJavaMillis = (request.getStopTime() + 631065600L) * 1000L
                } else {
                    Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: device did not provide a stop time in the proto message")
                }
            }
            // The finally block means the device gets its OK reply even if backgroundTaskEndRound
            // throws. The exception still propagates after the reply.
            try {
                val endRoundIntent = Intent()
                endRoundIntent.putExtra(EXTRA_PLAYERS_END_ROUND_DTOS, endRound)
                Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: calling 'backgroundTaskEndRound'...")
                backgroundTaskEndRound(endRoundIntent, mFitScorecardWrapper!!.fileId.k(3) != null)
            } finally {
                respondToProtoEndRoundRequest(requestId, deviceId, GDIInternationalGolf.EndRoundResponse.ResponseStatus.OK)
            }
            // This returns without destroyMe; the service stops itself here only when extras are
            // null.
            return
        }
        Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: extras are null. Cannot continue.")
        destroyMe()
    }
    
    /**
     * Replies to a device round-settings request with live scoring, the tournament-to-device flag
     * and a handicap. Any value that cannot be determined is sent as null.
     */
    fun backgroundTaskRespondToProtoRoundSettingsRequest(intent: Intent) {
        val extras: Bundle? = intent.getExtras()
        if (extras != null) {
            val requestId: Int = extras.getInt("proto.request.id")
            val deviceId: Long = extras.getLong("proto.device.id")
            val request: GDIInternationalGolf.RoundSettingsRequest? = extras.getSerializable("proto.object") as GDIInternationalGolf.RoundSettingsRequest?
            if (request == null) {
                Glog.error2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest:RoundSettingsRequest is null. Cannot continue. Investigate!")
                // A null request returns without replying to the device.
                return
            }
            val globalCourseID: Int = request.getGlobalCourseId()
            val backNineGlobalCourseID: Int = request.getBackNineGlobalCourseId()
            val teeboxName: String? = request.getTeeBoxName()
            val backNineTeeboxName: String? = request.getBackNineTeeBoxName()
            val signedInUserGenderMale: Boolean = UserBizMgr.isSignedInUserGenderMale()
            // Nine plus nine requires both a non-empty back tee box name and a positive back
            // course ID.
            val isNinePlusNine: Boolean = !TextUtils.isEmpty(backNineTeeboxName) && backNineGlobalCourseID > 0
            val handicapType: String = if (signedInUserGenderMale) "MEN" else "WOMEN"
            val roundInProgress: Boolean = isRoundInProgress()
            val dlogString: StringBuilder = StringBuilder()
            dlogString.append("backgroundTaskRespondToProtoRoundSettingsRequest: isRoundInProgress [").append(roundInProgress).append("], globalCourseID [").append(globalCourseID).append("], teeboxName [").append(teeboxName).append("], handicapType [")
            dlogString.append(handicapType).append("], signedInUserProfileID [").append(mSignedInUserProfileID).append("]")
            Glog.debug2("ScorecardService", dlogString.toString())
            // This only logs. A round in progress continues anyway, while the no-round branch
            // replies with all nulls below.
            if (TextUtils.isEmpty(teeboxName)) {
                Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: Teebox name is empty. Skipping call to GCS to calculate a GARMIN handicap.")
            }
            val bgPriority: BizOperation.Priority = BizOperation.Priority.BACKGROUND_PRIORITY
            if (roundInProgress) {
                val scorecard: FitScorecard? = mFitScorecardWrapper!!.scorecardsByUser.get(mSignedInUserProfileID)
                updateForegroundNotification(scorecard, true)
                if (scorecard == null) {
                    Glog.error2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: No 'FitScorecard' found for signedInUserProfileID [" + mSignedInUserProfileID + "].")
                    respondToProtoRoundSettingsRequest(requestId, deviceId, null, null, null)
                    return
                }
                val scorecardStartCourseId: Int = scorecard.roundInfo.k(0).toInt()
                // With nine plus nine the front course mismatch is not rejected here.
                if (globalCourseID != scorecardStartCourseId && !isNinePlusNine) {
                    Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: course ID mismatch... app [" + scorecardStartCourseId + "], device [" + globalCourseID + "], isNinePlusNine [false]")
                    respondToProtoRoundSettingsRequest(requestId, deviceId, null, null, null)
                    return
                }
                if (isNinePlusNine) {
                    val scorecardTournamentToDevice: Boolean? = scorecard.tournamentToDevice
                    var tournamentToDevice: Boolean
                    // A missing tournamentToDevice flag is treated as false.
                    if (scorecardTournamentToDevice == null) {
                        tournamentToDevice = false
                    } else {
                        tournamentToDevice = scorecardTournamentToDevice
                    }
                    val backNineCourseId: Long? = scorecard.roundInfo.k(15)
                    // The tournament only goes to the device when the back nine matches the scorecard's
                    if (tournamentToDevice && backNineCourseId != null && scorecardStartCourseId == globalCourseID && backNineCourseId.toInt() != backNineGlobalCourseID) {
                        tournamentToDevice = false
                    }
                    // The biz manager is created lazily on first use.
                    if (mPlayerBizMgr == null) {
                        mPlayerBizMgr = PlayerBizMgr()
                    }
                    Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: calling biz mgr to fetch round handicap from GCS...")
                    // A val fixes the value the callback reports, whatever happens to
                    // tournamentToDevice later.
                    val isTournamentToDevice: Boolean = tournamentToDevice
                    mPlayerBizMgr!!.fetchNinePlusNineRoundHandicaps(getApplicationContext(), globalCourseID, backNineGlobalCourseID, teeboxName, backNineTeeboxName, handicapType, handicapType, "ALL", arrayOf(mSignedInUserProfileID.toString()), bgPriority, object : BizOperation.BizOperationResultListener {
                        override fun onComplete(bizOperationId: Long, status: BizOperation.OperationStatus) {
                            Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: fetchRoundHandicapsListener: status [" + status.name + "]")
                            // Only a failed operation replies here; on success the reply comes
                            // from onResults.
                            if (status != BizOperation.OperationStatus.SUCCESS) {
                                respondToProtoRoundSettingsRequest(requestId, deviceId, scorecard.liveScoring, isTournamentToDevice, null)
                            }
                        }

                        override fun onResults(bizOperationId: Long, source: BizOperation.ResultSource, results: Any) {
                            Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: fetchRoundHandicapsListener: onResults")
                            var handicapFromGCS: Int? = null
                            try {
                                // Only the first element is used. Any other result shape leaves
                                // the handicap null, but a reply is still sent.
                                if (results is Array<*> && results.isArrayOf<RoundHandicapDTO>() && results.size > 0) {
                                    val handicap: RoundHandicapDTO? = results[0] as RoundHandicapDTO?
                                    if (handicap != null) {
                                        handicapFromGCS = handicap.handicap
                                        // The scorecard is looked up again when results arrive,
                                        // and nothing is written if it is gone by then.
                                        val currentScorecard: FitScorecard? = mFitScorecardWrapper?.scorecardsByUser?.get(mSignedInUserProfileID, null)
                                        if (currentScorecard != null && currentScorecard.roundInfo != null) {
                                            // toByte keeps the low 8 bits, so a handicap outside
                                            // -128..127 wraps; for example, 130 is stored as -126.
                                            currentScorecard.roundInfo.C(handicapFromGCS!!.toByte())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Glog.error2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: fetchRoundHandicapsListener: " + e)
                            } finally {
                                // This finally block sends exactly one reply per result, with a
                                // null handicap if reading it failed.
                                respondToProtoRoundSettingsRequest(requestId, deviceId, scorecard.liveScoring, isTournamentToDevice, handicapFromGCS)
                            }
                        }
                    })
                    // The reply is sent from the callback, so nothing more happens on this thread.
                    return
                }
                // A missing h(20) value is sent as handicap 0.
                val scorecardHandicap: Byte = if (scorecard.roundInfo.h(20) != null) scorecard.roundInfo.h(20) else 0
                val liveScoring: Boolean? = scorecard.liveScoring
                // liveScoring and tournamentToDevice are sent only when both are known; otherwise
                // both go as null.
                if (liveScoring != null) {
                    val tournamentToDevice: Boolean? = scorecard.tournamentToDevice
                    if (tournamentToDevice != null) {
                        respondToProtoRoundSettingsRequest(requestId, deviceId, liveScoring, tournamentToDevice, scorecardHandicap.toInt())
                        return
                    }
                }
                respondToProtoRoundSettingsRequest(requestId, deviceId, null, null, scorecardHandicap.toInt())
            } else {
                updateForegroundNotification(null, true)
                if (TextUtils.isEmpty(teeboxName)) {
                    respondToProtoRoundSettingsRequest(requestId, deviceId, null, null, null)
                    return
                }
                if (mPlayerBizMgr == null) {
                    mPlayerBizMgr = PlayerBizMgr()
                }
                Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: calling biz mgr to fetch round handicap from GCS...")
                val listener: BizOperation.BizOperationResultListener = object : BizOperation.BizOperationResultListener {
                    override fun onComplete(bizOperationId: Long, status: BizOperation.OperationStatus) {
                        Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: fetchRoundHandicapsListener: status [" + status.name + "]")
                        if (status != BizOperation.OperationStatus.SUCCESS) {
                            respondToProtoRoundSettingsRequest(requestId, deviceId, null, null, null)
                        }
                    }

                    override fun onResults(bizOperationId: Long, source: BizOperation.ResultSource, results: Any) {
                        Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: fetchRoundHandicapsListener: onResults")
                        var handicapFromGCS: Int? = null
                        try {
                            if (results is Array<*> && results.isArrayOf<RoundHandicapDTO>() && results.size > 0) {
                                val handicap: RoundHandicapDTO? = results[0] as RoundHandicapDTO?
                                if (handicap != null) {
                                    handicapFromGCS = handicap.handicap
                                    val currentScorecard: FitScorecard? = mFitScorecardWrapper?.scorecardsByUser?.get(mSignedInUserProfileID, null)
                                    if (currentScorecard != null && currentScorecard.roundInfo != null) {
                                        currentScorecard.roundInfo.C(handicapFromGCS!!.toByte())
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Glog.error2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: fetchRoundHandicapsListener: " + e)
                        } finally {
                            // With no round in progress, live scoring comes from the cached user
                            // setting and no tournament flag is sent.
                            respondToProtoRoundSettingsRequest(requestId, deviceId, UserBizMgr.getGolfLiveScoringSettingFromCache(), null, handicapFromGCS)
                        }
                    }
                }
                // The single-course and nine-plus-nine fetches share one listener.
                if (!isNinePlusNine) {
                    mPlayerBizMgr!!.fetchRoundHandicaps(getApplicationContext(), globalCourseID, teeboxName, handicapType, "ALL", arrayOf(mSignedInUserProfileID.toString()), bgPriority, listener)
                } else {
                    mPlayerBizMgr!!.fetchNinePlusNineRoundHandicaps(getApplicationContext(), globalCourseID, backNineGlobalCourseID, teeboxName, backNineTeeboxName, handicapType, handicapType, "ALL", arrayOf(mSignedInUserProfileID.toString()), bgPriority, listener)
                }
            }
        } else {
            // No reply is sent when extras are missing.
            Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: extras are null, cannot continue!")
        }
    }
    
    fun backgroundTaskRespondToProtoVirtualLeaderboardRequest(intent: Intent) {
        val extras: Bundle? = intent.getExtras()
        if (extras != null) {
            val requestId: Int = extras.getInt("proto.request.id")
            val deviceId: Long = extras.getLong("proto.device.id")
            // Only the IDs are read; the request has no proto object to check.
            respondToProtoVirtualTournamentRequest(requestId, deviceId)
            return
        }
        Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoVirtualLeaderboardRequest: Extras null. Cannot continue. Investigate.")
    }
}
