package com.garmin.android.apps.golf.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.fit.GolfScorecardFitSerializer
import com.garmin.android.apps.golf.protobufimpl.ProtobufRequestManager
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap
import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto

/**
 * Work arrives two ways: start intents are queued on mServiceHandler, and client messages go
 * through mClientMessenger. Request handling happens off onStartCommand, which only enqueues and
 * returns.
 */
class ScorecardService : Service() {

    internal var mFitScorecardWrapper: FitScorecardWrapper? = null
    /**
     * Created lazily on the first virtual tournament request and then reused for later ones.
     */
    internal var mLeaderboardBizMgr: LeaderboardBizMgr? = null
    // Delivers messages to ClientMessageHandler
    internal val mClientMessenger: Messenger = Messenger(ClientMessageHandler())
    /**
     * Must be assigned before the first onStartCommand, which dereferences it on every non-empty
     * action. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var mServiceHandler: ServiceHandler

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent reaches here when the system restarts a sticky service. Nothing is queued
        // and the default start mode is returned.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }

        val action = intent.action
        val msg: Message
        // An empty or null action is still a valid start. The service stays sticky so a client can
        // bind to it later.
        if (TextUtils.isEmpty(action)) {
            Glog.debug2(
                TAG, "onStartCommand: no action specified (and this is to be expected if client is going to bind later)"
            )
            return START_STICKY
        }

        Glog.debug2(TAG, "onStartCommand: action [$action]")

        when (action) {

            ACTION_START_ROUND -> {
                // Any still-pending start request is dropped before this one is queued. Only the
                // newest intent of each kind waits in the handler, and an older intent's extras
                // are lost. Every case below except sign-out and sync follows the same rule.
                mServiceHandler.removeMessages(WHAT_START_ROUND)
                msg = Message.obtain(mServiceHandler, WHAT_START_ROUND, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_START_ROUND], [WHAT_START_ROUND] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_EDIT_ROUND -> {
                mServiceHandler.removeMessages(WHAT_EDIT_ROUND)
                msg = Message.obtain(mServiceHandler, WHAT_EDIT_ROUND, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: receiver [ACTION_EDIT_ROUND], [WHAT_EDIT_ROUND] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_EDIT_ROUND_EXIT -> {
                mServiceHandler.removeMessages(WHAT_EDIT_ROUND_EXIT)
                msg = Message.obtain(mServiceHandler, WHAT_EDIT_ROUND_EXIT, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: receiver [ACTION_EDIT_ROUND_EXIT], [WHAT_EDIT_ROUND_EXIT] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_RECORD_PLAYERS_HOLE_RESULTS -> {
                mServiceHandler.removeMessages(WHAT_RECORD_PLAYERS_HOLE_RESULTS)
                msg = Message.obtain(mServiceHandler, WHAT_RECORD_PLAYERS_HOLE_RESULTS, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RECORD_PLAYERS_HOLE_RESULTS], [WHAT_RECORD_PLAYERS_HOLE_RESULTS] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_RESUME_ROUND -> {
                mServiceHandler.removeMessages(WHAT_RESUME_ROUND)
                msg = Message.obtain(mServiceHandler, WHAT_RESUME_ROUND, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: receiver [ACTION_RESUME_ROUND], [WHAT_RESUME_ROUND] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_END_ROUND -> {
                mServiceHandler.removeMessages(WHAT_END_ROUND)
                msg = Message.obtain(mServiceHandler, WHAT_END_ROUND, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_END_ROUND], [WHAT_END_ROUND] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_RESPOND_TO_PROTO_END_ROUND_REQUEST -> {
                mServiceHandler.removeMessages(WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST)
                msg = Message.obtain(mServiceHandler, WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RESPOND_TO_PROTO_END_ROUND_REQUEST], [WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST] sent to service handler"
                )

                // Proto replies answer a single device request, so the service is not restarted to
                // redo them after being killed.
                return START_NOT_STICKY
            }
            ACTION_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST -> {
                mServiceHandler.removeMessages(WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST)
                msg = Message.obtain(mServiceHandler, WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST], [WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST] sent to service handler"
                )

                return START_NOT_STICKY
            }
            ACTION_RESPOND_TO_PROTO_TOURNAMENT_INFO_REQUEST -> {
                // The action and the message code are named differently here, but they pair
                // one-to-one like the other cases.
                mServiceHandler.removeMessages(WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE)
                msg = Message.obtain(mServiceHandler, WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RESPOND_TO_PROTO_TOURNAMENT_INFO_REQUEST], [WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE] sent to service handler"
                )

                return START_NOT_STICKY
            }
            ACTION_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST -> {
                mServiceHandler.removeMessages(WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST)
                msg = Message.obtain(mServiceHandler, WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST], [WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST] sent to service handler"
                )

                return START_NOT_STICKY
            }
            ACTION_UPDATE_ROUND_OPTIONS -> {
                mServiceHandler.removeMessages(WHAT_UPDATE_ROUND_OPTIONS)
                msg = Message.obtain(mServiceHandler, WHAT_UPDATE_ROUND_OPTIONS, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_UPDATE_ROUND_OPTIONS], [WHAT_UPDATE_ROUND_OPTIONS] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_FIT_FILE_RECEIVED -> {
                mServiceHandler.removeMessages(WHAT_FIT_FILE_RECEIVED)
                msg = Message.obtain(mServiceHandler, WHAT_FIT_FILE_RECEIVED, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_FIT_FILE_RECEIVED], [WHAT_FIT_FILE_RECEIVED] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_SYNC_FIT_SCORECARDS -> {
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_SYNC_FIT_SCORECARDS], [SYNC_FIT_SCORECARDS] client message sent to client messenger."
                )
                // This message has no target handler. mClientMessenger delivers it to
                // ClientMessageHandler, not mServiceHandler, and repeated syncs are not coalesced.
                msg = Message.obtain(null, CLIENT_WHAT_SYNC_FIT_SCORECARDS)
                try {
                    mClientMessenger.send(msg)
                } catch (e: RemoteException) {
                    // Only logged. The action returns START_NOT_STICKY whether or not the send
                    // succeeded.
                    Glog.error2(TAG, "Error communicating with Messenger: " + e.message)
                }
                return START_NOT_STICKY
            }
            ACTION_USER_SIGNED_OUT_SELF_DESTROY -> {
                // Unlike the other actions, an already-queued sign-out is kept and the new intent
                // is ignored. The teardown is queued at most once.
                if (!mServiceHandler.hasMessages(WHAT_USER_SIGNED_OUT_SELF_DESTROY)) {
                    msg = Message.obtain(mServiceHandler, WHAT_USER_SIGNED_OUT_SELF_DESTROY, intent)
                    msg.sendToTarget()
                    Glog.debug2(
                        TAG,
                        "onStartCommand: received [ACTION_USER_SIGNED_OUT_SELF_DESTROY], [WHAT_USER_SIGNED_OUT_SELF_DESTROY] sent to service handler"
                    )
                }
                return START_NOT_STICKY
            }
            ACTION_STORE_DOWNLOADED_CARDS_TO_DISK -> {
                mServiceHandler.removeMessages(WHAT_STORE_DOWNLOADED_CARDS_TO_DISK)
                msg = Message.obtain(mServiceHandler, WHAT_STORE_DOWNLOADED_CARDS_TO_DISK, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_STORE_DOWNLOADED_CARDS_TO_DISK], [WHAT_STORE_DOWNLOADED_CARDS_TO_DISK] sent to service handler"
                )
                return START_NOT_STICKY
            }
            else -> Glog.error2(TAG, "onStartCommand: fix me developer... I am not handling action [$action]")
        }
        // Reached only for unrecognised actions. They are logged and get the default start mode,
        // with nothing queued.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Sends the end round response proto to the requesting device, then shuts this service down
     * if no round is in progress.
     */
    fun respondToProtoEndRoundRequest(protoRequestID: Int, protoDeviceID: Long, status: GDIInternationalGolf.EndRoundResponse.ResponseStatus) {

        Glog.debug2(
            TAG,
            "respondToProtoEndRoundRequest: protoRequestID [$protoRequestID], protoDeviceID [$protoDeviceID], responseStatus [${status.name}]"
        )
        try {
            // A non-positive device ID has no paired device to answer, so the response is built
            // only for positive IDs.
            if (protoDeviceID > 0) {
                val golfProtoEndRoundResponse = GDIInternationalGolf.EndRoundResponse.newBuilder()
                        .setStatus(status)
                val gmsProtoGolf = GDIInternationalGolf.InternationalGolfService.newBuilder()
                        .setEndRoundResponse(golfProtoEndRoundResponse)
                val protoPayload = GDISmartProto.Smart.newBuilder()
                        .setExtension(GDIInternationalGolfExtension.internationalGolfService, gmsProtoGolf.build())
                        .build()

                // The value returned here is used as the delivery address. When it is null the
                // device gets no reply, and the service still goes through the shutdown check
                // below.
                val macAddress = DeviceUtil.getPairedDeviceName(protoDeviceID)
                if (macAddress != null) {
                    ProtobufRequestManager.getInstance().respondToRequest(protoRequestID, macAddress, protoPayload)
                    Glog.warn2(TAG, "respondToProtoEndRoundRequest: Proto response handed off to 'ProtoRequestManager' for delivery to Garmin device.")
                } else {
                    Glog.warn2(TAG, "respondToProtoEndRoundRequest: Mac Address is null. No proto response was sent.")
                }
            } else {
                Glog.warn2(TAG, "respondToProtoEndRoundRequest: protoDeviceID is not > 0, this request may be from 'TestGolfProtosActivity'. No proto response was sent.")
            }
        } finally {
            // This sits in finally so the service stops itself when no round is active, even if
            // building or sending the response throws.
            if (isRoundInProgress()) {
                Glog.debug2(TAG, "respondToProtoEndRoundRequest: round is in progress.")
            } else {
                // No round in progress... I am no longer needed
                Glog.warn2(TAG, "respondToProtoEndRoundRequest: round is NOT in progress, calling 'destroyMe' to shut down this service...")
                destroyMe()
            }
        }
    }

    /**
     * Sends the round settings response proto to the requesting device, then shuts this service down
     * if no round is in progress.
     */
    fun respondToProtoRoundSettingsRequest(
            protoRequestID: Int, protoDeviceID: Long, isLiveScoring: Boolean?, isTournament: Boolean?, handicap: Int?) {

        Glog.debug2(
            TAG,
            "respondToProtoRoundSettingsRequest: protoRequestID [" + protoRequestID + "], protoDeviceID [" + protoDeviceID + "], isLiveScoring [" + isLiveScoring + "]" +
                    ", isTournament [" + isTournament + "], handicap [" + handicap + "]"
        )
        try {
            if (protoDeviceID > 0) {
                // Initialize to builder's default instance
                val roundSettingsResponseBuilder = GDIInternationalGolf.RoundSettingsResponse.newBuilder()

                // Null arguments leave their fields unset, so the device sees the proto defaults
                // rather than an explicit false or zero.
                if (isLiveScoring != null) {
                    roundSettingsResponseBuilder.setIsLiveScoring(isLiveScoring)
                }

                if (isTournament != null) {
                    roundSettingsResponseBuilder.setIsTournament(isTournament)
                }

                if (handicap != null) {
                    roundSettingsResponseBuilder.setPlayerCourseHandicap(handicap)
                }

                val golfProtoService = GDIInternationalGolf.InternationalGolfService.newBuilder()
                        .setRoundSettingsResponse(roundSettingsResponseBuilder)

                val protoPayload = GDISmartProto.Smart.newBuilder()
                        .setExtension(GDIInternationalGolfExtension.internationalGolfService, golfProtoService.build())
                        .build()

                val macAddress = DeviceUtil.getPairedDeviceName(protoDeviceID)
                if (macAddress != null) {
                    ProtobufRequestManager.getInstance().respondToRequest(protoRequestID, macAddress, protoPayload)
                    Glog.debug2(TAG, "respondToProtoRoundSettingsRequest: Proto response handed off to 'ProtoRequestManager' for delivery to Garmin device.")
                } else {
                    Glog.warn2(TAG, "respondToProtoRoundSettingsRequest: Mac Address is null. No proto response was sent.")
                }
            } else {
                Glog.warn2(TAG, "respondToProtoRoundSettingsRequest: protoDeviceID is not > 0, this request may be from 'TestGolfProtosActivity'. No proto response was sent.")
            }
        } finally {
            if (isRoundInProgress()) {
                Glog.debug2(TAG, "respondToProtoRoundSettingsRequest: round is in progress.")
            } else {
                // No round in progress... I am no longer needed
                Glog.warn2(TAG, "respondToProtoRoundSettingsRequest: round is NOT in progress, calling 'destroyMe' to shut down this service...")
                destroyMe()
            }
        }
    }

    /**
     * Fetches the virtual tournament details and sends them to the requesting device as a proto response.
     */
    fun respondToProtoVirtualTournamentRequest(protoRequestID: Int, protoDeviceID: Long) {
        Glog.debug2(TAG, "respondToProtoVirtualTournamentRequest: ")

        if (mLeaderboardBizMgr == null) {
            mLeaderboardBizMgr = LeaderboardBizMgr()
        }
        // The result arrives in two callbacks: onResults stores the DTO, then onComplete reads it.
        // If onComplete runs without a prior GolfCourseSearchResultsDTO result, a success status
        // still replies NO_ACTIVE_TOURNAMENT.
        mLeaderboardBizMgr!!.fetchVTournamentDetailsForDevice(applicationContext, BizOperation.Priority.UI_PRIORITY, object : BizOperation.BizOperationResultListener {
            private var mCourseSearchResultsDTO: GolfCourseSearchResultsDTO? = null

            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                val response = GDIInternationalGolf.VirtualTournamentResponse.newBuilder()

                // The branches key on the enum's declaration index, not its constants. Reordering
                // BizOperation.OperationStatus silently changes which device status is sent. Both
                // 9 and 4 map to NETWORK_ERROR, and any index not listed gets
                // UNKNOWN_RESPONSE_STATUS.
                when (status.ordinal) {
                    0 -> {
                        if (mCourseSearchResultsDTO != null && mCourseSearchResultsDTO!!.Courses != null) {
                            // Only the first course of the search results is reported to the
                            // device.
                            val activeCourse = mCourseSearchResultsDTO!!.Courses[0]
                            if (activeCourse != null) {

                                // The semicircle coordinates from the course are copied into the
                                // proto point unconverted.
                                val globalPointBuilder = GDIDataTypes.ScPoint.newBuilder().getDefaultInstanceForType().toBuilder()
                                globalPointBuilder.setLat(activeCourse.semiCircleLatitude)
                                globalPointBuilder.setLon(activeCourse.semiCircleLongitude)

                                Glog.debug2(TAG, "activeCourse: $activeCourse")

                                // Set Virtual Tournament Response.
                                val golfCourseInfoBuilder = GDIInternationalGolf.GolfCourseInfo.getDefaultInstance().toBuilder()
                                golfCourseInfoBuilder.setPosition(globalPointBuilder.build())
                                golfCourseInfoBuilder.setGlobalId(activeCourse.globalLayoutID)
                                golfCourseInfoBuilder.setBuildId(activeCourse.buildID)
                                golfCourseInfoBuilder.setName(activeCourse.name)

                                response.setStatus(GDIInternationalGolf.VirtualTournamentResponse.ResponseStatus.OK)
                                        .setCourseInfo(golfCourseInfoBuilder.build())
                                // The response is not sent at this point. Delivery happens below,
                                // after the status switch.
                                Glog.warn2(TAG, "respondToProtoVirtualTournamentRequest:  Proto response handed off to 'ProtoRequestManager' for delivery to Garmin device. activeCourse: $activeCourse")
                            } else {
                                response.setStatus(GDIInternationalGolf.VirtualTournamentResponse.ResponseStatus.NO_ACTIVE_TOURNAMENT)
                                Glog.warn2(TAG, "respondToProtoVirtualTournamentRequest: Notice: Unable to fetch virtual tournament details. See status above.")

                            }
                        } else {
                            response.setStatus(GDIInternationalGolf.VirtualTournamentResponse.ResponseStatus.NO_ACTIVE_TOURNAMENT)
                            Glog.warn2(TAG, "respondToProtoVirtualTournamentRequest: Notice: Unable to fetch virtual tournament details. See status above.")
                        }
                    }

                    9 -> response.setStatus(GDIInternationalGolf.VirtualTournamentResponse.ResponseStatus.NETWORK_ERROR)

                    2 -> response.setStatus(GDIInternationalGolf.VirtualTournamentResponse.ResponseStatus.NETWORK_UNAVAILABLE)

                    3 -> response.setStatus(GDIInternationalGolf.VirtualTournamentResponse.ResponseStatus.NO_ACTIVE_TOURNAMENT)

                    4 -> response.setStatus(GDIInternationalGolf.VirtualTournamentResponse.ResponseStatus.NETWORK_ERROR)

                    else -> response.setStatus(GDIInternationalGolf.VirtualTournamentResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS)
                }

                // A reply goes out only when the paired-device lookup succeeds. A null result
                // sends nothing back for this request. Unlike the other proto replies, this path
                // never calls destroyMe.
                val macAddress = DeviceUtil.getPairedDeviceName(protoDeviceID)
                if (macAddress != null) {
                    val protoMessageBuilder = GDIInternationalGolf.InternationalGolfService.newBuilder()
                            .setVirtualTournamentResponse(response.build())

                    val protoPayload = GDISmartProto.Smart.newBuilder()
                            .setExtension(GDIInternationalGolfExtension.internationalGolfService, protoMessageBuilder.build())
                            .build()
                    ProtobufRequestManager.getInstance().respondToRequest(protoRequestID, macAddress, protoPayload)
                }
            }

            override fun onResults(operationId: Long, resultSource: BizOperation.ResultSource, results: Any) {
                if (results is GolfCourseSearchResultsDTO) {
                    mCourseSearchResultsDTO = results
                }
            }

        })
    }

    /**
     * Serialises one player's scorecard to FIT bytes, queues a disk write, and, with upload
     * consent, queues a disk-and-cloud upload of the same bytes. Each missing piece (empty list,
     * null ID, no scorecard, no round info, no course ID) logs and returns before anything is
     * queued.
     */
    fun scheduleSerializationAndCloudUpload(playerProfileIDsList: List<Long?>, clientWhat: Int, bWasGarminDeviceInitiated: Boolean) {
        if (playerProfileIDsList.isEmpty()) {
            Glog.error2(TAG, "scheduleSerializationAndCloudUpload: playerProfileIDsList is empty")
            return
        }
        // Only the first ID is processed. Further entries in the list are ignored.
        val playerProfileId = playerProfileIDsList[0]
        if (playerProfileId == null) {
            Glog.error2(TAG, "scheduleSerializationAndCloudUpload: no player profile ID specified")
            return
        }
        // Requires mFitScorecardWrapper to be set. A null wrapper throws here, before the try
        // block below.
        val scorecard = mFitScorecardWrapper!!.scorecards.get(playerProfileId)
        if (scorecard == null) {
            Glog.error2(
                TAG,
                "scheduleSerializationAndCloudUpload: no scorecard in memory for player profile ID [$playerProfileId]"
            )
            return
        }
        val roundInfoMesg = scorecard.roundInfo
        if (roundInfoMesg == null) {
            Glog.error2(
                TAG,
                "scheduleSerializationAndCloudUpload: roundInfoMesg is null for player profile ID [$playerProfileId]"
            )
            return
        }
        val courseGlobalId = roundInfoMesg.k(0)
        if (courseGlobalId == null) {
            Glog.error2(TAG, "scheduleSerializationAndCloudUpload: courseID is null for player profile ID [$playerProfileId]")
            return
        }
        val cachedUserProfileId = scorecard.userProfileId
        val roundTimestamp = roundInfoMesg.x().c()
        // The wrapper's fileId and fileCreator go into every scorecard serialised from it.
        val scorecardSerializer = GolfScorecardFitSerializer(
            mFitScorecardWrapper!!.fileId,
            mFitScorecardWrapper!!.fileCreator,
            scorecard
        )
        try {
            // Serialised once. The same byte array feeds both the disk-only message and the cloud
            // map.
            val fitContent = scorecardSerializer.serialize()

            // The capacity is only a sizing hint. Six entries are always written, plus an optional
            // scorecard ID.
            val diskWriterMsgBundle = Bundle(6)
            diskWriterMsgBundle.putInt(BUNDLE_KEY_CLIENT_WHAT, clientWhat)
            diskWriterMsgBundle.putLong(BUNDLE_KEY_PLAYER_PROFILE_ID, playerProfileId)
            diskWriterMsgBundle.putLong(BUNDLE_KEY_COURSE_GLOBAL_ID, courseGlobalId)
            diskWriterMsgBundle.putByteArray(BUNDLE_KEY_PLAYER_FIT_CONTENT, fitContent)
            diskWriterMsgBundle.putBoolean(BUNDLE_KEY_WAS_GARMIN_DEVICE_INITIATED, bWasGarminDeviceInitiated)
            diskWriterMsgBundle.putLong(BUNDLE_KEY_ROUND_TIMESTAMP, roundTimestamp)
            // The key is absent, not zero, when there is no cached ID, so the receiver must check
            // containsKey.
            if (cachedUserProfileId != null) {
                diskWriterMsgBundle.putLong(BUNDLE_KEY_PLAYER_SCORECARD_ID, cachedUserProfileId)
            }

            // The local copy is queued before the consent check, so it is stored even when upload
            // is refused.
            sendDiskWriterCloudUploaderMessage(WHAT_ONLY_STORE_TO_DISK, diskWriterMsgBundle)

            // Compared to true so that a null preference counts as no consent.
            if (UserBizMgr.getUserUploadConsentPreference() == true) {
                val playersFitContent = PlayersFitContentMap(courseGlobalId)
                playersFitContent.addContent(playerProfileId, fitContent)

                // The cloud message carries the map with the FIT content instead of separate
                // player and course keys.
                val diskWriterMsgBundle2 = Bundle(4)
                diskWriterMsgBundle2.putInt(BUNDLE_KEY_CLIENT_WHAT, clientWhat)
                diskWriterMsgBundle2.putLong(BUNDLE_KEY_ROUND_TIMESTAMP, roundTimestamp)
                diskWriterMsgBundle2.putParcelable(BUNDLE_KEY_PLAYERS_FIT_CONTENT_MAP, playersFitContent)
                val golfsimLeaderboardId = scorecard.golfsimLeaderboardId
                // Absent unless the scorecard has a leaderboard ID, the same rule as the scorecard
                // ID above.
                if (golfsimLeaderboardId != null) {
                    diskWriterMsgBundle2.putLong(BUNDLE_KEY_LEADERBOARD_ID, golfsimLeaderboardId)
                }
                sendDiskWriterCloudUploaderMessage(WHAT_STORE_TO_DISK_AND_CLOUD, diskWriterMsgBundle2)
            } else {
                Glog.warn2(TAG, "scheduleSerializationAndCloudUpload : User Upload Consent NOT granted. Preventing upload!")
            }
        } catch (e: NullPointerException) {
            Glog.debug2(TAG, "backgroundTaskStartRound -> NPE in GolfScorecardFitSerializer serialize" + e)
        }
    }

    companion object {

        private val TAG = ScorecardService::class.java.simpleName

        /**
         * These codes share mServiceHandler and must stay distinct from one another.
         * removeMessages and hasMessages match on them alone.
         */
        private val WHAT_START_ROUND = 1
        private val WHAT_RECORD_PLAYERS_HOLE_RESULTS = 2
        private val WHAT_UPDATE_ROUND_OPTIONS = 3
        private val WHAT_END_ROUND = 4
        private val WHAT_USER_SIGNED_OUT_SELF_DESTROY = 5
        private val WHAT_RESUME_ROUND = 7
        private val WHAT_FIT_FILE_RECEIVED = 8

        private val WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST = 9
        private val WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST = 10
        private val WHAT_EDIT_ROUND = 11
        private val WHAT_EDIT_ROUND_EXIT = 12
        private val WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST = 13
        private val WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE = 14
        private val WHAT_STORE_DOWNLOADED_CARDS_TO_DISK = 16

        /**
         * This code goes to ClientMessageHandler, so sharing the value 5 with
         * WHAT_USER_SIGNED_OUT_SELF_DESTROY causes no clash.
         */
        private val CLIENT_WHAT_SYNC_FIT_SCORECARDS = 5

        /**
         * These codes are for the disk-writer/cloud-uploader messages, a different namespace from
         * the service handler codes that reuse 1 and 2.
         */
        private val WHAT_ONLY_STORE_TO_DISK = 1
        private val WHAT_STORE_TO_DISK_AND_CLOUD = 2

        /**
         * Senders must use exactly these strings. An unmatched action falls through to the
         * unhandled-action log.
         */
        private val ACTION_START_ROUND = "action.start.round"
        private val ACTION_RECORD_PLAYERS_HOLE_RESULTS = "action.record.players.hole.results"
        private val ACTION_UPDATE_ROUND_OPTIONS = "action.update.round.options"
        private val ACTION_END_ROUND = "action.end.round"
        private val ACTION_USER_SIGNED_OUT_SELF_DESTROY = "action.user.signed.out.self.destroy"
        private val ACTION_RESUME_ROUND = "action.resume.round"
        private val ACTION_FIT_FILE_RECEIVED = "action.fit.file.received"

        private val ACTION_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST = "respond.to.proto.round.settings.request"
        private val ACTION_RESPOND_TO_PROTO_END_ROUND_REQUEST = "respond.to.proto.end.round.request"
        private val ACTION_EDIT_ROUND = "action.edit.round"
        private val ACTION_EDIT_ROUND_EXIT = "action.edit.round.exit"

        private val ACTION_RESPOND_TO_PROTO_TOURNAMENT_INFO_REQUEST = "respond.to.proto.tournament.info.request"
        private val ACTION_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST = "respond.to.proto.virtual.tournament.request"

        private val ACTION_SYNC_FIT_SCORECARDS = "action.sync.fit.scorecards"

        private val ACTION_STORE_DOWNLOADED_CARDS_TO_DISK = "action.store.downloaded.cards.to.disk"

        /**
         * Sender and reader must agree on these keys. A renamed key makes the reader see the value
         * as missing.
         */
        private val BUNDLE_KEY_CLIENT_WHAT = "client.what"
        private val BUNDLE_KEY_PLAYER_PROFILE_ID = "player.profile.id"
        private val BUNDLE_KEY_COURSE_GLOBAL_ID = "course.global.id"
        private val BUNDLE_KEY_PLAYER_FIT_CONTENT = "player.fit.content"
        private val BUNDLE_KEY_WAS_GARMIN_DEVICE_INITIATED = "bool.was.garmin.device.initiated"
        private val BUNDLE_KEY_ROUND_TIMESTAMP = "round.timestamp"
        private val BUNDLE_KEY_PLAYER_SCORECARD_ID = "player.scorecard.id"
        private val BUNDLE_KEY_PLAYERS_FIT_CONTENT_MAP = "players.fit.content.map"
        private val BUNDLE_KEY_LEADERBOARD_ID = "golfsim.leaderboard.id"
    }

}
