package com.garmin.android.apps.golf.service

import android.app.Service
import android.content.Intent
import android.database.SQLException
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap

// This file holds part 9 of 10 of the ScorecardService class: its inner upload and disk-writer
// message handler, with the helpers that handler uses. Members declared in other parts that this
// part uses:
//   fun getBluetoothConnectedUnitIDs(): SortedMap<Long, String>
//   fun checkShouldSyncWithDevice(unitId: Long): Boolean
//   fun preloadCourseHoleImagesFromCache(courseId: Long, scorecardId: Long)
//   fun notifyClients(what: Int, subWhat: Int)
//   fun destroyMe()
//   inner class DiskWriterCloudUploaderCallback : FitContentCloudBase.Callback
class ScorecardService : Service() {

    companion object {
        private const val TAG = "ScorecardService"
        const val EXTRA_KEY_CLIENT_WHAT = "client.what"
        const val EXTRA_KEY_SCORECARD_ID = "player.scorecard.id"
        const val EXTRA_KEY_TOURNAMENT_ID = "tournament.id"
        const val EXTRA_KEY_GOLFSIM_LEADERBOARD_ID = "golfsim.leaderboard.id"
        const val EXTRA_KEY_COURSE_ID = "course.global.id"
        const val EXTRA_KEY_ROUND_TIMESTAMP = "round.timestamp"
        private const val EXTRA_KEY_PLAYER_PROFILE_ID = "player.profile.id"
        private const val EXTRA_KEY_PLAYER_FIT_CONTENT = "player.fit.content"
        const val EXTRA_KEY_PLAYERS_FIT_CONTENT_MAP = "players.fit.content.map"
        private const val EXTRA_KEY_WAS_GARMIN_DEVICE_INITIATED = "bool.was.garmin.device.initiated"
        /**
         * Also the default read for a missing scorecard ID extra, and the scorecard ID given to
         * files saved after a failed end-of-round upload.
         */
        private const val EXTRA_PLAYER_SCORECARD_ID_INVALID = -1L
        private const val SCORECARDS_IN_PROGRESS_DIR = "in_progress"
        private const val SCORECARDS_COMPLETED_DIR = "completed"
        const val WHAT_START_ROUND = 1
        const val WHAT_RECORD_PLAYERS_HOLE_RESULTS = 2
        const val WHAT_UPDATE_ROUND_OPTIONS = 3
        const val WHAT_END_ROUND = 4
        const val WHAT_USER_SIGNED_OUT_SELF_DESTROY = 5
        const val WHAT_RESUME_ROUND = 7
        const val WHAT_FIT_FILE_RECEIVED = 8
        const val WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST = 9
        const val WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST = 10
        const val WHAT_LATEGAME_JOIN_ROUND = 11
        /**
         * These are msg.what values for this handler. They reuse 1 to 3 from the client WHAT
         * codes, so the two sets must not be mixed.
         */
        const val DISK_WRITER_CLOUD_UPLOADER_WHAT_SAVE_FIT_CONTENT_TO_DISK = 1
        const val DISK_WRITER_CLOUD_UPLOADER_WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD = 2
        const val DISK_WRITER_CLOUD_UPLOADER_WHAT_DELETE_FIT_CONTENT_FROM_CLOUD = 3
        /**
         * Used only as the subWhat sent with client notifications.
         */
        private const val WAS_GARMIN_DEVICE_INITIATED_TRUE = 908
        private const val WAS_GARMIN_DEVICE_INITIATED_FALSE = 909
        /**
         * Only these three failure codes lead to a later retry from the failure handlers.
         */
        private const val DISK_WRITER_RESPONSE_WHAT_OPERATION_INVALID_STATE = 900
        private const val DISK_WRITER_RESPONSE_WHAT_OPERATION_NULL_FIT_CONTENT = 903
        private const val DISK_WRITER_RESPONSE_WHAT_OPERATION_INVALID_FIT_CONTENT = 905
    }

    internal var mFitScorecardWrapper: FitScorecardWrapper? = null
    internal var mLeaderboardBizMgr: LeaderboardBizMgr? = null

    // Handler that saves FIT content to disk, uploads it to the cloud and deletes it from the cloud.
    inner class DiskWriterCloudUploaderHandler : Handler() {

        /**
         * msg.obj must be a Bundle. Any other object, or null, makes the cast throw before
         * msg.what is looked at.
         */
        override fun handleMessage(msg: Message) {
            var isSuccess: Boolean
            val msgBundle = msg.obj as Bundle
            val clientWhat = msgBundle.getInt(EXTRA_KEY_CLIENT_WHAT)
            val playerProfileID: Long
            val courseId: Long
            val fitContent: ByteArray
            val wasGarminDeviceInitiated: Int
            // A missing scorecard ID reads as -1, the same value as
            // EXTRA_PLAYER_SCORECARD_ID_INVALID. A delete request without this extra therefore
            // takes the no-delete branch.
            val scorecardId = msgBundle.getLong(EXTRA_KEY_SCORECARD_ID, -1)
            // Bundle.getLong returns 0 when the extra is missing, so the disk writer and the
            // callbacks then get timestamp 0.
            val scorecardTimestamp = msgBundle.getLong(EXTRA_KEY_ROUND_TIMESTAMP)

            when (msg.what) {
                DISK_WRITER_CLOUD_UPLOADER_WHAT_SAVE_FIT_CONTENT_TO_DISK -> {
                    playerProfileID = msgBundle.getLong(EXTRA_KEY_PLAYER_PROFILE_ID)
                    courseId = msgBundle.getLong(EXTRA_KEY_COURSE_ID)
                    // With no FIT content nothing is sent to devices, nothing is written and no
                    // client is notified.
                    fitContent = msgBundle.getByteArray(EXTRA_KEY_PLAYER_FIT_CONTENT) ?: run {
                        Glog.warn2(
                            TAG,
                            "mDiskWriterCloudUploaderHandler : fitContent is null. Cannot continue."
                        )
                        return
                    }
                    // Three states: one of the two constants when the extra is present, or -1 when
                    // it is absent. The value is sent as notifyClients' subWhat and gates the
                    // image preload, where -1 counts as not device-initiated.
                    wasGarminDeviceInitiated =
                        if (msgBundle.containsKey(EXTRA_KEY_WAS_GARMIN_DEVICE_INITIATED)) {
                            if (msgBundle.getBoolean(EXTRA_KEY_WAS_GARMIN_DEVICE_INITIATED)) WAS_GARMIN_DEVICE_INITIATED_TRUE else WAS_GARMIN_DEVICE_INITIATED_FALSE
                        } else {
                            -1
                        }

                    // Send the FIT scorecard to the connected devices
                    if (getBluetoothConnectedUnitIDs().isNotEmpty()) {
                        for (unitID in getBluetoothConnectedUnitIDs().keys) {
                            try {
                                val shouldSyncWithDevice =
                                    checkShouldSyncWithDevice(unitID)
                                if (shouldSyncWithDevice) {
                                    unitID.let {
                                        sendFitToDevice(
                                            unitID,
                                            getBluetoothConnectedUnitIDs()[unitID]!!, fitContent
                                        )
                                    }
                                }
                            } catch (e: SQLException) {
                                Glog.error2(
                                    TAG,
                                    "$TAG.handleMessage WHAT_SAVE_FIT_CONTENT_TO_DISK Exception looking up unitID: $unitID$e"
                                )
                            } catch (e: Exception) {
                                Glog.error2(
                                    TAG,
                                    "$TAG.handleMessage WHAT_SAVE_FIT_CONTENT_TO_DISK general exception: $e"
                                )
                            }
                        }
                    } else {
                        Glog.warn2(
                            TAG,
                            "DiskWriterCloudUploaderHandler : unable to send FITScorecard to Device! " +
                                    "This could happen if GolfGDIProxy was not able to define mBluetoothConnectedUnitIDs!!! Check onCreate() for details."
                        )
                    }

                    // The disk write runs after the device sends and whatever their outcome.
                    // Clients hear only about the write result.
                    val playerFitScorecardDiskWriter = FitContentDiskWriter(
                        this@ScorecardService,
                        playerProfileID,
                        scorecardId,
                        scorecardTimestamp,
                        fitContent,
                        SCORECARDS_IN_PROGRESS_DIR
                    )
                    isSuccess = playerFitScorecardDiskWriter.execute()
                    if (isSuccess) {
                        Glog.debug2(
                            TAG,
                            "mDiskWriterCloudUploaderHandler: save content to disk (directory $SCORECARDS_IN_PROGRESS_DIR) success " +
                                    "for playerProfileID $playerProfileID, scorecardID $scorecardId"
                        )

                        // The code depends on clientWhat. For example, WHAT_START_ROUND gives 100
                        // on success and 101 on failure. WHAT_END_ROUND gives -1 on this path,
                        // because its mapping only covers the upload and delete sub-messages.
                        val serviceResponseMsg =
                            convertClientWhatToServiceResponseMessage(clientWhat, true, msg.what)
                        notifyClients(serviceResponseMsg, wasGarminDeviceInitiated)

                        if (clientWhat == WHAT_START_ROUND) {
                            // mFitScorecardWrapper must be set before a WHAT_START_ROUND save
                            // arrives, or this throws. The preload runs only when fileID is null
                            // and the flag was explicitly true.
                            if (mFitScorecardWrapper!!.fileID == null && wasGarminDeviceInitiated == WAS_GARMIN_DEVICE_INITIATED_TRUE) {
                                preloadCourseHoleImagesFromCache(courseId, scorecardId)
                            }
                            // Sent only after a successful save and only for WHAT_START_ROUND.
                            // WHAT_LATEGAME_JOIN_ROUND does not match. LocalBroadcastManager
                            // delivers only to receivers in this process.
                            val intent = Intent("round.started")
                            LocalBroadcastManager.getInstance(applicationContext)
                                .sendBroadcast(intent)
                            Glog.debug2(
                                TAG,
                                "mDiskWriterCloudUploaderHandler: locally broadcasted [round.started]."
                            )
                        }
                    } else {
                        Glog.error2(
                            TAG, "mDiskWriterCloudUploaderHandler: save content to disk " +
                                    "(directory $SCORECARDS_IN_PROGRESS_DIR) mDiskWriterCloudUploaderHandler : failed " +
                                    "for playerProfileID $playerProfileID, scorecardID $scorecardId"
                        )

                        val serviceResponseMsg =
                            convertClientWhatToServiceResponseMessage(clientWhat, false, msg.what)
                        notifyClients(serviceResponseMsg, wasGarminDeviceInitiated)
                    }
                }

                DISK_WRITER_CLOUD_UPLOADER_WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD -> {
                    val playersFitContentMap =
                        msgBundle.getParcelable<PlayersFitContentMap>(EXTRA_KEY_PLAYERS_FIT_CONTENT_MAP)
                    // Unlike the save path, a missing flag here reads as false. Absent and false
                    // cannot be told apart.
                    val isGarminDeviceInitiated =
                        msgBundle.getBoolean(EXTRA_KEY_WAS_GARMIN_DEVICE_INITIATED)

                    if (playersFitContentMap != null) {
                        // null means no tournament extra was sent. -1 comes back only when the key
                        // exists but does not hold a long.
                        val tournamentID =
                            if (msgBundle.containsKey(EXTRA_KEY_TOURNAMENT_ID)) msgBundle.getLong(
                                EXTRA_KEY_TOURNAMENT_ID, -1
                            ) else null
                        val golfSimLeaderboardID =
                            if (msgBundle.containsKey(EXTRA_KEY_GOLFSIM_LEADERBOARD_ID)) msgBundle.getLong(
                                EXTRA_KEY_GOLFSIM_LEADERBOARD_ID, -1
                            ) else null

                        val cloudUploader = FitContentCloudUploader(
                            this@ScorecardService, playersFitContentMap,
                            DiskWriterCloudUploaderCallback(
                                clientWhat,
                                playersFitContentMap,
                                scorecardTimestamp
                            ),
                            tournamentID, golfSimLeaderboardID, isGarminDeviceInitiated
                        )
                    } else {
                        Glog.warn2(
                            TAG, "mDiskWriterCloudUploaderHandler : playersFitContentMap is null. " +
                                    "Cannot continue."
                        )
                    }
                }

                DISK_WRITER_CLOUD_UPLOADER_WHAT_DELETE_FIT_CONTENT_FROM_CLOUD -> {
                    // With the -1 ID no deleter or callback is created, so no response is sent.
                    if (scorecardId != EXTRA_PLAYER_SCORECARD_ID_INVALID) {
                        Glog.info2(
                            TAG,
                            "DiskWriterCloudUploaderHandler: WHAT_DELETE_FIT_CONTENT_FROM_CLOUD - scorecardId is $scorecardId"
                        )

                        /************************************************************************
                         *  Client / Caller DOES NOT care about the service response.
                         *  Therefore, when effectively finished, this service should call
                         *  destroyMe().
                         ***********************************************************************/
                        val cloudDeleter = FitContentCloudDeleter(
                            this@ScorecardService,
                            scorecardId,
                            DiskWriterCloudUploaderCallback(
                                clientWhat,
                                scorecardId,
                                scorecardTimestamp
                            )
                        )
                    } else {
                        Glog.info2(
                            TAG,
                            "DiskWriterCloudUploaderHandler: WHAT_DELETE_FIT_CONTENT_FROM_CLOUD - scorecardId is $EXTRA_PLAYER_SCORECARD_ID_INVALID, no need to delete from cloud! Stopping."
                        )
                    }
                }

                else -> Glog.error2(
                    TAG, "Fix me developer! msg.what [" + msg.what +
                            "] is not being handled by the DiskWriterCloudUploaderHandler!"
                )
            }
        } // end handleMessage

        /**
         * WHAT_LATEGAME_JOIN_ROUND logs as "WHAT_START_ROUND". Unknown codes give an empty string.
         */
        fun getReadableClientWHAT(clientWHAT: Int): String {
            when (clientWHAT) {
                WHAT_START_ROUND, WHAT_LATEGAME_JOIN_ROUND -> return "WHAT_START_ROUND"
                WHAT_RESUME_ROUND -> return "WHAT_RESUME_ROUND"
                WHAT_END_ROUND -> return "WHAT_END_ROUND"
                WHAT_RECORD_PLAYERS_HOLE_RESULTS -> return "WHAT_RECORD_PLAYERS_HOLE_RESULTS"
                WHAT_UPDATE_ROUND_OPTIONS -> return "WHAT_UPDATE_ROUND_OPTIONS"
                WHAT_FIT_FILE_RECEIVED -> return "WHAT_FIT_FILE_RECEIVED"
                WHAT_USER_SIGNED_OUT_SELF_DESTROY -> return "WHAT_USER_SIGNED_OUT_SELF_DESTROY"
                WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST -> return "WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST"
                WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST -> return "WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST"
            }
            return ""
        }

        /**
         * Unknown codes give an empty string.
         */
        fun getReadableDiskWriterCloudUploaderWHAT(clientWHAT: Int): String {
            when (clientWHAT) {
                DISK_WRITER_CLOUD_UPLOADER_WHAT_SAVE_FIT_CONTENT_TO_DISK -> return "WHAT_SAVE_FIT_CONTENT_TO_DISK"
                DISK_WRITER_CLOUD_UPLOADER_WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD -> return "WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD"
                DISK_WRITER_CLOUD_UPLOADER_WHAT_DELETE_FIT_CONTENT_FROM_CLOUD -> return "WHAT_DELETE_FIT_CONTENT_FROM_CLOUD"
            }
            return ""
        }

        /**
         * Each name must look like <a>_<scorecardId>_<timestamp>.<ext>. For example,
         * "7_42_9000.fit" gives scorecard ID 42 and timestamp 9000. Names with fewer than two '_',
         * with no '.', or with the first '.' before the last '_' fail the difference checks and
         * are skipped without a log. Names whose pieces are not numbers, such as "7__9000.fit",
         * are logged, reported as an analytics event and skipped, and the remaining names are
         * still handled.
         */
        internal fun attemptFitScorecardSyncUpload(playerProfileID: Long, fileNames: Array<String>) {
            Glog.info2(TAG, "attemptFitScorecardSyncUpload")
            val filePaths = ArrayList<String>()
            for (fileName in fileNames) {
                Glog.debug2(TAG, "fileName = $fileName")
                val firstSeparatorIndex = fileName.indexOf("_")
                val lastSeparatorIndex = fileName.lastIndexOf("_")
                val extensionIndex = fileName.indexOf(".")
                val scorecardIdStart = firstSeparatorIndex + 1
                val timestampStart = lastSeparatorIndex + 1
                // The scorecard ID sits between the first and the last '_', the timestamp between
                // the last '_' and the first '.'
                if (scorecardIdStart >= 0 && lastSeparatorIndex <= fileName.length && lastSeparatorIndex - scorecardIdStart >= 0
                    && (timestampStart >= 0 && extensionIndex <= fileName.length && extensionIndex - timestampStart >= 0)
                ) {
                    try {
                        val scorecardID = fileName.substring(scorecardIdStart, lastSeparatorIndex).toLong()
                        val timestamp = fileName.substring(timestampStart, extensionIndex).toLong()
                        filePaths.add(
                            FitContentDiskBase.getCompletedScorecardAbsolutePath(
                                applicationContext,
                                playerProfileID, scorecardID, timestamp
                            )
                        )
                    } catch (e: NumberFormatException) {
                        val context = GarminGolfApplication.getAppContext()
                        val bundle = Bundle(2).apply {
                            putString("content_type", "Invalid Scorecard File Name")
                            putString("item_name", fileName)
                        }
                        FirebaseLogger.getInstance(context)
                            .logEvent(context, FirebaseEvent.CustomFirebaseEventNames.INVALID_SCORECARD_PATH_EVENT, bundle)
                        Glog.error2(TAG, "Invalid parsing for scorecardId or timestamp: $fileName")
                    }
                }
            }
            // Submitted even when no name parsed and filePaths is empty. The cache upload task is
            // enqueued from onComplete, after the save operation finishes, not at submit time.
            BizOperationManager.submit(
                null,
                SaveFilePathsOperation(
                    applicationContext, filePaths,
                    object : BizOperation.BizOperationListener {
                        override fun onComplete(operation: BizOperation) {
                            FitContentCloudSyncWorker.enqueueUniqueScorecardCacheUploadTask()
                        }

                        override fun onResults(
                            operation: BizOperation,
                            source: BizOperation.ResultSource,
                            results: Any
                        ) {
                        }
                    })
            )
        }

        private fun sendFitToDevice(unitID: Long, deviceEndpointId: String, fitContent: ByteArray) {
            val deviceBizMgr = DeviceBizMgr.getInstance()
            Glog.debug2(
                TAG,
                "DiskWriterCloudUploaderHandler: calling 'DeviceBizMgr' to send FIT scorecard to unit ID [$unitID]..."
            )
            deviceBizMgr.sendFITScorecardToDevice(
                unitID,
                deviceEndpointId,
                fitContent,
                null
            )
        }

        /**
         * Creates the LeaderboardBizMgr on first use and keeps it in mLeaderboardBizMgr.
         */
        private fun updateScorecardIsTournament(playerProfileID: Long, scorecardID: Long) {
            Glog.debug2(
                TAG,
                "DiskWriterCloudUploaderHandler: updateScorecardIsTournament: playerProfileID $playerProfileID, scorecardID $scorecardID"
            )
            if (mLeaderboardBizMgr == null) {
                mLeaderboardBizMgr = LeaderboardBizMgr()
            }

            val leaderboardBizMgr = mLeaderboardBizMgr
            val resultCallback = object : BizOperation.BizOperationResultListener {
                override fun onResults(
                    operationTag: Long,
                    source: BizOperation.ResultSource,
                    results: Any
                ) {
                    if (results is String) {
                        val tournamentAccessType = results
                        var isTournament: Boolean? = null
                        // Only "PUBLIC" and "PRIVATE" change anything. Any other string, or a
                        // non-String result, leaves the scorecards and preferences untouched.
                        when (tournamentAccessType) {
                            "PUBLIC" -> isTournament = false
                            "PRIVATE" -> isTournament = true
                        }
                        if (isTournament != null) {
                            // Update scorecard/round with isotournament flag for all scorecards with the same time stamp.
                            if (mFitScorecardWrapper != null && mFitScorecardWrapper!!.scorecardsByUser != null) {
                                val scorecard =
                                    mFitScorecardWrapper!!.scorecardsByUser!![playerProfileID]
                                if (scorecard != null && scorecard.roundInfo != null && scorecard.roundInfo.x() != null) {
                                    scorecard.roundInfo.x().c()
                                    val roundInfoTimeStamp = scorecard.roundInfo.x().c()
                                    // The player's own scorecard carries this value, so the search
                                    // finds at least that one.
                                    val fitScorecards: ArrayList<FitScorecard>? =
                                        findRoundScorecardsByStartTimeStamp(roundInfoTimeStamp)
                                    for (iscorecard in fitScorecards!!) {
                                        iscorecard.setIsTournament(isTournament!!)
                                    }
                                    // Saved once under this scorecard ID, while the flag above is
                                    // set on every scorecard in the round.
                                    PreferencesCacheHelper.saveScorecardIsTournament(
                                        scorecardID.toString(),
                                        isTournament!!
                                    )

                                    Glog.debug2(
                                        TAG,
                                        "DiskWriterCloudUploaderHandler: updateScorecardIsTournament: isTournament [$isTournament]"
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onComplete(
                    operationTag: Long,
                    status: BizOperation.OperationStatus
                ) {
                    Glog.debug2(
                        TAG,
                        "DiskWriterCloudUploaderHandler: updateScorecardIsTournament: Fetch status [" + status.name + "]"
                    )
                }
            }

            leaderboardBizMgr!!.fetchLeaderboardAccessTypeOperation(
                applicationContext,
                scorecardID, BizOperation.Priority.BACKGROUND_PRIORITY, resultCallback
            )
        }

        /**
         * Returns null, never an empty list, when the wrapper or its map is missing or nothing
         * matches. Callers must check for null.
         */
        private fun findRoundScorecardsByStartTimeStamp(startTimeStamp: Long): ArrayList<FitScorecard>? {
            var roundScorecards: ArrayList<FitScorecard>? = null

            if (mFitScorecardWrapper != null) {
                val fitScorecards = mFitScorecardWrapper!!.scorecardsByUser
                if (fitScorecards != null) {
                    for (i in 0 until fitScorecards.size()) {
                        val fitScorecard = fitScorecards.valueAt(i)
                        val roundInfo = fitScorecard.roundInfo

                        // Matches on the roundInfo.x().c() value. Scorecards with no roundInfo or
                        // no x() are never included.
                        if (roundInfo != null && roundInfo.x() != null && roundInfo.x().c() == startTimeStamp) {
                            if (roundScorecards == null) {
                                roundScorecards = ArrayList()
                            }
                            roundScorecards.add(fitScorecard)
                        }
                    }
                }
            }
            return roundScorecards
        }

        /**
         * Returns true only if every scorecard with this timestamp was renamed. For example, two
         * of three renamed gives false. It also returns false when no scorecard matches. A failed
         * rename does not stop the remaining ones.
         */
        private fun renameRoundScorecardInDisk(
            playerProfileID: Long, scorecardID: Long,
            roundScorecardTimeStamp: Long
        ): Boolean {
            val roundScorecards = findRoundScorecardsByStartTimeStamp(roundScorecardTimeStamp)
            var numRoundScorecardsSuccessfullyRenamed = 0

            if (roundScorecards != null) {
                for (scorecard in roundScorecards) {
                    val success = FitContentDiskRenamer(
                        this@ScorecardService,
                        scorecard.userProfileId,
                        playerProfileID,
                        scorecardID,
                        roundScorecardTimeStamp,
                        "in_progress"
                    ).execute()
                    if (success) {
                        numRoundScorecardsSuccessfullyRenamed++
                    }
                }
            }

            return if (roundScorecards != null) numRoundScorecardsSuccessfullyRenamed == roundScorecards.size else false
        }

        /**
         * Mapping: START_ROUND is 100/101, RECORD_PLAYERS_HOLE_RESULTS is 300/301 and
         * UPDATE_ROUND_OPTIONS is 400/401 (success/failure). END_ROUND is 500/501 after an upload
         * and 502/503 after a delete. Any other pair, including WHAT_LATEGAME_JOIN_ROUND, returns
         * -1, and an unknown clientWhat is logged.
         */
        fun convertClientWhatToServiceResponseMessage(
            clientWhat: Int,
            wasSuccess: Boolean,
            fitFileOperationResponseSubMsg: Int
        ): Int {
            var resultMessage: Int = -1
            when (clientWhat) {
                WHAT_START_ROUND -> resultMessage =
                    if (wasSuccess) 100 else 101

                WHAT_RECORD_PLAYERS_HOLE_RESULTS -> resultMessage =
                    if (wasSuccess) 300 else 301

                WHAT_UPDATE_ROUND_OPTIONS -> resultMessage =
                    if (wasSuccess) 400 else 401

                WHAT_END_ROUND -> {
                    when (fitFileOperationResponseSubMsg) {
                        DISK_WRITER_CLOUD_UPLOADER_WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD -> {
                            resultMessage = if (wasSuccess) 500 else 501
                        }

                        DISK_WRITER_CLOUD_UPLOADER_WHAT_DELETE_FIT_CONTENT_FROM_CLOUD -> {
                            resultMessage = if (wasSuccess) 502 else 503
                        }
                    }
                } // end WHAT_END_ROUND

                else -> {
                    Glog.error2(
                        TAG,
                        "DiskWriterCloudUploaderHandler: WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD > " +
                                "fix me developer, I am not handling clientWhat [$clientWhat]"
                    )
                }
            }

            return resultMessage
        }

        /**
         * Acts only for WHAT_END_ROUND. For other client messages it does nothing and does not
         * call destroyMe. Only the three listed failure codes save content for a later upload;
         * other codes are only logged.
         */
        fun handleFitContentCloudUploaderResultFailure(
            clientMessage: Int,
            playersFitContentMap: PlayersFitContentMap,
            serviceResponseSubMessage: Int,
            scorecardTimestamp: Long
        ) {
            Glog.debug2(
                TAG,
                "handleFitContentCloudUploaderResultFailure : clientWhat = $clientMessage"
            )

            if (clientMessage == WHAT_END_ROUND) {
                try {
                    when (serviceResponseSubMessage) {
                        DISK_WRITER_RESPONSE_WHAT_OPERATION_INVALID_STATE,
                        DISK_WRITER_RESPONSE_WHAT_OPERATION_NULL_FIT_CONTENT,
                        DISK_WRITER_RESPONSE_WHAT_OPERATION_INVALID_FIT_CONTENT -> {

                            // Only the first byte array of each player's list is written. A player
                            // with an empty list is logged and skipped, and the other players are
                            // still handled.
                            for (entry in playersFitContentMap.mMap.entries) {
                                if (!entry.value.isEmpty()) {
                                    val fitOutputStream =
                                        entry.value[0]
                                    val fitContent = fitOutputStream as ByteArray
                                    // Written to the completed directory with scorecard ID -1,
                                    // because no cloud scorecard ID exists after a failed upload.
                                    val playerFitScorecardDiskWriter = FitContentDiskWriter(
                                        applicationContext,
                                        entry.key,
                                        EXTRA_PLAYER_SCORECARD_ID_INVALID,
                                        scorecardTimestamp,
                                        fitContent,
                                        SCORECARDS_COMPLETED_DIR
                                    )
                                    val isSuccess = playerFitScorecardDiskWriter.execute()
                                    if (isSuccess) {
                                        Glog.debug2(
                                            TAG,
                                            "handleFitContentCloudUploaderResultFailure: save FIT content to disk " +
                                                    "(directory $SCORECARDS_COMPLETED_DIR) success for playerProfileID " + entry.key
                                        )

                                        // Built from the same player, scorecard ID and timestamp
                                        // the writer got, so the upload below finds the file just
                                        // written.
                                        val fileName = FitContentDiskBase.createFileName(
                                            entry.key,
                                            EXTRA_PLAYER_SCORECARD_ID_INVALID,
                                            scorecardTimestamp
                                        )
                                        val fileNames = arrayOf(fileName)
                                        attemptFitScorecardSyncUpload(entry.key, fileNames)
                                    } else {
                                        Glog.error2(
                                            TAG,
                                            "handleFitContentCloudUploaderResultFailure: save FIT content to disk " +
                                                    "(directory $SCORECARDS_COMPLETED_DIR) failed for playerProfileID " + entry.key
                                        )
                                    }
                                } else {
                                    Glog.error2(
                                        TAG,
                                        "handleFitContentCloudUploaderResultFailure: save FIT content to disk " +
                                                "(directory $SCORECARDS_COMPLETED_DIR) failed for playerProfileId " + entry.key + " since the fitContent is null"
                                    )
                                }
                            }
                        }
                        else -> {
                            Glog.warn2(
                                TAG,
                                "handleFitContentCloudUploaderResultFailure: serviceResponseSubMessage [" +
                                        serviceResponseSubMessage + "] does ** NOT ** " +
                                        "warrant writing scorecard to the scorecards/completed directory " +
                                        "for upload at a later time."
                            )
                        }
                    }
                } finally {
                    // In finally, so the service is torn down even if a write or the ByteArray
                    // cast throws.
                    destroyMe()
                }
            }
        }

        /**
         * As with the upload failure handler, only WHAT_END_ROUND is handled, and destroyMe runs
         * in finally for it alone. The three listed codes queue the delete for a later retry;
         * others are only logged.
         */
        fun handleFitContentCloudUploaderDeleteResultFailure(
            clientWHATMessage: Int,
            scorecardID: Long,
            serviceResponseSubMessage: Int
        ) {
            if (clientWHATMessage == WHAT_END_ROUND) {
                try {
                    when (serviceResponseSubMessage) {
                        DISK_WRITER_RESPONSE_WHAT_OPERATION_INVALID_STATE,
                        DISK_WRITER_RESPONSE_WHAT_OPERATION_NULL_FIT_CONTENT,
                        DISK_WRITER_RESPONSE_WHAT_OPERATION_INVALID_FIT_CONTENT -> {
                            FitContentCloudSyncWorker.enqueueUniqueDeleteScorecardTask(
                                scorecardID
                            )
                        }

                        else -> {
                            Glog.warn2(
                                TAG,
                                "handleFitContentCloudUploaderDeleteResultFailure: serviceResponseSubMessage [" +
                                        serviceResponseSubMessage + "] does ** NOT ** " +
                                        "deleting scorecard [$scorecardID] at a later time."
                            )
                        }
                    }
                } finally {
                    destroyMe()
                }
            }
        }
    } // end DiskWriterCloudUploaderHandler class

}
