package com.garmin.android.apps.golf.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import app.dispatch.TaskRunnable2
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.golfsimulator.GolfSimLaunchMode
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimResumeGameParams
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimFileManager
import com.garmin.android.apps.golf.util.ForegroundListener
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.applyNotificationStyle
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.fit.Bool
import com.garmin.fit.GolfRoundPrivacyType
import com.garmin.fit.GolfRoundType
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto
import com.garmin.unity.apps.golf.GolfSimulatorActivity
import java.util.Collections
import java.util.SortedMap
import java.util.TreeMap

class ScorecardService : Service() {

    internal var mClients: MutableList<Messenger>? = null
    internal var mDiskWriterCloudUploaderHandler: DiskWriterCloudUploaderHandler? = null
    internal lateinit var mFitScorecardWrapper: FitScorecardWrapper
    internal var mServiceHandler: ServiceHandler? = null
    internal var mSignedInUserProfileID: Long = 0L
    internal var mVersionCode: Int = -1
    private val mBluetoothConnectedUnitIDs: SortedMap<Long, String> =
        Collections.synchronizedSortedMap(TreeMap<Long, String>())
    internal val mClientMessenger = Messenger(ClientMessageHandler())

    fun backgroundTaskUpdateRoundOptions(intent: Intent) {
        if (!intent.hasExtra(EXTRA_PLAYERS_ROUND_OPTIONS_DTOS)) {
            Glog.error2(
                TAG,
                "backgroundTaskUpdateRoundOptions: intent does not contain 'EXTRA_PLAYERS_ROUND_OPTIONS_DTOS'"
            )
            return
        }
        val parcelableArrayExtra = intent.getParcelableArrayExtra(EXTRA_PLAYERS_ROUND_OPTIONS_DTOS)
        if (parcelableArrayExtra == null) {
            Glog.error2(
                TAG,
                "backgroundTaskUpdateRoundOptions: intent contains extra 'EXTRA_PLAYERS_ROUND_OPTIONS_DTOS', but the object is null"
            )
            return
        }
        updateForegroundNotification(null, true)
        val length = parcelableArrayExtra.size
        val dtos = arrayOfNulls<PlayerRoundOptionsDTO>(length)
        // System.arraycopy throws ArrayStoreException if any element is not a
        // PlayerRoundOptionsDTO.
        System.arraycopy(parcelableArrayExtra, 0, dtos, 0, parcelableArrayExtra.size)
        val list = ArrayList<Long>(length)
        for (i in 0 until length) {
            // Every array element, its playerProfileID and its isScorecardExcludedFromStats must
            // be non-null. Otherwise the !! throws and the remaining DTOs are not processed.
            val dto = dtos[i]!!
            val scorecard = mFitScorecardWrapper.scorecardsByPlayerId.get(dto.playerProfileID!!)
            if (scorecard != null) {
                val fitRoundTypeValue = dto.fitRoundTypeValue
                if (fitRoundTypeValue != null) {
                    scorecard.golfRoundMesg.F(GolfRoundType.getByValue(fitRoundTypeValue))
                }
                val playerCourseHandicap = dto.playerCourseHandicap
                if (playerCourseHandicap != null) {
                    scorecard.golfRoundMesg.C(playerCourseHandicap.toByte())
                }
                val teeBoxName = dto.teeBoxName
                if (teeBoxName != null) {
                    scorecard.golfRoundMesg.p(11, 65535, teeBoxName)
                }
                val teeBoxRating = dto.teeBoxRating
                if (teeBoxRating != null) {
                    scorecard.golfRoundMesg.p(21, 65535, teeBoxRating)
                }
                val teeBoxSlope = dto.teeBoxSlope
                if (teeBoxSlope != null) {
                    scorecard.golfRoundMesg.p(12, 65535, teeBoxSlope)
                }
                scorecard.isTournamentRound = dto.tournamentId != null
                scorecard.golfRoundMesg.B(if (dto.isScorecardExcludedFromStats!!) Bool.TRUE else Bool.FALSE)

                // Options missing from the DTO keep the scorecard's current values
                val makeGolfScorecardPrivate = dto.makeGolfScorecardPrivate ?: scorecard.isPrivate
                scorecard.isPrivate = makeGolfScorecardPrivate
                val allowGolfLiveScoring = dto.allowGolfLiveScoring ?: scorecard.isLiveScoring
                scorecard.isLiveScoring = allowGolfLiveScoring
                // PUBLIC only when both resolved values are non-null, live scoring is true and
                // private is false. For example, live true with private null gives PRIVATE, and
                // live true with private false gives PUBLIC.
                val privacyType =
                    if (allowGolfLiveScoring != null && makeGolfScorecardPrivate != null
                        && allowGolfLiveScoring && !makeGolfScorecardPrivate
                    ) GolfRoundPrivacyType.PUBLIC else GolfRoundPrivacyType.PRIVATE
                scorecard.golfRoundMesg.E(privacyType)
                // Only players whose scorecard was found are collected. If none match, an empty
                // list is still scheduled for upload.
                list.add(dto.playerProfileID!!)

                val scorecardId = scorecard.scorecardId
                if (scorecardId != null) {
                    val scorecardIdText = scorecardId.toString()
                    // A null isPrivate or isLiveScoring is stored as the string "false". These
                    // preferences are written only when the scorecard has an id.
                    val isPrivate = scorecard.isPrivate ?: false
                    PreferencesCacheHelper.getScorecardPreferences(scorecardIdText).edit()
                        .putString("isPrivateScorecard", isPrivate.toString()).apply()
                    val isLiveScoring = scorecard.isLiveScoring ?: false
                    PreferencesCacheHelper.getScorecardPreferences(scorecardIdText).edit()
                        .putString("isLiveScoring", isLiveScoring.toString()).apply()
                    PreferencesCacheHelper.putIsTournamentRound(
                        scorecardIdText,
                        scorecard.isTournamentRound ?: false
                    )
                    PreferencesCacheHelper.putScorecardRoundData(scorecardIdText, mFitScorecardWrapper.roundData)
                    val fileIdMesg = mFitScorecardWrapper.fileIdMesg
                    if (fileIdMesg != null) {
                        PreferencesCacheHelper.putScorecardFileInfo(scorecardId, fileIdMesg.t())
                    }
                } else {
                    Glog.warn2(
                        TAG,
                        "backgroundTaskUpdateRoundOptions: ScorecardId is null. Cannot save scorecard related prefs."
                    )
                }
            } else {
                Glog.warn2(
                    TAG,
                    "backgroundTaskUpdateRoundOptions: unable to locate scorecard for signed in user. Halting. playerProfileID = ${dto.playerProfileID}"
                )
            }
        }
        // Returns without scheduling when a message with what 3 is already queued on
        // mServiceHandler. The option changes above are already applied to the in-memory
        // scorecards, so the upload is left to the message that is already queued.
        if (mServiceHandler!!.hasMessages(3)) {
            Glog.warn2(
                TAG,
                "backgroundTaskUpdateRoundOptions: there are pending 'WHAT_UPDATE_ROUND_OPTIONS' in queue, will upload to cloud later..."
            )
            return
        }
        Glog.debug2(
            TAG,
            "backgroundTaskUpdateRoundOptions: no pending 'WHAT_UPDATE_ROUND_OPTIONS' in queue, scheduling serialization and upload to cloud"
        )
        scheduleSerializationAndCloudUpload(list, 3, false)
    }

    fun backgroundTaskUserSignedOutSelfDestroy() {
        try {
            Glog.debug2(
                TAG,
                "backgroundTaskUserSignedOutSelfDestroy: deleting all in progress and completed scorecards"
            )
            FitContentDiskBase.deleteAllInProgressAndCompletedScorecards(applicationContext)
        } finally {
            // The finally stops the service even if deleting the scorecards throws. The exception
            // still propagates afterwards.
            destroyMe()
        }
    }

    fun calculateAndAssignHandicapAllottedStrokes(scorecard: FitScorecard) {
        val playerHoleStats = scorecard.playerHoleStats
        if (playerHoleStats != null) {
            val size = playerHoleStats.size()
            if (size > 0) {
                val ranking = HandicapHoleRanking(scorecard.holes)
                // A null value from h(20) counts as 0.
                val handicapStrokes = HandicapStrokesUtil.getHandicapStrokes(
                    if (scorecard.golfRoundMesg.h(20) != null) scorecard.golfRoundMesg.h(20)!!.toInt() else 0,
                    ranking
                )
                for (i in 0 until size) {
                    val holeNumber = playerHoleStats.keyAt(i)
                    val mesg = playerHoleStats.get(holeNumber, null)
                    if (mesg != null) {
                        // handicapStrokes is indexed from 0 while hole numbers start at 1, so hole
                        // 1 reads index 0. A hole number outside the array's range throws.
                        val allottedStrokes = handicapStrokes[holeNumber - 1].toInt()
                        // The stroke count is narrowed to a byte, so values above 127 wrap.
                        mesg.w(allottedStrokes.toByte())
                        Glog.debug2(
                            TAG,
                            "calculateAndAssignHandicapAllottedStrokes: hole nbr [$holeNumber] handicap allotted strokes [$allottedStrokes]."
                        )
                    }
                }
            }
        }
    }

    fun destroyMe() {
        // Below S the service only stops when it is running in the foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (isServiceRunningInForeground(this, ScorecardService::class.java.name)) {
                stopForeground(true)
                stopSelf()
            }
            return
        }
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1)
        stopSelf()
    }

    fun initiateEndRoundRequest(isSaveScorecard: Boolean, globalCourseID: Int, garminStopTimeInSeconds: Int?) {
        // With no connected devices, no end-round request is built or sent.
        if (mBluetoothConnectedUnitIDs.isEmpty()) {
            Glog.warn2(TAG, "initiateEndRoundRequest: no Garmin devices currently connected")
            return
        }
        Glog.debug2(
            TAG,
            "initiateEndRoundRequest: isSaveScorecard [$isSaveScorecard], globalCourseID [$globalCourseID], garminStopTimeInSeconds [$garminStopTimeInSeconds]"
        )
        val endRoundRequestBuilder = GDIInternationalGolf.EndRoundRequest.newBuilder()
            .setScorecardSaved(isSaveScorecard)
            .setGlobalCourseId(globalCourseID)
        // The stop time is set only when given, so the request can go out without one.
        if (garminStopTimeInSeconds != null) {
            endRoundRequestBuilder.setStopTime(garminStopTimeInSeconds)
        }
        val golfServiceBuilder = GDIInternationalGolf.InternationalGolfService.newBuilder()
            .setEndRoundRequest(endRoundRequestBuilder)
        val smart = GDISmartProto.Smart.newBuilder()
            .setExtension(GDIInternationalGolfExtension.internationalGolfService, golfServiceBuilder.build())
            .build()
        // One Smart message is built once and sent to each connected unit in ascending unit ID
        // order. Units rejected by shouldSyncWithDevice are skipped.
        for (unitID in mBluetoothConnectedUnitIDs.keys) {
            if (shouldSyncWithDevice(unitID)) {
                sendEndRoundRequest(smart, unitID)
            }
        }
    }

    fun isRoundInProgress(): Boolean {
        val scorecards = mFitScorecardWrapper.scorecardsByPlayerId
        // A null map counts as no round in progress.
        return scorecards != null && scorecards.size() > 0
    }

    fun moveServiceToForeground(notificationText: String?, isRoundOngoing: Boolean) {
        // Wait briefly when notifications are disabled and the app is in the foreground
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            ForegroundListener.getInstance().isInForeground
        ) {
            try {
                // This blocks the calling thread for up to 3 seconds. An interrupt ends the wait
                // early and is ignored.
                Thread.sleep(3000L)
            } catch (e: InterruptedException) {
            }
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Below S, a service already in the foreground returns here. The notification text is then
        // not updated.
        if (sdkInt < Build.VERSION_CODES.S &&
            isServiceRunningInForeground(this, ScorecardService::class.java.name)
        ) {
            return
        }
        val channel = GolfNotificationChannel.SYSTEM
        val builder = NotificationCompat.Builder(this, "GOLF_SCORECARD_CHANNEL")
            .setContentTitle(getText(R.string.golf_title_still_playing))
        // Id 1 is used for an ongoing round and 1087 otherwise. The id actually posted is the one
        // stored in ForegroundInfo.
        var notificationId = 1
        val notificationBuilder = applyNotificationStyle(
            builder.setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC),
            this
        )
        if (notificationText != null) {
            notificationBuilder.setContentText(notificationText)
        }
        if (isRoundOngoing) {
            val contentIntent: PendingIntent
            if (isSimulationRound()) {
                val intent = Intent(this, GolfSimulatorActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                val savedGameFileName = GolfSimFileManager().getSavedGameFileName()
                val tournamentId: Long? =
                    if (getSignInUserScorecard() != null && getSignInUserScorecard()!!.tournamentId != null) {
                        getSignInUserScorecard()!!.tournamentId
                    } else {
                        null
                    }
                val params = GolfSimResumeGameParams(savedGameFileName, tournamentId)
                val paramsJson = GolfGson.getInstance().gson.toJson(params)
                intent.putExtra("KEY_LAUNCH_MODE", GolfSimLaunchMode.RESUME_GAME)
                intent.putExtra("KEY_GOLF_SIM_PARAMS", paramsJson)
                intent.putExtra("KEY_LAUNCH_FROM_NOTIFICATION", true)
                intent.putExtra("KEY_IS_TOURNAMENT", tournamentId != null)
                // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent for this intent, so stale
                // game params are not delivered. Both activity intents use request code 0 but
                // target different components.
                contentIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                contentIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            notificationBuilder.setContentIntent(contentIntent)
        } else {
            // Dismissible notification that broadcasts the virtual tournament cancel action when tapped
            notificationBuilder.setOngoing(false)
            notificationBuilder.setContentIntent(
                PendingIntent.getBroadcast(
                    this, 0,
                    Intent("ACTION_VIRTUAL_TOURNMENT_ROUND_CANCEL_NOTIFICATION"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            notificationBuilder.setAutoCancel(true)
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager != null) {
            val channelName = getString(R.string.scorecard_in_progress_channel_name)
            // Creating a channel whose id already exists does not change its importance. Only a
            // new channel gets IMPORTANCE_DEFAULT.
            val notificationChannel = NotificationChannel(
                "GOLF_SCORECARD_CHANNEL",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationBuilder.setChannelId("GOLF_SCORECARD_CHANNEL")
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val notification = notificationBuilder.build()
        if (isRoundOngoing) {
            if (sdkInt < Build.VERSION_CODES.S) {
                startForeground(1, notification)
            } else if (notificationManager != null) {
                // Post only if the scorecard notification is not already shown
                val activeNotifications = notificationManager.activeNotifications
                var isNotYetPosted = true
                // The loop checks every active notification for id 1, the id posted for an ongoing
                // round.
                for (activeNotification in activeNotifications) {
                    if (activeNotification.id == 1) {
                        isNotYetPosted = false
                    }
                }
                if (isNotYetPosted) {
                    notificationManager.notify(1, notification)
                }
            }
        } else {
            // The non-ongoing notification uses its own id, so it does not replace the
            // ongoing-round notification.
            notificationId = 1087
            notificationManager?.notify(1087, notification)
        }
        ScorecardServiceHelper.getInstance().foregroundInfo = ForegroundInfo(notificationId, notification)
    }

    fun notifyClients(serviceResponseMessage: Int, serviceResponseSubMessage: Int) {
        Glog.debug2(
            TAG,
            "notifyClients: serviceResponseMessage $serviceResponseMessage, serviceResponseSubMessage $serviceResponseSubMessage"
        )
        try {
            // The message goes to this service's own mClientMessenger with what 3, carrying the
            // response and sub-message as arg1 and arg2.
            mClientMessenger.send(Message.obtain(null, 3, serviceResponseMessage, serviceResponseSubMessage))
        } catch (e: RemoteException) {
            // The failure is logged and reported to Firebase, and it is not rethrown.
            Glog.error2(TAG, "notifyClients: $e")
            val eventMsg =
                "notifyClients: serviceResponseMessage $serviceResponseMessage, serviceResponseSubMessage $serviceResponseSubMessage"
            val context = GarminGolfApplication.getAppContext()
            val bundle = Bundle(3)
            bundle.putString("content_type", "Remote Exception")
            bundle.putString("content", eventMsg)
            bundle.putString("Exception", e.message)
            FirebaseLogger.getInstance(context).logEvent(
                context,
                FirebaseEvent.CustomFirebaseEventNames.NOTIFY_CLIENTS_EXCEPTION_EVENT,
                bundle
            )
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return mClientMessenger.binder
    }

    override fun onCreate() {
        super.onCreate()

        Glog.debug2(TAG, "onCreate")

        // Initialize list of clients
        mClients = ArrayList(1)

        // Get the signed in user profile id
        mSignedInUserProfileID = UserBizMgr.getSignedInUserProfileIDFromCache()

        val context = GarminGolfApplication.getAppContext()

        // Get the version code. start.
        try {
            // If the lookup fails, mVersionCode keeps -1 and the finally logs it as the default.
            mVersionCode = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Glog.error2(TAG, "onCreate: Invalid mVersionCode. Investigate")
        } finally {
            if (mVersionCode < 0) {
                Glog.error2(TAG, "onCreate: Default mVersionCode. Investigate")
            }
            Glog.info2(TAG, "onCreate: mVersionCode=$mVersionCode")
        }
        // Get the version code. end.

        mFitScorecardWrapper = FitScorecardWrapper()

        // Thread for service messages
        val serviceHandlerThread = HandlerThread(
            "ScorecardService_ServiceHandler",
            Process.THREAD_PRIORITY_BACKGROUND
        )
        serviceHandlerThread.start()
        // All ServiceHandler work runs on this one background-priority thread, so its tasks run
        // one after another.
        mServiceHandler = ServiceHandler(serviceHandlerThread.looper)

        checkDiskWriterCloudUploaderHandler()
        // postAtFrontOfQueue makes this task run before anything already queued on
        // mServiceHandler.
        mServiceHandler?.postAtFrontOfQueue(
            TaskRunnable2(
                this,
                17
            )
        )

        // Register for Bluetooth device connected and disconnected broadcast and the
        // virtual tournament round cancel action.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.garmin.android.gdi.DEVICE_CONNECTED")
        intentFilter.addAction("ACTION_VIRTUAL_TOURNMENT_ROUND_CANCEL_NOTIFICATION")
        intentFilter.addAction("com.garmin.android.gdi.DEVICE_DISCONNECTED")
        // The receiver is exported because these broadcasts come from outside the app, and the
        // receive permission limits who can send them.
        ContextCompat.registerReceiver(
            context,
            mDeviceBluetoothConnectivityStateReceiver,
            intentFilter,
            BroadcastUtil.getReceivePermission(applicationContext), // Senders must hold this permission
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroy() {
        Glog.debug2(TAG, "onDestroy")

        ScorecardServiceHelper.getInstance().setScorecardServiceIntent(null)
        ScorecardServiceHelper.getInstance().foregroundInfo = null

        // Unregister from Bluetooth device connected and disconnected broadcast.
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. That case is only logged.
            unregisterReceiver(mDeviceBluetoothConnectivityStateReceiver)
        } catch (e: IllegalArgumentException) {
            Glog.warn2(
                TAG,
                "onDestroy: mDeviceBluetoothConnectivityStateReceiver not registered"
            )
        }

        // Clean up
        mServiceHandler?.removeCallbacksAndMessages(null)
        mServiceHandler?.looper?.quit()
        mServiceHandler = null

        // The disk writer handler is torn down in the same order: clear the queue, quit the
        // looper, then drop the reference.
        mDiskWriterCloudUploaderHandler?.removeCallbacksAndMessages(null)
        mDiskWriterCloudUploaderHandler?.looper?.quit()
        mDiskWriterCloudUploaderHandler = null

        super.onDestroy()
    }

    companion object {
        private const val TAG = "ScorecardService"

        @JvmField
        var EXTRA_PLAYERS_ROUND_OPTIONS_DTOS = "players.round.options.dtos"
    }
}
