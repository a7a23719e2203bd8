/*
 * Runs an Android service that keeps the in-memory FIT scorecards of a golf round in one
 * FitScorecardWrapper and changes them in response to intent actions from the app and from
 * connected Garmin devices. onStartCommand turns most actions into messages for ServiceHandler,
 * whose single background thread runs the matching backgroundTask method, so those tasks run one
 * at a time. The tasks serialize scorecards and post bundles to DiskWriterCloudUploaderHandler, a
 * second background thread that writes FIT files, pushes content to connected devices and hands
 * uploads or cloud deletions to cloud classes, whose callbacks report back. Results reach bound
 * clients through notifyClients, which messages this service's own ClientMessageHandler so it can
 * relay them. Device protobuf requests get replies through ProtobufRequestManager, and the service
 * stops itself with destroyMe once a round ends or a request leaves no round in progress.
 */
package com.garmin.android.apps.golf.service

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.HandlerThread
import android.os.Messenger
import android.os.Process
import android.text.TextUtils
import android.util.SparseArray
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.fit.CourseHoleInfoMesg
import com.garmin.fit.DateTime
import com.garmin.fit.GolfFairwayType
import com.garmin.fit.PlayerHoleStatsMesg
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.SortedMap
import java.util.TreeMap
import android.app.ActivityManager
import android.os.Build
import android.os.Message
import android.util.LongSparseArray
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.protobufimpl.ProtobufRequestManager
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.gcsgolfrestapi.PlayersFitContentMap
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.fit.Bool
import com.garmin.proto.generated.GDISmartProto
import java.util.ArrayList
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.fit.GolfScorecardFitParser
import com.garmin.android.apps.golf.fit.GolfScorecardFitSerializer
import com.garmin.android.apps.golf.fit.FitParserException
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.apps.golf.util.RangefinderCourseLocationUtil
import com.garmin.fit.GolfRoundPrivacyType
import com.garmin.fit.GolfRoundType
import com.garmin.fit.RoundInfo2Mesg
import com.garmin.android.apps.golf.dto.gcs.RoundHandicapDTO
import com.garmin.proto.generated.GDIInternationalGolf
import android.os.Parcelable
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.operations.StoreDownloadedScorecardToDiskOperation
import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime
import com.garmin.android.apps.golf.dto.gcs.GuestRoundDetailDTO
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.connectdatabase.dao.DeviceSelectQuery
import com.garmin.fit.FileCreatorMesg
import com.garmin.fit.FileIdMesg
import com.garmin.fit.GolfScoringType
import com.garmin.fit.RoundInfoMesg
import java.text.ParseException
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import app.dispatch.TaskRunnable2
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.golfsimulator.GolfSimLaunchMode
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimResumeGameParams
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimFileManager
import com.garmin.android.apps.golf.util.ForegroundListener
import com.garmin.android.apps.golf.util.applyNotificationStyle
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.unity.apps.golf.GolfSimulatorActivity
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import com.garmin.proto.generated.GDIDataTypes
import android.os.Handler
import android.os.Looper
import java.io.File
import android.database.SQLException
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONArray
import org.json.JSONException

class ScorecardService : Service() {

    companion object {

        const val TAG = "ScorecardService"

        @Volatile
        private var sIsRecordingHoleResults = false

        @JvmStatic
        fun isRecordingHoleResults(): Boolean {
            return sIsRecordingHoleResults
        }

        /**
         * These are the keys of the bundles passed to DiskWriterCloudUploaderHandler. Many tasks
         * put the same strings as literals, and the handler reads them under the EXTRA_KEY_ names
         * in this companion. A key renamed here must also be renamed in those literal puts and in
         * the EXTRA_KEY_ constants, or the handler silently gets defaults: -1 for the scorecard ID
         * and 0 for the timestamp.
         */
        internal const val BUNDLE_KEY_PLAYERS_FIT_CONTENT_MAP: String = "players.fit.content.map"
        internal const val BUNDLE_KEY_PLAYER_FIT_CONTENT: String = "player.fit.content"
        internal const val BUNDLE_KEY_PLAYER_PROFILE_ID: String = "player.profile.id"
        internal const val BUNDLE_KEY_ROUND_TIMESTAMP: String = "round.timestamp"
        /**
         * The same "player.scorecard.id" string is also the intent extra for the edit-mode
         * scorecard ID. backgroundTaskStartRound reads that extra with getIntExtra, so a sender
         * must put an Int, not a Long, or the value falls back to -1.
         */
        const val BUNDLE_KEY_SCORECARD_ID: String = "player.scorecard.id"
        internal const val BUNDLE_KEY_TOURNAMENT_ID: String = "tournament.id"
        internal const val BUNDLE_KEY_COURSE_GLOBAL_ID: String = "course.global.id"
        internal const val BUNDLE_KEY_BOOL_WAS_GARMIN_DEVICE_INITIATED: String = "bool.was.garmin.device.initiated"
        /**
         * Read only by backgroundTaskRecordPlayersHoleResults, through the literal "cache.only".
         * When it is true, scheduleSerializationAndPartialCloudUpload still schedules the disk
         * writes but skips the cloud upload. When the extra is absent, the value is false.
         */
        const val EXTRA_CACHE_ONLY: String = "cache.only"

        /**
         * backgroundTaskStartRound treats a round as edit mode only when this extra is present and
         * true. backgroundTaskRecordPlayersHoleResults only checks that it is present, so an extra
         * set to false still makes that task require the scorecard ID extra.
         */
        const val EXTRA_EDIT_MODE: String = "edit.mode"
        @JvmField
        var EXTRA_RESUME_TO_SUMMARY: String = "resume.to.summary"
        @JvmField
        var EXTRA_PLAYERS_ROUND_OPTIONS_DTOS: String = "players.round.options.dtos"
        @JvmField
        var EXTRA_PLAYERS_END_ROUND_DTOS: String = "players.end.round.dtos"
        @JvmField
        var EXTRA_PLAYERS_HOLE_RESULTS_DTOS: String = "players.hole.results.dtos"
        /**
         * backgroundTaskResumeRound requires both this extra and EXTRA_CACHED_SCORECARD_ID to be
         * present. If either is absent, it calls destroyMe without notifying clients.
         */
        @JvmField
        var EXTRA_GLOBAL_COURSE_ID: String = "global.course.id"
        /**
         * The device ID is read as a Long, and -1 means absent. In
         * backgroundTaskFITScorecardReceived a -1 becomes null, which blocks starting a round from
         * the device. backgroundTaskStartRound passes the raw value to createFileIdMesg.
         */
        @JvmField
        var EXTRA_DEVICE_ID: String = "device.id"
        /**
         * backgroundTaskStartRound must get the front course DTO or it stops the service. The
         * back-nine DTO is optional, and when present it doubles the hole image array that
         * cacheCourseDetails builds.
         */
        @JvmField
        var EXTRA_COURSE_DETAILS_DTO: String = "course.details.dto"
        @JvmField
        var EXTRA_BACK_NINE_COURSE_DETAILS_DTO: String = "back.nine.course.details.dto"
        @JvmField
        var EXTRA_CACHED_SCORECARD_ID: String = "cached.scorecard.id"
        /**
         * The raw FIT bytes a device sent. backgroundTaskFITScorecardReceived calls destroyMe when
         * they are null or zero bytes long.
         */
        @JvmField
        var EXTRA_DEVICE_FIT_CONTENT: String = "device.fit.content"
        /**
         * The parcelable ScorecardDetailDTO. Edit mode in backgroundTaskStartRound needs it, and
         * backgroundTaskEndEditRound needs it to find the player whose scorecard is removed.
         */
        @JvmField
        var EXTRA_SCORECARD_DETAIL_DTO: String = "cached.scorecard.detail.dto"

        /**
         * Extras of the proto request intents: the request ID as an Int, the device unit ID as a
         * Long, and the request message as a Serializable. The end-round task reads the IDs
         * without defaults, so missing keys read as 0. The tournament-info task passes -1
         * defaults.
         */
        const val EXTRA_PROTO_DEVICE_ID: String = "proto.device.id"
        const val EXTRA_PROTO_OBJECT: String = "proto.object"
        const val EXTRA_PROTO_REQUEST_ID: String = "proto.request.id"

        /**
         * Internal aliases of the client what and leaderboard keys. Their strings equal
         * EXTRA_KEY_CLIENT_WHAT and EXTRA_KEY_GOLFSIM_LEADERBOARD_ID, which the disk writer
         * handler reads.
         */
        internal const val BUNDLE_KEY_CLIENT_WHAT: String = "client.what"
        internal const val BUNDLE_KEY_GOLF_SIM_LEADERBOARD_ID: String = "golfsim.leaderboard.id"

        /**
         * The notification ID that moveServiceToForeground uses when the round is not ongoing. The
         * receiver cancels the same ID when the cancel action arrives, so the two must stay equal.
         */
        internal const val VIRTUAL_TOURNMENT_ROUND_ID = 1087
        /**
         * The broadcast action of the dismissible notification's PendingIntent. onCreate registers
         * the receiver for this same string, written as a literal there and in
         * moveServiceToForeground.
         */
        internal const val ACTION_VIRTUAL_TOURNMENT_ROUND_CANCEL_NOTIFICATION =
            "ACTION_VIRTUAL_TOURNMENT_ROUND_CANCEL_NOTIFICATION"

        /**
         * Looks the service up by class name among ActivityManager's running services and reports
         * whether it is in the foreground. It returns false when the system service is null or the
         * class is not listed. destroyMe and moveServiceToForeground call it only below
         * Build.VERSION_CODES.S, where the foreground flag is still what decides the result.
         */
        @JvmStatic
        fun isServiceRunningInForeground(context: Context, serviceClassName: String): Boolean {
            // The string "activity" is the value of Context.ACTIVITY_SERVICE. The cast to a
            // nullable type lets a null result reach the check below instead of failing.
            val systemService = context.getSystemService("activity") as ActivityManager?
            if (systemService != null) {
                // Int.MAX_VALUE asks for as many services as the call will return, so the match
                // does not depend on how many other services are running.
                for (info in systemService.getRunningServices(Int.MAX_VALUE)) {
                    if (serviceClassName == info.service.className) {
                        // from API 31 on, a running service is reported as in the foreground
                        return Build.VERSION.SDK_INT >= 31 || info.foreground
                    }
                }
            }
            return false
        }
        /**
         * LOG_TAG has the same text as TAG. The resume, abnormal-save, start-round and
         * download-store tasks log under this name.
         */
        private const val LOG_TAG = "ScorecardService"

        /**
         * These are the ServiceHandler message codes, equal to the ServiceHandlerWhat constants.
         * onStartCommand queues messages with these values while ServiceHandler matches on
         * ServiceHandlerWhat, so both sets must keep the same numbers. Values 1 to 4 also travel
         * in disk-writer bundles as the client what. convertClientWhatToServiceResponseMessage
         * turns that client what into a response code.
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
         * Equals IClientMessage.SYNC_FIT_SCORECARDS (5), so the message onStartCommand sends to
         * mClientMessenger lands in ClientMessageHandler's sync branch instead of going through
         * ServiceHandler.
         */
        private val CLIENT_WHAT_SYNC_FIT_SCORECARDS = 5

        /**
         * scheduleSerializationAndCloudUpload uses these disk-writer codes. 1 and 2 equal the
         * save-to-disk and upload-to-cloud values in DISK_WRITER_CLOUD_UPLOADER_WHAT_, so they
         * select those two branches of the handler.
         */
        private val WHAT_ONLY_STORE_TO_DISK = 1
        private val WHAT_STORE_TO_DISK_AND_CLOUD = 2

        /**
         * These are the intent actions onStartCommand matches. The strings equal the public
         * IClientAction constants that senders use, so changing one side alone leaves the action
         * unhandled and only an error is logged.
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

        /**
         * onStartCommand handles this action without ServiceHandler. It sends the sync message
         * straight to the client messenger and returns START_NOT_STICKY.
         */
        private val ACTION_SYNC_FIT_SCORECARDS = "action.sync.fit.scorecards"

        private val ACTION_STORE_DOWNLOADED_CARDS_TO_DISK = "action.store.downloaded.cards.to.disk"
        /**
         * Private copies of keys that also exist as public or internal constants. The disk-writer
         * handler reads through these names, so their string values must match what the tasks put.
         */
        private val BUNDLE_KEY_WAS_GARMIN_DEVICE_INITIATED = "bool.was.garmin.device.initiated"
        private val BUNDLE_KEY_PLAYER_SCORECARD_ID = "player.scorecard.id"
        private val BUNDLE_KEY_LEADERBOARD_ID = "golfsim.leaderboard.id"
        /**
         * These are the keys DiskWriterCloudUploaderHandler reads back from each bundle. A missing
         * scorecard ID reads as -1 and a missing timestamp as 0.
         */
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
         * The scorecard ID that means "none". It is the handler's default for a missing ID, the
         * delete branch skips it, and failed end-round uploads write their completed files with
         * it.
         */
        private const val EXTRA_PLAYER_SCORECARD_ID_INVALID = -1L
        /**
         * Subdirectory names passed to the disk writer classes. Live rounds go to in_progress.
         * completed holds end-round content written when it cannot be uploaded, and
         * ClientMessageHandler's sync lists filesDir/scorecards/completed.
         */
        private const val SCORECARDS_IN_PROGRESS_DIR = "in_progress"
        private const val SCORECARDS_COMPLETED_DIR = "completed"
        /**
         * Has the same value, 11, as WHAT_EDIT_ROUND. getReadableClientWHAT labels both 1 and 11
         * as "WHAT_START_ROUND" in log prefixes.
         */
        const val WHAT_LATEGAME_JOIN_ROUND = 11
        /**
         * Selects the DiskWriterCloudUploaderHandler branch. The same numbers appear in
         * DiskWriterCloudUploaderHandlerWhat, which the callback uses. Several callers pass the
         * bare literals 1, 2 and 3, or WHAT_ constants with the same values.
         */
        const val DISK_WRITER_CLOUD_UPLOADER_WHAT_SAVE_FIT_CONTENT_TO_DISK = 1
        const val DISK_WRITER_CLOUD_UPLOADER_WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD = 2
        const val DISK_WRITER_CLOUD_UPLOADER_WHAT_DELETE_FIT_CONTENT_FROM_CLOUD = 3
        /**
         * The save branch turns the device-initiated boolean into 908 or 909, or -1 when the key
         * is absent. These equal IServiceResponseSubMessage WAS_DEVICE_INITIATED_TRUE,
         * WAS_DEVICE_INITIATED_FALSE and NONE, so the value is passed on unchanged as the sub
         * message of notifyClients.
         */
        private const val WAS_GARMIN_DEVICE_INITIATED_TRUE = 908
        private const val WAS_GARMIN_DEVICE_INITIATED_FALSE = 909
        /**
         * The failure handlers match on these codes, but the callbacks pass
         * IServiceResponseSubMessage values. 900, 903 and 905 are NETWORK_NOT_AVAILABLE,
         * SERVER_ERROR and UNKNOWN_ERROR, so only those three failures trigger the retry paths.
         */
        private const val DISK_WRITER_RESPONSE_WHAT_OPERATION_INVALID_STATE = 900
        private const val DISK_WRITER_RESPONSE_WHAT_OPERATION_NULL_FIT_CONTENT = 903
        private const val DISK_WRITER_RESPONSE_WHAT_OPERATION_INVALID_FIT_CONTENT = 905
    }

    /**
     * checkForUpdatesForCourse calls this once per check. It passes the updated course details, or
     * null when Course3dRepository reports nothing found.
     */
    fun interface CourseUpdateCallback {
        fun onComplete(courseDetailsDTO: GolfCourseDetailsDTO?)
    }

    /**
     * Signals the end of checkForCourseUpdates. On each path shown in this class it is called
     * after cacheCourseDetails runs, or at once when no course ID is available.
     */
    fun interface OnCompleteCallback {
        fun onComplete()
    }

    /**
     * Created in onCreate on its own background HandlerThread and set to null in onDestroy. The !!
     * uses assume a task only runs while the service is alive.
     */
    internal var mServiceHandler: ServiceHandler? = null
    /**
     * Created lazily by checkDiskWriterCloudUploaderHandler, and again on demand after onDestroy
     * cleared it. Every disk, device and cloud message goes through it.
     */
    internal var mDiskWriterCloudUploaderHandler: DiskWriterCloudUploaderHandler? = null
    /**
     * These managers are created the first time a task needs them and then reused for the
     * service's lifetime.
     */
    internal var mGolfCourseBizMgr: GolfCourseBizMgr? = null
    internal var mCourseCacheBizMgr: CourseCacheBizMgr? = null
    internal var mLeaderboardBizMgr: LeaderboardBizMgr? = null
    internal var mPlayerBizMgr: PlayerBizMgr? = null
    /**
     * Read once in onCreate from the user cache. Most tasks key the signed-in user's scorecard by
     * this value, while the signInUserScorecard getter re-reads the cache on each call.
     */
    internal var mSignedInUserProfileID: Long = 0
    /**
     * Stays -1 when the package lookup in onCreate fails. backgroundTaskStartRound passes it to
     * createFileCreatorMesg either way.
     */
    internal var mVersionCode: Int = -1

    /**
     * Assigned in onCreate before any handler thread starts. Reading it earlier throws
     * UninitializedPropertyAccessException, and later it is shared by every thread in this class.
     */
    internal lateinit var mFitScorecardWrapper: FitScorecardWrapper

    /**
     * Messengers that sent REGISTER_CLIENT. Only ClientMessageHandler reads or changes this list,
     * on its own thread, and it removes clients that throw RemoteException.
     */
    internal var mClients: MutableList<Messenger?>? = null

    /**
     * Maps a connected unit ID to the text the receiver got as its MAC address, in ascending ID
     * order. The receiver and _lambda_onCreate write to it, and the disk writer and end-round code
     * read it from other threads, which is why it is a synchronized map and loops go over
     * connectedUnitIDs copies.
     */
    private val mBluetoothConnectedUnitIDs: SortedMap<Long, String?> =
        Collections.synchronizedSortedMap(TreeMap<Long, String?>())

    /** A copy of the connected unit IDs, in ascending order, taken under the map's lock for iterating. */
    private fun connectedUnitIDs(): List<Long> =
        synchronized(mBluetoothConnectedUnitIDs) { ArrayList(mBluetoothConnectedUnitIDs.keys) }

    /**
     * Registered in onCreate for the connect, disconnect and cancel actions, with a receive
     * permission, and unregistered in onDestroy. With no scheduler given, onReceive runs on the
     * main thread.
     */
    private val mDeviceBluetoothConnectivityStateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action: String? = intent.action
                if (!TextUtils.isEmpty(action)) {
                    // A missing unit ID extra reads as -1, so a connect broadcast without it
                    // stores the key -1, which later loops treat like any other unit.
                    val deviceUnitID: Long =
                        intent.getLongExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1)
                    val macAddress: String? =
                        intent.getStringExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")

                    when (action) {
                        "com.garmin.android.gdi.DEVICE_CONNECTED" -> {
                            // put replaces the MAC address of a unit that reconnects, so each unit
                            // ID appears once however many connect broadcasts arrive.
                            mBluetoothConnectedUnitIDs.put(deviceUnitID, macAddress)
                            Glog.debug2(
                                TAG,
                                "mDeviceBluetoothConnectivityStateReceiver: device [" + deviceUnitID + "] connected"
                            )
                        }

                        "com.garmin.android.gdi.DEVICE_DISCONNECTED" -> {
                            // Removing an ID that is absent does nothing, so a repeated disconnect
                            // is harmless.
                            mBluetoothConnectedUnitIDs.remove(deviceUnitID)
                            Glog.warn2(TAG, "mDeviceBluetoothConnectivityStateReceiver: device [" + deviceUnitID + "] disconnected")
                        }

                        ACTION_VIRTUAL_TOURNMENT_ROUND_CANCEL_NOTIFICATION -> {
                            // Cancels the dismissible round notification that
                            // moveServiceToForeground posts with ID 1087 when the round is not
                            // ongoing.
                            val mNotificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                            mNotificationManager?.cancel(VIRTUAL_TOURNMENT_ROUND_ID)
                        }

                        else -> {
                            // Only the three registered actions are expected. Any other non-empty
                            // action is logged as an error and ignored.
                            Glog.error2(
                                TAG,
                                "mDeviceBluetoothConnectivityStateReceiver: Fix me developer, I am not handling action ["
                                        + action + "]. Why did you register this action?"
                            )
                        }
                    }
                }
            }
        }

    /**
     * Created on the first nine-plus-nine sync in backgroundTaskFITScorecardReceived and reused
     * after that. Its callback runs _lambda_backgroundTaskFITScorecardReceived, which merges the
     * scorecards and notifies clients with 700.
     */
    internal var mNinePlusNineScorecardUpdater: NinePlusNineScorecardUpdater? = null

    /**
     * Creates the disk-writer thread and handler on first use and returns whether a handler exists
     * afterwards. It returns false only when creating the thread throws, and
     * sendDiskWriterCloudUploaderMessage then drops the message.
     */
    private fun checkDiskWriterCloudUploaderHandler(): Boolean {
        if (mDiskWriterCloudUploaderHandler == null) {
            try {
                // THREAD_PRIORITY_BACKGROUND keeps disk and upload work below UI priority. The
                // thread name shows up in thread dumps.
                val thread =
                    HandlerThread(
                        "ScorecardService_DiskWriterCloudUploader",
                        Process.THREAD_PRIORITY_BACKGROUND
                    )
                thread.start()

                // The handler takes the new thread's looper, so every handleMessage call runs on
                // that thread, one message at a time, in the order sent.
                mDiskWriterCloudUploaderHandler = DiskWriterCloudUploaderHandler(thread.looper)
                return true
            } catch (e: Exception) {
                Glog.error2(TAG, "checkDiskWriterCloudUploaderHandler couldn't create due to $e")
                return false
            }
        }
        return true
    }

    /**
     * Builds mFitScorecardWrapper.strings from the high-definition hole image URLs, front course
     * first and then back nine, caches each course's details and then asks CourseCacheBizMgr to
     * cache the images. mSaveCourseHoleImagesToCacheListener may reorder the array when the image
     * caching returns results.
     */
    private fun cacheCourseDetails(
        frontCourseDetailsDto: GolfCourseDetailsDTO?,
        backCourseDetailsDto: GolfCourseDetailsDTO?
    ) {
        var count: Int

        // Without front course details nothing is cached and strings is left as it was. The
        // analytics event records whether the network was available, to tell a lookup failure
        // apart from being offline.
        if (frontCourseDetailsDto == null) {
            var logMessage = "Unable to fetch course details! Returning early from cacheCourseDetails(). "
            if (NetworkUtil.isNetworkAvailable(this)) {
                logMessage += "Network is available."
            } else {
                logMessage += "Network is not available."
            }

            val context = GarminGolfApplication.appContext

            val bundle: Bundle = ScorecardShotsMapCallbacks.newBundleWithPair(
                2,
                "content_type",
                "Null Course Details In Scorecard Service",
                "content",
                logMessage
                )

            FirebaseLogger.getInstance(context).logAnalyticsEvent(
                context,
                FirebaseEvent.CustomFirebaseEventNames.NULL_COURSE_DETAILS_IN_SCORECARD_SERVICE_EVENT,
                bundle
            )
            Glog.warn2(TAG, logMessage)
            return
        }
        // Example: a 9-hole front with a 9-hole back gives count 18. Indexes 0 to 8 hold the front
        // URLs and 9 to 17 the back ones. An 18-hole course alone gives 18 front entries.
        count = frontCourseDetailsDto.Holes.size
        if (backCourseDetailsDto != null) {
            count = count + backCourseDetailsDto.Holes.size
        }

        // This replaces any array set earlier, including one filled by the preload methods, so the
        // wrapper always matches the courses passed here.
        mFitScorecardWrapper!!.strings = arrayOfNulls<String>(count)

        for (l in 0 until count) {
            if (l < frontCourseDetailsDto.Holes.size) {
                mFitScorecardWrapper!!.strings!![l] =
                    frontCourseDetailsDto.Holes[l].ImageUrlHighDef
            } else {
                // The back-nine index is shifted by the front size. Example: with 9 front holes, l
                // = 12 reads back hole index 3.
                mFitScorecardWrapper!!.strings!![l] = backCourseDetailsDto!!
                    .Holes[l - frontCourseDetailsDto.Holes.size].ImageUrlHighDef
            }
        }

        if (mCourseCacheBizMgr == null) {
            mCourseCacheBizMgr = CourseCacheBizMgr()
        }
        // The front course details are cached first. The back-nine details are cached only when
        // that DTO was given.
        mCourseCacheBizMgr!!.saveCourseDetailsToCache(
            this,
            frontCourseDetailsDto,
            BizOperation.Priority.BACKGROUND_PRIORITY,
            null
        )
        if (backCourseDetailsDto != null) {
            mCourseCacheBizMgr!!.saveCourseDetailsToCache(
                this,
                backCourseDetailsDto,
                BizOperation.Priority.BACKGROUND_PRIORITY,
                null
            )
        }

        val holeImageArray = mFitScorecardWrapper!!.strings
        // count is 0 only when neither course has holes. In that case the image caching and its
        // listener are skipped.
        if (holeImageArray!!.size > 0) {
            val callback = mSaveCourseHoleImagesToCacheListener

            if (backCourseDetailsDto == null) {
                // One course: all URLs go in one call with mSaveCourseHoleImagesToCacheListener as
                // the result listener.
                mCourseCacheBizMgr!!.saveCourseHoleImagesToCache(
                    this,
                    frontCourseDetailsDto.GlobalLayoutId,
                    frontCourseDetailsDto.BuildId,
                    false,
                    frontCourseDetailsDto.Name,
                    holeImageArray,
                    BizOperation.Priority.BACKGROUND_PRIORITY,
                    callback)
            } else {
                // Two courses: the array is split at the front hole count. Example: front 9 and
                // back 9 gives ranges 0 to 9 and 9 to 18, sent with each course's layout ID, build
                // ID and name.
                mCourseCacheBizMgr!!.saveCourseHoleImagesToCache(
                    this,
                    frontCourseDetailsDto.GlobalLayoutId,
                    frontCourseDetailsDto.BuildId,
                    frontCourseDetailsDto.Name,
                    Arrays.copyOfRange(
                        holeImageArray,
                        0,
                        frontCourseDetailsDto.Holes.size
                    ),
                    backCourseDetailsDto.GlobalLayoutId,
                    backCourseDetailsDto.BuildId,
                    backCourseDetailsDto.Name,
                    Arrays.copyOfRange(
                        mFitScorecardWrapper!!.strings,
                        frontCourseDetailsDto.Holes.size,
                        count
                    ),
                    false,
                    BizOperation.Priority.BACKGROUND_PRIORITY,
                    callback)
            }
        }
    }

    /**
     * Starts a chain of two course checks for the signed-in user's scorecard. The front course
     * uses roundInfo k(0), _lambda_checkForCourseUpdates checks k(15) when it is set, and then
     * cacheCourseDetails runs with what was found before callback.onComplete. Without a scorecard
     * or k(0), the callback fires at once and nothing is cached.
     */
    private fun checkForCourseUpdates(
        fitScorecardWrapper: FitScorecardWrapper,
        callback: OnCompleteCallback
    ) {
        Glog.debug2(TAG, "checkForCourseUpdates:")
        // This looks up the scorecard by mSignedInUserProfileID, the ID cached in onCreate, not
        // the fresh cache read that signInUserScorecard does.
        val fitScorecard = fitScorecardWrapper.scorecardsByUser.get(mSignedInUserProfileID)
        if (fitScorecard != null) {
            val mesg = fitScorecard.roundInfo
            // k(0) is read twice: once for the null check and once for the call. Both reads are on
            // the same thread, so they see the same value.
            if (mesg != null && mesg.k(0) != null) {
                checkForUpdatesForCourse(
                    mesg.k(0),
                    CourseUpdateCallback { courseDetailsDTO ->
                        if (courseDetailsDTO != null) {
                            Glog.debug2(
                                TAG,
                                "checkForUpdatesForCourse callback courseDetailsDTO.BuildId=" + courseDetailsDTO.BuildId
                            )
                            Glog.debug2(
                                TAG,
                                "checkForUpdatesForCourse callback courseDetailsDTO.Holes.size=" + courseDetailsDTO.Holes.size
                            )
                        }

                        // Runs on every lookup outcome, including a null result: the fetched
                        // details, with the back nine's once it is checked too, are cached.
                        _lambda_checkForCourseUpdates(fitScorecard, callback, courseDetailsDTO)
                    }
                )
                return
            }
        }
        callback.onComplete()
    }

    /**
     * Reads the cached course for globalLayoutId and then asks Course3dRepository whether that
     * course has an update. The ID is narrowed to Int for the cache call. The callback gets the
     * repository's result or null.
     */
    private fun checkForUpdatesForCourse(globalLayoutId: Long, callback: CourseUpdateCallback) {
        Glog.debug2(TAG, "checkForUpdatesForCourse")
        GolfCourseBizMgr().fetchCourseDetailsFromCache(
            this, globalLayoutId.toInt(),
            null, BizOperation.Priority.BACKGROUND_PRIORITY, object : BizOperation.BizOperationResultListener<Any> {
                // onResults stores the cached DTO here so that onComplete can pass it on. It stays
                // null when no result arrived.
                var mCourseDetailsDTO: GolfCourseDetailsDTO? = null

                override fun onComplete(
                    requestId: Long,
                    operationStatus: BizOperation.OperationStatus
                ) {
                    // This runs for every operation status, not only success, so the repository
                    // may be asked about a null DTO when the cache had nothing.
                    Course3dRepository.checkForCourseUpdate(
                        mCourseDetailsDTO,
                        object : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO?> {
                            override fun onFound(
                                requestId: Int,
                                courseDetailsDTO: GolfCourseDetailsDTO?
                            ) {
                                callback.onComplete(courseDetailsDTO)
                            }

                            override fun onNotFound(requestId: Int) {
                                callback.onComplete(null)
                            }
                        }
                    )
                }

                override fun onResults(requestId: Long, source: BizOperation.ResultSource, data: Any) {
                    // The unchecked cast throws ClassCastException if the operation delivers
                    // anything other than a GolfCourseDetailsDTO.
                    mCourseDetailsDTO = data as GolfCourseDetailsDTO
                }
            }
        )
    }

    /**
     * Returns the scorecard of the user whose ID is in the user cache right now, or null. Several
     * upload decisions require it to be non-null, so a signed-out user or a round without the
     * user's own card blocks cloud uploads.
     */
    private val signInUserScorecard: FitScorecard?
        get() {
            if (mFitScorecardWrapper != null) {
                if (mFitScorecardWrapper!!.scorecardsByUser != null && mFitScorecardWrapper!!
                        .scorecardsByUser.get(UserBizMgr.getSignedInUserProfileIDFromCache()) != null
                ) {
                    return mFitScorecardWrapper!!.scorecardsByUser
                        .get(UserBizMgr.getSignedInUserProfileIDFromCache())
                }
            }
            return null
        }

    /**
     * Makes sure every hole listed in the course hole infos has a PlayerHoleStatsMesg, keyed by
     * the same hole keys, and returns the same SparseArray it was given. Example: 18 course holes
     * and 12 stored stats gives 6 new messages. A map that already has 18 or more entries is
     * returned untouched.
     */
    private fun initializePlayerHoleStatsMesgArray(
        courseHoleInfoMesgSparseArray: SparseArray<CourseHoleInfoMesg?>,
        itemHoleStatsMesgSparseArray: SparseArray<PlayerHoleStatsMesg?>,
        playerProfileID: Int
    ): SparseArray<PlayerHoleStatsMesg?> {
        val numberOfHoles = courseHoleInfoMesgSparseArray.size()
        // The whole pass is skipped unless there are fewer stats than holes. Entries in a full map
        // therefore never get the fairway default below.
        if (itemHoleStatsMesgSparseArray.size() < numberOfHoles) {
            // One timestamp is taken before the loop, so every stats message created in this pass
            // carries the same time.
            val dateTime = DateTime(Date())
            for (l in 0 until numberOfHoles) {
                val sparseArrayKey = courseHoleInfoMesgSparseArray.keyAt(l)
                var itemHoleStatsMesg: PlayerHoleStatsMesg? = itemHoleStatsMesgSparseArray[sparseArrayKey]
                val defaultFairwayType = GolfFairwayType.INVALID
                // A new message gets the hole key through x, the shared time through a, the
                // profile ID narrowed to Short through y, GolfFairwayType.INVALID through u and
                // 255 through v. Then it is stored under the hole key.
                if (itemHoleStatsMesg == null) {
                    itemHoleStatsMesg = PlayerHoleStatsMesg()

                    itemHoleStatsMesg.x(sparseArrayKey.toShort())
                    itemHoleStatsMesg.a(dateTime)

                    itemHoleStatsMesg.y(playerProfileID.toShort())

                    itemHoleStatsMesg.u(defaultFairwayType)
                    itemHoleStatsMesg.v(255.toByte())

                    itemHoleStatsMesgSparseArray.put(sparseArrayKey, itemHoleStatsMesg)
                } else {
                    // An existing message keeps its values, except that u is set to INVALID when
                    // t() returns null.
                    if (itemHoleStatsMesg.t() == null) {
                        itemHoleStatsMesg.u(defaultFairwayType)
                    }
                }
            }
        }
        return itemHoleStatsMesgSparseArray
    }

    /**
     * The result listener of saveCourseHoleImagesToCache. onResults compares the returned array
     * with mFitScorecardWrapper.strings and rewrites that array in hole order, parsed from each
     * file name. onComplete only logs.
     */
    internal val mSaveCourseHoleImagesToCacheListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            override fun onComplete(
                requestId: Long,
                operationStatus: BizOperation.OperationStatus
            ) {
                Glog.debug2(TAG, "mSaveCourseHoleImagesToCacheListener:onComplete: status = $operationStatus")
            }

            override fun onResults(requestId: Long, source: BizOperation.ResultSource, data: Any) {
                Glog.info2(TAG, "mSaveCourseHoleImagesToCacheListener:onResults: data = $data")
                val array = mFitScorecardWrapper!!.strings
                // oldUriCount is 0 when strings is null, and then onResults returns early below.
                val oldUriCount = if (array != null) array.size else 0

                var logInfo: String
                // Only a String array is accepted. Any other result type is logged as an error,
                // and the wrapper keeps its own URIs.
                if (data is Array<*> && data.isArrayOf<String>()) {
                    @Suppress("UNCHECKED_CAST")
                    val cachedUriArray = data as Array<String?>

                    // A length mismatch, or an empty wrapper array, keeps the wrapper's URIs,
                    // because the positions could not be matched up one to one.
                    if (oldUriCount == 0 || cachedUriArray.size != oldUriCount) {
                        logInfo =
                            "mSaveCourseHoleImagesToCacheListener:onResults: Cached URI count does not match FitWrapper URI Count. defaulting back to FitWrapper URIs"
                        Glog.warn2(TAG, logInfo)
                        return
                    }

                    // Finds the first non-null URI to serve as the reference for the build ID
                    // comparison. If every entry is null, nothing changes.
                    var index: Int? = null
                    for (i in 0 until oldUriCount) {
                        if (null != cachedUriArray.get(i)) {
                            index = i
                            break
                        }
                    }

                    if (index == null) {
                        return
                    }

                    val uri1: String? = cachedUriArray.get(index)
                    val courseBuildID1 = acquireCourseBuildId(uri1!!)
                    // When true, the URIs are treated as two nine-hole courses: the first 9
                    // positions count as front and the rest as back. It stays false when all
                    // non-null URIs are distinct and share the reference build ID.
                    var bNeither9HoleCourses = false
                    for (i in 0 until oldUriCount) {
                        if (index != i) {
                            val uri2 = cachedUriArray.get(i)
                            val equality = uri2 != null && uri2 == uri1
                            val isDifferentBuildId: Boolean

                            // When the reference has no build ID, or this URI is null, no
                            // difference can be shown, so isDifferentBuildId is false.
                            if (courseBuildID1 == null || uri2 == null) {
                                //Cannot determine build id
                                isDifferentBuildId = false
                            } else {
                                // The result is true when the build IDs differ, including when
                                // this URI has none while the reference does.
                                val courseBuildID2 = acquireCourseBuildId(uri2)
                                //Allow null build IDs to indicate differences
                                //Set true if build IDs aren't equal
                                isDifferentBuildId = !courseBuildID1.equals(courseBuildID2)
                            }

                            // The flag is set by the first other URI that repeats the reference
                            // exactly or has a different build ID. Example: the back-nine images
                            // of a second course carry another build ID, so the loop stops there
                            // with the flag true.
                            if ( (uri2 != null && equality) ||
                                (uri2 != null && isDifferentBuildId)) {
                                bNeither9HoleCourses = true
                                break
                            }
                        }
                    }

                    val frontNineUris = java.util.ArrayList<String?>()
                    val backNineUris = java.util.ArrayList<String?>()

                    // Without the flag, all URIs are front entries. With it, indexes 0 to 8 are
                    // front and 9 and up are back, whatever holes those files name.
                    for (i in 0 until oldUriCount) {
                        val string = cachedUriArray.get(i)

                        if (!bNeither9HoleCourses) {
                            frontNineUris.add(string)
                        } else {
                            if (i < 9) {
                                frontNineUris.add(string)
                            } else {
                                backNineUris.add(string)
                            }
                        }
                    }

                    var integer: Int?
                    val frontSize = frontNineUris.size
                    // Each front URI is written back at hole number minus 1. Example:
                    // "holeImage3.jpg" goes to index 2. URIs without a parsable number keep their
                    // old slots.
                    for (i in 0 until frontSize) {
                        val uri = frontNineUris[i]
                        integer = parseHoleNumber(uri)
                        if (integer == null) {
                            continue
                        }

                        try {
                            mFitScorecardWrapper!!.strings!![integer - 1] = uri
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            logInfo = "Hole Number is invalid!"
                            Glog.debug2(TAG, logInfo)
                        }
                    }

                    if (bNeither9HoleCourses) {
                        val backSize = backNineUris.size
                        for (i in 0 until backSize) {
                            val uri = backNineUris[i]
                            integer = parseHoleNumber(uri)
                            if (integer == null) {
                                continue
                            }

                            try {
                                // Back-nine URIs are written at hole number plus 8. Example:
                                // "holeImage3.jpg" from the back list goes to index 11, and
                                // "holeImage10.jpg" goes to 18, which is caught when the array
                                // holds 18 entries.
                                mFitScorecardWrapper!!.strings!![integer + 8] = uri
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                logInfo = "Hole Number is invalid!"
                                Glog.debug2(TAG, logInfo)
                            }
                        }
                    }

                    logInfo =
                        "mSaveCourseHoleImagesToCacheListener:onResults sorted uris = " + mFitScorecardWrapper!!.strings
                    Glog.info2(TAG, logInfo)
                } else {
                    logInfo =
                        "mSaveCourseHoleImagesToCacheListener:onResults: There was a problem caching hole images. Defaulting back to FitWrapper URIs"
                    Glog.error2(TAG, logInfo)
                }
            }

            // Returns the text between "/courseHoleImages/" and the last '/', or null when either
            // is missing. Example: ".../courseHoleImages/abc/holeImage3.jpg" gives "abc", and
            // ".../courseHoleImages/a/b/holeImage3.jpg" gives "a/b".
            private fun acquireCourseBuildId(uri: String): String? {
                var courseBuildIdIndexOf = uri.indexOf("/courseHoleImages/")
                val courseBuildIdLastIndexOf = uri.lastIndexOf("/")

                if (courseBuildIdIndexOf == -1 || courseBuildIdLastIndexOf == -1) {
                    return null
                }

                // 18 is the length of "/courseHoleImages/", so the substring starts just after the
                // marker.
                courseBuildIdIndexOf += 18
                return uri.substring(courseBuildIdIndexOf, courseBuildIdLastIndexOf)
            }

            // Takes the text between the last '/' and the last '.', removes "holeImage" and parses
            // the rest as an Int. Example: ".../holeImage12.png" gives 12. It returns null for a
            // null URI, a missing '/' or '.', or a non-number such as "cover".
            private fun parseHoleNumber(uri: String?): Int? {
                if (uri == null)  return null

                val lastSlashIndex = uri.lastIndexOf("/")
                val lastDotIndex = uri.lastIndexOf(".")

                if (lastSlashIndex == -1 || lastDotIndex == -1) {
                    return null
                }

                val holeNumberText = uri.substring(lastSlashIndex + 1, lastDotIndex)
                    .replace("holeImage", "")
                val holeNumber: Int

                try {
                    holeNumber = holeNumberText.toInt()

                    var logInfo =
                        "The parsed hole number: $holeNumber"
                    Glog.debug2(TAG, logInfo)
                    return holeNumber
                } catch (e: NumberFormatException) {
                    var logInfo =
                        "Invalid string for parsing to int!"
                    Glog.debug2(TAG, logInfo)
                    return null
                }
            }
        }

    /**
     * The binder returned by onBind and also the target of notifyClients. Handler() with no
     * arguments binds ClientMessageHandler to the looper of the thread that creates the service,
     * so client messages are handled there.
     */
    internal val mClientMessenger: Messenger = Messenger(ClientMessageHandler())

    /**
     * True when any scorecard in the wrapper reports isSimulation(). moveServiceToForeground uses
     * it to decide whether the notification opens the golf simulator or MainActivity.
     */
    private fun isSimulationRound(): Boolean {
        val fitScorecardWrapper = mFitScorecardWrapper
        if (fitScorecardWrapper != null) {
            val scorecardsByUser = fitScorecardWrapper.scorecardsByUser
            if (scorecardsByUser != null) {
                val scorecardSetSize = scorecardsByUser.size()
                for (i in 0..scorecardSetSize - 1) {
                    val fitScorecard = scorecardsByUser.valueAt(i)
                    if (fitScorecard.isSimulation()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The callback that NinePlusNineScorecardUpdater is given. It merges the device scorecards
     * into the app scorecards, as the non-nine-plus-nine path does, and then sends 700
     * (RECEIVED_FIT_SCORECARD_UPDATE_FROM_DEVICE) to clients.
     */
    internal fun _lambda_backgroundTaskFITScorecardReceived(deviceFITScorecards: LongSparseArray<FitScorecard>,
                                                           appScorecards: LongSparseArray<FitScorecard>) {
        updateAppScorecard(deviceFITScorecards, appScorecards)
        notifyClients(700, -1)
    }

    /**
     * The second step of the two-course check. It caches the front DTO with the back-nine update
     * result, either of which may be null, and then completes the caller's callback.
     */
    fun _lambda_checkForCourseUpdatesCompleted(dto: GolfCourseDetailsDTO?, callback: OnCompleteCallback,
                                                       updatedDto: GolfCourseDetailsDTO?) {
        cacheCourseDetails(dto, updatedDto)
        callback.onComplete()
    }

    /**
     * Checks the back-nine course when k(15) is set on the scorecard's round info. Otherwise it
     * caches the front course alone and completes at once. The front DTO is passed unchanged to
     * the second step.
     */
    fun _lambda_checkForCourseUpdates(scorecard: FitScorecard, callback: OnCompleteCallback,
                                              dto: GolfCourseDetailsDTO?) {
        if (scorecard.roundInfo.k(15) != null) {
            checkForUpdatesForCourse(scorecard.roundInfo.k(15), CourseUpdateCallback { updatedDto ->
                _lambda_checkForCourseUpdatesCompleted(dto, callback, updatedDto)
            })
            return
        }
        cacheCourseDetails(dto, null)
        callback.onComplete()
    }

    /**
     * Copies device values into the matching app scorecards, player by player, then schedules disk
     * writes and an upload for every player whose device card had hole stats. Both arrays must
     * hold the same number of entries or nothing is done. Each player is matched by the key taken
     * from the device array.
     */
    private fun updateAppScorecard(deviceFITScorecards: LongSparseArray<FitScorecard>,
                                   appScorecards: LongSparseArray<FitScorecard>)
    {
        // The size check compares counts only. If the counts match but the keys differ, unmatched
        // players are skipped by the null check inside the loop.
        val minimumScorecardsToProcess = deviceFITScorecards.size()
        if (minimumScorecardsToProcess != appScorecards.size()) {
            return
        }
        val listEmptyScorecardsUserProfileIds = ArrayList<Long>()
        for (j in 0..(minimumScorecardsToProcess - 1)) {
            // retrieve athlete user profile ID
            val userProfileID = deviceFITScorecards.keyAt(j)
            val deviceScorecard = deviceFITScorecards.get(userProfileID)
            val appScorecard = appScorecards.get(userProfileID)
            if (deviceScorecard == null || appScorecard == null)
                continue
            // When the device round info returns a value from w() that differs from the app's,
            // p(5, 65535, ...) copies that value's a into the app round info.
            val deviceRICScoringMethod = deviceScorecard.roundInfo.w()
            val appRICScoringMethod = appScorecard.roundInfo.w()
            /*
             * *******************
             * round info section
             * ******************* */
            if (deviceRICScoringMethod != null) {
                // set scoring method
                if (appRICScoringMethod != deviceRICScoringMethod) {
                    val appRic = appScorecard.roundInfo
                    appRic.p(5, 65535, deviceRICScoringMethod.a)
                }
            }
            // set player course handicap
            if (deviceScorecard.roundInfo.h(20) == null) {
                val handicap = appScorecard.roundInfo.h(20)
                if (handicap != null) {
                    deviceScorecard.roundInfo.C(handicap)
                    Glog.warn2("ScorecardService", "backgroundTaskFITScorecardReceived: device did not send the player course handicap, set it using app's value [" + handicap.toInt() + "]")
                } else {
                    val newHandicap: Byte = 0
                    appScorecard.roundInfo.C(newHandicap)
                    deviceScorecard.roundInfo.C(newHandicap)
                    Glog.warn2("ScorecardService", "backgroundTaskFITScorecardReceived: device did not send the player course handicap, app's is null too, set both app and device value to zero")
                }
            }
            // calculate handicap allotted strokes
            calculateAndAssignHandicapAllottedStrokes(deviceScorecard)
            /*
            * ***********************
            * player hole stats section
            * *********************** */
            // retrieve athlete's "PHS" (player hole stats) from the device
            val devicePHS = deviceScorecard.playerHoleStats
            if (devicePHS != null) {
                // number of holes with player hole stats
                val numHoles = devicePHS.size()
                // if there are "PHS" for any hole, update the app scorecard "PHS"
                if (numHoles > 0) {
                    // The app hole stats map is changed in place, and the assignment below stores
                    // the same instance back.
                    val appPHS = appScorecard.playerHoleStats
                    for (k in 0..(numHoles - 1)) {
                        // retrieve hole number
                        val holeNum = devicePHS.keyAt(k)
                        // retrieve "PHS" for hole
                        val phs = devicePHS.get(holeNum)
                        val appPhsForHole = appPHS.get(holeNum)
                        // A hole the app has no stats for takes the device message object itself,
                        // so from then on both scorecards share that message.
                        if (appPhsForHole == null) {
                            // add the device "PHS" for this hole
                            appPHS.put(holeNum, phs)
                            continue
                        }
                        // compare timestamp of the device PHS to the App PHS, the newer data is kept
                        val deviceTimeStamp = phs.getTimestamp()
                        val appTimeStamp = appPhsForHole.getTimestamp()
                        // device timestamp newer than app timestamp, replace the app "PHS" with the device
                        // value
                        if (deviceTimeStamp != null && appTimeStamp != null) {
                            if (deviceTimeStamp.compareTo(appTimeStamp) > 0) {
                                appPHS.put(holeNum, phs)
                                ScorecardShotsMapCallbacks.logBuilderWithString(StringBuilder("backgroundTaskFITScorecardReceived: app scorecard exists, replaced app 'PlayerHoleStatsMesg' with the device instance for hole nbr [").append(holeNum).append("] > device timestamp [").append(deviceTimeStamp.c()).append("] newer than app timestamp [").append(appTimeStamp.c()), "]", "ScorecardService")
                            }
                        }
                        // copy field 8 of the device hole stats to the app hole stats
                        appPhsForHole.w(phs.h(8))
                    }
                    // FitRoundResultsUpdater is constructed with the merged app scorecard after
                    // all holes are processed. Its result is not kept.
                    appScorecard.playerHoleStats = appPHS
                    FitRoundResultsUpdater(appScorecard)
                }
                // collect the user profile id for serialization and upload
                listEmptyScorecardsUserProfileIds.add(deviceScorecard.getUserProfileId())
                // The value read with l(24) defaults to Bool.FALSE when the device round info
                // lacks it. It is then written into the app round info with p(24, ...) below.
                var useHandicapScoring: Bool? = null
                val roundInfoMesg = deviceScorecard.roundInfo
                // device FIT scorecard does not have value to use handicap, use default of false
                if (roundInfoMesg != null && roundInfoMesg.l(24)?.let { Bool.a(it) } != null) {
                    val value = deviceScorecard.roundInfo.l(24)
                    if (value != null)
                        useHandicapScoring = Bool.a(value)
                } else {
                    useHandicapScoring = Bool.FALSE
                }
                val appRoundInfoMesg = appScorecard.roundInfo
                // if the round info is null, 'useHandicapScoring' cannot be updated
                if (appRoundInfoMesg != null) {
                    // p(24, 65535, ...) writes the settled flag's a into the app round info. The
                    // !! cannot fail, since both branches above assign a value.
                    appRoundInfoMesg.p(24, 65535, useHandicapScoring!!.a)
                    // copy field 7 of the device round info
                    if (deviceScorecard.roundInfo != null && deviceScorecard.roundInfo
                            .z() != null
                    ) {
                        // z() is copied into app field 7 only when the device has it, so a missing
                        // device value leaves the app value as it was.
                        val handicapScoringType = deviceScorecard.roundInfo.z()
                        appScorecard.roundInfo.p(7, 65535, handicapScoringType.a)
                    }
                    // copy field 30 of the device round info
                    if (deviceScorecard.roundInfo != null && deviceScorecard.roundInfo.l(30) != null) {
                        appScorecard.roundInfo.p(30, 65535, deviceScorecard.roundInfo.l(30))
                    }
                }
            }
        }
        // The same list is passed as both ID lists, with client what 2
        // (RECORD_PLAYERS_HOLE_RESULTS), device-initiated true and caching-only false. The disk
        // saves therefore report 300 or 301 to clients, and the upload is still subject to
        // consent.
        scheduleSerializationAndPartialCloudUpload(listEmptyScorecardsUserProfileIds, listEmptyScorecardsUserProfileIds, 2,
                true, false)
    }

    /**
     * Seeds mBluetoothConnectedUnitIDs with the devices whose handshake is already complete, since
     * the receiver only learns of connections made after it is registered.
     */
    internal fun _lambda_onCreate() {
        if (GolfGDIProxy.getInstance() != null) {
            for(device in GolfGDIProxy.getHandshakeCompletedRemoteDevices())
                mBluetoothConnectedUnitIDs.put(device.unitId, device.bleMacAddress)
        } else {
            Glog.warn2("ScorecardService", "GolfGDIProxy.isInitialized() = false! Cannot add devices to mBluetoothConnectedUnitIds!")
        }
    }

    /**
     * Fills mFitScorecardWrapper.strings with the high-definition image URLs of the cached course.
     * If the cache operation does not succeed, it falls back to preloadCourseHoleImagesFromOMT.
     * The disk writer calls this after a device-started round is first saved, while strings is
     * still null.
     */
    private fun preloadCourseHoleImagesFromCache(globalCourseId:Long, scorecardId:Long) {

        Glog.debug2("ScorecardService", "preloadCourseHoleImages: loading images for scorecardId = " + scorecardId)
        val golfCourseBizMgr = GolfCourseBizMgr()
        golfCourseBizMgr.fetchCourseDetailsFromCache(this, globalCourseId.toInt(), null,
                BizOperation.Priority.BACKGROUND_PRIORITY, object : BizOperation.BizOperationResultListener<Any> {
            override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
                // The unchecked cast assumes the cache operation delivers a GolfCourseDetailsDTO.
                // Only this one course's holes are used, so a back nine is not included here.
                val dto = result as GolfCourseDetailsDTO
                val imageUrlsArray = arrayOfNulls<String>(dto.Holes.size)
                for ((index, holeDTO) in dto.Holes.withIndex())
                    imageUrlsArray[index] = holeDTO.ImageUrlHighDef
                mFitScorecardWrapper!!.strings = imageUrlsArray
            }

            override fun onComplete(l: Long, operationStatus: BizOperation.OperationStatus) {
                if (operationStatus == BizOperation.OperationStatus.SUCCESS) {
                    Glog.warn2("ScorecardService", "preloadCourseHoleImagesFromCache.fetchCourseDetailsFromCache : course hole images loaded from cache successfully!")
                } else {
                    Glog.error2("ScorecardService", "preloadCourseHoleImagesFromCache.fetchCourseDetailsFromCache : failed to load course hole images from cache. Status = $operationStatus")
                    // The network fetch is tried only after the cache attempt completes without
                    // success.
                    preloadCourseHoleImagesFromOMT(globalCourseId)
                }
            }
        })
    }

    /**
     * The network counterpart of the cache preload. It writes the same per-hole URL array on
     * results and only logs on completion, with no further fallback.
     */
    private fun preloadCourseHoleImagesFromOMT(courseId:Long) {
        val golfCourseBizMgr = GolfCourseBizMgr()
        golfCourseBizMgr.fetchCourseDetails(this@ScorecardService, courseId.toInt(), null,
                BizOperation.Priority.BACKGROUND_PRIORITY, object : BizOperation.BizOperationResultListener<Any> {
            override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
                val dto = result as GolfCourseDetailsDTO
                val imageUrlsArray = arrayOfNulls<String>(dto.Holes.size)
                for ((index, holeDTO) in dto.Holes.withIndex())
                    imageUrlsArray[index] = holeDTO.ImageUrlHighDef
                mFitScorecardWrapper!!.strings = imageUrlsArray
            }

            override fun onComplete(l: Long, operationStatus: BizOperation.OperationStatus) {
                if (operationStatus == BizOperation.OperationStatus.SUCCESS) {
                    Glog.warn2("ScorecardService", "preloadCourseHoleImagesFromCache.fetchCourseDetails : course hole images loaded successfully!")
                } else {
                    Glog.error2("ScorecardService", "preloadCourseHoleImagesFromCache.fetchCourseDetails : failed to load course hole images from OMT. Status = $operationStatus")
                }
            }
        })
    }

    /**
     * Obtains the message for the current handler before checkDiskWriterCloudUploaderHandler runs.
     * It sends only when the message exists and a handler is available. Each bundle is handled on
     * the disk-writer thread in the order sent.
     */
    private fun sendDiskWriterCloudUploaderMessage(what:Int, obj:Any?) {
        val msg = Message.obtain(mDiskWriterCloudUploaderHandler, what, obj)
        if (msg != null && checkDiskWriterCloudUploaderHandler())
            msg.sendToTarget()
    }

    /**
     * Shows the ongoing round notification, using the text the round info gives for m(1) when the
     * scorecard has it, and no text otherwise. updating is passed as isRoundOngoing.
     */
    private fun updateForegroundNotification(scorecard: FitScorecard?, updating: Boolean) {
        if (scorecard != null) {
            val roundInfo = scorecard.roundInfo
            if (roundInfo != null && roundInfo.m(1) != null) {
                moveServiceToForeground(scorecard.roundInfo.m(1), updating)
                return
            }
        }
        moveServiceToForeground(null, updating)
    }

    /**
     * Builds a save-to-disk bundle with the six keys the disk writer reads and sends it as what 1.
     * The PlayersFitContentMap built first is not added to the bundle.
     */
    private fun writeFitScorecardToDisk(clientWhat:Int, playerProfileId:Long, courseGlobalId:Long, fitContent:ByteArray, wasGarminDeviceInitiated:Boolean, timestamp:Long) {
        val playersFitContentMap = PlayersFitContentMap(courseGlobalId)
        playersFitContentMap.addContent(playerProfileId, fitContent)
        val bundle = Bundle(6)
        bundle.putInt("client.what", clientWhat)
        bundle.putLong("player.profile.id", playerProfileId)
        bundle.putLong("course.global.id", courseGlobalId)
        bundle.putByteArray("player.fit.content", fitContent)
        bundle.putBoolean("bool.was.garmin.device.initiated", wasGarminDeviceInitiated)
        bundle.putLong("round.timestamp", timestamp)
        sendDiskWriterCloudUploaderMessage(1, bundle)
    }

    /**
     * Leaves edit mode for one player. It finds that player's scorecard by the DTO's
     * playerProfileId, and when the scorecard has a positive ID it clears that player's
     * preferences, drops the scorecard, the hole URLs and the file creator, and runs
     * FitContentDiskDeleter on the in_progress copy. destroyMe runs at the end unless the DTO is
     * missing.
     */
    open fun backgroundTaskEndEditRound(intent: Intent) {
        Glog.error2("ScorecardService", "backgroundTaskEndEditRound() ...")
        var fitScorecard :FitScorecard? = null
        val scorecardDetailDTO = intent.getParcelableExtra<ScorecardDetailDTO>(EXTRA_SCORECARD_DETAIL_DTO)
        if (scorecardDetailDTO == null) {
            Glog.error2("ScorecardService", "Cannot end edit round without reference to a scorecard!")
            return
        }
        // The !! throws if the DTO has no playerProfileId. The value is the key into
        // scorecardsByUser and the preference name cleared below.
        val index = scorecardDetailDTO.playerProfileId!!.toLong()
        val sparseArray = mFitScorecardWrapper!!.scorecardsByUser
        fitScorecard = sparseArray[index]
        if (fitScorecard != null) {
            if (fitScorecard.userProfileId != null && fitScorecard.userProfileId!! > 0) {
                // clear preferences
                PreferencesCacheHelper.clearPreferences(index.toString())
                mFitScorecardWrapper!!.scorecardsByUser.delete(index)
                mFitScorecardWrapper!!.strings = null
                mFitScorecardWrapper!!.fileCreator = null
                // The round start timestamp from x() of the round info is what the deleter is
                // given to find the in_progress file.
                val id = fitScorecard.roundInfo.x().c()
                var fitContentDiskDeleter = FitContentDiskDeleter(this@ScorecardService.applicationContext,
                        index, fitScorecard.userProfileId!!, id, "in_progress")

                fitContentDiskDeleter.execute()
            }
        }
        destroyMe()
    }

    /**
     * Sends a tournament info proto. With both IDs at -1 it is sent as a notification to every
     * connected unit. Otherwise it is a reply to request pbMsgId from unitId. Units without a
     * paired device name are skipped with a debug log.
     */
    private fun sendTournamentInfoProtoToDevice(
            pbMsgId: Int,
            unitId: Long,
            sendProtoToDevice: GDISmartProto.Smart
    ) {
        if (pbMsgId == -1 && unitId == -1L) {
            // It loops over a snapshot, so units connecting or disconnecting during the sends do
            // not disturb the loop.
            for(connectedDeviceUnitId in connectedUnitIDs()) {
                val macAddress = DeviceUtil.getPairedDeviceName(connectedDeviceUnitId)
                if (macAddress != null) {
                    ProtobufRequestManager.getInstance().initiateNotification(sendProtoToDevice, macAddress)
                    Glog.debug2("ScorecardService", "TournamentInfoResponse: send TournamentInfoResponse to unit: $connectedDeviceUnitId")
                } else {
                    Glog.debug2("ScorecardService", "TournamentInfoResponse: Unable to send TournamentInfoResponse to unit: " +
                                    "$connectedDeviceUnitId, Mac Address is null.")
                }
            }
        } else {
            // retrieve device Mac address associated with unit ID
            val macAddressFromUnitID = DeviceUtil.getPairedDeviceName(unitId)
            if (macAddressFromUnitID != null) {
                ProtobufRequestManager.getInstance().respondToRequest(pbMsgId, macAddressFromUnitID, sendProtoToDevice)
                Glog.debug2("ScorecardService", "TournamentInfoResponse: send TournamentInfoResponse to unit: $unitId")
            } else {
                Glog.debug2("ScorecardService", "TournamentInfoResponse: Unable to send TournamentInfoResponse to unit: $unitId, Mac Address is null.")
            }
        }
    }

    /**
     * Hands an EndRoundRequest to ProtobufRequestManager for one unit. The response listener
     * ignores both success and failure, so the outcome is never seen here.
     */
    private fun sendEndRoundRequest(protoToDevice: GDISmartProto.Smart, unitId: Long) {
        val macAddressFromUnitID = DeviceUtil.getPairedDeviceName(unitId)
        if (macAddressFromUnitID != null) {
            ProtobufRequestManager.getInstance().initiateRequest(protoToDevice, macAddressFromUnitID, object : ProtobufResponseListener {
                override fun onResponseReceived(pbMsgId: Int, protobufPayload: GDISmartProto.Smart) {
                }

                override fun onResponseFailed(pbMsgId: Int) {
                }
            })
            Glog.debug2("ScorecardService", "initiateEndRoundRequest: Proto request handed off to 'ProtoRequestManager' for delivery to Garmin unit ID [$unitId].")
        } else {
            Glog.debug2("ScorecardService", "initiateEndRoundRequest: Unable to send Proto request to Garmin unit ID [$unitId]. Mac Address is null.")
        }
    }

    /**
     * Returns false only when every condition holds: the signed-in user's scorecard has
     * restrictLimitedDeviceSync, its round info has m(16), and the unit's product number is in
     * DeviceBizMgr.capabilityLimitedDevice. Otherwise, including when there is no scorecard, it
     * returns true. restrictLimitedDeviceSync is set when a round starts from a device.
     */
    private fun shouldSyncWithDevice(unitId: Long): Boolean {
        var shouldSync: Boolean = true
        if (mFitScorecardWrapper != null) {
            if (mFitScorecardWrapper!!.scorecardsByUser != null) {
                if (mFitScorecardWrapper!!.scorecardsByUser.get(mSignedInUserProfileID) != null) {
                    val fitScorecard = mFitScorecardWrapper!!.scorecardsByUser.get(mSignedInUserProfileID)
                    if (fitScorecard != null) {
                        if (fitScorecard.restrictLimitedDeviceSync) {
                            if (fitScorecard.roundInfo.m(16) != null) {
                                // The product number comes from a DeviceDAO query. The disk writer
                                // catches SQLException around this call when it pushes FIT
                                // content.
                                if (DeviceBizMgr.capabilityLimitedDevice.contains(DeviceDAO.getInstance().selectQuery.getProductNumber(unitId))) {
                                    shouldSync = false
                                }
                            }
                        }
                    }
                }
            }
        }
        return shouldSync
    }

    /**
     *  Ends the round described by the incoming DTO.
     *  If the round is to be saved while it is not in progress, or the DTO's scorecard is in memory,
     *  the end-round parameters are persisted as an "abnormal" scorecard instead.
     */
    fun backgroundTaskEndRound(endRoundIntent: Intent, isFinalPlayer: Boolean) {
        // Runs on the ServiceHandler thread, and isFinalPlayer comes from whether fileId has k(3).
        // Order matters: stop times and in-progress cleanup happen per scorecard, then saving or
        // deleting is scheduled, devices are told, and only then is scorecardsByUser cleared
        // before destroyMe. The early returns for a missing DTO or an ID mismatch leave the
        // service running.
        if (!endRoundIntent.hasExtra(EXTRA_PLAYERS_END_ROUND_DTOS)) {
            Glog.error2(TAG, "backgroundTaskEndRound: intent does not contain 'EXTRA_PLAYERS_END_ROUND_DTOS'")
            return
        }

        val dto: PlayerEndRoundDTO = endRoundIntent.getParcelableExtra<PlayerEndRoundDTO>(EXTRA_PLAYERS_END_ROUND_DTOS)
                ?: run {
                    Glog.error2(TAG, "backgroundTaskEndRound: intent contains extra 'EXTRA_PLAYERS_END_ROUND_DTOS', but the object is null")
                    return
                }

        // Club tracking ends before any branch is taken, so even the abnormal-save and mismatch
        // paths stop it.
        FindMyGearUtil.getInstance().endClubTracking();
        
        // The abnormal path is taken only for a saved round when isFinalPlayer is false and either
        // no round is in progress or the DTO's scorecardID is a key in the map. Example: saveRound
        // true, isFinalPlayer false and key 42 present sends the round to
        // backgroundTaskSaveAbnormalScorecard, which calls destroyMe itself.
        val saveAbnormalScorecard = ((dto.saveRound) && !isFinalPlayer
                && (!isRoundInProgress() || mFitScorecardWrapper.scorecardsByUser.get(dto.scorecardID) != null))
        if (saveAbnormalScorecard) {
            Glog.error2(TAG, "backgroundTaskEndRound: backgroundTaskSaveAbnormalScorecard")
            backgroundTaskSaveAbnormalScorecard(dto)
            return
        }

        // Keeps the foreground notification up, without round text, while the rest of the round is
        // saved.
        updateForegroundNotification(null, true) // no scorecard since the round ends
        
        // Abort when the DTO's scorecardID does not match the in-memory scorecard of the signed-in user
        val inMemoryScorecard: FitScorecard? = mFitScorecardWrapper.scorecardsByUser.get(mSignedInUserProfileID)
        // The check runs only when the DTO ID is positive and the in-memory scorecard has an ID. A
        // DTO ID of 0 or less skips it. A mismatch returns without destroyMe, so the current round
        // and its files stay untouched.
        if (inMemoryScorecard != null && dto.scorecardID > 0 && inMemoryScorecard.userProfileId != null && inMemoryScorecard.userProfileId != dto.scorecardID) {
            Glog.warn2(TAG, "backgroundTaskEndRound: scorecardID mismatch — dto=${dto.scorecardID}, inMemory=${inMemoryScorecard.userProfileId}. Aborting end round to protect in-progress scorecard.")
            return
        }

        var courseID: Long = -1
        val scoreCardsByUser = mFitScorecardWrapper.scorecardsByUser
        // The stop time is the device's stop time when the DTO carries a positive one, and now
        // otherwise. The same millisecond value later feeds the EndRoundRequest stop time.
        var tempTimestamp = System.currentTimeMillis()
        if (dto.deviceStopTimeJavaMillis > 0) {
            tempTimestamp = dto.deviceStopTimeJavaMillis
        }
        
        val stopDateTime = DateTime(Date(tempTimestamp))
        val scorecards = scoreCardsByUser.size()
        // Every player's round info gets the same stop time in field 4, the same privacy type and
        // the same stats-exclusion flag. courseID ends up with the k(0) value of the last
        // scorecard in map order, and the !! throws if any scorecard lacks it.
        for (ii in 0 until scorecards) {
            val scorecard = scoreCardsByUser.valueAt(ii)
            val playersID = scoreCardsByUser.keyAt(ii)
            val roundInfoMesg = scorecard.roundInfo
            roundInfoMesg!!.p(4, 65535, stopDateTime.c())
            roundInfoMesg.E(if (dto.privacyPublic) GolfRoundPrivacyType.PUBLIC else GolfRoundPrivacyType.PRIVATE)
            roundInfoMesg.B(if (dto.excludeFromStats) Bool.TRUE else Bool.FALSE)
            courseID = roundInfoMesg.k(0)!!

            val userProfileID = scorecard.userProfileId
            if (userProfileID != null) {
                // Preferences are cleared under each scorecard's own ID before that ID may be
                // replaced by -1 below.
                PreferencesCacheHelper.clearPreferences(userProfileID.toString())
            }

            // Default the id to -1L when it is missing
            if (scorecard.userProfileId == null) {
                // An ID of -1 stands in when the scorecard never received a cloud ID, so the
                // deleter calls below always get a value.
                scorecard.userProfileId = -1L
            }
            
            // Remove the in-progress copy of this scorecard from disk
            val playerStartTimestamp = roundInfoMesg.x().c()
            // The deleter is given the map key, the scorecard ID and the round start timestamp
            // from x(). For the final player a second run with timestamp 0 is made as well.
            FitContentDiskDeleter(this.applicationContext, playersID, scorecard.userProfileId!!, playerStartTimestamp, "in_progress").execute()
            if (isFinalPlayer) {
                FitContentDiskDeleter(this.applicationContext, playersID, scorecard.userProfileId!!, 0L, "in_progress").execute()
            }
        }

        if (dto.saveRound) {
            // Cache a snapshot of the summary and details of the round
            if (signInUserScorecard != null) {
                // SparseArray.clone copies keys and references only, so the cached snapshot shares
                // FitScorecard objects with the map that is cleared below. Clearing the map does
                // not empty the snapshot.
                val shallowClones = mFitScorecardWrapper.scorecardsByUser.clone()

                ScorecardBizMgr.getInstance().cacheSummaryAndDetails(this, shallowClones, BizOperation.Priority.UI_PRIORITY, object: BizOperation.BizOperationResultListener<Any> {
                    override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
                        Glog.debug2(TAG, "cacheSummaryAndDetails:onResults")
                    }
                    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                        Glog.debug2(TAG, "cacheSummaryAndDetails:onComplete, status = $status")
                    }
                })

            }

            val content = mFitScorecardWrapper.serialize()
            // Upload needs serialized content, upload consent and a signed-in user scorecard. When
            // any of these is missing, the else branch writes a completed file instead, if it has
            // a scorecard ID.
            if ((content != null) && (UserBizMgr.getUserUploadConsentPreference() == true && (signInUserScorecard != null))) {
                // Hand the content to the background thread, which writes it to disk and then uploads it
                val entry = PlayersFitContentMap(courseID)
                entry.addContent(mSignedInUserProfileID, content)

                val b = Bundle(5)
                // Client what 4 (END_ROUND) makes the upload callback report 500 or 501 and call
                // destroyMe after a success. On a network, server or unknown failure, the content
                // is written to the completed directory for a later sync.
                b.putInt("client.what", 4)

                // The scorecard ID, start timestamp and any leaderboard ID come from the signed-in
                // user's in-memory scorecard. When it is null, the bundle carries only the client
                // what and the content map.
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
                // What 2 is the disk writer's upload-to-cloud branch.
                sendDiskWriterCloudUploaderMessage(2, b)
            } else {
                // Without upload consent, the scorecard is saved to the 'completed' space on disk
                Glog.warn2(TAG, "backgroundTaskEndRound : User Upload Consent NOT granted. Preventing upload!")
                // 500 is END_ROUND_SUCCESS. Clients get it even though nothing is uploaded, and
                // ClientMessageHandler sends 500 without attaching the wrapper.
                notifyClients(500, -1)
                
                if (inMemoryScorecard != null && inMemoryScorecard.userProfileId != null) {
                    val serializer = GolfScorecardFitSerializer(mFitScorecardWrapper.fileId, mFitScorecardWrapper.fileCreator, inMemoryScorecard)
                    val completedScorecardContent = serializer.serialize()
                    // Only the signed-in user's scorecard is written, serialized alone with the
                    // wrapper's file messages, into the completed directory. It is keyed by the
                    // round info's k(19), the scorecard ID and the start timestamp.
                    val diskWriterResult = (FitContentDiskWriter(this.applicationContext, inMemoryScorecard.roundInfo.k(19), inMemoryScorecard.getUserProfileId(), inMemoryScorecard.roundInfo.x().c(), completedScorecardContent, "completed")).execute()
                    
                    Glog.debug2(TAG, "backgroundTaskEndRound: No Upload consent. save FIT content to disk (directory completed) Success? = $diskWriterResult")
                } else {
                    Glog.warn2(TAG, "backgroundTaskEndRound: Unable to save scorecard to disk. Scorecard, or ScorecardId is null!")
                }
            }
        } else if (inMemoryScorecard != null && inMemoryScorecard.userProfileId != null && inMemoryScorecard.userProfileId!! > 0) {
            // The round is not saved: have the background thread delete the scorecard
            val b = Bundle(3)
            // The delete path runs for an unsaved round when the in-memory scorecard has a
            // positive ID. The bundle goes to what 3, and its callback reports 502 or 503 and
            // calls destroyMe after a success.
            b.putLong("player.scorecard.id", inMemoryScorecard.userProfileId!!)
            b.putInt("client.what", 4)
            b.putLong("round.timestamp", inMemoryScorecard.roundInfo.x().c())

            sendDiskWriterCloudUploaderMessage(3, b)
        } else {
            Glog.debug2(TAG, "Couldn't delete scorecard b/c no id. Notifying clients")
            // No ID means nothing can be deleted, yet clients still receive 500.
            notifyClients(500, -1)
        }
        
        if (isFinalPlayer) {
            // "round.ended" equals Broadcast.ROUND_ENDED. It is sent locally only for the final
            // player.
            val intent = Intent("round.ended")
            LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(intent)
        }
        // A round ended from the app is pushed to devices. When the device ended the round, no
        // request is sent back to it.
        if (!dto.isEndRoundOriginatedFromDevice) {
            Glog.debug2(TAG, "backgroundTaskEndRound: end round originated from app sent 'EndRoundRequest' proto request to device.")
            if (inMemoryScorecard != null && inMemoryScorecard.userProfileId != null) {
                val courseId = inMemoryScorecard.roundInfo.k(0)!!
                // endRoundCompletedHoleCount holds k(0) of the in-memory scorecard, or k(15) when
                // NinePlusNineUtil reports nine-plus-nine data. It is sent as the request's
                // globalCourseID.
                var endRoundCompletedHoleCount = courseId.toInt()
                val hasNinePlusNineData = NinePlusNineUtil.hasNinePlusNineData(inMemoryScorecard)
                if (hasNinePlusNineData) {
                    endRoundCompletedHoleCount = inMemoryScorecard.roundInfo.k(15)!!.toInt()
                }
                if (dto.saveRound) {
                    // Stop time in seconds since the FIT epoch
                    val startTime = (tempTimestamp / 1000) - 631065600L
                    initiateEndRoundRequest(true, endRoundCompletedHoleCount, startTime.toInt())
                } else {
                    // An unsaved round sends no stop time. initiateEndRoundRequest only sets one
                    // when it is not null.
                    initiateEndRoundRequest(false, endRoundCompletedHoleCount, null)
                }
            }
        } else {
            Glog.debug2(TAG, "backgroundTaskEndRound: end round originated from Garmin device. No need to send 'EndRoundRequest' proto request to device.")
        }
        // From here on isRoundInProgress returns false. Callbacks that run later find no
        // scorecards in the map.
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
        // This method is @Synchronized on the service, so two FIT deliveries cannot interleave. It
        // parses the device bytes, and then either starts a new round from the device card or
        // merges the card into the existing app round. Invalid input calls destroyMe. A card for a
        // different course returns without destroyMe, leaving the app round as it is.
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
            // Club tracking is set up as soon as a valid device ID and content are present, before
            // parsing succeeds.
            FindMyGearUtil.getInstance().setupClubTracking(deviceId)
        }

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

        val incomingSignedInUsersScorecard: FitScorecard? = parser.mainScorecard // the scorecard the device sent
        val incomingOthersScorecardsMap: SparseArray<FitScorecard>? = parser.playerScorecards // the other players' scorecards the device sent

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
        if (appScorecardMap.size() != 0) {
            // The existing card is found by the device card's k(19) when it is set, and otherwise
            // by the signed-in user's ID.
            val deviceRoundUserProfileId = roundInfo.k(19)
            
            // See if we have an existing app scorecard
            existingSignedInUsersScorecard = if (deviceRoundUserProfileId != null) {
                appScorecardMap[deviceRoundUserProfileId, null]
            } else {
                appScorecardMap[mSignedInUserProfileID, null]
            }

            // If we found an app scorecard, make sure it belongs to the same course as the incoming one from the device
            if (existingSignedInUsersScorecard != null) {
                val appScorecardCourseID = existingSignedInUsersScorecard.roundInfo.k(0)
                val deviceScorecardCourseID = roundInfo.k(0)
                // When the courses differ, the app card takes precedence. The method returns
                // without destroyMe, and flagE is not set.
                if (appScorecardCourseID != deviceScorecardCourseID) {
                    val warningMsg = "backgroundTaskFITScorecardReceived: appScorecardCourseID [" + appScorecardCourseID + "] != deviceScorecardCourseID [" + deviceScorecardCourseID + "]. " +
                            "App scorecard takes precedence. Nothing to do for this device scorecard."
                    Glog.warn2(TAG, warningMsg)
                    return
                }
            }
        }

        if (roundInfo.k(19) == null) {
            // A device card without k(19) gets the signed-in user's ID through D, before either
            // branch runs.
            roundInfo.D(mSignedInUserProfileID)
        }
        
        incomingSignedInUsersScorecard.reportInvalidHoleNumbers(deviceId)
        val appScorecard: FitScorecard? = existingSignedInUsersScorecard
        if (appScorecard == null) {
            // There isn't an app scorecard for the current player yet
            Glog.debug2(TAG, "backgroundTaskFITScorecardReceived: app scorecard doesn't exist yet")
            // New round: the main card's missing hole stats are created with player ID 0, and a
            // missing handicap becomes 0, so the allotted strokes can be computed on every hole.
            incomingSignedInUsersScorecard.playerHoleStats = initializePlayerHoleStatsMesgArray(
                    incomingSignedInUsersScorecard.courseHoleInfos, incomingSignedInUsersScorecard.playerHoleStats, 0)

            // Default a missing player course handicap to zero
            if (roundInfo.h(20) == null) {
                roundInfo.C(0.toByte())
                Glog.warn2(TAG, "backgroundTaskFITScorecardReceived: device did not send the player course handicap, app set it to zero (0)")
            }

            calculateAndAssignHandicapAllottedStrokes(incomingSignedInUsersScorecard)
            // p(18, 65535, ...) stores the signed-in user's ID in the round info before the player
            // name is set on the round results.
            roundInfo.p(18, 65535, mSignedInUserProfileID)

            // Set the signed-in user's name as the player name
            val playerName = UserBizMgr.getSignedInUserFullNameFromCache()
            val roundResults = incomingSignedInUsersScorecard.roundResults
            roundResults.t(playerName)
            
            // The round's privacy follows the live scoring setting
            if (incomingSignedInUsersScorecard.isLiveScoring == null) {
                val publicPrivateRound = UserBizMgr.getGolfLiveScoringSettingFromCache()
                incomingSignedInUsersScorecard.isLiveScoring = publicPrivateRound
            }
            val privacyType = if(incomingSignedInUsersScorecard.isLiveScoring == true) GolfRoundPrivacyType.PUBLIC else GolfRoundPrivacyType.PRIVATE
            roundInfo.E(privacyType)
            
            // As with isLiveScoring, the cached privacy setting is used only when isPrivateScorecard is still null.
            if(incomingSignedInUsersScorecard.isPrivateScorecard == null) {
                val localScorecardSave = UserBizMgr.getGolfScorecardPrivacySettingFromCache()
                incomingSignedInUsersScorecard.isPrivateScorecard  = localScorecardSave
            }
            
            if (roundInfo.k(19) == null) {
                roundInfo.D(mSignedInUserProfileID)
            }
            
            // Default a missing round type to ALL
            if (roundInfo.v() == null) {
                // GolfRoundType.ALL is set only when v() returns null, so a type the device sent
                // is kept.
                roundInfo.F(GolfRoundType.ALL)
            }

            // Other players get an empty RoundInfo2Mesg when they have none. Their missing hole
            // stats carry the player ID from roundResults l(1), or the SparseArray key when there
            // are no round results.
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
                        otherPlayerPlayerId = otherPlayersRoundResults.l(1).toInt()
                    }
                    otherPlayersFitScorecard.playerHoleStats = initializePlayerHoleStatsMesgArray(otherPlayersFitScorecard.courseHoleInfos, otherPlayersFitScorecard.playerHoleStats, otherPlayerPlayerId)
                }
            }
            
            // A round can only be started from the device with a device id and the file messages
            if (deviceId != null) {
                val fpFileId = parser.fileIdMesg
                val fpFileCreator = parser.fileCreatorMesg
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

            if (!shouldSyncWithDevice(deviceId!!)) {
                return
            }

            val id = appScorecard.userProfileId
            if (id != null) {
                // The device ID is remembered under the app scorecard's ID, for later lookups by
                // scorecard.
                PreferencesCacheHelper.setScorecardDeviceId(id.toString(), deviceId)
            }

            // Copy field 3 of the device's file id into the app's file id
            val fpFileId = parser.fileIdMesg
            if (fpFileId != null && fpFileId.k(3) != null) {
                // Field 3 of the app fileId is copied from the device only when the device has it.
                // backgroundTaskEndRound and ServiceHandler read k(3) to decide isFinalPlayer.
                mFitScorecardWrapper.fileId.p(3, 65535, fpFileId.k(3))
            }

            val incomingPlayersFitScorecardListCurr = LongSparseArray<FitScorecard>()
            val incomingPlayersFitScorecardListOrig = LongSparseArray<FitScorecard>()

            val incomingSignedInUserScorecardSaneHoleCount = incomingSignedInUsersScorecard.courseHoleInfos.size() 
            val currentSignedInUserScorecardHoleCount = appScorecard.courseHoleInfos.size()
            // Example: an app card with 18 holes and a device card with 9 sets flagH on the app
            // card. Equal or fewer holes leave flagH as it was.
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
                    
                    // Keyed by the scorecard's own player profile id (round info field 19, -1
                    // when absent), not the SparseArray key.
                    val otherCurrentPlayerID = otherCurrentPlayerFitScorecard.getUserProfileId().toInt()
                    otherCurrentPlayerFitScorecard.playerHoleStats = initializePlayerHoleStatsMesgArray(
                            otherCurrentPlayerFitScorecard.courseHoleInfos,
                            otherCurrentPlayerFitScorecard.playerHoleStats,
                            otherCurrentPlayerID)

                    // Add the player's scorecard to the app scorecards if it is not there yet
                    val unprotectedScorecards = mFitScorecardWrapper.scorecardsByUser
                    // A player the app has not seen is added with the device card itself. Both
                    // arrays then hold the same object for that player, so the merge compares that
                    // card with itself.
                    if (unprotectedScorecards.get(otherCurrentPlayerID.toLong()) == null) {
                        mFitScorecardWrapper.scorecardsByUser.put(otherCurrentPlayerID.toLong(), otherCurrentPlayerFitScorecard)
                    }

                    val appScorecardSecondChance = unprotectedScorecards.get(otherCurrentPlayerID.toLong(), null)
                    incomingPlayersFitScorecardListCurr.put(otherCurrentPlayerID.toLong(), otherCurrentPlayerFitScorecard)
                    incomingPlayersFitScorecardListOrig.put(otherCurrentPlayerID.toLong(), appScorecardSecondChance)
                }
            }

            // Nine-plus-nine rounds go through the shared NinePlusNineScorecardUpdater, which
            // receives only the device cards. The other path merges directly and sends 700 to
            // clients.
            if (NinePlusNineUtil.hasNinePlusNineData(incomingSignedInUsersScorecard)) {
                if (mNinePlusNineScorecardUpdater == null) {
                    mNinePlusNineScorecardUpdater = NinePlusNineScorecardUpdater(this, mFitScorecardWrapper) { deviceScorecards, appScorecards ->
                        _lambda_backgroundTaskFITScorecardReceived(deviceScorecards, appScorecards)
                    }
                }
                mNinePlusNineScorecardUpdater!!.updateDeviceNinePlusNineScorecardToAppScorecard(incomingPlayersFitScorecardListCurr)
            } else {
                updateAppScorecard(incomingPlayersFitScorecardListCurr, incomingPlayersFitScorecardListOrig)
                notifyClients(700, -1)
            }
        }

        // Only the merge path has an app scorecard, so a round just started from the device never
        // has flagE set here.
        appScorecard?.flagE = true;
    }

    /**
     * Records the players' hole results carried by the DTOs into their scorecards and schedules
     * serialization and upload to the cloud.
     *
     * @param recordHoleIntent intent with the hole results DTOs and the optional edit mode and cache only extras.
     */
    fun backgroundTaskRecordPlayersHoleResults(recordHoleIntent: Intent) {
        // The flag is true from here until every return path shown below resets it, so other
        // threads can tell a hole result is being recorded.
        sIsRecordingHoleResults = true

        // Edit mode is detected by the extra's presence alone. Without the scorecard ID extra the
        // task calls destroyMe instead of writing into the wrong round.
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
        
        // Each parcelable is cast to PlayerHoleResultsDTO, so an element of any other type throws
        // ClassCastException here.
        val mutatedDTOs: Array<PlayerHoleResultsDTO> = Array(dtosFromUI.size) {
            dtosFromUI[it] as PlayerHoleResultsDTO
        }

        val cloudUploadSIDList = ArrayList<Long>()
        val diskUploadSIDList = ArrayList<Long>()
        // One timestamp is shared by every DTO in this batch.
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
                    // FitPlayerHoleStatsRecorder is constructed with the DTO, the player's
                    // in-memory scorecard and the shared time. Only players found in the map are
                    // added to the upload lists.
                    FitPlayerHoleStatsRecorder(currentMutatedDTO, currentUserFitScorecard, now)
                    // The contains checks keep each player ID once, even when a batch holds
                    // several DTOs for the same player.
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
        if (mServiceHandler!!.hasMessages(2)) {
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

            // Client what 2 makes the disk saves report 300 or 301 to clients. cacheOnly true
            // skips the cloud upload.
            scheduleSerializationAndPartialCloudUpload(cloudUploadSIDList, diskUploadSIDList, 2, false, cacheOnly)
        }
        sIsRecordingHoleResults = false
    }
    
    /**
     * Answers a device's end-round request. Every path that reaches a response replies OK, whether
     * or not the round was ended, and respondToProtoEndRoundRequest calls destroyMe when no round
     * is left. Only when the IDs and the course match, and the device is allowed to sync, does it
     * end the round through backgroundTaskEndRound.
     */
    fun backgroundTaskRespondToProtoEndRoundRequest(intent: Intent) {
        val extras: Bundle? = intent.getExtras()
        var requestId: Int = -1
        var deviceId: Long = -1L
        if (extras != null) {
            // getInt and getLong without defaults return 0 for missing keys. The -1 defaults apply
            // only when there are no extras at all.
            requestId = extras.getInt("proto.request.id")
            deviceId = extras.getLong("proto.device.id")
        }
        // With no round in progress and real IDs, the device gets OK at once and the service
        // stops.
        if (!isRoundInProgress() && requestId != -1 && deviceId != -1L) {
            Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: App does not have any round in progress.")
            respondToProtoEndRoundRequest(requestId, deviceId, GDIInternationalGolf.EndRoundResponse.ResponseStatus.OK)
            destroyMe()
            return
        }
        val scorecard: FitScorecard? = mFitScorecardWrapper!!.scorecardsByUser.get(mSignedInUserProfileID)
        updateForegroundNotification(scorecard, true)
        if (scorecard == null) {
            Glog.error2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: No 'FitScorecard' found for signedInUserProfileID [" + mSignedInUserProfileID + "].")
            // A missing scorecard or a limited device still gets OK, so the device is not left
            // waiting. These paths skip the explicit destroyMe, but the response method calls it
            // when no round is in progress.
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
            val scorecardEndCourseId: Int = scorecard.roundInfo.k(0).toInt()
            // For nine-plus-nine rounds the device course may match either k(0) or k(15). Example:
            // app front 100, back 200 and device 200 passes, while device 300 gets OK without
            // ending the round.
            if (NinePlusNineUtil.hasNinePlusNineData(scorecard)) {
                val backNineCourseId: Int = scorecard.roundInfo.k(15).toInt()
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
            val privateScorecard: Boolean? = scorecard.isPrivateScorecard
            val userPrivacySettingFalse: Boolean
            if (privateScorecard != null) {
                userPrivacySettingFalse = !privateScorecard
            } else {
                // privacyPublic is the opposite of the scorecard's private flag. When that flag is
                // null, the cached privacy setting is used.
                userPrivacySettingFalse = !UserBizMgr.getGolfScorecardPrivacySettingFromCache()
            }
            val endRound: PlayerEndRoundDTO = PlayerEndRoundDTO()
            val scorecardId: Long? = scorecard.userProfileId
            var scorecardIdL: Long = -1L
            if (scorecardId != null) {
                scorecardIdL = scorecardId
            }
            endRound.scorecardID = scorecardIdL
            endRound.profileID = mSignedInUserProfileID
            endRound.privacyPublic = userPrivacySettingFalse
            endRound.saveRound = request.getScorecardSaved()
            endRound.excludeFromStats = scorecard.roundInfo.t() != null && scorecard.roundInfo.t() == Bool.TRUE
            endRound.isEndRoundOriginatedFromDevice = true
            if (endRound.saveRound) {
                if (request.hasStopTime()) {
                    // Device stop time counts seconds from 1989-12-31 00:00 UTC
                    endRound.deviceStopTimeJavaMillis = (request.getStopTime() + 631065600L) * 1000L
                } else {
                    Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: device did not provide a stop time in the proto message")
                }
            }
            try {
                val endRoundIntent = Intent()
                endRoundIntent.putExtra(EXTRA_PLAYERS_END_ROUND_DTOS, endRound)
                Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: calling 'backgroundTaskEndRound'...")
                // The finally block sends OK even if ending the round throws. isFinalPlayer comes
                // from whether the wrapper's fileId has k(3).
                backgroundTaskEndRound(endRoundIntent, mFitScorecardWrapper!!.fileId.k(3) != null)
            } finally {
                respondToProtoEndRoundRequest(requestId, deviceId, GDIInternationalGolf.EndRoundResponse.ResponseStatus.OK)
            }
            return
        }
        Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoEndRoundRequest: extras are null. Cannot continue.")
        destroyMe()
    }
    
    /**
     * Answers a device's round settings request with live scoring, tournament and handicap values.
     * With a round in progress it uses the scorecard, fetching handicaps only for nine-plus-nine.
     * With no round it fetches a handicap from the course and tee. Null fields are left out of the
     * response, and respondToProtoRoundSettingsRequest calls destroyMe when no round is in
     * progress.
     */
    fun backgroundTaskRespondToProtoRoundSettingsRequest(intent: Intent) {
        val extras: Bundle? = intent.getExtras()
        if (extras != null) {
            val requestId: Int = extras.getInt("proto.request.id")
            val deviceId: Long = extras.getLong("proto.device.id")
            val request: GDIInternationalGolf.RoundSettingsRequest? = extras.getSerializable("proto.object") as GDIInternationalGolf.RoundSettingsRequest?
            if (request == null) {
                Glog.error2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest:RoundSettingsRequest is null. Cannot continue. Investigate!")
                return
            }
            val globalCourseID: Int = request.getGlobalCourseId()
            val backNineGlobalCourseID: Int = request.getBackNineGlobalCourseId()
            val teeboxName: String = request.getTeeBoxName()
            val backNineTeeboxName: String = request.getBackNineTeeBoxName()
            val signedInUserGenderMale: Boolean = UserBizMgr.isSignedInUserGenderMale()
            val isNinePlusNine: Boolean = !TextUtils.isEmpty(backNineTeeboxName) && backNineGlobalCourseID > 0
            // The handicap type sent to the fetch is "MEN" or "WOMEN", from the signed-in user's
            // gender, and the same type is used for both nines.
            val handicapType: String = if (signedInUserGenderMale) "MEN" else "WOMEN"
            val roundInProgress: Boolean = isRoundInProgress()
            val dlogString: StringBuilder = StringBuilder()
            dlogString.append("backgroundTaskRespondToProtoRoundSettingsRequest: isRoundInProgress [").append(roundInProgress).append("], globalCourseID [").append(globalCourseID).append("], teeboxName [").append(teeboxName).append("], handicapType [")
            dlogString.append(handicapType).append("], signedInUserProfileID [").append(mSignedInUserProfileID).append("]")
            Glog.debug2("ScorecardService", dlogString.toString())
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
                // A course mismatch is rejected only for single-course rounds. Nine-plus-nine
                // requests go on to the handicap fetch whatever course IDs they carry.
                if (globalCourseID != scorecardStartCourseId && !isNinePlusNine) {
                    Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: course ID mismatch... app [" + scorecardStartCourseId + "], device [" + globalCourseID + "], isNinePlusNine [false]")
                    respondToProtoRoundSettingsRequest(requestId, deviceId, null, null, null)
                    return
                }
                if (isNinePlusNine) {
                    val scorecardTournamentToDevice: Boolean? = scorecard.isTournament
                    var tournamentToDevice: Boolean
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
                    if (mPlayerBizMgr == null) {
                        mPlayerBizMgr = PlayerBizMgr()
                    }
                    Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: calling biz mgr to fetch round handicap from GCS...")
                    val isTournamentToDevice: Boolean = tournamentToDevice
                    mPlayerBizMgr!!.fetchNinePlusNineRoundHandicaps(getApplicationContext(), globalCourseID.toLong(), backNineGlobalCourseID.toLong(), teeboxName, backNineTeeboxName, handicapType, handicapType, "ALL", arrayOf(mSignedInUserProfileID.toString()), bgPriority, object : BizOperation.BizOperationResultListener<Any> {
                        override fun onComplete(bizOperationId: Long, status: BizOperation.OperationStatus) {
                            Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: fetchRoundHandicapsListener: status [" + status.name + "]")
                            // onComplete responds only on failure. On success the response is sent
                            // from onResults' finally, so each outcome sends one reply.
                            if (status != BizOperation.OperationStatus.SUCCESS) {
                                respondToProtoRoundSettingsRequest(requestId, deviceId, scorecard.isLiveScoring, isTournamentToDevice, null)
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
                                            // The fetched handicap is also written into the live
                                            // scorecard through C, so later saves carry it.
                                            currentScorecard.roundInfo.C(handicapFromGCS!!.toByte())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Glog.error2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: fetchRoundHandicapsListener: " + e)
                            } finally {
                                respondToProtoRoundSettingsRequest(requestId, deviceId, scorecard.isLiveScoring, isTournamentToDevice, handicapFromGCS)
                            }
                        }
                    })
                    return
                }
                // A single-course round in progress needs no fetch. The handicap is h(20), or 0
                // when absent, and both flags are sent only when both are known.
                val scorecardHandicap: Byte = if (scorecard.roundInfo.h(20) != null) scorecard.roundInfo.h(20) else 0
                val liveScoring: Boolean? = scorecard.isLiveScoring
                if (liveScoring != null) {
                    val tournamentToDevice: Boolean? = scorecard.isTournament
                    if (tournamentToDevice != null) {
                        respondToProtoRoundSettingsRequest(requestId, deviceId, liveScoring, tournamentToDevice, scorecardHandicap.toInt())
                        return
                    }
                }
                respondToProtoRoundSettingsRequest(requestId, deviceId, null, null, scorecardHandicap.toInt())
            } else {
                updateForegroundNotification(null, true)
                // Without a tee box name no handicap can be fetched, so the device gets a response
                // with every field empty.
                if (TextUtils.isEmpty(teeboxName)) {
                    respondToProtoRoundSettingsRequest(requestId, deviceId, null, null, null)
                    return
                }
                if (mPlayerBizMgr == null) {
                    mPlayerBizMgr = PlayerBizMgr()
                }
                Glog.debug2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: calling biz mgr to fetch round handicap from GCS...")
                val listener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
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
                            // With no round in progress, the live scoring value comes from the
                            // cached user setting and tournament is left out.
                            respondToProtoRoundSettingsRequest(requestId, deviceId, UserBizMgr.getGolfLiveScoringSettingFromCache(), null, handicapFromGCS)
                        }
                    }
                }
                if (!isNinePlusNine) {
                    mPlayerBizMgr!!.fetchRoundHandicaps(getApplicationContext(), globalCourseID.toLong(), teeboxName, handicapType, "ALL", arrayOf(mSignedInUserProfileID.toString()), bgPriority, listener)
                } else {
                    mPlayerBizMgr!!.fetchNinePlusNineRoundHandicaps(getApplicationContext(), globalCourseID.toLong(), backNineGlobalCourseID.toLong(), teeboxName, backNineTeeboxName, handicapType, handicapType, "ALL", arrayOf(mSignedInUserProfileID.toString()), bgPriority, listener)
                }
            }
        } else {
            Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoRoundSettingsRequest: extras are null, cannot continue!")
        }
    }
    
    /**
     * Passes the request and device IDs to respondToProtoVirtualTournamentRequest. Missing keys
     * read as 0, and with no extras it only logs.
     */
    fun backgroundTaskRespondToProtoVirtualLeaderboardRequest(intent: Intent) {
        val extras: Bundle? = intent.getExtras()
        if (extras != null) {
            val requestId: Int = extras.getInt("proto.request.id")
            val deviceId: Long = extras.getLong("proto.device.id")
            respondToProtoVirtualTournamentRequest(requestId, deviceId)
            return
        }
        Glog.warn2("ScorecardService", "backgroundTaskRespondToProtoVirtualLeaderboardRequest: Extras null. Cannot continue. Investigate.")
    }

    /**
     * Resume the round from the scorecards held in memory.
     */
    fun backgroundTaskResumeRound(intentFromResumeRoundQueryTask: Intent) {
        // Both extras are required. When either is missing, the service stops without sending
        // clients a resume failure.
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

        val courseGlobalId = intentFromResumeRoundQueryTask.getLongExtra(EXTRA_GLOBAL_COURSE_ID, -1)
        val scorecardId = intentFromResumeRoundQueryTask.getLongExtra(EXTRA_CACHED_SCORECARD_ID, -1)
        val bResumeToSummary = intentFromResumeRoundQueryTask.getBooleanExtra(EXTRA_RESUME_TO_SUMMARY, false)

        // Does a fitScorecard exist for the signed in user yet?
        if (mFitScorecardWrapper.scorecardsByUser.size() > 0) {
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

                    notifyClients(601, if (bResumeToSummary) 907 else 905)
                    return
                }
            } else {
                notifyClients(601, if (bResumeToSummary) 907 else 905)
                return
            }

            Glog.debug2(LOG_TAG, "backgroundTaskResumeRound: scorecards already in memory, getting last completed hole and resuming round")
            // Success sends 600, with sub message 907 when resuming to the summary.
            // ClientMessageHandler broadcasts "hide.resume.overlay" for 600 or 601 when no client
            // is bound.
            notifyClients(600, if (bResumeToSummary) 907 else -1)
        } else {
            notifyClients(601, if (bResumeToSummary) 907 else 905)
            updateForegroundNotification(null, true) // resume round not possible
        }
    }

    /**
     * Stores the scorecard of a player whose round ended abnormally and hands it to the cloud uploader.
     */
    fun backgroundTaskSaveAbnormalScorecard(playerEndRoundDTO: PlayerEndRoundDTO) {
        // Reads the in_progress file of the DTO's scorecard back from disk, stamps its stop time,
        // serializes it and sends it to the uploader as an end-round upload, after clearing its
        // preferences and deleting the file. destroyMe always runs at the end, including when
        // nothing was found.
        val scorecard = mFitScorecardWrapper.scorecardsByUser[playerEndRoundDTO.scorecardID]
        if (scorecard != null) {
            // The reader is given the DTO's profileID and scorecardID and the in-memory card's
            // start timestamp, so it is looking for the file the disk writer saved for this round.
            val fitContentDiskReader = FitContentDiskReader(this, playerEndRoundDTO.profileID, playerEndRoundDTO.scorecardID, scorecard.roundInfo.x().c(), "in_progress")
            if (fitContentDiskReader.execute()) {
                val fitScorecardFromDisk = fitContentDiskReader.scorecard
                if (null != fitScorecardFromDisk && null != fitScorecardFromDisk.userProfileId
                        && null != fitContentDiskReader.fileIdMesg && null != fitContentDiskReader.fileCreatorMesg) {
                    val userProfileID: Long = fitScorecardFromDisk.getUserProfileId()
                    val deviceID = playerEndRoundDTO.profileID
                    val roundTimestamp = scorecard.roundInfo.x().c()
                    val roundStartTime: Long = roundTimestamp

                    val currentTimeMillis = System.currentTimeMillis()
                    val deviceRoundLastUpdatedTimeLong =
                            if (playerEndRoundDTO.deviceStopTimeJavaMillis > 0)
                                playerEndRoundDTO.deviceStopTimeJavaMillis
                            else {
                                // If we could not get the last updated time, simply default to using "this" time.
                                currentTimeMillis
                            }
                    // Field 4 of the disk copy gets the device stop time when it is positive, and
                    // the current time otherwise.
                    fitScorecardFromDisk.roundInfo.p(4, 65535, DateTime(Date(deviceRoundLastUpdatedTimeLong)).c())

                    val fitScorecardSerializer = GolfScorecardFitSerializer(fitContentDiskReader.fileIdMesg!!, fitContentDiskReader.fileCreatorMesg!!, fitScorecardFromDisk)
                    try {
                        val byteArray = fitScorecardSerializer.serialize()
                        val playersFitContentMap = PlayersFitContentMap(fitScorecardFromDisk.roundInfo.k(0))
                        // The content map is keyed by the DTO's profileID, which this code keeps
                        // in deviceID.
                        playersFitContentMap.addContent(deviceID, byteArray)

                        PreferencesCacheHelper.clearPreferences(userProfileID.toString())
                        FitContentDiskDeleter(applicationContext, deviceID, userProfileID, roundTimestamp, "in_progress").execute()

                        // Send storeAbnormal message to _player fit content disk writer / uploader
                        val bundle = Bundle(4)
                        // Client what 4 makes the upload callback report 500 or 501. A failure
                        // with a network, server or unknown error writes the content to the
                        // completed directory.
                        bundle.putInt("client.what", 4)
                        bundle.putLong("player.scorecard.id", userProfileID)
                        bundle.putLong("round.timestamp", roundStartTime)
                        bundle.putParcelable("players.fit.content.map", playersFitContentMap)
                        if (scorecard.cachedUserProfileId != null) {
                            bundle.putLong("golfsim.leaderboard.id", scorecard.cachedUserProfileId!!)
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
        destroyMe()
    }

    /**
     * backgroundTask for send phone tournament info to device process after this is called
     *
     * @param intent must contain the protobuf request ID and device ID extras
     */
    fun backgroundTaskSendTournamentInfoResponseToDevice(intent: Intent) {
        // Reads the request and device IDs with -1 defaults, so missing keys lead
        // sendTournamentInfoResponseToDevice to send a notification to all connected units instead
        // of a reply.
        val extra = intent.extras
        if (extra != null) {
            val protoRequestID = extra.getInt("proto.request.id", -1)
            val deviceID = extra.getLong("proto.device.id", -1)
            sendTournamentInfoResponseToDevice(protoRequestID, deviceID)
        } else {
            Glog.warn2(LOG_TAG, "backgroundTaskSendTournamentInfoResponseToDevice: Extras null. Cannot continue. Investigate.")
        }
    }

    /**
     * Builds one FitScorecard per player from the course DTOs and the round options, stores them
     * in the wrapper, saves each to disk, and uploads the whole wrapper when allowed. Edit mode
     * rebuilds a past round from ScorecardDetailDTO. Invalid input outside edit mode calls
     * destroyMe, while the edit-mode checks just return.
     */
    fun backgroundTaskStartRound(startRoundIntent: Intent) {
        // Are extras in the given intent object?
        if (!startRoundIntent.hasExtra(EXTRA_COURSE_DETAILS_DTO)) {
            Glog.error2(LOG_TAG, "backgroundTaskStartRound: intent does not contain 'EXTRA_COURSE_DETAILS_DTO'")
            destroyMe()
            return
        }
        val courseDetailsDTO = startRoundIntent.getParcelableExtra<Parcelable>(EXTRA_COURSE_DETAILS_DTO) as GolfCourseDetailsDTO?
        if (null == courseDetailsDTO) {
            Glog.error2(LOG_TAG, "backgroundTaskStartRound: intent contains 'EXTRA_COURSE_DETAILS_DTO', but the object is null")
            destroyMe()
            return
        }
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
                    currentTimeAsScorecardDate = GCSGolfStandardDateTime.getStartTimeDate(scorecardDetailDTO.startTime!!)
                } catch (e: ParseException) {
                    Glog.error2(LOG_TAG, "backgroundTaskStartRound: Bad Date Format: $e")
                } catch (e: ExceptionInInitializerError) {
                    Glog.error2(LOG_TAG, "backgroundTaskStartRound: Bad Date Format: $e")
                }
            }
        }

        // The round starts with membership lock cleared, before any scorecard is built.
        PreferencesCacheHelper.setRoundHasMembershipLocked(false)
        val scorecards = arrayOfNulls<PlayerRoundOptionsDTO>(playersRoundOptionsDTOs.size)
        for (i in scorecards.indices) {
            scorecards[i] = playersRoundOptionsDTOs[i] as PlayerRoundOptionsDTO?
        }

        // Set up the FIT file creator and id messages
        val topLevelMesgFactory = FitMesgFactory()
        // Course details are cached, and the hole URL array replaced, before the scorecards are
        // built. The disk writer's image preload therefore sees a non-null array.
        cacheCourseDetails(courseDetailsDTO, backNineCourseDetailsDTO)

        // ---------------- FirstMessage Start-------------------------------------
        Glog.debug2(LOG_TAG, "backgroundTaskStartRound: using scorecardDate = $currentTimeAsScorecardDate now Date() = ${Date()}")
        val deviceId = startRoundIntent.getLongExtra(EXTRA_DEVICE_ID, -1)
        // All players share one file ID and file creator. The file ID is built from the scorecard
        // date and the raw device ID extra, which may be -1.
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
            // Each card is built from that player's options, both course DTOs, the player count
            // and its index i.
            val fitScorecard = topLevelMesgFactory.buildFitScorecard(currentTimeAsScorecardDate, GolfScoringType.STROKE_PLAY, playerRoundOptionsDTO, courseDetailsDTO, backNineCourseDetailsDTO, scorecards.size, i)
            fitScorecard.reportInvalidHoleNumbers(null)

            // Edit Mode: specialized edits to make on the FitScorecard
            if (startRoundIntent.hasExtra("edit.mode") && startRoundIntent.getBooleanExtra("edit.mode", false)) {

                // In edit mode, allow the scorecard to be edited later !
                fitScorecard.editable = true

                // User name
                var userName = fitScorecard.roundResults.m(0)
                // A blank name is recovered from the guest round at the same index, and then falls
                // back to the "player" header text plus a number. Example: the third player gets
                // that text followed by 3.
                if (null == userName || userName.trim { it <= ' ' }.isEmpty()) {
                    // There is a problem with the scorecard! The user name can not be loaded, let's recover it
                    var guestRoundDetails: Array<out GuestRoundDetailDTO>? = null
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

                // A card without round info gets an empty RoundInfoMesg, so the edit simulation
                // and serialization have one to use.
                if (null == fitScorecard.roundInfo) {
                    // There is a problem with the scorecard! The round info can not be loaded
                    fitScorecard.roundInfo = RoundInfoMesg()
                }

                // Shots
                val scorecardEditSimulator = ScorecardEditSimulator()
                // ScorecardEditSimulator performs the past round's edits on the card when the
                // detail DTO is present.
                if (scorecardDetailDTO != null)
                    scorecardEditSimulator.performEditRound(playerProfileId, scorecardDetailDTO, fitScorecard)
            }
            // A player ID that appears twice replaces the earlier card, so the map holds one card
            // per player.
            mFitScorecardWrapper.scorecardsByUser.put(playerProfileId, fitScorecard)

            // Write an individual scorecard file for each player in the round.
            val playerFitScorecardSerializer = GolfScorecardFitSerializer(mFitScorecardWrapper.fileId, mFitScorecardWrapper.fileCreator, fitScorecard)
            try {
                val byteArray = playerFitScorecardSerializer.serialize()
                val bundle = Bundle(7)
                // Client what 1 (START_ROUND) makes the disk save report 100 or 101, and the first
                // save broadcasts "round.started".
                bundle.putInt("client.what", 1)
                bundle.putLong("player.profile.id", playerProfileId)
                bundle.putLong("course.global.id", courseDetailsDTO.GlobalLayoutId)
                bundle.putLong("round.timestamp", fitScorecard.roundInfo.x().c())
                bundle.putByteArray("player.fit.content", byteArray)
                if (playerRoundOptionsDTO.tournamentId != null) {
                    tournamentID = playerRoundOptionsDTO.tournamentId
                }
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
                // What 1 is the disk writer's save branch, which also pushes the content to
                // connected devices that may sync.
                sendDiskWriterCloudUploaderMessage(1, bundle)
            } catch (e: NullPointerException) {
                Glog.debug2(LOG_TAG, "backgroundTaskStartRound -> NPE in GolfScorecardFitSerializer serialize$e")
            }
        }
        val fitFileContentByteArray = mFitScorecardWrapper.serialize()
        // Upload only if the signed in user has a scorecard and this is not edit mode
        if (null != fitFileContentByteArray && UserBizMgr.getUserUploadConsentPreference() && signInUserScorecard != null
            && !(startRoundIntent.hasExtra("edit.mode") && startRoundIntent.getBooleanExtra("edit.mode", false))) {
            val playersFitContentMap = PlayersFitContentMap(courseDetailsDTO.GlobalLayoutId)
            playersFitContentMap.addContent(mSignedInUserProfileID, fitFileContentByteArray)
            val bundle = Bundle(4)
            bundle.putInt("client.what", 1)
            bundle.putParcelable("players.fit.content.map", playersFitContentMap)
            bundle.putLong("round.timestamp", currentTimeAsScorecardDate.time)
            // The bundle carries the tournament ID when there is one, and the leaderboard ID only
            // otherwise.
            if (null != tournamentID) {
                bundle.putLong("tournament.id", tournamentID)
            } else if (null != golfSimLeaderboardID) {
                bundle.putLong("golfsim.leaderboard.id", golfSimLeaderboardID)
            }
            sendDiskWriterCloudUploaderMessage(2, bundle)
        } else {
            Glog.warn2(LOG_TAG, "backgroundTaskStartRound : User Upload Consent NOT granted. Preventing upload!")
        }

        // Course details are set up only outside edit mode
        if (!(startRoundIntent.hasExtra("edit.mode") && startRoundIntent.getBooleanExtra("edit.mode", false))) {
            RangefinderCourseLocationUtil.getInstance().initializeCourseDetails(courseDetailsDTO.GlobalLayoutId, courseDetailsDTO.BuildId,
                backNineCourseDetailsDTO?.GlobalLayoutId, backNineCourseDetailsDTO?.BuildId,
                mFitScorecardWrapper)
        }
        moveServiceToForeground(courseDetailsDTO.Name, true)
    }

    /**
     * Makes the device's parsed round the app's round. It replaces the wrapper's scorecards and
     * file messages, saves each player to disk as device-initiated, and uploads the wrapper when
     * consent is given. Resetting strings to null together with the device-initiated flag makes
     * the disk writer preload the hole images after the first save.
     */
    fun backgroundTaskStartRoundFromDevice(deviceID: Long, fitScorecard: FitScorecard, playersFitScorecardMap: SparseArray<FitScorecard>?,
                                           generatedFileIdMesg: FileIdMesg, generatedFileCreatorMesg: FileCreatorMesg) {
        Glog.debug2(LOG_TAG, "backgroundTaskStartRoundFromDevice:")
        updateForegroundNotification(fitScorecard, true)

        PreferencesCacheHelper.setRoundHasMembershipLocked(false)

        // Look up the device's product number through the DAO's select query
        DeviceDAO.getInstance().selectQuery
        // Only the product number "2907" sets restrictLimitedDeviceSync, which
        // shouldSyncWithDevice later checks together with m(16).
        val setting = DeviceDAO.getInstance().selectQuery.getProductNumber(deviceID) == "2907"
        fitScorecard.restrictLimitedDeviceSync = setting

        val scorecardID = fitScorecard.getUserProfileId()
        val courseGlobalId: Long = fitScorecard.roundInfo.k(0)
        val roundStartTime: Long = fitScorecard.roundInfo.x().c()

        // Set the device can edit flag.
        fitScorecard.editable = true

        // p(6, 65535, 1) sets field 6 of the round info before the card is serialized.
        fitScorecard.roundInfo.p(6, 65535, 1.toShort())

        // Set product id and product name
        val productId = 30025
        // The product ID 30025 is written into field 2 of the file ID twice, with the second
        // argument 65535 and with 1, and field 8 gets the name "Golf Android".
        generatedFileIdMesg.p(2, 65535, productId)
        generatedFileIdMesg.p(2, 1, productId)
        generatedFileIdMesg.p(8, 65535, "Golf Android")

        mFitScorecardWrapper.strings = null
        // cachedValue remembers the device's unit ID. backgroundTaskUpdateRoundOptions and
        // parseSuccessfulCloudResponse save it as each scorecard's device ID.
        mFitScorecardWrapper.cachedValue = deviceID
        mFitScorecardWrapper.fileId = generatedFileIdMesg
        mFitScorecardWrapper.fileCreator = generatedFileCreatorMesg

        // Make sure the Fit file contains Round Info data
        if (fitScorecard.roundInfo2 == null) {
            fitScorecard.roundInfo2 = RoundInfo2Mesg()
        }
        // Clearing drops any previous round's cards, so only the device's players are in the map
        // afterwards.
        mFitScorecardWrapper.scorecardsByUser.clear()
        try {
            // Save each player's scorecard on disk.
            val roundFileIdMesg = mFitScorecardWrapper.fileId
            val roundFileCreatorMesg = mFitScorecardWrapper.fileCreator

            // Store in a member the scorecard object from the device, then do the same for the other players
            mFitScorecardWrapper.scorecardsByUser.put(scorecardID, fitScorecard)
            var fitScorecardSerializer = GolfScorecardFitSerializer(roundFileIdMesg, roundFileCreatorMesg, fitScorecard)
            var byteArray = fitScorecardSerializer.serialize()

            // Store scorecard on disk
            writeFitScorecardToDisk(1, fitScorecard.getUserProfileId(), courseGlobalId, byteArray, true, roundStartTime)
            val size = playersFitScorecardMap?.size() ?: 0
            for (i in 0 until size) {

                val currentPlayerID = playersFitScorecardMap!!.keyAt(i).toLong()

                // get with keyAt(i) returns the same card as valueAt(i), so the map entry and the
                // serialized card are the same object.
                mFitScorecardWrapper.scorecardsByUser.put(currentPlayerID, playersFitScorecardMap.get(currentPlayerID.toInt())) // next player fitcard
                val currentFitScorecard = playersFitScorecardMap.valueAt(i)   // next player value fitcard
                fitScorecardSerializer = GolfScorecardFitSerializer(roundFileIdMesg, roundFileCreatorMesg, currentFitScorecard)
                byteArray = fitScorecardSerializer.serialize()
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
        // Runs the operation that stores downloaded scorecards, and calls destroyMe from its
        // completion callback, so the service lives until the operation ends.
        val downloadedScorecardWriterOp = StoreDownloadedScorecardToDiskOperation(applicationContext,
            object : BizOperation.BizOperationListener {
                override fun onResults(operation: BizOperation<*>, source: BizOperation.ResultSource, data: Any) {
                    // Do nothing. Just waiting for final completion.
                }

                override fun onComplete(operation: BizOperation<*>) {
                    Glog.debug2(LOG_TAG, "backgroundTaskStoreDownloadedScorecardsToDisk: Operation completed. Destroying ScorecardService now.")
                    destroyMe()
                }
            })
        BizOperationManager.execute(null, downloadedScorecardWriterOp)
    }

    /**
     * Applies each player's new round options to their in-memory scorecard, caches the privacy,
     * live scoring, tournament, device and start-time preferences under the scorecard ID, and then
     * schedules a save and upload for the first player in the list.
     */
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
            val dto = dtos[i]!!
            val scorecard = mFitScorecardWrapper.scorecardsByUser.get(dto.playerProfileID!!)
            if (scorecard != null) {
                val fitRoundTypeValue = dto.fitRoundTypeValue
                if (fitRoundTypeValue != null) {
                    // Each option is written only when the DTO has it, so a null field leaves the
                    // scorecard's current value.
                    scorecard.roundInfo.F(GolfRoundType.a(fitRoundTypeValue))
                }
                val playerCourseHandicap = dto.playerCourseHandicap
                if (playerCourseHandicap != null) {
                    scorecard.roundInfo.C(playerCourseHandicap.toByte())
                }
                val teeBoxName = dto.teeBoxName
                if (teeBoxName != null) {
                    scorecard.roundInfo.p(11, 65535, teeBoxName)
                }
                val teeBoxRating = dto.teeBoxRating
                if (teeBoxRating != null) {
                    scorecard.roundInfo.p(21, 65535, teeBoxRating)
                }
                val teeBoxSlope = dto.teeBoxSlope
                if (teeBoxSlope != null) {
                    scorecard.roundInfo.p(12, 65535, teeBoxSlope)
                }
                // isTournament always follows whether the DTO has a tournament ID. Stats exclusion
                // is always written, and the !! throws when the DTO leaves it null.
                scorecard.isTournament = dto.tournamentId != null
                scorecard.roundInfo.B(if (dto.isScorecardExcludedFromStats!!) Bool.TRUE else Bool.FALSE)

                // Options missing from the DTO keep the scorecard's current values
                val makeGolfScorecardPrivate = dto.makeGolfScorecardPrivate ?: scorecard.isPrivateScorecard
                scorecard.isPrivateScorecard = makeGolfScorecardPrivate
                val allowGolfLiveScoring = dto.allowGolfLiveScoring ?: scorecard.isLiveScoring
                scorecard.isLiveScoring = allowGolfLiveScoring
                // Only live scoring true together with private false gives PUBLIC. Example: live
                // scoring true and private null is PRIVATE.
                val privacyType =
                    if (allowGolfLiveScoring != null && makeGolfScorecardPrivate != null
                        && allowGolfLiveScoring && !makeGolfScorecardPrivate
                    ) GolfRoundPrivacyType.PUBLIC else GolfRoundPrivacyType.PRIVATE
                scorecard.roundInfo.E(privacyType)
                list.add(dto.playerProfileID!!)

                val scorecardId = scorecard.userProfileId
                if (scorecardId != null) {
                    val scorecardIdText = scorecardId.toString()
                    val isPrivate = scorecard.isPrivateScorecard ?: false
                    // The flags are stored as the strings "true" and "false", with null saved as
                    // false, in preferences named after the scorecard ID.
                    PreferencesCacheHelper.getPreferencesByName(scorecardIdText).edit()
                        .putString("isPrivateScorecard", isPrivate.toString()).apply()
                    val isLiveScoring = scorecard.isLiveScoring ?: false
                    PreferencesCacheHelper.getPreferencesByName(scorecardIdText).edit()
                        .putString("isLiveScoring", isLiveScoring.toString()).apply()
                    PreferencesCacheHelper.setTournament(
                        scorecardIdText,
                        scorecard.isTournament ?: false
                    )
                    PreferencesCacheHelper.setScorecardDeviceId(scorecardIdText, mFitScorecardWrapper.cachedValue)
                    val fileIdMesg = mFitScorecardWrapper.fileId
                    if (fileIdMesg != null) {
                        PreferencesCacheHelper.setScorecardStartTime(scorecardId, fileIdMesg.t())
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
        // onStartCommand keeps at most one pending update. When one is waiting, it will upload the
        // combined state, so this run skips the upload.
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
        // scheduleSerializationAndCloudUpload handles only the first ID in the list, with client
        // what 3, so clients get 400 or 401 for that player's save.
        scheduleSerializationAndCloudUpload(list, 3, false)
    }

    /**
     * Deletes every scorecard file on disk and always calls destroyMe, even when the deletion
     * throws.
     */
    fun backgroundTaskUserSignedOutSelfDestroy() {
        try {
            Glog.debug2(
                TAG,
                "backgroundTaskUserSignedOutSelfDestroy: deleting all in progress and completed scorecards"
            )
            FitContentDiskBase.deleteAllInProgressAndCompletedScorecards(applicationContext)
        } finally {
            destroyMe()
        }
    }

    /**
     * Gives each hole's stats message its handicap strokes through w. HandicapHoleRanking is built
     * from the course hole infos, and HandicapStrokesUtil spreads h(20), or 0 when absent, over
     * it. Holes are looked up at number minus 1, so hole 1 reads index 0.
     */
    fun calculateAndAssignHandicapAllottedStrokes(scorecard: FitScorecard) {
        val playerHoleStats = scorecard.playerHoleStats
        if (playerHoleStats != null) {
            val size = playerHoleStats.size()
            if (size > 0) {
                val ranking = HandicapHoleRanking(scorecard.courseHoleInfos)
                val handicapStrokes = HandicapStrokesUtil.getHandicapStrokes(
                    if (scorecard.roundInfo.h(20) != null) scorecard.roundInfo.h(20)!!.toInt() else 0,
                    ranking
                )
                for (i in 0 until size) {
                    val holeNumber = playerHoleStats.keyAt(i)
                    val mesg = playerHoleStats.get(holeNumber, null)
                    if (mesg != null) {
                        // A hole number of 0, or one beyond the strokes array, throws here,
                        // because the index is not range-checked.
                        val allottedStrokes = handicapStrokes[holeNumber - 1].toInt()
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

    /**
     * Below API 31 the service stops only when the system lists it as in the foreground, and
     * stopForeground(true) removes its notification. From API 31 notification 1, which
     * moveServiceToForeground posts on those versions, is cancelled and the service stops either
     * way.
     */
    fun destroyMe() {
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

    /**
     * Builds one EndRoundRequest and sends it to every connected unit that shouldSyncWithDevice
     * allows. With no connected units it returns before building anything.
     */
    fun initiateEndRoundRequest(isSaveScorecard: Boolean, globalCourseID: Int, garminStopTimeInSeconds: Int?) {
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
        if (garminStopTimeInSeconds != null) {
            endRoundRequestBuilder.setStopTime(garminStopTimeInSeconds)
        }
        val golfServiceBuilder = GDIInternationalGolf.InternationalGolfService.newBuilder()
            .setEndRoundRequest(endRoundRequestBuilder)
        val smart = GDISmartProto.Smart.newBuilder()
            .setExtension(GDIInternationalGolfExtension.internationalGolfService, golfServiceBuilder.build())
            .build()
        for (unitID in connectedUnitIDs()) {
            if (shouldSyncWithDevice(unitID)) {
                sendEndRoundRequest(smart, unitID)
            }
        }
    }

    /**
     * A round is in progress exactly when the wrapper holds at least one scorecard.
     * backgroundTaskEndRound clears the map, which makes this false.
     */
    fun isRoundInProgress(): Boolean {
        val scorecards = mFitScorecardWrapper.scorecardsByUser
        return scorecards != null && scorecards.size() > 0
    }

    /**
     * Posts the "still playing" notification and records it as ForegroundInfo on
     * ScorecardServiceHelper. An ongoing round uses ID 1, with startForeground below API 31 and a
     * plain post from API 31. Otherwise it posts a dismissible notification with ID 1087.
     */
    fun moveServiceToForeground(notificationText: String?, isRoundOngoing: Boolean) {
        // Wait briefly when notifications are disabled and the app is in the foreground
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            ForegroundListener.getInstance().isForeground
        ) {
            // When notifications are disabled and the app is in the foreground, the calling thread
            // sleeps for 3 seconds before the notification is built. Callers on the ServiceHandler
            // thread hold up the queue for that time.
            try {
                Thread.sleep(3000L)
            } catch (e: InterruptedException) {
            }
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 31 a service already in the foreground returns here, so the notification text
        // is not updated.
        if (sdkInt < Build.VERSION_CODES.S &&
            isServiceRunningInForeground(this, ScorecardService::class.java.name)
        ) {
            return
        }
        val channel = GolfNotificationChannel.SYSTEM
        val builder = NotificationCompat.Builder(this, "GOLF_SCORECARD_CHANNEL")
            .setContentTitle(getText(R.string.golf_title_still_playing))
        var notificationId = 1
        val notificationBuilder = builder.setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .applyNotificationStyle(this)
        if (notificationText != null) {
            notificationBuilder.setContentText(notificationText)
        }
        if (isRoundOngoing) {
            val contentIntent: PendingIntent
            // A simulation round opens GolfSimulatorActivity in resume mode with the save
            // directory and any leaderboard ID in JSON. Other rounds reopen MainActivity with
            // CLEAR_TOP.
            if (isSimulationRound()) {
                val intent = Intent(this, GolfSimulatorActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                val savedGameFileName = GolfSimFileManager().saveDirectoryPath
                val tournamentId: Long? =
                    if (signInUserScorecard != null && signInUserScorecard!!.cachedUserProfileId != null) {
                        signInUserScorecard!!.cachedUserProfileId
                    } else {
                        null
                    }
                val params = GolfSimResumeGameParams(savedGameFileName, tournamentId)
                val paramsJson = GolfGson.getDefaultInstance().gson.toJson(params)
                intent.putExtra("KEY_LAUNCH_MODE", GolfSimLaunchMode.RESUME_GAME)
                intent.putExtra("KEY_GOLF_SIM_PARAMS", paramsJson)
                intent.putExtra("KEY_LAUNCH_FROM_NOTIFICATION", true)
                intent.putExtra("KEY_IS_TOURNAMENT", tournamentId != null)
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
            // The channel is created on every call. For an existing channel ID, Android only
            // updates its name, so this is repeated without harm.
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
                // From API 31 the notification is posted only when ID 1 is not already showing, so
                // repeated calls do not refresh its text.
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
            notificationId = 1087
            notificationManager?.notify(1087, notification)
        }
        // The stored ID is 1 for an ongoing round and 1087 otherwise, matching the notification
        // just posted.
        ScorecardServiceHelper.getInstance().foregroundInfo = ForegroundInfo(notificationId, notification)
    }

    /**
     * Posts a message with what 3 (SERVICE_RESPONSE) to this service's own messenger.
     * ClientMessageHandler then relays the codes to every registered client. A RemoteException is
     * logged to analytics, and the message is lost.
     */
    fun notifyClients(serviceResponseMessage: Int, serviceResponseSubMessage: Int) {
        Glog.debug2(
            TAG,
            "notifyClients: serviceResponseMessage $serviceResponseMessage, serviceResponseSubMessage $serviceResponseSubMessage"
        )
        try {
            mClientMessenger.send(Message.obtain(null, 3, serviceResponseMessage, serviceResponseSubMessage))
        } catch (e: RemoteException) {
            Glog.error2(TAG, "notifyClients: $e")
            val eventMsg =
                "notifyClients: serviceResponseMessage $serviceResponseMessage, serviceResponseSubMessage $serviceResponseSubMessage"
            val context = GarminGolfApplication.getAppContext()
            val bundle = Bundle(3)
            bundle.putString("content_type", "Remote Exception")
            bundle.putString("content", eventMsg)
            bundle.putString("Exception", e.message)
            FirebaseLogger.getInstance(context).logAnalyticsEvent(
                context,
                FirebaseEvent.CustomFirebaseEventNames.NOTIFY_CLIENTS_EXCEPTION_EVENT,
                bundle
            )
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Clients bind to mClientMessenger, so everything they send, and every notifyClients call,
        // goes through ClientMessageHandler.
        return mClientMessenger.binder
    }

    /**
     * Sets up the state in the order the tasks expect: the client list, the signed-in user ID, the
     * version code, the wrapper, the ServiceHandler thread, the disk-writer thread, a
     * TaskRunnable2 posted at the front of the ServiceHandler queue, and the receiver.
     */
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
            // versionCode is the older int field of PackageInfo. If the package lookup fails,
            // mVersionCode stays -1 and the finally block logs it.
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
        // ServiceHandler runs on this background thread, so every backgroundTask runs here one at
        // a time, in queue order.
        mServiceHandler = ServiceHandler(serviceHandlerThread.looper)

        checkDiskWriterCloudUploaderHandler()
        // postAtFrontOfQueue runs this task before any message onStartCommand queues later.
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
        // RECEIVER_EXPORTED lets other apps send these actions, and only senders holding the
        // permission from BroadcastUtil get through. The cancel notification's broadcast also
        // reaches this receiver.
        ContextCompat.registerReceiver(
            this,
            mDeviceBluetoothConnectivityStateReceiver,
            intentFilter,
            BroadcastUtil.getReceivePermission(applicationContext), // Senders must hold this permission
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroy() {
        Glog.debug2(TAG, "onDestroy")

        // The helper's intent and ForegroundInfo are cleared, so no one reuses this instance's
        // notification.
        ScorecardServiceHelper.getInstance().scorecardServiceIntent = null
        ScorecardServiceHelper.getInstance().foregroundInfo = null

        // Unregister from Bluetooth device connected and disconnected broadcast.
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. It is caught so the rest of the teardown still runs.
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

        mDiskWriterCloudUploaderHandler?.removeCallbacksAndMessages(null)
        mDiskWriterCloudUploaderHandler?.looper?.quit()
        mDiskWriterCloudUploaderHandler = null

        super.onDestroy()
    }

    /**
     * Maps each action to a ServiceHandler message that carries the intent. For most actions any
     * pending message of the same kind is removed first, so only the newest intent waits. Round
     * actions return START_STICKY, and proto, sync, sign-out and store actions return
     * START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            // A null intent, for example on a sticky restart, does no work and returns the default
            // value.
            return super.onStartCommand(intent, flags, startId)
        }

        val action = intent.action
        val msg: Message
        if (TextUtils.isEmpty(action)) {
            Glog.debug2(
                TAG, "onStartCommand: no action specified (and this is to be expected if client is going to bind later)"
            )
            // An intent without an action only starts the service, ready for a client to bind.
            return START_STICKY
        }

        Glog.debug2(TAG, "onStartCommand: action [$action]")

        when (action) {

            ACTION_START_ROUND -> {
                // removeMessages first means two quick start requests run only the newer one. The
                // older intent is dropped without any response.
                mServiceHandler!!.removeMessages(WHAT_START_ROUND)
                msg = Message.obtain(mServiceHandler, WHAT_START_ROUND, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_START_ROUND], [WHAT_START_ROUND] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_EDIT_ROUND -> {
                mServiceHandler!!.removeMessages(WHAT_EDIT_ROUND)
                msg = Message.obtain(mServiceHandler, WHAT_EDIT_ROUND, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: receiver [ACTION_EDIT_ROUND], [WHAT_EDIT_ROUND] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_EDIT_ROUND_EXIT -> {
                mServiceHandler!!.removeMessages(WHAT_EDIT_ROUND_EXIT)
                msg = Message.obtain(mServiceHandler, WHAT_EDIT_ROUND_EXIT, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: receiver [ACTION_EDIT_ROUND_EXIT], [WHAT_EDIT_ROUND_EXIT] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_RECORD_PLAYERS_HOLE_RESULTS -> {
                mServiceHandler!!.removeMessages(WHAT_RECORD_PLAYERS_HOLE_RESULTS)
                msg = Message.obtain(mServiceHandler, WHAT_RECORD_PLAYERS_HOLE_RESULTS, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RECORD_PLAYERS_HOLE_RESULTS], [WHAT_RECORD_PLAYERS_HOLE_RESULTS] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_RESUME_ROUND -> {
                mServiceHandler!!.removeMessages(WHAT_RESUME_ROUND)
                msg = Message.obtain(mServiceHandler, WHAT_RESUME_ROUND, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: receiver [ACTION_RESUME_ROUND], [WHAT_RESUME_ROUND] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_END_ROUND -> {
                mServiceHandler!!.removeMessages(WHAT_END_ROUND)
                msg = Message.obtain(mServiceHandler, WHAT_END_ROUND, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_END_ROUND], [WHAT_END_ROUND] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_RESPOND_TO_PROTO_END_ROUND_REQUEST -> {
                mServiceHandler!!.removeMessages(WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST)
                msg = Message.obtain(mServiceHandler, WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RESPOND_TO_PROTO_END_ROUND_REQUEST], [WHAT_RESPOND_TO_PROTO_END_ROUND_REQUEST] sent to service handler"
                )

                return START_NOT_STICKY
            }
            ACTION_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST -> {
                mServiceHandler!!.removeMessages(WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST)
                msg = Message.obtain(mServiceHandler, WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST], [WHAT_RESPOND_TO_PROTO_ROUND_SETTINGS_REQUEST] sent to service handler"
                )

                return START_NOT_STICKY
            }
            ACTION_RESPOND_TO_PROTO_TOURNAMENT_INFO_REQUEST -> {
                mServiceHandler!!.removeMessages(WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE)
                msg = Message.obtain(mServiceHandler, WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RESPOND_TO_PROTO_TOURNAMENT_INFO_REQUEST], [WHAT_SEND_TOURNAMENT_INFO_RESPONSE_TO_DEVICE] sent to service handler"
                )

                return START_NOT_STICKY
            }
            ACTION_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST -> {
                mServiceHandler!!.removeMessages(WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST)
                msg = Message.obtain(mServiceHandler, WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST], [WHAT_RESPOND_TO_PROTO_VIRTUAL_TOURNAMENT_REQUEST] sent to service handler"
                )

                return START_NOT_STICKY
            }
            ACTION_UPDATE_ROUND_OPTIONS -> {
                mServiceHandler!!.removeMessages(WHAT_UPDATE_ROUND_OPTIONS)
                msg = Message.obtain(mServiceHandler, WHAT_UPDATE_ROUND_OPTIONS, intent)
                msg.sendToTarget()
                Glog.debug2(
                    TAG,
                    "onStartCommand: received [ACTION_UPDATE_ROUND_OPTIONS], [WHAT_UPDATE_ROUND_OPTIONS] sent to service handler"
                )
                return START_STICKY
            }
            ACTION_FIT_FILE_RECEIVED -> {
                mServiceHandler!!.removeMessages(WHAT_FIT_FILE_RECEIVED)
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
                msg = Message.obtain(null, CLIENT_WHAT_SYNC_FIT_SCORECARDS)
                try {
                    mClientMessenger.send(msg)
                } catch (e: RemoteException) {
                    Glog.error2(TAG, "Error communicating with Messenger: " + e.message)
                }
                return START_NOT_STICKY
            }
            ACTION_USER_SIGNED_OUT_SELF_DESTROY -> {
                // Sign-out is the only action that keeps the pending message and skips the new
                // one. The deletion then runs once, however many sign-out intents arrive.
                if (!mServiceHandler!!.hasMessages(WHAT_USER_SIGNED_OUT_SELF_DESTROY)) {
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
                mServiceHandler!!.removeMessages(WHAT_STORE_DOWNLOADED_CARDS_TO_DISK)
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
        // An unknown action is logged, and the default start value is returned.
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
            if (protoDeviceID > 0) {
                val golfProtoEndRoundResponse = GDIInternationalGolf.EndRoundResponse.newBuilder()
                        .setStatus(status)
                val gmsProtoGolf = GDIInternationalGolf.InternationalGolfService.newBuilder()
                        .setEndRoundResponse(golfProtoEndRoundResponse)
                val protoPayload = GDISmartProto.Smart.newBuilder()
                        .setExtension(GDIInternationalGolfExtension.internationalGolfService, gmsProtoGolf.build())
                        .build()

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
        mLeaderboardBizMgr!!.fetchVTournamentDetailsForDevice(applicationContext, BizOperation.Priority.UI_PRIORITY, object : BizOperation.BizOperationResultListener<Any> {
            private var mCourseSearchResultsDTO: GolfCourseSearchResultsDTO? = null

            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                val response = GDIInternationalGolf.VirtualTournamentResponse.newBuilder()

                // Only ordinal 0 reads the fetched courses. It sends the first course's position,
                // IDs and name with OK, or NO_ACTIVE_TOURNAMENT when there is no course. Ordinals
                // 2, 3, 4 and 9 map to fixed statuses, and any other ordinal to
                // UNKNOWN_RESPONSE_STATUS.
                when (status.ordinal) {
                    0 -> {
                        if (mCourseSearchResultsDTO != null && mCourseSearchResultsDTO!!.Courses != null) {
                            val activeCourse = mCourseSearchResultsDTO!!.Courses[0]
                            if (activeCourse != null) {

                                // The point is built from semicircle coordinates, the unit the
                                // course DTO gives.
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
     * Serializes only the first listed player's scorecard. It schedules a disk save of it with the
     * given client what, and, when upload consent is given, an upload of that same content. An
     * empty list, a null first ID or missing scorecard data stops here with an error log.
     */
    fun scheduleSerializationAndCloudUpload(playerProfileIDsList: List<Long?>, clientWhat: Int, bWasGarminDeviceInitiated: Boolean) {
        if (playerProfileIDsList.isEmpty()) {
            Glog.error2(TAG, "scheduleSerializationAndCloudUpload: playerProfileIDsList is empty")
            return
        }
        val playerProfileId = playerProfileIDsList[0]
        if (playerProfileId == null) {
            Glog.error2(TAG, "scheduleSerializationAndCloudUpload: no player profile ID specified")
            return
        }
        val scorecard = mFitScorecardWrapper!!.scorecardsByUser.get(playerProfileId)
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
        // The round start timestamp goes in both bundles. The disk writer uses it to name the
        // in_progress file.
        val roundTimestamp = roundInfoMesg.x().c()
        val scorecardSerializer = GolfScorecardFitSerializer(
            mFitScorecardWrapper!!.fileId,
            mFitScorecardWrapper!!.fileCreator,
            scorecard
        )
        try {
            val fitContent = scorecardSerializer.serialize()

            val diskWriterMsgBundle = Bundle(6)
            diskWriterMsgBundle.putInt(BUNDLE_KEY_CLIENT_WHAT, clientWhat)
            diskWriterMsgBundle.putLong(BUNDLE_KEY_PLAYER_PROFILE_ID, playerProfileId)
            diskWriterMsgBundle.putLong(BUNDLE_KEY_COURSE_GLOBAL_ID, courseGlobalId)
            diskWriterMsgBundle.putByteArray(BUNDLE_KEY_PLAYER_FIT_CONTENT, fitContent)
            diskWriterMsgBundle.putBoolean(BUNDLE_KEY_WAS_GARMIN_DEVICE_INITIATED, bWasGarminDeviceInitiated)
            diskWriterMsgBundle.putLong(BUNDLE_KEY_ROUND_TIMESTAMP, roundTimestamp)
            if (cachedUserProfileId != null) {
                // The scorecard ID key equals EXTRA_KEY_SCORECARD_ID, so the disk writer reads it
                // back. Without it the writer uses -1.
                diskWriterMsgBundle.putLong(BUNDLE_KEY_PLAYER_SCORECARD_ID, cachedUserProfileId)
            }

            // The disk save is always scheduled before the upload, and the handler thread keeps
            // that order.
            sendDiskWriterCloudUploaderMessage(WHAT_ONLY_STORE_TO_DISK, diskWriterMsgBundle)

            if (UserBizMgr.getUserUploadConsentPreference() == true) {
                val playersFitContent = PlayersFitContentMap(courseGlobalId)
                playersFitContent.addContent(playerProfileId, fitContent)

                val diskWriterMsgBundle2 = Bundle(4)
                diskWriterMsgBundle2.putInt(BUNDLE_KEY_CLIENT_WHAT, clientWhat)
                diskWriterMsgBundle2.putLong(BUNDLE_KEY_ROUND_TIMESTAMP, roundTimestamp)
                diskWriterMsgBundle2.putParcelable(BUNDLE_KEY_PLAYERS_FIT_CONTENT_MAP, playersFitContent)
                val golfsimLeaderboardId = scorecard.cachedUserProfileId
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

    /**
     * Messages that clients can send to this service.
     */
    interface IClientMessage {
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
        /**
         * The actions onStartCommand accepts. They equal the private ACTION_ constants in the
         * companion, which the switch matches.
         */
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
         * The ServiceHandler codes. They must keep the values of the companion's WHAT_ constants
         * that onStartCommand uses when queueing.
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
        /**
         * Sends the wrapper with response code 201
         * (GET_FIT_SCORECARD_WRAPPER_WITH_UPDATE_CHECK_RESPONSE). A client that has gone away is
         * ignored.
         */
        fun sendWrapperToMessenger(messenger: Messenger) {
            try {
                val wrapperMsg = Message.obtain(null, IClientMessage.SERVICE_RESPONSE, 201, -1, mFitScorecardWrapper)
                messenger.send(wrapperMsg)
            } catch (e: RemoteException) {
                // The client is gone, nothing to answer
            }
        }

        /**
         * Runs on the looper the handler was created on. Registering and unregistering change
         * mClients, and SERVICE_RESPONSE fans results out to it.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                /** A client registers here to receive service responses */
                IClientMessage.REGISTER_CLIENT -> {
                    Glog.debug2(TAG, "Received REGISTER_CLIENT")
                    // Adding the same messenger twice makes that client receive every response
                    // twice.
                    mClients!!.add(msg.replyTo)
                }

                IClientMessage.UNREGISTER_CLIENT -> {
                    Glog.debug2(TAG, "Received UNREGISTER_CLIENT")
                    mClients!!.remove(msg.replyTo)
                }
                IClientMessage.SERVICE_RESPONSE -> {
                    if (!mClients!!.isEmpty()) {
                        // Each client gets its own copy, made with Message.obtain, of one template
                        // message that carries the two codes and, apart from 500 and 501, the
                        // wrapper object.
                        val toSend: Message = Message.obtain(null, IClientMessage.SERVICE_RESPONSE, msg.arg1, msg.arg2)
                        /* The wrapper is not attached to the responses 500 and 501 */
                        val arg1 = msg.arg1
                        if (arg1 != 501 && arg1 != 500) {
                            toSend.obj = mFitScorecardWrapper
                        }

                        // Iterating backwards lets a dead client be removed without shifting the
                        // indexes still to visit.
                        for (i in mClients!!.indices.reversed()) {
                            /* Send data to the client */
                            try {
                                mClients!![i]!!.send(Message.obtain(toSend))
                            } catch (e: RemoteException) {
                                /* Client is dead, delete it */
                                mClients!!.removeAt(i)
                            }
                        }
                    } else {
                        Glog.warn2(TAG, "No bound clients to notify about service response msg.arg1 [${msg.arg1}], msg.arg2 [${msg.arg2}].")
                        val arg1 = msg.arg1
                        // 600 and 601 are the resume results. With no client bound, the local
                        // "hide.resume.overlay" broadcast removes the resume overlay instead.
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
                            // Answers only the asking client, with code 200 and the wrapper. Other
                            // clients are not told.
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
                    // Lists the files in filesDir/scorecards/completed. listFiles returns null
                    // when the directory does not exist, which is treated as nothing to upload.
                    val offlineScorecards = File(File(applicationContext.filesDir, "scorecards"), "completed").listFiles()
                    if (offlineScorecards != null) {
                        val offlineScorecardNames = Array(offlineScorecards.size) { "" }
                        offlineScorecards.forEachIndexed { index, file ->
                            val scorecardId = file.name
                            offlineScorecardNames[index] = scorecardId
                        }
                        // Nothing is uploaded without device upload consent or a working
                        // disk-writer handler. The file names are still gathered first.
                        if (!UserBizMgr.getUserDeviceUploadConsentPreference() || !checkDiskWriterCloudUploaderHandler()) {
                            Glog.debug2(TAG, "SYNC_FIT_SCORECARDS: Upload consent revoked. Don't attempt to sync scorecards.")
                            return
                        }
                        // This call runs on this handler's thread, not on the disk-writer thread,
                        // even though it is a method of that handler.
                        mDiskWriterCloudUploaderHandler!!.attemptFitScorecardSyncUpload(mSignedInUserProfileID, offlineScorecardNames)
                    } else {
                        Glog.debug2(TAG, "SYNC_FIT_SCORECARDS: No Offline Scorecards to upload.")
                    }
                }
                IClientMessage.UPDATE_HOLE_MAP_URIS -> {
                    Glog.debug2(TAG, "Received UPDATE_HOLE_MAP_URIS")
                    if (msg.replyTo != null) {
                        // ClientCompletionCallback gets this handler and the client's messenger,
                        // and is passed as the completion callback of checkForCourseUpdates.
                        val complete: ClientCompletionCallback = ClientCompletionCallback(this, msg.replyTo)

                        /**
                         * Ensure all cached images are fresh & valid
                         */
                        checkForCourseUpdates(mFitScorecardWrapper, complete)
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
        /**
         * Dispatches each queued intent to its backgroundTask on this thread. Start and edit share
         * backgroundTaskStartRound, which checks the edit-mode extra itself. An unknown what calls
         * destroyMe.
         */
        override fun handleMessage(msg: android.os.Message) {
            Glog.debug2(TAG, "ServiceHandler message [${msg.what}] has been received...")
            /* Define how to handle any incoming messages here */
            when (msg.what) {
                ServiceHandlerWhat.WHAT_START_ROUND,
                ServiceHandlerWhat.WHAT_EDIT_ROUND -> {
                    backgroundTaskStartRound(msg.obj as Intent) }

                ServiceHandlerWhat.WHAT_RECORD_PLAYERS_HOLE_RESULTS -> {
                    backgroundTaskRecordPlayersHoleResults(msg.obj as Intent)
                }

                ServiceHandlerWhat.WHAT_UPDATE_ROUND_OPTIONS -> {
                    backgroundTaskUpdateRoundOptions(msg.obj as Intent)
                }

                ServiceHandlerWhat.WHAT_END_ROUND -> {
                    // isFinalPlayer is true when the wrapper's fileId has k(3).
                    // backgroundTaskFITScorecardReceived copies that field from the device.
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
                    Glog.info2(TAG, "calling destroyMe() on ScorecardService. No additional work can be done here.")
                    destroyMe()
                }
            }
        }
    }

    /**
     * [Handler] that saves serialized [FitScorecard]s to disk and uploads them to the cloud.
     */
    inner class DiskWriterCloudUploaderHandler(looper: Looper) : Handler(looper) {

        /**
         * Handles one bundle at a time on the disk-writer thread. What 1 pushes the content to
         * connected devices, writes it to in_progress and notifies clients. What 2 hands a content
         * map to FitContentCloudUploader. What 3 hands a scorecard ID to FitContentCloudDeleter.
         * Bundle keys missing for the branch get defaults or stop the branch.
         */
        override fun handleMessage(msg: Message) {
            var isSuccess: Boolean
            val msgBundle = msg.obj as Bundle
            // A missing client what reads as 0. convertClientWhatToServiceResponseMessage maps 0
            // to -1, so clients get -1 as the response code.
            val clientWhat = msgBundle.getInt(EXTRA_KEY_CLIENT_WHAT)
            val playerProfileID: Long
            val courseId: Long
            val fitContent: ByteArray
            val wasGarminDeviceInitiated: Int
            val scorecardId = msgBundle.getLong(EXTRA_KEY_SCORECARD_ID, -1)
            val scorecardTimestamp = msgBundle.getLong(EXTRA_KEY_ROUND_TIMESTAMP)

            when (msg.what) {
                DISK_WRITER_CLOUD_UPLOADER_WHAT_SAVE_FIT_CONTENT_TO_DISK -> {
                    playerProfileID = msgBundle.getLong(EXTRA_KEY_PLAYER_PROFILE_ID)
                    courseId = msgBundle.getLong(EXTRA_KEY_COURSE_ID)
                    // What 1 needs FIT bytes. Without them the message is dropped, and clients are
                    // not told.
                    fitContent = msgBundle.getByteArray(EXTRA_KEY_PLAYER_FIT_CONTENT) ?: run {
                        Glog.warn2(
                            TAG,
                            "mDiskWriterCloudUploaderHandler : fitContent is null. Cannot continue."
                        )
                        return
                    }
                    // Example: a bundle with the flag true gives 908, false gives 909, and no key
                    // gives -1. The value is sent as the notifyClients sub message below.
                    wasGarminDeviceInitiated =
                        if (msgBundle.containsKey(EXTRA_KEY_WAS_GARMIN_DEVICE_INITIATED)) {
                            if (msgBundle.getBoolean(EXTRA_KEY_WAS_GARMIN_DEVICE_INITIATED)) WAS_GARMIN_DEVICE_INITIATED_TRUE else WAS_GARMIN_DEVICE_INITIATED_FALSE
                        } else {
                            -1
                        }

                    // Send the FIT scorecard to the connected devices
                    if (mBluetoothConnectedUnitIDs.isNotEmpty()) {
                        // Each connected unit that may sync gets the same bytes through
                        // DeviceBizMgr. An error for one unit is logged, and the loop goes on to
                        // the next.
                        for (unitID in connectedUnitIDs()) {
                            try {
                                val shouldSyncWithDevice =
                                    shouldSyncWithDevice(unitID)
                                if (shouldSyncWithDevice) {
                                    unitID.let {
                                        sendFitToDevice(
                                            unitID,
                                            mBluetoothConnectedUnitIDs[unitID]!!, fitContent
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

                    // The file is keyed by player profile ID, scorecard ID and round timestamp, in
                    // the in_progress directory. A scorecard ID of -1 or a timestamp of 0 is used
                    // as given.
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

                        val serviceResponseMsg =
                            convertClientWhatToServiceResponseMessage(clientWhat, true, msg.what)
                        // Example: client what 1 with success gives 100, and what 2 gives 300.
                        // Client what 4 gives -1 for this branch, since END_ROUND only maps upload
                        // and delete.
                        notifyClients(serviceResponseMsg, wasGarminDeviceInitiated)

                        // Only round starts preload images and broadcast "round.started". Since
                        // each player's save passes client what 1, the broadcast goes out once per
                        // player.
                        if (clientWhat == WHAT_START_ROUND) {
                            // mFitScorecardWrapper must be set before a WHAT_START_ROUND save
                            // arrives, or this throws. The preload runs only when the hole image
                            // URLs are null and the flag was explicitly true.
                            if (mFitScorecardWrapper!!.strings == null && wasGarminDeviceInitiated == WAS_GARMIN_DEVICE_INITIATED_TRUE) {
                                preloadCourseHoleImagesFromCache(courseId, scorecardId)
                            }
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
                    // The content map is required. The tournament and leaderboard IDs are passed
                    // only when their keys are present, with -1 defaults, and null otherwise.
                    val playersFitContentMap =
                        msgBundle.getParcelable<PlayersFitContentMap>(EXTRA_KEY_PLAYERS_FIT_CONTENT_MAP)
                    val isGarminDeviceInitiated =
                        msgBundle.getBoolean(EXTRA_KEY_WAS_GARMIN_DEVICE_INITIATED)

                    if (playersFitContentMap != null) {
                        val tournamentID =
                            if (msgBundle.containsKey(EXTRA_KEY_TOURNAMENT_ID)) msgBundle.getLong(
                                EXTRA_KEY_TOURNAMENT_ID, -1
                            ) else null
                        val golfSimLeaderboardID =
                            if (msgBundle.containsKey(EXTRA_KEY_GOLFSIM_LEADERBOARD_ID)) msgBundle.getLong(
                                EXTRA_KEY_GOLFSIM_LEADERBOARD_ID, -1
                            ) else null

                        // The callback is created with the upload constructor, so its result
                        // methods go to the upload branches, with this bundle's content map and
                        // timestamp for the failure handling.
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
                    // A scorecard ID of -1, including the default for a missing key, means there
                    // is no cloud copy to delete. The message is only logged.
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
         * Turns a client what into a readable label for callback log prefixes. 11 shares the
         * start-round label, and any unlisted value gives "".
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

        fun getReadableDiskWriterCloudUploaderWHAT(clientWHAT: Int): String {
            when (clientWHAT) {
                DISK_WRITER_CLOUD_UPLOADER_WHAT_SAVE_FIT_CONTENT_TO_DISK -> return "WHAT_SAVE_FIT_CONTENT_TO_DISK"
                DISK_WRITER_CLOUD_UPLOADER_WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD -> return "WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD"
                DISK_WRITER_CLOUD_UPLOADER_WHAT_DELETE_FIT_CONTENT_FROM_CLOUD -> return "WHAT_DELETE_FIT_CONTENT_FROM_CLOUD"
            }
            return ""
        }

        /**
         * Parses each file name into a scorecard ID and a timestamp, builds its absolute path with
         * the given player profile ID, and saves the paths through SaveFilePathsOperation. When
         * that operation completes, a unique scorecard cache upload task is enqueued. Names that
         * cannot be parsed are skipped.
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
                            .logAnalyticsEvent(context, FirebaseEvent.CustomFirebaseEventNames.INVALID_SCORECARD_PATH_EVENT, bundle)
                        Glog.error2(TAG, "Invalid parsing for scorecardId or timestamp: $fileName")
                    }
                }
            }
            // The upload task is enqueued even when no path was parsed, because the operation runs
            // on whatever list was built.
            BizOperationManager.execute(
                null,
                SaveFilePathsOperation(
                    applicationContext, filePaths,
                    object : BizOperation.BizOperationListener {
                        override fun onComplete(operation: BizOperation<*>) {
                            FitContentCloudSyncWorker.enqueueUniqueScorecardCacheUploadTask()
                        }

                        override fun onResults(
                            operation: BizOperation<*>,
                            source: BizOperation.ResultSource,
                            results: Any
                        ) {
                        }
                    })
            )
        }

        /**
         * Sends the bytes through DeviceBizMgr to the unit, using the text stored for it in
         * mBluetoothConnectedUnitIDs, with no result callback.
         */
        private fun sendFitToDevice(unitID: Long, deviceEndpointId: String, fitContent: ByteArray) {
            val deviceBizMgr = DeviceBizMgr.instance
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
         * Asks the leaderboard for the scorecard's access type. "PRIVATE" marks every scorecard
         * that shares the player's start timestamp as a tournament, and "PUBLIC" marks them as not
         * one. Any other result changes nothing.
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
            val resultCallback = object : BizOperation.BizOperationResultListener<Any> {
                override fun onResults(
                    operationTag: Long,
                    source: BizOperation.ResultSource,
                    results: Any
                ) {
                    if (results is String) {
                        val tournamentAccessType = results
                        var isTournament: Boolean? = null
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
                                    val fitScorecards: ArrayList<FitScorecard>? =
                                        findRoundScorecardsByStartTimeStamp(roundInfoTimeStamp)
                                    // findRoundScorecardsByStartTimeStamp returns null rather than
                                    // an empty list when nothing matches. The !! here needs at
                                    // least the player's own scorecard to match.
                                    for (iscorecard in fitScorecards!!) {
                                        iscorecard.isTournament = isTournament!!
                                    }
                                    // The tournament preference is stored under the cloud
                                    // scorecard ID passed in, not under each round member's ID.
                                    PreferencesCacheHelper.setTournament(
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
         * Collects the scorecards whose round info start timestamp from x() equals startTimeStamp.
         * Players of one round share that time, so this finds the whole round. It returns null
         * when none match.
         */
        private fun findRoundScorecardsByStartTimeStamp(startTimeStamp: Long): ArrayList<FitScorecard>? {
            var roundScorecards: ArrayList<FitScorecard>? = null

            if (mFitScorecardWrapper != null) {
                val fitScorecards = mFitScorecardWrapper!!.scorecardsByUser
                if (fitScorecards != null) {
                    for (i in 0 until fitScorecards.size()) {
                        val fitScorecard = fitScorecards.valueAt(i)
                        val roundInfo = fitScorecard.roundInfo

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
         * Runs FitContentDiskRenamer on the in_progress file of every scorecard in the round. It
         * returns true only when all renames succeed, and false when the round has no scorecards.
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
                        scorecard.getUserProfileId(),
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
         * Maps the client what and success to the response codes in IServiceResponseMessage.
         * Start, record and update have one pair each. End round depends on the disk-writer what:
         * 2 gives 500 or 501, and 3 gives 502 or 503. Every other combination returns -1.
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
         * Only end-round failures are handled. For network, server and unknown errors (900, 903,
         * 905), each player's first content entry is written to completed with scorecard ID -1 and
         * queued for a sync upload. Other failures are only logged, and for end rounds destroyMe
         * always follows.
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

                            for (entry in playersFitContentMap.mMap.entries) {
                                if (!entry.value.isEmpty()) {
                                    // Only the first entry of each player's list is written. The
                                    // cast requires that entry to be a ByteArray.
                                    val fitOutputStream =
                                        entry.value[0]
                                    val fitContent = fitOutputStream as ByteArray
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

                                        // The file name is built from the same player, the ID -1
                                        // and the timestamp, so it points at the file just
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
                    destroyMe()
                }
            }
        }

        /**
         * For end-round deletes that failed with code 900, 903 or 905, a unique delete task is
         * enqueued for the scorecard, so the deletion is retried later. destroyMe always follows
         * for end rounds.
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
        /**
         * Ties a cloud result back to the request that caused it. The client what picks the
         * response code, and the disk-writer what, 2 for upload and 3 for delete, picks the branch
         * and the failure handler. Each failure reports the failed code with a matching sub
         * message.
         */
        inner class DiskWriterCloudUploaderCallback : FitContentCloudBase.Callback {
            internal var mClientWhat = -1

            internal var mDiskWriterCloudUploaderWhat = -1

            internal var logMsgPrefix = ""

            internal var mPlayersFitContentMap: PlayersFitContentMap? = null // referenced by only DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD

            internal var mTimestamp = 0L

            internal var mScorecardID = 0L // referenced by only DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD

            /**
             * The private primary constructor sets the two whats and builds the readable log
             * prefix. The secondary constructors add the fields their branch needs.
             */
            private constructor(clientWhat: Int, diskWriterCloudUploaderWhat: Int) {
                this.mClientWhat = clientWhat
                this.mDiskWriterCloudUploaderWhat = diskWriterCloudUploaderWhat

                logMsgPrefix = ("mDiskWriterCloudUploaderHandler: ["
                        + getReadableClientWHAT(clientWhat)) + "][" + getReadableDiskWriterCloudUploaderWHAT(diskWriterCloudUploaderWhat) + "] > "
            }

            /**
             * The upload form keeps the content map that a failed end-round upload writes to the
             * completed directory.
             */
            constructor(clientWhat: Int, playersFitContentMap: PlayersFitContentMap, timestamp: Long) : this(clientWhat, DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                this.mPlayersFitContentMap = playersFitContentMap
                this.mTimestamp = timestamp
            }

            /**
             * The delete form keeps the scorecard ID that a failed delete queues for a retry.
             */
            constructor(clientWhat: Int, scorecardId: Long, timestamp: Long) : this(clientWhat, DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                this.mScorecardID = scorecardId
                this.mTimestamp = timestamp
            }

            override fun onSucceed(apiResponse: GCSGolfAPIResponse, wasDeviceInitiated: Boolean) {
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    var subWhat: Int = IServiceResponseSubMessage.Companion.NONE
                    // Only a device-initiated round start (client what 1) reports sub message 908.
                    // Every other success reports NONE.
                    if (wasDeviceInitiated && this.mClientWhat == 1) {
                        subWhat = IServiceResponseSubMessage.Companion.WAS_DEVICE_INITIATED_TRUE
                    }

                    notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, true, this.mDiskWriterCloudUploaderWhat), subWhat)

                    // A finished end-round upload has nothing more to update, so the service
                    // stops.
                    if (this.mClientWhat == 4) {
                        destroyMe()
                        return
                    }

                    // Cloud IDs are applied when any scorecard still has a null or -1 ID. Later
                    // iterations check each scorecard at that moment, so cards the first parse
                    // already gave IDs are skipped.
                    val size = mFitScorecardWrapper.scorecardsByUser.size()
                    for (i in 0..<size) {
                        val fitScorecard = mFitScorecardWrapper.scorecardsByUser.valueAt(i)
                        if (fitScorecard != null) {
                            if ((fitScorecard.userProfileId == null) || (fitScorecard.userProfileId == -1L)) {
                                parseSuccessfulCloudResponse(apiResponse)
                            }
                        }
                    }
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    // A successful delete reports 502 for end rounds, and then calls destroyMe.
                    notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, true, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.NONE)
                    destroyMe()
                }
            }

            override fun onFitFileParseError() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'FIT file parse error'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.FIT_FILE_PARSE_ERROR)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    // Parse error 906 is not among the codes the failure handler retries, so for
                    // end rounds it only calls destroyMe.
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.FIT_FILE_PARSE_ERROR,
                            mTimestamp)
                    FirebaseEvent.logFitFileParseError("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.FIT_FILE_PARSE_ERROR)
                    FirebaseEvent.logFitFileParseError("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onNetworkNotAvailable() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'network not available'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.NETWORK_NOT_AVAILABLE)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    // Network-not-available (900) is retried: an end-round upload is written to
                    // completed, or a delete is queued.
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.NETWORK_NOT_AVAILABLE, mTimestamp)
                    FirebaseEvent.logNetworkNotAvailable("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.NETWORK_NOT_AVAILABLE)
                    FirebaseEvent.logNetworkNotAvailable("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onUserNotAuthenticated() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'user not authenticated'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.USER_NOT_AUTHENTICATED)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    // Authentication failures (901) are not retried. For end rounds the handler
                    // only logs and calls destroyMe.
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.USER_NOT_AUTHENTICATED, mTimestamp)
                    FirebaseEvent.logUserNotAuthenticated("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.USER_NOT_AUTHENTICATED)
                    FirebaseEvent.logUserNotAuthenticated("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onUserNotAuthorizedToPerformAction() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'user not authorized to perform action'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.USER_NOT_AUTHORIZED_TO_PERFORM_ACTION)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    // Authorization failures (902) are not retried. For end rounds they end in
                    // destroyMe after a warning.
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.USER_NOT_AUTHORIZED_TO_PERFORM_ACTION, mTimestamp)
                    FirebaseEvent.logUserNotAuthorizedToPerformAction("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.USER_NOT_AUTHORIZED_TO_PERFORM_ACTION)
                    FirebaseEvent.logUserNotAuthorizedToPerformAction("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onServerError() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'server error'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.SERVER_ERROR)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    // Server error (903) is retried through the completed directory or the delete
                    // queue.
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.SERVER_ERROR, mTimestamp)
                    FirebaseEvent.logServerError("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.SERVER_ERROR)
                    FirebaseEvent.logServerError("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onResourceGone() {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'resource gone'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.RESOURCE_GONE)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    // Resource gone (904) is not retried. For end rounds it leads to destroyMe.
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.RESOURCE_GONE, mTimestamp)
                    FirebaseEvent.logResourceGone("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.RESOURCE_GONE)
                    FirebaseEvent.logResourceGone("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }

            override fun onUnknownError(e: Exception) {
                Glog.warn2(TAG, logMsgPrefix + "failed due to 'unknown error'")
                notifyClients(convertClientWhatToServiceResponseMessage(this.mClientWhat, false, this.mDiskWriterCloudUploaderWhat), IServiceResponseSubMessage.Companion.UNKNOWN_ERROR)
                if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD) {
                    // Unknown errors (905) are retried like network and server errors.
                    handleFitContentCloudUploaderResultFailure(this.mClientWhat, this.mPlayersFitContentMap!!, IServiceResponseSubMessage.Companion.UNKNOWN_ERROR, mTimestamp)
                    FirebaseEvent.logUnknownError("DiskWriterCloudUploaderHandlerWhat.WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD")
                } else if (this.mDiskWriterCloudUploaderWhat == DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD) {
                    handleFitContentCloudUploaderDeleteResultFailure(this.mClientWhat, this.mScorecardID, IServiceResponseSubMessage.Companion.UNKNOWN_ERROR)
                    FirebaseEvent.logUnknownError("DiskWriterCloudUploaderHandlerWhat.WHAT_DELETE_FIT_CONTENT_FROM_CLOUD")
                }
            }
        }

        // Applies the scorecard IDs returned by the cloud to the matching local scorecards and caches their options
        fun parseSuccessfulCloudResponse(apiResponse: GCSGolfAPIResponse) {
            // Reads the cloud answer as a JSON array of objects with "id" and "playerProfileId".
            // Each pair with positive values sets that ID on the player's whole round, saves the
            // per-scorecard preferences and renames the round's in_progress files. A parse failure
            // is reported to analytics, and the entries handled so far stay applied.
            if (apiResponse.data == null) {
                Glog.error2(TAG, "parseSuccessfulCloudResponse: apiResponse.getData() is null")
                return
            }

            if (apiResponse.data !is String) {
                Glog.error2(TAG, "parseSuccessfulCloudResponse: apiResponse.getData() is not instance of java.lang.String")
                return
            }

            try {
                val json = JSONArray(apiResponse.data as String?)
                for (i in 0..<json.length()) {
                    val playerProfile = json.getJSONObject(i)

                    // optLong gives 0 for a missing or non-numeric field, and 0 fails the positive
                    // check. Example: {"id": 55, "playerProfileId": 7} gives every card in player
                    // 7's round the ID 55.
                    val scorecardId = playerProfile.optLong("id", 0)
                    val playerProfileId = playerProfile.optLong("playerProfileId", 0)

                    if ((scorecardId <= 0) || (playerProfileId <= 0)) continue

                    val fitScorecard = mFitScorecardWrapper.scorecardsByUser.get(playerProfileId)

                    if (fitScorecard != null) {
                        val roundInfoMesg = fitScorecard.roundInfo

                        if ((roundInfoMesg != null) && (roundInfoMesg.x() != null)) {
                            roundInfoMesg.x().c()
                            val startTimeStamp: Long? = roundInfoMesg.x().c()

                            for (scorecard in findRoundScorecardsByStartTimeStamp(startTimeStamp!!).orEmpty()) {
                                scorecard.userProfileId = scorecardId
                            }

                            // updateScorecardIsTournament is called only when the scorecard has no
                            // isTournament; the preference written below still stores false in that case.
                            if (fitScorecard.isTournament == null) {
                                // The tournament flag is fetched only when it is unknown. The
                                // preferences below are written at once, before that fetch can
                                // answer.
                                updateScorecardIsTournament(playerProfileId, scorecardId)
                            }

                            val scorecardIdStr = scorecardId.toString()

                            // These options are cached per cloud scorecard id, and booleans are
                            // stored as strings. A null isPrivateScorecard is saved as "false".
                            PreferencesCacheHelper.getPreferencesByName(scorecardIdStr).edit()
                                .putString("isPrivateScorecard", (if (fitScorecard.isPrivateScorecard != null) fitScorecard.isPrivateScorecard else false).toString())
                                .apply()
                            PreferencesCacheHelper.getPreferencesByName(scorecardIdStr).edit()
                                .putString("isLiveScoring", (if (fitScorecard.isLiveScoring != null) fitScorecard.isLiveScoring else false).toString())
                                .apply()
                            PreferencesCacheHelper.setTournament(scorecardIdStr, if (fitScorecard.isTournament != null) fitScorecard.isTournament!! else false)

                            // The leaderboard ID is saved as -1 when the scorecard has none, so a
                            // read always finds a value.
                            PreferencesCacheHelper.getPreferencesByName(scorecardIdStr).edit()
                                .putLong("golfSimLeaderboardId", if (fitScorecard.cachedUserProfileId != null) fitScorecard.cachedUserProfileId!! else -1L)
                                .apply()

                            PreferencesCacheHelper.setScorecardDeviceId(scorecardIdStr, mFitScorecardWrapper.cachedValue)
                            if (mFitScorecardWrapper.fileId != null) {
                                PreferencesCacheHelper.setScorecardStartTime(scorecardId, mFitScorecardWrapper.fileId.t())
                            }

                            // The renamer gets the cloud ID as playerProfileID and NONE (-1) as
                            // scorecardID. A full success sends 600 (RESUME_ROUND_SUCCESS) to
                            // clients.
                            if (renameRoundScorecardInDisk(
                                    scorecardId,
                                    IServiceResponseSubMessage.Companion.NONE.toLong(),
                                    startTimeStamp
                                )
                            ) {
                                notifyClients(IServiceResponseMessage.Companion.RESUME_ROUND_SUCCESS, IServiceResponseSubMessage.Companion.NONE)
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                Glog.error2(TAG, "DiskWriterCloudUploaderHandler: parseSuccessfulCloudResponse: $e")

                val context = GarminGolfApplication.getAppContext()
                val bundle = ScorecardShotsMapCallbacks.newBundleWithPair(
                    3,
                    FirebaseAnalytics.Param.CONTENT_TYPE,
                    "JSON Parsing Exception",
                    "content",
                    "DiskWriterCloudUploaderHandler: parseSuccessfulCloudResponse"
                )
                bundle.putString("Exception", e.message)
                FirebaseLogger.getInstance(context).logAnalyticsEvent(
                    context,
                    FirebaseEvent.CustomFirebaseEventNames.JSON_EXCEPTION_EVENT,
                    bundle
                )
            }
        }
    }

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
        // Serializes the scorecard of each listed player and sends each one as a disk save. Then,
        // unless only caching was asked for, it uploads the whole wrapper under the signed-in
        // user's ID. cachingOnlyPlayerProfileIds is not read.
        var bundle: Bundle?
        var fitScorecard: FitScorecard? = null
        var courseId: Long? = null
        var activeFitScorecard: FitScorecard? = null
        var roundTimestamp: Long? = null
        for (index in playerProfileIds.indices) {
            val playerProfileId = playerProfileIds[index]
            // activeFitScorecard is overwritten on each pass, including with null. After the loop
            // it refers to the last listed player's lookup, which the upload bundle reads.
            activeFitScorecard = mFitScorecardWrapper!!.scorecardsByUser[playerProfileId]
            if (activeFitScorecard != null) {
                if (fitScorecard == null) {
                    fitScorecard = activeFitScorecard
                }
                // Course ID and round timestamp come only from the player at index 0. If that
                // player has no scorecard, both stay null, the bundles omit them and the cloud
                // upload below is skipped, as PlayersFitContentMap needs a course ID.
                if (index == 0) {
                    // Example: for IDs [7, 9] where only 9 has a scorecard, courseId stays null.
                    // Player 9's save then lacks the course and timestamp, and the upload is
                    // skipped.
                    courseId = activeFitScorecard.roundInfo.k(0)
                    roundTimestamp = activeFitScorecard.roundInfo.x().c()
                }
                try {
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
                    // ServiceHandlerWhat.WHAT_START_ROUND is 1, the disk writer's save-to-disk
                    // value. The client what in the bundle, not this value, decides the response
                    // code.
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
         * signed-in user; then also a course ID. Disk caching above has already been scheduled
         * either way.
         */
        if (!cachingOnly && UserBizMgr.getUserUploadConsentPreference() && signInUserScorecard != null) {
            // The wrapper is serialized only after all per-player saves are queued, so the upload
            // follows them on the handler thread.
            val serializedFITContent = mFitScorecardWrapper!!.serialize()
            if (courseId == null) {
                Glog.warn2(TAG, "scheduleSerializationAndPartialCloudUpload : not uploading to cloud. No course ID from player 0's scorecard.")
            } else if (serializedFITContent != null) {
                val playersFitContentMap = PlayersFitContentMap(courseId)
                playersFitContentMap.addContent(
                        mSignedInUserProfileID,
                        serializedFITContent)
                // Only the signed-in user's scorecard is uploaded
                bundle = Bundle(5)

                // The scorecard ID comes from the first player found, while the timestamp and
                // leaderboard ID come from the last listed player's scorecard when it exists.
                val scorecardId = fitScorecard?.userProfileId
                if (scorecardId != null) {
                    bundle.putLong("player.scorecard.id", scorecardId)
                }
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
                // ServiceHandlerWhat.WHAT_RECORD_PLAYERS_HOLE_RESULTS is 2, the disk writer's
                // upload-to-cloud value.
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
        // Answers a tournament info request for the signed-in user's tournament round. It reads
        // the cached course details of k(0), and of k(15) when m(16) is set, and sends the
        // response once the last needed course has arrived.
        val tournamentInfoResponseBuilder = GDIInternationalGolf.TournamentInfoResponse.newBuilder()
        val userScoreCard: FitScorecard? = mFitScorecardWrapper!!.scorecardsByUser[mSignedInUserProfileID]

        moveServiceToForeground(null, true)
        // A real request without a scorecard stops the service. With both IDs at -1 and no
        // scorecard, the method simply does nothing.
        if (requestID != -1 && deviceID != -1L && userScoreCard == null) {
            destroyMe()
            return
        }

        val obtainSecondCourseDetails = object : BizOperation.BizOperationResultListener<Any> {
            // Makes sure the back-nine fetch is started at most once, even though this listener
            // also receives that second fetch's completion.
            private var mBackNineFetchStarted = false

            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                // Fetch the back nine course once the first course is done
                if (!mBackNineFetchStarted && !tournamentInfoResponseBuilder.hasBackNineCourseInfo()) {
                    if (userScoreCard != null && userScoreCard.roundInfo.m(16) != null) {
                        mBackNineFetchStarted = true
                        mGolfCourseBizMgr!!.fetchCourseDetailsFromCache(applicationContext, userScoreCard.roundInfo.k(15).toInt(), null, BizOperation.Priority.UI_PRIORITY, this)
                    }
                }
            }

            override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
                val golfCourseDetailsDTO: GolfCourseDetailsDTO = data as GolfCourseDetailsDTO
                val builder = GDIInternationalGolf.GolfCourseInfo.getDefaultInstance().toBuilder()
                val scPointBuilder = GDIDataTypes.ScPoint.newBuilder()
                // The !! throws when the cached course has no coordinates, and then no response is
                // sent.
                scPointBuilder.lat = golfCourseDetailsDTO.Latitude!!
                scPointBuilder.lon = golfCourseDetailsDTO.Longitude!!
                builder.setPosition(scPointBuilder)

                builder.buildId = golfCourseDetailsDTO.BuildId
                builder.globalId = golfCourseDetailsDTO.GlobalLayoutId.toInt()
                builder.name = golfCourseDetailsDTO.Name
                // The first result fills courseInfo and the second fills backNineCourseInfo.
                // Example: with m(16) set, the first result returns early and the back-nine result
                // sends the full response.
                if (!tournamentInfoResponseBuilder.hasCourseInfo()) {
                    tournamentInfoResponseBuilder.courseInfo = builder.build()
                    // Without a back nine course the response is complete
                    if (userScoreCard != null && userScoreCard.roundInfo.m(16) == null) {
                        val internationalGolf = GDIInternationalGolf.InternationalGolfService.newBuilder().setTournamentInfoResponse(tournamentInfoResponseBuilder)
                        val smart = GDISmartProto.Smart.newBuilder().setExtension(GDIInternationalGolfExtension.internationalGolfService, internationalGolf.build()).build()
                        sendTournamentInfoProtoToDevice(requestID, deviceID, smart)
                    }
                    return
                }
                tournamentInfoResponseBuilder.backNineCourseInfo = builder.build()
                val internationalGolf = GDIInternationalGolf.InternationalGolfService.newBuilder().setTournamentInfoResponse(tournamentInfoResponseBuilder)
                /* Building the InternationalGolfService Package */
                val smart = GDISmartProto.Smart.newBuilder().setExtension(GDIInternationalGolfExtension.internationalGolfService, internationalGolf.build()).build()
                sendTournamentInfoProtoToDevice(requestID, deviceID, smart)
            }
        }
        if (userScoreCard != null) {
            // A tournament round needs a cached tournament time other than 0. Otherwise the
            // service stops without replying. A round that is not a tournament gets no reply and
            // no destroyMe.
            if (userScoreCard.isTournament == true) {
                if (mGolfCourseBizMgr == null) mGolfCourseBizMgr = GolfCourseBizMgr()

                val tournamentName = PreferencesCacheHelper.getPreferencesByName("tournamentInfo").getString("tournament_name", "")
                val tournamentTime = PreferencesCacheHelper.getPreferencesByName("tournamentInfo").getLong("tournament_time", 0L)
                if (tournamentTime != 0L) {
                    tournamentInfoResponseBuilder.isTournament = true
                    tournamentInfoResponseBuilder.tournamentName = tournamentName
                    // toInt keeps the low 32 bits of the cached time for the proto field.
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

    /*==========================================================
        Interfaces
    ==========================================================*/

    interface IServiceResponseMessage {
        companion object {
            /**
             * The response codes that travel as arg1 of SERVICE_RESPONSE. Successes end in 0 and
             * failures in 1, except for the end-round delete pair, 502 and 503.
             */
            const val GET_FIT_SCORECARD_WRAPPER_RESPONSE: Int = 200
            const val GET_FIT_SCORECARD_WRAPPER_WITH_UPDATE_CHECK_RESPONSE: Int = 201

            const val START_ROUND_SUCCESS: Int = 100
            const val START_ROUND_FAIL: Int = 101

            const val END_ROUND_SUCCESS: Int = 500
            const val END_ROUND_FAILURE: Int = 501
            const val END_ROUND_DELETE_SUCCESS: Int = 502
            const val END_ROUND_DELETE_FAILURE: Int = 503

            const val UPDATE_ROUND_OPTIONS_SUCCESS: Int = 400
            const val UPDATE_ROUND_OPTIONS_FAILURE: Int = 401

            const val RESUME_ROUND_SUCCESS: Int = 600
            const val RESUME_ROUND_FAIL: Int = 601

            const val RECEIVED_FIT_SCORECARD_UPDATE_FROM_DEVICE: Int = 700

            const val RECORD_PLAYERS_HOLE_RESULTS_SUCCESS: Int = 300
            const val RECORD_PLAYERS_HOLE_RESULTS_FAILURE: Int = 301
        }
    }

    interface IServiceResponseSubMessage {
        companion object {
            /**
             * The arg2 codes of SERVICE_RESPONSE. 900, 903 and 905 match the disk-writer failure
             * codes that the retry paths check, and 908 and 909 match the device-initiated flags.
             */
            const val RESUME_TO_SUMMARY: Int = 907
            const val NONE: Int = -1
            const val NETWORK_NOT_AVAILABLE: Int = 900
            const val USER_NOT_AUTHENTICATED: Int = 901
            const val USER_NOT_AUTHORIZED_TO_PERFORM_ACTION: Int = 902
            const val SERVER_ERROR: Int = 903
            const val RESOURCE_GONE: Int = 904
            const val UNKNOWN_ERROR: Int = 905
            const val FIT_FILE_PARSE_ERROR: Int = 906
            const val WAS_DEVICE_INITIATED_TRUE: Int = 908
            const val WAS_DEVICE_INITIATED_FALSE: Int = 909
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Broadcast {
        companion object {
            /**
             * The local broadcast actions this service sends. The same strings are written as
             * literals where they are sent, so both places must change together.
             */
            const val ROUND_STARTED: String = "round.started"
            const val ROUND_ENDED: String = "round.ended"
            const val HIDE_RESUME_OVERLAY: String = "hide.resume.overlay"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class DiskWriterCloudUploaderHandlerWhat {
        companion object {
            /**
             * The same values as the companion's DISK_WRITER_CLOUD_UPLOADER_WHAT_ constants, which
             * handleMessage matches. The callback compares against these.
             */
            const val WHAT_SAVE_FIT_CONTENT_TO_DISK: Int = 1
            const val WHAT_UPLOAD_FIT_CONTENT_TO_CLOUD: Int = 2
            const val WHAT_DELETE_FIT_CONTENT_FROM_CLOUD: Int = 3
        }
    }
}
