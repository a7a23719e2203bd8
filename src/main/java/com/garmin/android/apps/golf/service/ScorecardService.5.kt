package com.garmin.android.apps.golf.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.operations.StoreDownloadedScorecardToDiskOperation
import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime
import com.garmin.android.apps.golf.dto.gcs.GuestRoundDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.fit.GolfScorecardFitSerializer
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.RangefinderCourseLocationUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dao.DeviceSelectQuery
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap
import com.garmin.fit.DateTime
import com.garmin.fit.FileCreatorMesg
import com.garmin.fit.FileIdMesg
import com.garmin.fit.GolfScoringType
import com.garmin.fit.RoundInfo2Mesg
import com.garmin.fit.RoundInfoMesg
import java.text.ParseException
import java.util.Date

/**
 * Service that keeps the FIT scorecards of the round in progress in memory and hands them
 * to the disk writer / cloud uploader.
 */
class ScorecardService : Service() {
    companion object {
        private const val LOG_TAG = "ScorecardService"

        // Intent extras
        const val EXTRA_COURSE_DETAILS_DTO = "course.details.dto"
        const val EXTRA_BACK_NINE_COURSE_DETAILS_DTO = "back.nine.course.details.dto"
        const val EXTRA_PLAYERS_ROUND_OPTIONS_DTOS = "players.round.options.dtos"
        const val EXTRA_SCORECARD_DETAIL_DTO = "cached.scorecard.detail.dto"

        const val EXTRA_DEVICE_ID = "device.id"

        const val EXTRA_CACHED_SCORECARD_ID = "cached.scorecard.id"
        const val EXTRA_RESUME_TO_SUMMARY = "resume.to.summary"
        const val EXTRA_GLOBAL_COURSE_ID = "global.course.id"
    }

    // mFitScorecardWrapper holds the key pieces that are shared across the player's currently ongoing round(s) Fit messages
    lateinit var mFitScorecardWrapper: FitScorecardWrapper

    var mSignedInUserProfileID = 0L

    var mVersionCode = -1

    /**
     * Resume the round from the scorecards held in memory.
     */
    fun backgroundTaskResumeRound(intentFromResumeRoundQueryTask: Intent) {
        // Both IDs must be present as extras; if either is missing the service destroys itself
        // before any client is notified.
        if (!intentFromResumeRoundQueryTask.hasExtra(EXTRA_CACHED_SCORECARD_ID)) {
            Glog.error2(LOG_TAG, "backgroundTaskResumeRound: scorecard ID not present")
            destroyMe()
            return
        }
        if (!intentFromResumeRoundQueryTask.hasExtra(EXTRA_GLOBAL_COURSE_ID)) {
            Glog.error2(LOG_TAG, "backgroundTaskResumeRound: global course ID not present")
            destroyMe()
            return
        }

        // Presence was checked above, so -1 here means the caller sent -1; for the scorecard ID
        // that turns off the match check below.
        val courseGlobalId = intentFromResumeRoundQueryTask.getLongExtra(EXTRA_GLOBAL_COURSE_ID, -1)
        val scorecardId = intentFromResumeRoundQueryTask.getLongExtra(EXTRA_CACHED_SCORECARD_ID, -1)
        val bResumeToSummary = intentFromResumeRoundQueryTask.getBooleanExtra(EXTRA_RESUME_TO_SUMMARY, false)

        // Does a fitScorecard exist for the signed in user yet?
        if (mFitScorecardWrapper.scorecardsByUser.size > 0) {
            // A non-empty map can still lack an entry for the signed-in user, which falls to the
            // else branch and reports failure.
            val scorecard = mFitScorecardWrapper.scorecardsByUser[mSignedInUserProfileID]

            Glog.debug2(LOG_TAG, "backgroundTaskResumeRound: scorecardId = $scorecardId   globalCourseId = $courseGlobalId")
            if (scorecard != null) {
                Glog.debug2(LOG_TAG, "backgroundTaskResumeRound: scorecard.scorecardID = ${scorecard.userProfileId}   globalCourseId = $courseGlobalId scorecard globalCourseId = ${scorecard.roundInfo.k(0)}")
                updateForegroundNotification(scorecard, true)

                // Initialize course details only if detection has not started yet
                if (!RangefinderCourseLocationUtil.getInstance().detectionStarted) {
                    RangefinderCourseLocationUtil.getInstance().initializeCourseDetails(scorecard.roundInfo.k(0), null, scorecard.roundInfo.k(15), null, mFitScorecardWrapper)
                }

                // The passed in scorecard ID and course (original or back nine field) must match the scorecard in memory
                if (scorecardId != -1L && (scorecardId != scorecard.userProfileId ||
                        courseGlobalId != scorecard.roundInfo.k(0) &&
                        courseGlobalId != scorecard.roundInfo.k(15))) {
                    Glog.error2(LOG_TAG, "backgroundTaskResumeRound: scorecard ID  or courseGlobalId mismatch scorecard.roundInfoMesg.getGlobalCourseId())= ${scorecard.roundInfo.k(0)}")

                    // Failure codes are the same in all three failure paths; only the second code
                    // depends on bResumeToSummary. None of these paths calls destroyMe.
                    notifyClients(601, if (bResumeToSummary) 907 else 905)
                    return
                }
            } else {
                notifyClients(601, if (bResumeToSummary) 907 else 905)
                return
            }

            Glog.debug2(LOG_TAG, "backgroundTaskResumeRound: scorecards already in memory, getting last completed hole and resuming round")
            // The success path sends a different first code, and -1 as the second unless resuming
            // to summary.
            notifyClients(600, if (bResumeToSummary) 907 else -1)
        } else {
            notifyClients(601, if (bResumeToSummary) 907 else 905)
            // The notification is updated with null only when there are no scorecards at all, and
            // only after clients were told.
            updateForegroundNotification(null, true) // resume round not possible
        }
    }

    /**
     * Stores the scorecard of a player whose round ended abnormally and hands it to the cloud uploader.
     */
    fun backgroundTaskSaveAbnormalScorecard(playerEndRoundDTO: PlayerEndRoundDTO) {
        // The in-memory lookup is keyed by scorecardID, while the disk reader and the upload map
        // use profileID. If there is no entry, nothing is saved, but the service is still
        // destroyed below.
        val scorecard = mFitScorecardWrapper.scorecardsByUser[playerEndRoundDTO.scorecardID]
        if (scorecard != null) {
            val fitContentDiskReader = FitContentDiskReader(this, playerEndRoundDTO.profileID, playerEndRoundDTO.scorecardID, scorecard.roundInfo.x().c(), "in_progress")
            if (fitContentDiskReader.execute()) {
                val fitScorecardFromDisk = fitContentDiskReader.scorecard
                if (null != fitScorecardFromDisk && null != fitScorecardFromDisk.userProfileId
                        && null != fitContentDiskReader.fileIdMesg && null != fitContentDiskReader.fileCreatorMesg) {
                    val userProfileID: Long = fitScorecardFromDisk.userProfileId
                    val deviceID = playerEndRoundDTO.profileID
                    val roundTimestamp = scorecard.roundInfo.x().c()
                    val roundStartTime: Long = roundTimestamp

                    val currentTimeMillis = System.currentTimeMillis()
                    // Only a positive device stop time is used; 0 or a negative value falls back
                    // to the current time.
                    val deviceRoundLastUpdatedTimeLong =
                            if (playerEndRoundDTO.deviceStopTimeJavaMillis > 0)
                                playerEndRoundDTO.deviceStopTimeJavaMillis
                            else {
                                // If we could not get the last updated time, simply default to using "this" time.
                                currentTimeMillis
                            }
                    // The stop time goes onto the copy read from disk, not the in-memory
                    // scorecard, and must be set before serializing at 145.
                    fitScorecardFromDisk.roundInfo.p(4, 65535, DateTime(Date(deviceRoundLastUpdatedTimeLong)).c())

                    val fitScorecardSerializer = GolfScorecardFitSerializer(fitContentDiskReader.fileIdMesg, fitContentDiskReader.fileCreatorMesg, fitScorecardFromDisk)
                    try {
                        val byteArray = fitScorecardSerializer.c()
                        val playersFitContentMap = PlayersFitContentMap(fitScorecardFromDisk.roundInfo.k(0))
                        playersFitContentMap.addContent(deviceID, byteArray)

                        // Preferences and the in-progress file are removed only after
                        // serialization produced bytes. An NPE above skips both, so the disk copy
                        // survives.
                        PreferencesCacheHelper.clearPreferences(userProfileID.toString())
                        FitContentDiskDeleter(applicationContext, deviceID, userProfileID, roundTimestamp, "in_progress").execute()

                        // Send storeAbnormal message to _player fit content disk writer / uploader
                        val bundle = Bundle(4)
                        bundle.putInt("client.what", 4)
                        bundle.putLong("player.scorecard.id", userProfileID)
                        bundle.putLong("round.timestamp", roundStartTime)
                        bundle.putParcelable("players.fit.content.map", playersFitContentMap)
                        // The leaderboard ID is added only when the scorecard has a cached one.
                        if (scorecard.cachedUserProfileId != null) {
                            bundle.putLong("golfsim.leaderboard.id", scorecard.cachedUserProfileId)
                        }
                        sendDiskWriterCloudUploaderMessage(2, bundle)
                    } catch (e: NullPointerException) {
                        Glog.debug2(LOG_TAG, "backgroundTaskStartRound -> NPE in GolfScorecardFitSerializer serialize$e")
                    }
                } else {
                    Glog.warn2(LOG_TAG, "backgroundTaskSaveAbnormalScorecard : Unable to save scorecard. Problems with either the scorecard or fitContentDiskReader. Investigate!")
                }
            } else {
                Glog.warn2(LOG_TAG, "backgroundTaskSaveAbnormalScorecard : fitScorecard is null")
            }
        }
        // This runs on every path, whether or not anything was saved.
        destroyMe()
    }

    /**
     * backgroundTask for send phone tournament info to device process after this is called
     *
     * @param intent must contain the protobuf request ID and device ID extras
     */
    fun backgroundTaskSendTournamentInfoResponseToDevice(intent: Intent) {
        val extra = intent.extras
        if (extra != null) {
            // Missing keys default to -1 and are still passed on unchecked.
            val protoRequestID = extra.getInt("proto.request.id", -1)
            val deviceID = extra.getLong("proto.device.id", -1)
            sendTournamentInfoResponseToDevice(protoRequestID, deviceID)
        } else {
            Glog.warn2(LOG_TAG, "backgroundTaskSendTournamentInfoResponseToDevice: Extras null. Cannot continue. Investigate.")
        }
    }

    /**
     * Builds one FIT scorecard per player, writes each to disk, uploads the signed-in user's
     * combined content, and moves the service to the foreground. Missing required extras stop the
     * service.
     */
    fun backgroundTaskStartRound(startRoundIntent: Intent) {
        // Are extras in the given intent object?
        if (!startRoundIntent.hasExtra(EXTRA_COURSE_DETAILS_DTO)) {
            Glog.error2(LOG_TAG, "backgroundTaskStartRound: intent does not contain 'EXTRA_COURSE_DETAILS_DTO'")
            destroyMe()
            return
        }
        // An extra that is present but null is treated like a missing one.
        val courseDetailsDTO = startRoundIntent.getParcelableExtra<Parcelable>(EXTRA_COURSE_DETAILS_DTO) as GolfCourseDetailsDTO?
        if (null == courseDetailsDTO) {
            Glog.error2(LOG_TAG, "backgroundTaskStartRound: intent contains 'EXTRA_COURSE_DETAILS_DTO', but the object is null")
            destroyMe()
            return
        }
        // The back nine is optional; without it, null is passed everywhere below.
        val backNineCourseDetailsDTO: GolfCourseDetailsDTO? =
            if (startRoundIntent.hasExtra(EXTRA_BACK_NINE_COURSE_DETAILS_DTO))
                startRoundIntent.getParcelableExtra(EXTRA_BACK_NINE_COURSE_DETAILS_DTO)
            else null
        if (!startRoundIntent.hasExtra(EXTRA_PLAYERS_ROUND_OPTIONS_DTOS)) {
            Glog.error2(LOG_TAG, "backgroundTaskStartRound: intent does not contain 'EXTRA_PLAYERS_ROUND_OPTIONS_DTOS'")
            destroyMe()
            return
        }

        // For Edit Mode (only): scorecard date is actually the past date selected to edit
        // Note that currentTimeAsScorecardDate needs to be in scope to be accessed in the multiscorecard for loop
        var currentTimeAsScorecardDate = Date()

        val playersRoundOptionsDTOs = startRoundIntent.getParcelableArrayExtra(EXTRA_PLAYERS_ROUND_OPTIONS_DTOS)
        if (null == playersRoundOptionsDTOs) {
            Glog.error2(LOG_TAG, "backgroundTaskStartRound: intent contains extra 'EXTRA_PLAYERS_ROUND_OPTIONS_DTOS', but the object is null")
            destroyMe()
            return
        }

        // Start handling the edit mode case if it exists (if not, scorecardDetailDTO remains null)
        var scorecardDetailDTO: ScorecardDetailDTO? = null
        // Unlike the checks above, the two returns below leave the service running without calling
        // destroyMe.
        if (startRoundIntent.hasExtra("edit.mode") && startRoundIntent.getBooleanExtra("edit.mode", false)) {
            if (!startRoundIntent.hasExtra("player.scorecard.id")) {
                Glog.error2(LOG_TAG, "backgroundTaskStartRound: Edit Mode! Warning :: intent does not contain 'BUNDLE_KEY_SCORECARD_ID'")
                return
            }
            if (!startRoundIntent.hasExtra(EXTRA_SCORECARD_DETAIL_DTO)) {
                Glog.error2(LOG_TAG, "backgroundTaskStartRound: Edit Mode! Warning :: intent does not contain 'EXTRA_SCORECARD_DETAIL_DTO'")
                return
            }

            // get the extra
            scorecardDetailDTO = startRoundIntent.getParcelableExtra<Parcelable>(EXTRA_SCORECARD_DETAIL_DTO) as ScorecardDetailDTO?

            // convert the past date to an actual Garmin timestamp
            if (null != scorecardDetailDTO && null != scorecardDetailDTO.startTime) {
                Glog.debug2(LOG_TAG, "backgroundTaskStartRound :  scorecardDetailDTO time = ${scorecardDetailDTO.startTime} formatted : ${scorecardDetailDTO.formattedStartTime}")
                try {
                    currentTimeAsScorecardDate = GCSGolfStandardDateTime.getStartTimeDate(scorecardDetailDTO.startTime)
                } catch (e: ParseException) {
                    Glog.error2(LOG_TAG, "backgroundTaskStartRound: Bad Date Format: $e")
                } catch (e: ExceptionInInitializerError) {
                    Glog.error2(LOG_TAG, "backgroundTaskStartRound: Bad Date Format: $e")
                }
            }
        }

        // The membership lock flag is reset for every new round before any scorecard is built.
        PreferencesCacheHelper.setRoundHasMembershipLocked(false)
        // Each element is cast to PlayerRoundOptionsDTO; an element of another type throws here,
        // while null elements are kept.
        val scorecards = arrayOfNulls<PlayerRoundOptionsDTO>(playersRoundOptionsDTOs.size)
        for (i in scorecards.indices) {
            scorecards[i] = playersRoundOptionsDTOs[i] as PlayerRoundOptionsDTO?
        }

        // Set up the FIT file creator and id messages
        val topLevelMesgFactory = FitMesgFactory()
        cacheCourseDetails(courseDetailsDTO, backNineCourseDetailsDTO)

        // ---------------- FirstMessage Start-------------------------------------
        Glog.debug2(LOG_TAG, "backgroundTaskStartRound: using scorecardDate = $currentTimeAsScorecardDate now Date() = ${Date()}")
        val deviceId = startRoundIntent.getLongExtra(EXTRA_DEVICE_ID, -1)
        // The FileId carries the scorecard date, so in edit mode it holds the past date. A missing
        // device ID gives -1.
        mFitScorecardWrapper.fileId = topLevelMesgFactory.createFileIdMesg(currentTimeAsScorecardDate, deviceId)
        mFitScorecardWrapper.fileCreator = topLevelMesgFactory.createFileCreatorMesg(mVersionCode)
        // ---------------- FirstMessage End-------------------------------------

        // In case of a multi player round, these will contain the last determined IDs:
        var tournamentID: Long? = null
        var golfSimLeaderboardID: Long? = null
        for (i in scorecards.indices) {
            val playerRoundOptionsDTO = scorecards[i]
            if (playerRoundOptionsDTO == null) {
                Glog.warn2(LOG_TAG, "backgroundTaskStartRound: playerRoundOptionsDTO is null! Fix me developer!")
            }
            val playerProfileId = playerRoundOptionsDTO!!.playerProfileID
            // The player count and index are passed so each scorecard knows its position in the
            // round.
            val fitScorecard = topLevelMesgFactory.buildFitScorecard(currentTimeAsScorecardDate, GolfScoringType.STROKE_PLAY, playerRoundOptionsDTO, courseDetailsDTO, backNineCourseDetailsDTO, scorecards.size, i)
            fitScorecard.reportInvalidHoleNumbers(null)

            // Edit Mode: specialized edits to make on the FitScorecard
            if (startRoundIntent.hasExtra("edit.mode") && startRoundIntent.getBooleanExtra("edit.mode", false)) {

                // In edit mode, allow the scorecard to be edited later !
                fitScorecard.editable = true

                // User name
                var userName = fitScorecard.roundResults.m(0)
                // trim { it <= ' ' } also strips control characters. Fallback order: the guest
                // round name at the same index, then the localized header plus a 1-based number
                // (index 2 gives "… 3").
                if (null == userName || userName.trim { it <= ' ' }.isEmpty()) {
                    // There is a problem with the scorecard! The user name can not be loaded, let's recover it
                    var guestRoundDetails: Array<GuestRoundDetailDTO>? = null
                    if (null != scorecardDetailDTO) {
                        guestRoundDetails = scorecardDetailDTO.guestRounds
                    }
                    if (null != scorecardDetailDTO && null != guestRoundDetails && i < guestRoundDetails.size) {
                        userName = guestRoundDetails[i].name
                    }
                    if (null == userName || userName.trim { it <= ' ' }.isEmpty()) {

                        // Default user name
                        userName = getString(R.string.header_event_player) + " " + (i + 1)
                    }
                    fitScorecard.roundResults.t(userName)
                }

                if (null == fitScorecard.roundInfo) {
                    // There is a problem with the scorecard! The round info can not be loaded
                    fitScorecard.roundInfo = RoundInfoMesg()
                }

                // Shots
                val scorecardEditSimulator = ScorecardEditSimulator()
                if (scorecardDetailDTO != null)
                    scorecardEditSimulator.performEditRound(playerProfileId, scorecardDetailDTO, fitScorecard)
            }
            // The scorecard is stored before serialization, so it stays in memory even if
            // serializing throws.
            mFitScorecardWrapper.scorecardsByUser.put(playerProfileId, fitScorecard)

            // Write an individual scorecard file for each player in the round.
            val playerFitScorecardSerializer = GolfScorecardFitSerializer(mFitScorecardWrapper.fileId, mFitScorecardWrapper.fileCreator, fitScorecard)
            try {
                val byteArray = playerFitScorecardSerializer.c()
                val bundle = Bundle(7)
                bundle.putInt("client.what", 1)
                bundle.putLong("player.profile.id", playerProfileId)
                bundle.putLong("course.global.id", courseDetailsDTO.GlobalLayoutId)
                bundle.putLong("round.timestamp", fitScorecard.roundInfo.x().c())
                bundle.putByteArray("player.fit.content", byteArray)
                if (playerRoundOptionsDTO.tournamentId != null) {
                    tournamentID = playerRoundOptionsDTO.tournamentId
                }
                // Both sides are compared as Short; only round type value 4 contributes a
                // leaderboard ID.
                if (4.toShort() == playerRoundOptionsDTO.fitRoundTypeValue.toShort()) {
                    if (playerRoundOptionsDTO.golfSimLeaderboardId != null) {
                        golfSimLeaderboardID = playerRoundOptionsDTO.golfSimLeaderboardId
                    }
                }
                bundle.putBoolean("bool.was.garmin.device.initiated", false)
                if (startRoundIntent.hasExtra("edit.mode") && startRoundIntent.getBooleanExtra("edit.mode", false)) {
                    // Now, purposely set the scorecard ID to what client gave us
                    val scorecardID = startRoundIntent.getIntExtra("player.scorecard.id", -1).toLong()
                    fitScorecard.userProfileId = scorecardID
                    bundle.putLong("player.scorecard.id", scorecardID)
                }
                sendDiskWriterCloudUploaderMessage(1, bundle)
            } catch (e: NullPointerException) {
                Glog.debug2(LOG_TAG, "backgroundTaskStartRound -> NPE in GolfScorecardFitSerializer serialize$e")
            }
        }
        // This is serialized only after every player is in the wrapper.
        val fitFileContentByteArray = mFitScorecardWrapper.serialize()
        // Upload only if the signed in user has a scorecard and this is not edit mode
        if (null != fitFileContentByteArray && UserBizMgr.getUserUploadConsentPreference() && getSignInUserScorecard() != null
            && !(startRoundIntent.hasExtra("edit.mode") && startRoundIntent.getBooleanExtra("edit.mode", false))) {
            val playersFitContentMap = PlayersFitContentMap(courseDetailsDTO.GlobalLayoutId)
            playersFitContentMap.addContent(mSignedInUserProfileID, fitFileContentByteArray)
            val bundle = Bundle(4)
            bundle.putInt("client.what", 1)
            bundle.putParcelable("players.fit.content.map", playersFitContentMap)
            // Unlike the per-player messages, the timestamp here is the Java millis of the
            // scorecard date.
            bundle.putLong("round.timestamp", currentTimeAsScorecardDate.time)
            if (null != tournamentID) {
                bundle.putLong("tournament.id", tournamentID)
            } else if (null != golfSimLeaderboardID) {
                bundle.putLong("golfsim.leaderboard.id", golfSimLeaderboardID)
            }
            sendDiskWriterCloudUploaderMessage(2, bundle)
        } else {
            // This branch also covers null content, no signed-in scorecard and edit mode, not only
            // missing consent.
            Glog.warn2(LOG_TAG, "backgroundTaskStartRound : User Upload Consent NOT granted. Preventing upload!")
        }

        // Course details are set up only outside edit mode
        if (!(startRoundIntent.hasExtra("edit.mode") && startRoundIntent.getBooleanExtra("edit.mode", false))) {
            // Edit mode skips rangefinder setup. Here it runs without the detectionStarted check
            // used on the resume and device paths.
            RangefinderCourseLocationUtil.getInstance().initializeCourseDetails(courseDetailsDTO.GlobalLayoutId, courseDetailsDTO.BuildId,
                backNineCourseDetailsDTO?.GlobalLayoutId, backNineCourseDetailsDTO?.BuildId,
                mFitScorecardWrapper)
        }
        moveServiceToForeground(courseDetailsDTO.Name, true)
    }

    fun backgroundTaskStartRoundFromDevice(deviceID: Long, fitScorecard: FitScorecard, playersFitScorecardMap: SparseArray<FitScorecard>?,
                                           generatedFileIdMesg: FileIdMesg, generatedFileCreatorMesg: FileCreatorMesg) {
        Glog.debug2(LOG_TAG, "backgroundTaskStartRoundFromDevice:")
        updateForegroundNotification(fitScorecard, true)

        PreferencesCacheHelper.setRoundHasMembershipLocked(false)

        // Look up the device's product number through the DAO's select query
        DeviceDAO.getInstance().selectQuery
        // A null product number compares unequal, so the flag becomes false.
        val setting = DeviceSelectQuery.getProductNumber(deviceID) == "2907"
        fitScorecard.isProduct2907 = setting

        val scorecardID = fitScorecard.getPlayerProfileId()
        val courseGlobalId: Long = fitScorecard.roundInfo.k(0)
        val roundStartTime: Long = fitScorecard.roundInfo.x().c()

        // Set the device can edit flag.
        fitScorecard.editable = true

        fitScorecard.roundInfo.p(6, 65535, 1.toShort())

        // Set product id and product name
        val productId = 30025
        generatedFileIdMesg.p(2, 65535, productId)
        generatedFileIdMesg.p(2, 1, productId)
        generatedFileIdMesg.p(8, 65535, "Golf Android")

        // The wrapper's file messages and device ID are replaced, and its map is cleared below, so
        // a device-started round replaces whatever round was in memory.
        mFitScorecardWrapper.strings = null
        mFitScorecardWrapper.cachedDeviceId = deviceID
        mFitScorecardWrapper.fileId = generatedFileIdMesg
        mFitScorecardWrapper.fileCreator = generatedFileCreatorMesg

        // Make sure the Fit file contains Round Info data
        if (fitScorecard.roundInfo2 == null) {
            fitScorecard.roundInfo2 = RoundInfo2Mesg()
        }
        mFitScorecardWrapper.scorecardsByUser.clear()
        // An exception stops the remaining players' disk writes, but entries already put stay in
        // memory and the upload below still runs.
        try {
            // Save each player's scorecard on disk.
            val roundFileIdMesg = mFitScorecardWrapper.fileId
            val roundFileCreatorMesg = mFitScorecardWrapper.fileCreator

            // Store in a member the scorecard object from the device, then do the same for the other players
            mFitScorecardWrapper.scorecardsByUser.put(scorecardID, fitScorecard)
            var fitScorecardSerializer = GolfScorecardFitSerializer(roundFileIdMesg, roundFileCreatorMesg, fitScorecard)
            var byteArray = fitScorecardSerializer.c()

            // Store scorecard on disk
            writeFitScorecardToDisk(1, fitScorecard.getPlayerProfileId(), courseGlobalId, byteArray, true, roundStartTime)
            val size = playersFitScorecardMap?.size() ?: 0
            for (i in 0 until size) {

                // SparseArray keys are Int and are widened to Long to match the map keys.
                val currentPlayerID = playersFitScorecardMap!!.keyAt(i).toLong()

                mFitScorecardWrapper.scorecardsByUser.put(currentPlayerID, playersFitScorecardMap.get(currentPlayerID.toInt())) // next player fitcard
                val currentFitScorecard = playersFitScorecardMap.valueAt(i)   // next player value fitcard
                fitScorecardSerializer = GolfScorecardFitSerializer(roundFileIdMesg, roundFileCreatorMesg, currentFitScorecard)
                byteArray = fitScorecardSerializer.c()
                writeFitScorecardToDisk(1, currentPlayerID, courseGlobalId, byteArray, true, roundStartTime)
            }
        } catch (e: Exception) {
            Glog.error2(LOG_TAG, "Fails to write fit to disk when start round from device. error: $e")
        }
        val fitFileContentByteArray = mFitScorecardWrapper.serialize()
        // Upload; no check for the signed in user here
        if (null != fitFileContentByteArray && UserBizMgr.getUserUploadConsentPreference()) {
            val playersFitContentMap = PlayersFitContentMap(courseGlobalId)
            playersFitContentMap.addContent(scorecardID, fitFileContentByteArray)
            val bundle = Bundle(3)
            bundle.putInt("client.what", 1)
            bundle.putParcelable("players.fit.content.map", playersFitContentMap)
            bundle.putLong("round.timestamp", fitScorecard.roundInfo.x().c())
            bundle.putBoolean("bool.was.garmin.device.initiated", true)
            sendDiskWriterCloudUploaderMessage(2, bundle)
        } else {
            Glog.warn2(LOG_TAG, "backgroundTaskStartRoundFromDevice : User Upload Consent NOT granted. Preventing upload!")
        }

        // Initialize course details only if detection has not started yet
        if (!RangefinderCourseLocationUtil.getInstance().detectionStarted) {
            RangefinderCourseLocationUtil.getInstance().initializeCourseDetails(courseGlobalId, null, fitScorecard.roundInfo.k(15), null, mFitScorecardWrapper)
        }
    }

    /**
     * Stores the downloaded scorecards to disk and destroys the service once the operation completes.
     */
    fun backgroundTaskStoreDownloadedScorecardsToDisk() {
        // The service is destroyed only in onComplete; intermediate results are ignored.
        val downloadedScorecardWriterOp = StoreDownloadedScorecardToDiskOperation(applicationContext,
            object : BizOperation.BizOperationListener {
                override fun onResults(operation: BizOperation, source: BizOperation.ResultSource, data: Any) {
                    // Do nothing. Just waiting for final completion.
                }

                override fun onComplete(operation: BizOperation) {
                    Glog.debug2(LOG_TAG, "backgroundTaskStoreDownloadedScorecardsToDisk: Operation completed. Destroying ScorecardService now.")
                    destroyMe()
                }
            })
        BizOperationManager.execute(null, downloadedScorecardWriterOp)
    }

}
