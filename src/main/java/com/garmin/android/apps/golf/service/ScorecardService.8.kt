package com.garmin.android.apps.golf.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.fit.GolfScorecardFitSerializer
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap
import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto
import java.io.File

/**
 * A [Service] that keeps the [FitScorecard]s of the current round, serializes them to disk and
 * uploads them to the cloud in the background.
 *
 * Clients talk to it through [ClientMessageHandler] using the [IClientMessage] constants.
 */
class ScorecardService : Service() {

    /**
     * Holds the [FitScorecard]s of the round, keyed by player profile ID.
     */
    var mFitScorecardWrapper: FitScorecardWrapper? = null

    /**
     * [Handler] that writes serialized [FitScorecard]s to disk and uploads them.
     */
    var mDiskWriterCloudUploaderHandler: DiskWriterCloudUploaderHandler? = null

    /**
     * Profile ID of the signed-in user.
     */
    var mSignedInUserProfileID: Long = 0L

    /**
     * Only created on demand in sendTournamentInfoResponseToDevice.
     */
    var mGolfCourseBizMgr: GolfCourseBizMgr? = null

    /**
     * Registered clients that get notified with [IClientMessage.SERVICE_RESPONSE] messages.
     */
    var mClients: MutableList<Messenger>? = null

    /**
     * Messages that clients can send to this service.
     */
    interface IClientMessage {
        /**
         * These values must stay in step with the branches of ClientMessageHandler; an unknown
         * value goes to the base Handler.
         */
        companion object {
            const val REGISTER_CLIENT = 1
            const val UNREGISTER_CLIENT = 2
            const val SERVICE_RESPONSE = 3
            /** Asks for the [mFitScorecardWrapper]. */
            const val GET_FIT_SCORECARD_WRAPPER = 4

            /**
             * Uploads the completed scorecards stored on disk to the cloud.
             */
            const val SYNC_FIT_SCORECARDS = 5

            /**
             * Checks the course updates for the [mFitScorecardWrapper] and answers with the wrapper.
             */
            const val UPDATE_HOLE_MAP_URIS = 6
        }
    }

    /**
     * Intent actions handled by this service.
     */
    interface IClientAction {
        companion object {
            const val ACTION_START_ROUND = "action.start.round"
            const val ACTION_RECORD_PLAYERS_HOLE_RESULTS = "action.record.players.hole.results"
            const val ACTION_UPDATE_ROUND_OPTIONS = "action.update.round.options"
            const val ACTION_RESUME_ROUND = "action.resume.round"
            const val ACTION_END_ROUND = "action.end.round"
            const val ACTION_USER_SIGNED_OUT_SELF_DESTROY = "action.user.signed.out.self.destroy"
            const val ACTION_FIT_FILE_RECEIVED = "action.fit.file.received"
            const val ACTION_EDIT_ROUND_EXIT = "action.edit.round.exit"
            const val ACTION_EDIT_ROUND = "action.edit.round"
            const val ACTION_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST = "respond.to.proto.round.settings.request"
            const val ACTION_RESPOND_TO_PROTO_END_ROUND_REQUEST = "respond.to.proto.end.round.request"
            const val ACTION_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST = "respond.to.proto.virtual.tournament.request"
            const val ACTION_RESPOND_TO_PROTO_TOURNAMENT_INFO_REQUEST = "respond.to.proto.tournament.info.request"
            const val ACTION_SYNC_FIT_SCORECARDS = "action.sync.fit.scorecards"
            const val ACTION_STORE_DOWNLOADED_CARDS_TO_DISK = "action.store.downloaded.cards.to.disk"
        }
    }

    /**
     * Message `what` values handled by [ServiceHandler].
     */
    object ServiceHandlerWhat {
        /**
         * The values 6 and 15 are not used and fall into the destroyMe() branch.
         */
        const val WHAT_START_ROUND = 1
        const val WHAT_RECORD_PLAYERS_HOLE_RESULTS = 2
        const val WHAT_UPDATE_ROUND_OPTIONS = 3
        const val WHAT_END_ROUND = 4
        const val WHAT_USER_SIGNED_OUT_SELF_DESTROY = 5
        const val WHAT_RESUME_ROUND = 7
        const val WHAT_FIT_FILE_RECEIVED = 8
        const val WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST = 9
        const val WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST = 10
        const val WHAT_EDIT_ROUND = 11
        const val WHAT_EDIT_ROUND_EXIT = 12
        const val WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST = 13
        const val WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE = 14
        const val WHAT_STORE_DOWNLOADED_CARDS_TO_DISK = 16
    }

    /**
     * [Handler] for the messages that clients send to this service.
     */
    open inner class ClientMessageHandler : Handler() {
        fun sendWrapperToMessenger(messenger: Messenger) {
            try {
                // arg1 201 marks this reply, while GET_FIT_SCORECARD_WRAPPER answers with 200, so
                // clients can tell the two apart.
                val wrapperMsg = Message.obtain(null, IClientMessage.SERVICE_RESPONSE, 201, -1, mFitScorecardWrapper)
                messenger.send(wrapperMsg)
            } catch (e: RemoteException) {
                // The client is gone, nothing to answer
            }
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                /** A client registers here to receive service responses */
                IClientMessage.REGISTER_CLIENT -> {
                    Glog.debug2(TAG, "Received REGISTER_CLIENT")
                    // mClients must be set before the first message arrives. Registering twice
                    // adds the Messenger twice, so that client gets every response twice.
                    mClients!!.add(msg.replyTo)
                }

                IClientMessage.UNREGISTER_CLIENT -> {
                    Glog.debug2(TAG, "Received UNREGISTER_CLIENT")
                    // remove() drops only the first matching entry.
                    mClients!!.remove(msg.replyTo)
                }
                IClientMessage.SERVICE_RESPONSE -> {
                    if (!mClients!!.isEmpty()) {
                        val toSend: Message = Message.obtain(null, IClientMessage.SERVICE_RESPONSE, msg.arg1, msg.arg2)
                        /* The wrapper is not attached to the responses 500 and 501 */
                        val arg1 = msg.arg1
                        // Every response except 500 and 501 carries the current wrapper, which may
                        // be null.
                        if (arg1 != 501 && arg1 != 500) {
                            toSend.obj = mFitScorecardWrapper
                        }

                        // Walk the list backwards so that removeAt(i) for a dead client only
                        // shifts entries already visited; walking forwards would skip the client
                        // after each removed one.
                        for (i in mClients!!.indices.reversed()) {
                            /* Send data to the client */
                            try {
                                // Each client gets its own copy from Message.obtain(toSend),
                                // because a Message handed to send() must not be sent again.
                                mClients!![i].send(Message.obtain(toSend))
                            } catch (e: RemoteException) {
                                /* Client is dead, delete it */
                                mClients!!.removeAt(i)
                            }
                        }
                    } else {
                        Glog.warn2(TAG, "No bound clients to notify about service response msg.arg1 [${msg.arg1}], msg.arg2 [${msg.arg2}].")
                        val arg1 = msg.arg1
                        // With no bound client, responses 600 and 601 still hide the resume
                        // overlay through a local broadcast; other responses are only logged.
                        if (arg1 == 600 || arg1 == 601) {
                            /* No client is bound, so hide the resume overlay through a local broadcast */
                            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("hide.resume.overlay"))
                        }
                    }
                }
                IClientMessage.GET_FIT_SCORECARD_WRAPPER -> {
                    Glog.debug2(TAG, "Received GET_FIT_SCORECARD_WRAPPER")
                    if (msg.replyTo != null) {
                        try {
                            val wrapperMsg = Message.obtain(null, IClientMessage.SERVICE_RESPONSE, 200, -1, mFitScorecardWrapper)
                            /* Send data to the client */
                            msg.replyTo.send(wrapperMsg)
                        } catch (e: RemoteException) {
                            // The client is gone, nothing to answer
                        }
                    } else {
                        Glog.error2(TAG, "The 'msg.replyTo' is null. Impossible to respond to client for 'GET_FIT_SCORECARD_WRAPPER'.")
                    }
                }
                IClientMessage.SYNC_FIT_SCORECARDS -> {
                    Glog.debug2(TAG, "Received SYNC_FIT_SCORECARDS")
                    // listFiles() returns null when the completed folder is missing or is not a
                    // directory, which is handled as nothing to upload.
                    val offlineScorecards = File(File(applicationContext.filesDir, "scorecards"), "completed").listFiles()
                    if (offlineScorecards != null) {
                        val offlineScorecardNames = Array(offlineScorecards.size) { "" }
                        // File names are passed as scorecard IDs, so files in this folder must be
                        // named by scorecard ID.
                        offlineScorecards.forEachIndexed { index, file ->
                            val scorecardId = file.name
                            offlineScorecardNames[index] = scorecardId
                        }
                        // Consent is checked first, so without consent the uploader handler is
                        // never created. The return leaves handleMessage without any reply to the
                        // client.
                        if (!UserBizMgr.getUserDeviceUploadConsentPreference() || !ensureDiskWriterCloudUploaderHandler(this@ScorecardService)) {
                            Glog.debug2(TAG, "SYNC_FIT_SCORECARDS: Upload consent revoked. Don't attempt to sync scorecards.")
                            return
                        }
                        mDiskWriterCloudUploaderHandler!!.attemptFitScorecardSyncUpload(mSignedInUserProfileID, offlineScorecardNames)
                    } else {
                        Glog.debug2(TAG, "SYNC_FIT_SCORECARDS: No Offline Scorecards to upload.")
                    }
                }
                IClientMessage.UPDATE_HOLE_MAP_URIS -> {
                    Glog.debug2(TAG, "Received UPDATE_HOLE_MAP_URIS")
                    if (msg.replyTo != null) {
                        // The callback keeps replyTo so that the answer goes only to the client
                        // that asked.
                        val complete: ClientCompletionCallback = ClientCompletionCallback(this, msg.replyTo)

                        /**
                         * Ensure all cached images are fresh & valid
                         */
                        checkCourseUpdatesForWrapper(this@ScorecardService, mFitScorecardWrapper, complete)
                    } else {
                        Glog.error2(TAG, "The 'msg.replyTo' is null. Impossible to respond to client for 'GET_FIT_SCORECARD_WRAPPER'.")
                    }
                }
                else -> super.handleMessage(msg)
            }
        }
    }

    /**
     * [Handler] that runs the background tasks selected by [ServiceHandlerWhat].
     */
    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: android.os.Message) {
            Glog.debug2(TAG, "ServiceHandler message [${msg.what}] has been received...")
            /* Define how to handle any incoming messages here */
            when (msg.what) {
                ServiceHandlerWhat.WHAT_START_ROUND,
                ServiceHandlerWhat.WHAT_EDIT_ROUND -> {
                    // For every branch that casts msg.obj, the sender must attach the Intent;
                    // anything else throws ClassCastException.
                    backgroundTaskStartRound(msg.obj as Intent) }

                ServiceHandlerWhat.WHAT_RECORD_PLAYERS_HOLE_RESULTS -> {
                    backgroundTaskRecordPlayersHoleResults(msg.obj as Intent)
                }

                ServiceHandlerWhat.WHAT_UPDATE_ROUND_OPTIONS -> {
                    backgroundTaskUpdateRoundOptions(msg.obj as Intent)
                }

                ServiceHandlerWhat.WHAT_END_ROUND -> {
                    // Read on this handler's thread when the message is handled, not when it was
                    // sent.
                    val isFileIdSet = mFitScorecardWrapper?.fileId?.k(3) != null
                    backgroundTaskEndRound(msg.obj as Intent, isFileIdSet)
                }

                ServiceHandlerWhat.WHAT_USER_SIGNED_OUT_SELF_DESTROY -> {
                    backgroundTaskUserSignedOutSelfDestroy()
                }

                ServiceHandlerWhat.WHAT_RESUME_ROUND -> {
                    backgroundTaskResumeRound(msg.obj as Intent)
                }

                ServiceHandlerWhat.WHAT_FIT_FILE_RECEIVED -> {
                    backgroundTaskFITScorecardReceived(msg.obj as Intent)
                }

                ServiceHandlerWhat.WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST -> {
                    backgroundTaskRespondToProtoRoundSettingsRequest(msg.obj as Intent)
                }

                ServiceHandlerWhat.WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST -> {
                    backgroundTaskRespondToProtoEndRoundRequest(msg.obj as Intent)
                }

                ServiceHandlerWhat.WHAT_EDIT_ROUND_EXIT -> {
                    backgroundTaskEndEditRound(msg.obj as Intent)
                }
                ServiceHandlerWhat.WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST -> {
                    backgroundTaskRespondToProtoVirtualLeaderboardRequest(msg.obj as Intent)
                }
                ServiceHandlerWhat.WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE -> {
                    backgroundTaskSendTournamentInfoResponseToDevice(msg.obj as Intent)
                }
                ServiceHandlerWhat.WHAT_STORE_DOWNLOADED_CARDS_TO_DISK -> {
                    backgroundTaskStoreDownloadedScorecardsToDisk()
                }
                else -> {
                    // Any unlisted what value, including the unused 6 and 15, ends the service.
                    Glog.info2(TAG, "calling destroyMe() on ScorecardService. No additional work can be done here.")
                    destroyMe()
                }
            }
        }
    }

    /**
     * [Handler] that saves serialized [FitScorecard]s to disk and uploads them to the cloud.
     */
    inner class DiskWriterCloudUploaderHandler(looper: Looper) : Handler(looper)

    /**
     * Method to schedule serialization and partial cloud upload of scorecards.
     * The actual serialization result is handed to the [DiskWriterCloudUploaderHandler],
     * this method simply fires off messages to that background thread to do the job.
     *
     * If the flag [cachingOnly] is false, the method schedules the cloud upload, but only for the
     * signed in user.
     *
     * @param playerProfileIds Profile IDs of the players whose scorecards are to be serialized
     * @param cachingOnlyPlayerProfileIds Profile IDs of the players whose scorecards are only to be cached.
     * @param clientWhat Put into each bundle as the client's `what`.
     * @param garminDeviceInitiated Whether the method was called from a Garmin device.
     * @param cachingOnly Whether the upload to the cloud is skipped. Caching will
     * happen regardless of the value passed for this argument.
     */
    fun scheduleSerializationAndPartialCloudUpload(playerProfileIds: List<Long>, cachingOnlyPlayerProfileIds: List<Long>, clientWhat: Int, garminDeviceInitiated: Boolean, cachingOnly: Boolean) {
        var bundle: Bundle?
        var fitScorecard: FitScorecard? = null
        var courseId: Long? = null
        var activeFitScorecard: FitScorecard? = null
        var roundTimestamp: Long? = null
        for (index in playerProfileIds.indices) {
            val playerProfileId = playerProfileIds[index]
            activeFitScorecard = mFitScorecardWrapper!!.scorecardsByUser[playerProfileId]
            if (activeFitScorecard != null) {
                // The first scorecard found supplies the scorecard ID of the cloud upload bundle.
                if (fitScorecard == null) {
                    fitScorecard = activeFitScorecard
                }
                // Course ID and round timestamp come only from the player at index 0. If that
                // player has no scorecard, both stay null, the bundles omit them and
                // PlayersFitContentMap gets a null course ID.
                if (index == 0) {
                    courseId = activeFitScorecard.roundInfo.k(0)
                    roundTimestamp = activeFitScorecard.roundInfo.x().c()
                }
                try {
                    // Every player's card is serialized with the same file ID and file creator, so
                    // all cached files belong to one round.
                    val sb = GolfScorecardFitSerializer(mFitScorecardWrapper!!.fileId, mFitScorecardWrapper!!.fileCreator, activeFitScorecard).serialize()
                    //Put the serialized data as byte array to the bundle
                    bundle = Bundle(7)
                    bundle.putInt("client.what", clientWhat)

                    bundle.putLong("player.profile.id", playerProfileId)
                    bundle.putByteArray("player.fit.content", sb)
                    bundle.putBoolean("bool.was.garmin.device.initiated", garminDeviceInitiated)
                    if (courseId != null) {
                        bundle.putLong("course.global.id", courseId)
                    }
                    if (roundTimestamp != null) {
                        bundle.putLong("round.timestamp", roundTimestamp)
                    }
                    activeFitScorecard.userProfileId?.let { bundle.putLong("player.scorecard.id", it) }
                    Glog.debug2(TAG, "scheduleSerializationAndPartialCloudUpload: scheduling the save of ${sb.size} bytes FIT scorecard to disk for player profile ID $playerProfileId... ScorecardId = ${activeFitScorecard.userProfileId}")
                    // WHAT_START_ROUND serves as the disk write code on the uploader handler,
                    // whatever clientWhat the caller passed.
                    sendDiskWriterCloudUploaderMessage(ServiceHandlerWhat.WHAT_START_ROUND, bundle)
                } catch (e: NullPointerException) {
                    Glog.error2(TAG, "backgroundTaskStartRound -> NPE in GolfScorecardFitSerializer serialize$e")
                }
            } else {
                Glog.error2(TAG, "scheduleSerializationAndPartialCloudUpload: no 'FitScorecard' found for player profile ID [$playerProfileId].")
            }
        }
        /**
         * Cloud upload needs all three: not caching only, upload consent, and a scorecard for the
         * signed-in user. Disk caching above has already been scheduled either way.
         */
        if (!cachingOnly && UserBizMgr.getUserUploadConsentPreference() && getSignInUserScorecard() != null) {
            // The whole wrapper is serialized, not one player's card, and it is stored under the
            // signed-in user's ID only.
            val serializedFITContent = mFitScorecardWrapper!!.serialize()
            if (serializedFITContent != null) {
                val playersFitContentMap = PlayersFitContentMap(courseId)
                playersFitContentMap.addContent(
                        mSignedInUserProfileID,
                        serializedFITContent)
                // Only the signed-in user's scorecard is uploaded
                bundle = Bundle(5)

                val scorecardId = fitScorecard?.userProfileId
                if (scorecardId != null) {
                    bundle.putLong("player.scorecard.id", scorecardId)
                }
                // This is the scorecard from the last loop iteration, not the first one found. If
                // the last player has no scorecard, it is null, and the timestamp and leaderboard
                // ID are left out even when other players were found.
                val lastFitScorecard = activeFitScorecard
                if (lastFitScorecard != null) {
                    bundle.putLong("round.timestamp", lastFitScorecard.roundInfo.x().c())
                    val leaderboardId = lastFitScorecard.cachedUserProfileId
                    if (leaderboardId != null) {
                        bundle.putLong("golfsim.leaderboard.id", leaderboardId)
                    }
                }
                bundle.putInt("client.what", clientWhat)
                bundle.putParcelable("players.fit.content.map", playersFitContentMap)
                Glog.debug2(TAG, "scheduleSerializationAndPartialCloudUpload: scheduling the upload of [${playersFitContentMap.mMap?.size ?: 0}] player(s) FIT scorecards...")
                // WHAT_RECORD_PLAYERS_HOLE_RESULTS serves as the cloud upload code on the uploader
                // handler.
                sendDiskWriterCloudUploaderMessage(ServiceHandlerWhat.WHAT_RECORD_PLAYERS_HOLE_RESULTS, bundle)
            }
        } else {
            Glog.warn2(TAG, "scheduleSerializationAndPartialCloudUpload : not uploading to cloud. Either caching only, or User Upload Consent NOT granted, or user not signed in.")
        }
    }

    /**
     * Sends the tournament info of the signed-in user's round to the device, once the details of
     * the course (and of the back nine course, if there is one) have been fetched.
     */
    fun sendTournamentInfoResponseToDevice(requestID: Int, deviceID: Long) {
        val tournamentInfoResponseBuilder = GDIInternationalGolf.TournamentInfoResponse.newBuilder()
        // mFitScorecardWrapper must be set before a tournament info request is handled.
        val userScoreCard: FitScorecard? = mFitScorecardWrapper!!.scorecardsByUser[mSignedInUserProfileID]

        // The service goes to the foreground before any early exit.
        moveServiceToForeground(null, true)
        // With a real request and device ID but no scorecard for the signed-in user, the service
        // ends at once. With -1 for either ID and no scorecard, the method does nothing more.
        if (requestID != -1 && deviceID != -1L && userScoreCard == null) {
            destroyMe()
            return
        }

        val obtainSecondCourseDetails = object : BizOperation.BizOperationResultListener {
            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                // Fetch the back nine course once the first course is done
                if (!tournamentInfoResponseBuilder.hasBackNineCourseInfo()) {
                    if (userScoreCard != null && userScoreCard.roundInfo.m(16) != null) {
                        // The back nine course ID comes from k(15), while the main course uses
                        // k(0); both are narrowed to Int.
                        mGolfCourseBizMgr!!.fetchCourseDetailsFromCache(applicationContext, userScoreCard.roundInfo.k(15).toInt(), null, BizOperation.Priority.UI_PRIORITY, this)
                    }
                }
            }

            override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
                val golfCourseDetailsDTO: GolfCourseDetailsDTO = data as GolfCourseDetailsDTO
                val builder = GDIInternationalGolf.GolfCourseInfo.getDefaultInstance().toBuilder()
                val scPointBuilder = GDIDataTypes.ScPoint.newBuilder()
                scPointBuilder.lat = golfCourseDetailsDTO.Latitude
                scPointBuilder.lon = golfCourseDetailsDTO.Longitude
                builder.setPosition(scPointBuilder)

                builder.buildId = golfCourseDetailsDTO.BuildId
                builder.globalId = golfCourseDetailsDTO.GlobalLayoutId.toInt()
                builder.name = golfCourseDetailsDTO.Name
                // The first result fills courseInfo and the second fills backNineCourseInfo.
                // Without a back nine course, the response is sent right after the first result;
                // with one, it is sent only after the second.
                if (!tournamentInfoResponseBuilder.hasCourseInfo()) {
                    tournamentInfoResponseBuilder.courseInfo = builder.build()
                    // Without a back nine course the response is complete
                    if (userScoreCard != null && userScoreCard.roundInfo.m(16) == null) {
                        val internationalGolf = GDIInternationalGolf.InternationalGolfService.newBuilder().setTournamentInfoResponse(tournamentInfoResponseBuilder)
                        val smart = GDISmartProto.Smart.newBuilder().setExtension(GDIInternationalGolfExtension.internationalGolfService, internationalGolf.build()).build()
                        forwardTournamentInfoProto(this@ScorecardService, requestID, deviceID, smart)
                    }
                    return
                }
                tournamentInfoResponseBuilder.backNineCourseInfo = builder.build()
                val internationalGolf = GDIInternationalGolf.InternationalGolfService.newBuilder().setTournamentInfoResponse(tournamentInfoResponseBuilder)
                /* Building the InternationalGolfService Package */
                val smart = GDISmartProto.Smart.newBuilder().setExtension(GDIInternationalGolfExtension.internationalGolfService, internationalGolf.build()).build()
                forwardTournamentInfoProto(this@ScorecardService, requestID, deviceID, smart)
            }
        }
        if (userScoreCard != null) {
            // A round that is not a tournament round returns without responding and without ending
            // the service.
            if (userScoreCard.isTournamentRound == true) {
                // Created lazily here, so it is set before either fetch calls back into the
                // listener.
                if (mGolfCourseBizMgr == null) mGolfCourseBizMgr = GolfCourseBizMgr()

                val tournamentName = PreferencesCacheHelper.getPreferencesByName("tournamentInfo").getString("tournament_name", "")
                val tournamentTime = PreferencesCacheHelper.getPreferencesByName("tournamentInfo").getLong("tournament_time", 0L)
                // The default of 0 means no tournament time is stored; a tournament round without
                // one ends the service through destroyMe() without answering.
                if (tournamentTime != 0L) {
                    tournamentInfoResponseBuilder.isTournament = true
                    tournamentInfoResponseBuilder.tournamentName = tournamentName
                    // toInt() keeps only the low 32 bits of the stored time. For example,
                    // 3_000_000_000 becomes -1_294_967_296, while values up to 2_147_483_647 pass
                    // unchanged.
                    tournamentInfoResponseBuilder.startTime = tournamentTime.toInt()
                    tournamentInfoResponseBuilder.teeBoxName = userScoreCard.roundInfo.m(11)
                    if (userScoreCard.roundInfo.m(25) != null) {
                        tournamentInfoResponseBuilder.backNineTeeBoxName = userScoreCard.roundInfo.m(25)
                    }

                    mGolfCourseBizMgr!!.fetchCourseDetailsFromCache(applicationContext, userScoreCard.roundInfo.k(0).toInt(), null, BizOperation.Priority.UI_PRIORITY, obtainSecondCourseDetails)
                    return
                }
                destroyMe()
            }
        }
    }

    companion object {
        private const val TAG = "ScorecardService"
    }
}
