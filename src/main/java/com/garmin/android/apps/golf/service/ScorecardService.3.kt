package com.garmin.android.apps.golf.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.util.LongSparseArray
import android.util.SparseArray
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.fit.GolfScorecardFitParser
import com.garmin.android.apps.golf.fit.GolfScorecardFitSerializer
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.fit.FitParserException
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.apps.golf.util.RangefinderCourseLocationUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap
import com.garmin.fit.Bool
import com.garmin.fit.DateTime
import com.garmin.fit.GolfRoundPrivacyType
import com.garmin.fit.GolfRoundType
import com.garmin.fit.RoundInfo2Mesg
import java.util.Date

/**
 * Keeps the in-progress round's scorecards per player in mFitScorecardWrapper. It also handles
 * ending a round, receiving device scorecards and recording hole results.
 */
public class ScorecardService : Service() {

    lateinit var mServiceHandler: ServiceHandler // Handler for messages sent to this service

    lateinit var mFitScorecardWrapper: FitScorecardWrapper

    var mNinePlusNineScorecardUpdater: NinePlusNineScorecardUpdater? = null

    /**
     * Stays 0L until it is assigned. Lookups keyed by it find nothing before then.
     */
    var mSignedInUserProfileID: Long = 0L // id of the currently signed-in user

    /**
     *  Ends the round described by the incoming DTO.
     *  If the round is to be saved while it is not in progress, or the DTO's scorecard is in memory,
     *  the end-round parameters are persisted as an "abnormal" scorecard instead.
     */
    fun backgroundTaskEndRound(endRoundIntent: Intent, isFinalPlayer: Boolean) {
        if (!endRoundIntent.hasExtra(EXTRA_PLAYERS_END_ROUND_DTOS)) {
            Glog.error2(TAG, "backgroundTaskEndRound: intent does not contain 'EXTRA_PLAYERS_END_ROUND_DTOS'")
            return
        }

        val dto: PlayerEndRoundDTO = endRoundIntent.getParcelableExtra<PlayerEndRoundDTO>(EXTRA_PLAYERS_END_ROUND_DTOS)
                ?: run {
                    Glog.error2(TAG, "backgroundTaskEndRound: intent contains extra 'EXTRA_PLAYERS_END_ROUND_DTOS', but the object is null")
                    return
                }

        FindMyGearUtil.findBeaconDevice().endClubTracking();
        
        // The abnormal path needs saveRound, and it is never taken for the final player. It is
        // also taken only when no round is in progress, or when scorecardsByUser has an entry
        // keyed by dto.scorecardID.
        val saveAbnormalScorecard = ((dto.saveRound) && !isFinalPlayer
                && (!isRoundInProgress() || mFitScorecardWrapper.scorecardsByUser.get(dto.scorecardID) != null))
        if (saveAbnormalScorecard) {
            Glog.error2(TAG, "backgroundTaskEndRound: backgroundTaskSaveAbnormalScorecard")
            backgroundTaskSaveAbnormalScorecard(dto)
            return
        }

        updateForegroundNotification(null, true) // no scorecard since the round ends
        
        // Abort when the DTO's scorecardID does not match the in-memory scorecard of the signed-in user
        val inMemoryScorecard: FitScorecard? = mFitScorecardWrapper.scorecardsByUser.get(mSignedInUserProfileID)
        // Aborts only when all four conditions hold. A dto scorecardID of zero or below, a missing
        // in-memory scorecard, or a null userProfileId never blocks the end of the round.
        if (inMemoryScorecard != null && dto.scorecardID > 0 && inMemoryScorecard.userProfileId != null && inMemoryScorecard.userProfileId != dto.scorecardID) {
            Glog.warn2(TAG, "backgroundTaskEndRound: scorecardID mismatch — dto=${dto.scorecardID}, inMemory=${inMemoryScorecard.userProfileId}. Aborting end round to protect in-progress scorecard.")
            return
        }

        var courseID: Long = -1
        val scoreCardsByUser = mFitScorecardWrapper.scorecardsByUser
        var tempTimestamp = System.currentTimeMillis()
        // A stop time of zero or below from the device falls back to the current time.
        if (dto.deviceStopTimeJavaMillis > 0) {
            tempTimestamp = dto.deviceStopTimeJavaMillis
        }
        
        val stopDateTime = DateTime(Date(tempTimestamp))
        val scorecards = scoreCardsByUser.size()
        // Every player's scorecard gets the same stop time, privacy and stats-exclusion flags.
        // courseID keeps the value read from the last scorecard, or stays -1 when the map is
        // empty.
        for (ii in 0 until scorecards) {
            val scorecard = scoreCardsByUser.valueAt(ii)
            val playersID = scoreCardsByUser.keyAt(ii)
            val roundInfoMesg = scorecard.roundInfo
            // The !! throws if a scorecard has no roundInfo, which stops the end-round handling
            // part way through the loop.
            roundInfoMesg!!.p(4, 65535, stopDateTime.c())
            roundInfoMesg.E(if (dto.privacyPublic) GolfRoundPrivacyType.PUBLIC else GolfRoundPrivacyType.PRIVATE)
            roundInfoMesg.B(if (dto.excludeFromStats) Bool.TRUE else Bool.FALSE)
            courseID = roundInfoMesg.k(0)!!


            val userProfileID = scorecard.userProfileId
            if (userProfileID != null) {
                // Runs before the -1L default below, so preferences are cleared only for ids that
                // were actually set.
                PreferencesCacheHelper.clearPreferences(userProfileID.toString())
            }

            // Default the id to -1L when it is missing
            if (scorecard.userProfileId == null) {
                scorecard.userProfileId = -1L
            }
            
            // Remove the in-progress copy of this scorecard from disk
            val playerStartTimestamp = roundInfoMesg.x().c()
            // The in-progress copy on disk is found by player key, profile id and the player's
            // start timestamp. A missing id is passed as -1L.
            FitContentDiskDeleter(this.applicationContext, playersID, scorecard.userProfileId, playerStartTimestamp, "in_progress").execute()
            // For the final player, a second delete is issued with timestamp 0L in addition to the
            // one keyed by the player's start timestamp.
            if (isFinalPlayer) {
                FitContentDiskDeleter(this.applicationContext, playersID, scorecard.userProfileId, 0L, "in_progress").execute()
            }
        }

        if (dto.saveRound) {
            // Cache a snapshot of the summary and details of the round
            if (getSignInUserScorecard() != null) {
                // The shallow clone shares its scorecard objects with the live map but keeps its
                // own entries, so it still holds them after scorecardsByUser is cleared at the end
                // of this method.
                val shallowClones = mFitScorecardWrapper.scorecardsByUser.clone()

                ScorecardBizMgr.getInstance().cacheSummaryAndDetails(this, shallowClones, BizOperation.Priority.UI_PRIORITY, object: BizOperation.BizOperationResultListener {
                    override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
                        Glog.debug2(TAG, "cacheSummaryAndDetails:onResults")
                    }
                    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                        Glog.debug2(TAG, "cacheSummaryAndDetails:onComplete, status = $status")
                    }
                })

            }

            val content = mFitScorecardWrapper.serialize()
            // Comparing with true treats a null consent preference the same as no consent.
            if ((content != null) && (UserBizMgr.getUserUploadConsentPreference() == true && (getSignInUserScorecard() != null))) {
                // Hand the content to the background thread, which writes it to disk and then uploads it
                val entry = PlayersFitContentMap(courseID)
                entry.addContent(mSignedInUserProfileID, content)

                val b = Bundle(5)
                b.putInt("client.what", 4)

                // The scorecard id and round timestamp are added only when the in-memory scorecard
                // has an id. The leaderboard id is added only when cachedUserProfileId is set.
                if (inMemoryScorecard != null) {
                    val scorecardIdBox  = inMemoryScorecard.userProfileId
                    if (scorecardIdBox != null) {
                        val scorecardId = scorecardIdBox
                        b.putLong("player.scorecard.id", scorecardId)
                        b.putLong("round.timestamp", inMemoryScorecard.roundInfo.x().c())

                        inMemoryScorecard.cachedUserProfileId?.let {
                            b.putLong("golfsim.leaderboard.id", it)
                        }
                    }
                }
                b.putParcelable("players.fit.content.map", entry)
                sendDiskWriterCloudUploaderMessage(2, b)
            } else {
                // Without upload consent, the scorecard is saved to the 'completed' space on disk
                Glog.warn2(TAG, "backgroundTaskEndRound : User Upload Consent NOT granted. Preventing upload!")
                notifyClients(500, -1)
                
                if (inMemoryScorecard != null && inMemoryScorecard.userProfileId != null) {
                    val serializer = GolfScorecardFitSerializer(mFitScorecardWrapper.fileId, mFitScorecardWrapper.fileCreator, inMemoryScorecard)
                    val completedScorecardContent = serializer.serialize()
                    val diskWriterResult = (FitContentDiskWriter(this.applicationContext, inMemoryScorecard.roundInfo.k(19), inMemoryScorecard.userProfileId, inMemoryScorecard.roundInfo.x().c(), completedScorecardContent, "completed")).execute()
                    
                    Glog.debug2(TAG, "backgroundTaskEndRound: No Upload consent. save FIT content to disk (directory completed) Success? = $diskWriterResult")
                } else {
                    Glog.warn2(TAG, "backgroundTaskEndRound: Unable to save scorecard to disk. Scorecard, or ScorecardId is null!")
                }
            }
        } else if (inMemoryScorecard != null && inMemoryScorecard.userProfileId != null && inMemoryScorecard.userProfileId!! > 0) {
            // The round is not saved: have the background thread delete the scorecard
            val b = Bundle(3)
            b.putLong("player.scorecard.id", inMemoryScorecard.userProfileId!!)
            b.putInt("client.what", 4)
            b.putLong("round.timestamp", inMemoryScorecard.roundInfo.x().c())

            sendDiskWriterCloudUploaderMessage(3, b)
        } else {
            Glog.debug2(TAG, "Couldn't delete scorecard b/c no id. Notifying clients")
            notifyClients(500, -1)
        }
        
        if (isFinalPlayer) {
            val intent = Intent("round.ended")
            LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(intent)
        }
        if (!dto.isEndRoundOriginatedFromDevice) {
            Glog.debug2(TAG, "backgroundTaskEndRound: end round originated from app sent 'EndRoundRequest' proto request to device.")
            if (inMemoryScorecard != null && inMemoryScorecard.userProfileId != null) {
                val courseId = inMemoryScorecard.roundInfo.k(0)!!
                var endRoundCompletedHoleCount = courseId.toInt()
                val hasNinePlusNineData = NinePlusNineUtil.hasNinePlusNineData(inMemoryScorecard)
                // With nine-plus-nine data, the hole count comes from field 15 of the round info
                // instead.
                if (hasNinePlusNineData) {
                    endRoundCompletedHoleCount = inMemoryScorecard.roundInfo.k(15)!!.toInt()
                }
                if (dto.saveRound) {
                    // Stop time in seconds since the FIT epoch
                    val startTime = (tempTimestamp / 1000) - 631065600L
                    initiateEndRoundRequest(true, endRoundCompletedHoleCount, startTime.toInt())
                } else {
                    initiateEndRoundRequest(false, endRoundCompletedHoleCount, null)
                }
            }
        } else {
            Glog.debug2(TAG, "backgroundTaskEndRound: end round originated from Garmin device. No need to send 'EndRoundRequest' proto request to device.")
        }
        // Cleared only after every lookup above has read the map. The clone handed to
        // cacheSummaryAndDetails is not affected.
        mFitScorecardWrapper.scorecardsByUser.clear()
        
        RangefinderCourseLocationUtil.getInstance().stopHoleDetection()
        
        destroyMe()
    }

    /**
     * Parses a FIT encoded scorecard received from a device and either starts a round from it
     * or syncs it into the existing app scorecard.
     *
     * @param filePathIntent intent carrying the device id and the FIT encoded scorecard data.
     */
    @Synchronized
    fun backgroundTaskFITScorecardReceived(filePathIntent: Intent) {
        // A device id of -1 is treated the same as a missing extra, so deviceId is either a real
        // id or null.
        val deviceId = if (filePathIntent.hasExtra(EXTRA_DEVICE_ID)) {
            val id = filePathIntent.getLongExtra(EXTRA_DEVICE_ID, -1)
            if (id != -1L) id else null
        } else {
            null
        }
        Glog.debug2(TAG, "backgroundTaskFITScorecardReceived (deviceId=$deviceId): start...")

        val incomingFitContent = filePathIntent.getByteArrayExtra(EXTRA_DEVICE_FIT_CONTENT)
        if ((incomingFitContent == null) || (incomingFitContent.size == 0)) {
            Glog.error2(TAG, "backgroundTaskFITScorecardReceived: fitData is null or empty")
            destroyMe()
            return
        }

        if (deviceId != null) {
            // Club tracking is set up before parsing, so it still happens when the FIT content
            // fails to parse.
            FindMyGearUtil.findBeaconDevice().setupClubTracking(deviceId)
        }

        // lateinit is safe to read below because every parse failure returns inside the catch.
        lateinit var parser: GolfScorecardFitParser
        try {
            // Parse the FIT content into scorecards
            parser = GolfScorecardFitParser(incomingFitContent)
            parser.parse()
        } catch (e: FitParserException) {
            Glog.error2(TAG, "backgroundTaskFITScorecardReceived: FitParserException: $e")
            FirebaseEvent.logEvent("backgroundTaskFITScorecardReceived")
            destroyMe()
            return
        }

        val incomingSignedInUsersScorecard: FitScorecard? = parser.deviceScorecard // the scorecard the device sent
        val incomingOthersScorecardsMap: SparseArray<FitScorecard>? = parser.otherScorecards // the other players' scorecards the device sent

        // the existing app scorecard for the player, if any
        var existingSignedInUsersScorecard: FitScorecard? = null
        
        if (incomingSignedInUsersScorecard == null) {
            Glog.error2(TAG, "backgroundTaskFITScorecardReceived: device scorecard is null")
            destroyMe()
            return
        }
        val roundInfo = incomingSignedInUsersScorecard.roundInfo
        if (roundInfo == null) {
            Glog.error2(TAG, "backgroundTaskFITScorecardReceived: device scorecard's 'RoundInfoMesg' is null")
            destroyMe()
            return
        }
        
        // Clear the stop time
        roundInfo.p(4, 65535, null)
        
        val appScorecardMap = mFitScorecardWrapper.scorecardsByUser
        // An existing app scorecard is looked up only when the app already holds scorecards.
        // Otherwise the device scorecard starts a new round.
        if (appScorecardMap.size() != 0) {
            val deviceRoundUserProfileId = roundInfo.k(19)
            
            // See if we have an existing app scorecard
            existingSignedInUsersScorecard = if (deviceRoundUserProfileId != null) {
                // Looks up by the id stored in the device's round info, and falls back to the
                // signed-in user's id when the device left it empty.
                appScorecardMap[deviceRoundUserProfileId, null]
            } else {
                appScorecardMap[mSignedInUserProfileID, null]
            }

            // If we found an app scorecard, make sure it belongs to the same course as the incoming one from the device
            if (existingSignedInUsersScorecard != null) {
                val appScorecardCourseID = existingSignedInUsersScorecard.roundInfo.k(0)
                val deviceScorecardCourseID = roundInfo.k(0)
                // On a course mismatch this returns without calling destroyMe. The app scorecard
                // stays unchanged and the device scorecard is dropped.
                if (appScorecardCourseID != deviceScorecardCourseID) {
                    val warningMsg = "backgroundTaskFITScorecardReceived: appScorecardCourseID [" + appScorecardCourseID + "] != deviceScorecardCourseID [" + deviceScorecardCourseID + "]. " +
                            "App scorecard takes precedence. Nothing to do for this device scorecard."
                    Glog.warn2(TAG, warningMsg)
                    return
                }
            }
        }

        // Fills in the signed-in user's id only when the device did not provide one. A
        // device-supplied id is never overwritten.
        if (roundInfo.k(19) == null) {
            roundInfo.D(mSignedInUserProfileID)
        }
        
        incomingSignedInUsersScorecard.reportInvalidHoleNumbers(deviceId)
        val appScorecard: FitScorecard? = existingSignedInUsersScorecard
        if (appScorecard == null) {
            // There isn't an app scorecard for the current player yet
            Glog.debug2(TAG, "backgroundTaskFITScorecardReceived: app scorecard doesn't exist yet")
            // The signed-in user's hole stats are initialized with player id 0, while other
            // players use their own ids.
            incomingSignedInUsersScorecard.playerHoleStats = initializePlayerHoleStatsMesgArray(
                    incomingSignedInUsersScorecard.courseHoleInfos, incomingSignedInUsersScorecard.playerHoleStats, 0)

            // Default a missing player course handicap to zero
            if (roundInfo.h(20) == null) {
                roundInfo.C(0.toByte())
                Glog.warn2(TAG, "backgroundTaskFITScorecardReceived: device did not send the player course handicap, app set it to zero (0)")
            }

            calculateAndAssignHandicapAllottedStrokes(incomingSignedInUsersScorecard)
            roundInfo.p(18, 65535, mSignedInUserProfileID)

            // Set the signed-in user's name as the player name
            val playerName = UserBizMgr.getSignedInUserFullNameFromCache()
            val roundResults = incomingSignedInUsersScorecard.roundResults
            roundResults.t(playerName)
            
            // The round's privacy follows the live scoring setting
            if (incomingSignedInUsersScorecard.flagC == null) {
                val publicPrivateRound = UserBizMgr.getGolfLiveScoringSettingFromCache()
                incomingSignedInUsersScorecard.flagC = publicPrivateRound
            }
            val privacyType = if(incomingSignedInUsersScorecard.flagC == true) GolfRoundPrivacyType.PUBLIC else GolfRoundPrivacyType.PRIVATE
            roundInfo.E(privacyType)
            
            // As with flagC, the cached privacy setting is used only when flagB is still null.
            if(incomingSignedInUsersScorecard.flagB == null) {
                val localScorecardSave = UserBizMgr.getGolfScorecardPrivacySettingFromCache()
                incomingSignedInUsersScorecard.flagB  = localScorecardSave
            }
            
            if (roundInfo.k(19) == null) {
                roundInfo.D(mSignedInUserProfileID)
            }
            
            // Default a missing round type to ALL
            if (roundInfo.v() == null) {
                roundInfo.F(GolfRoundType.ALL)
            }

            if (incomingOthersScorecardsMap != null) {
                val numOthers = incomingOthersScorecardsMap.size()
                for (ii in 0 until numOthers) {
                    val otherPlayersInProfileID = incomingOthersScorecardsMap.keyAt(ii)
                    val otherPlayersFitScorecard = incomingOthersScorecardsMap[otherPlayersInProfileID]
                    if (otherPlayersFitScorecard.roundInfo2 == null) otherPlayersFitScorecard.roundInfo2 = RoundInfo2Mesg()
                    var otherPlayerPlayerId = otherPlayersInProfileID
                    val otherPlayersRoundResults = otherPlayersFitScorecard.roundResults
                    
                    // Prefer the player id carried in the round results
                    if (otherPlayersRoundResults != null) {
                        // Without round results, the SparseArray key is used as the player id.
                        otherPlayerPlayerId = otherPlayersRoundResults.l(1).toInt()
                    }
                    otherPlayersFitScorecard.playerHoleStats = initializePlayerHoleStatsMesgArray(otherPlayersFitScorecard.courseHoleInfos, otherPlayersFitScorecard.playerHoleStats, otherPlayerPlayerId)
                }
            }
            
            // A round can only be started from the device with a device id and the file messages
            if (deviceId != null) {
                val fpFileId = parser.fileId
                val fpFileCreator = parser.fileCreator
                if ((fpFileId != null) && (fpFileCreator != null)) {
                    backgroundTaskStartRoundFromDevice(deviceId, incomingSignedInUsersScorecard, incomingOthersScorecardsMap, fpFileId, fpFileCreator)
                } else {
                    Glog.warn2(TAG, "backgroundTaskFITScorecardReceived: problems with either the deviceId or parser objects. Cannot call startRoundFromDevice()")
                }
            } else {
                Glog.warn2(TAG, "backgroundTaskFITScorecardReceived: problems with either the deviceId or parser objects. Cannot call startRoundFromDevice()")
            }
        } else {
            // Sync the device scorecard into the existing app scorecard
            updateForegroundNotification(appScorecard, true)

            // When shouldSyncWithDevice returns false, the method returns before any merge,
            // notification or flagE update.
            if (!shouldSyncWithDevice(deviceId!!)) {
                return
            }

            val id = appScorecard.userProfileId
            if (id != null) {
                PreferencesCacheHelper.setScorecardDeviceId(id.toString(), deviceId)
            }

            // Copy field 3 of the device's file id into the app's file id
            val fpFileId = parser.fileId
            // The app's file id is changed only when the device's file id carries a value for
            // field 3.
            if (fpFileId != null && fpFileId.k(3) != null) {
                mFitScorecardWrapper.fileId.p(3, 65535, fpFileId.k(3))
            }

            // Curr holds the device scorecards and Orig the matching app scorecards, both keyed by
            // the same player id, so the two can be paired per player.
            val incomingPlayersFitScorecardListCurr = LongSparseArray<FitScorecard>()
            val incomingPlayersFitScorecardListOrig = LongSparseArray<FitScorecard>()

            val incomingSignedInUserScorecardSaneHoleCount = incomingSignedInUsersScorecard.courseHoleInfos.size() 
            val currentSignedInUserScorecardHoleCount = appScorecard.courseHoleInfos.size()
            if (currentSignedInUserScorecardHoleCount > incomingSignedInUserScorecardSaneHoleCount) {
                // the app scorecard has more holes than the device scorecard
                appScorecard.flagH = true
            }
            
            // The signed-in user's device and app scorecards
            incomingPlayersFitScorecardListCurr.put(mSignedInUserProfileID, incomingSignedInUsersScorecard)
            incomingPlayersFitScorecardListOrig.put(mSignedInUserProfileID, appScorecard)
            
            // The other players' device and app scorecards
            if (incomingOthersScorecardsMap != null) {
                val otherCnt = incomingOthersScorecardsMap.size()
                for (ii in 0 until otherCnt) {
                    val otherPlayerId = incomingOthersScorecardsMap.keyAt(ii)
                    val otherCurrentPlayerFitScorecard = incomingOthersScorecardsMap[otherPlayerId]

                    if (otherCurrentPlayerFitScorecard.roundInfo2 == null) {
                        otherCurrentPlayerFitScorecard.roundInfo2 =  RoundInfo2Mesg()
                    }
                    
                    // Keyed by the scorecard's own playerId, not the SparseArray key. A null
                    // playerId throws here.
                    val otherCurrentPlayerID = otherCurrentPlayerFitScorecard.playerId!!.toInt()
                    otherCurrentPlayerFitScorecard.playerHoleStats = initializePlayerHoleStatsMesgArray(
                            otherCurrentPlayerFitScorecard.courseHoleInfos,
                            otherCurrentPlayerFitScorecard.playerHoleStats,
                            otherCurrentPlayerID)

                    // Add the player's scorecard to the app scorecards if it is not there yet
                    val unprotectedScorecards = mFitScorecardWrapper.scorecardsByUser
                    // A player the app has no scorecard for gets the device copy inserted. Then
                    // appScorecardSecondChance is that same object, so the Curr and Orig entries
                    // for that player are identical.
                    if (unprotectedScorecards.get(otherCurrentPlayerID.toLong()) == null) {
                        mFitScorecardWrapper.scorecardsByUser.put(otherCurrentPlayerID.toLong(), otherCurrentPlayerFitScorecard)
                    }

                    val appScorecardSecondChance = unprotectedScorecards.get(otherCurrentPlayerID.toLong(), null)
                    incomingPlayersFitScorecardListCurr.put(otherCurrentPlayerID.toLong(), otherCurrentPlayerFitScorecard)
                    incomingPlayersFitScorecardListOrig.put(otherCurrentPlayerID.toLong(), appScorecardSecondChance)
                }
            }


            // On the nine-plus-nine path, clients are notified through the updater's callback. On
            // the other path they are notified right after updateAppScorecard returns.
            if (NinePlusNineUtil.hasNinePlusNineData(incomingSignedInUsersScorecard)) {
                if (mNinePlusNineScorecardUpdater == null) {
                    mNinePlusNineScorecardUpdater = NinePlusNineScorecardUpdater(this, mFitScorecardWrapper) {
                        notifyClients(700, -1)
                    }
                }
                // The updater is created once and reused for later device scorecards while this
                // service lives.
                mNinePlusNineScorecardUpdater!!.updateDeviceNinePlusNineScorecardToAppScorecard(incomingPlayersFitScorecardListCurr)
            } else {
                updateAppScorecard(incomingPlayersFitScorecardListCurr, incomingPlayersFitScorecardListOrig)
                notifyClients(700, -1)
            }
        }

        // appScorecard is null on the start-round branch, so flagE is set only after a device
        // scorecard was synced into an existing app scorecard.
        appScorecard?.flagE = true;
    }


    /**
     * Records the players' hole results carried by the DTOs into their scorecards and schedules
     * serialization and upload to the cloud.
     *
     * @param recordHoleIntent intent with the hole results DTOs and the optional edit mode and cache only extras.
     */
    fun backgroundTaskRecordPlayersHoleResults(recordHoleIntent: Intent) {
        // Every early return below resets this flag, so it is true only while this method runs.
        sIsRecordingHoleResults = true

        if (recordHoleIntent.hasExtra("edit.mode") && !recordHoleIntent.hasExtra("player.scorecard.id")) {
            Glog.error2(TAG, "backgroundTaskRecordPlayerHoleResults: Edit Mode :: intent does not contain extra 'BUNDLE_KEY_SCORECARD_ID'. Stopping!!!")
            destroyMe()
            sIsRecordingHoleResults = false
            return
        }

        if (!recordHoleIntent.hasExtra(EXTRA_PLAYERS_HOLE_RESULTS_DTOS)) {
            Glog.error2(TAG, "backgroundTaskRecordPlayerHoleResults: intent does not contain extra 'EXTRA_PLAYERS_HOLE_RESULTS_DTOS'")
            destroyMe()
            sIsRecordingHoleResults = false
            return
        }

        val dtosFromUI = recordHoleIntent.getParcelableArrayExtra(EXTRA_PLAYERS_HOLE_RESULTS_DTOS)
                ?: run {
                    Glog.error2(TAG, "backgroundTaskRecordPlayerHoleResults: intent contains extra 'EXTRA_PLAYERS_HOLE_RESULTS_DTOS', but the object is null")
                    destroyMe()
                    sIsRecordingHoleResults = false
                    return
                }
        
        val mutatedDTOs: Array<PlayerHoleResultsDTO> = Array(dtosFromUI.size) {
            dtosFromUI[it] as PlayerHoleResultsDTO
        }

        val cloudUploadSIDList = ArrayList<Long>()
        val diskUploadSIDList = ArrayList<Long>()
        val now = DateTime(Date())
        updateForegroundNotification(null, true)


        for (ii in mutatedDTOs.indices) {

            val currentMutatedDTO = mutatedDTOs[ii]
            Glog.debug2(TAG, "backgroundTaskRecordPlayersHoleResults:\n" + currentMutatedDTO.toString())
            val providedByRecordHoleResultsUserProfileID = currentMutatedDTO.mProfileID
            if (providedByRecordHoleResultsUserProfileID == null) {
                Glog.error2(TAG, "backgroundTaskRecordPlayerHoleResults: Failed to create scorecard. PlayerHoleResultsDTO has null mProfileID.")
            } else {
                val userProfileId = providedByRecordHoleResultsUserProfileID
                val currentUserFitScorecard = mFitScorecardWrapper.scorecardsByUser.get(userProfileId)
                if (currentUserFitScorecard != null) {
                    FitPlayerHoleStatsRecorder(currentMutatedDTO, currentUserFitScorecard, now)
                    // A DTO list can hold several entries for the same player. These checks keep
                    // each id once in each list.
                    if (!diskUploadSIDList.contains(userProfileId)) {
                        diskUploadSIDList.add(userProfileId)
                    }

                    if (!cloudUploadSIDList.contains(userProfileId)) {
                        cloudUploadSIDList.add(userProfileId)
                    }

                } else {
                    Glog.warn2(TAG, "Scorecard Service: Failed to create scorecard. $userProfileId was not present in the fit scorecard, but was in the hole results DTO.")
                }
            }
        }

        // Only schedule serialization and upload when no other hole results are waiting in the queue
        if (mServiceHandler.hasMessages(2)) {
            Glog.warn2(TAG, "backgroundTaskRecordPlayerHoleResults: there are pending 'WHAT_RECORD_PLAYERS_HOLE_RESULTS' in queue, will upload to cloud later...")
        } else
        {
            Glog.debug2(TAG, "backgroundTaskRecordPlayerHoleResults: no pending 'WHAT_RECORD_PLAYERS_HOLE_RESULTS' in queue, scheduling serialization and upload to cloud...")

            // Fall back to the signed-in user when no scorecard was updated
            if (diskUploadSIDList.isEmpty()|| cloudUploadSIDList.isEmpty()) {
                val signedInUserProfileID = UserBizMgr.getSignedInUserProfileIDFromCache()
                if (diskUploadSIDList.isEmpty()) {
                    diskUploadSIDList.add(signedInUserProfileID)
                }
                if (cloudUploadSIDList.isEmpty()) {
                    cloudUploadSIDList.add(signedInUserProfileID)
                }
            }

            val cacheOnly = if(recordHoleIntent.hasExtra("cache.only")) {
                recordHoleIntent.getBooleanExtra("cache.only", false)
            } else {
                false
            }

            // cacheOnly is false unless the intent carries a "cache.only" extra set to true.
            scheduleSerializationAndPartialCloudUpload(cloudUploadSIDList, diskUploadSIDList, 2, false, cacheOnly)
        }
        sIsRecordingHoleResults = false
    }

    companion object {

        private const val TAG = "ScorecardService"

        /**
         * Set while players' hole results are being recorded.
         */
        @Volatile
        private var sIsRecordingHoleResults = false

        /**
         * JvmField exposes these keys to Java callers as plain static fields.
         */
        @JvmField
        var EXTRA_DEVICE_ID = "device.id"
        @JvmField
        var EXTRA_DEVICE_FIT_CONTENT = "device.fit.content"
        @JvmField
        var EXTRA_PLAYERS_HOLE_RESULTS_DTOS = "players.hole.results.dtos"
        @JvmField
        var EXTRA_PLAYERS_END_ROUND_DTOS =
            "players.end.round.dtos"
    }
}
