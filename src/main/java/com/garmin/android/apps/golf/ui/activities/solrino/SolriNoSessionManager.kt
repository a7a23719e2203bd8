package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.retrofit.SolriNoRetrofitManager
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity
import com.garmin.android.apps.golf.deviceInteraction.LaunchMonitorErrorNotifier
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotConfigRequestDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionSummaryAPIModelDTO
import com.garmin.android.apps.golf.enums.GolfSimFeatureType
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.ui.activities.solrino.worker.CancelGcsSessionUploadWorker
import com.garmin.android.apps.golf.ui.activities.solrino.worker.DeleteGcsSessionWorker
import com.garmin.android.apps.golf.ui.activities.solrino.worker.DeleteGcsShotWorker
import com.garmin.android.apps.golf.ui.activities.solrino.worker.DeleteLocalSessionWorker
import com.garmin.android.apps.golf.ui.activities.solrino.worker.DeleteLocalVideosWorker
import com.garmin.android.apps.golf.ui.activities.solrino.worker.UpdateGcsShotWorker
import com.garmin.android.apps.golf.ui.activities.solrino.worker.UpdateLocalSessionWorker
import com.garmin.android.apps.golf.ui.activities.solrino.worker.WorkRequestBuilderWrapper
import com.garmin.android.apps.golf.ui.fragments.devices.CalibrationViewModelCallback
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceCalibrationViewModel
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.proto.generated.GDILaunchMonitorProto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

/**
 * Holds the driving range (launch monitor) sessions of the signed-in player: the session and shot
 * rows in the local database, the launch monitor state and requests, and the session saves and
 * shot updates sent to the server. One instance per signed-in user; sign-out drops it
 * (DeAuthOperation sets [instance] and [currentSession] to null). Much of the work lives in the
 * functions beside this file (saveSessionWork, fetchOrCreateSession, discardSession, editClub,
 * deleteShotFromGcs, sendWakeUpRequestToDevice, ...).
 */
class SolriNoSessionManager private constructor() {

    /** Profile id of the signed-in player, as the session queries take it. */
    val playerProfileId: String = UserBizMgr.getSignedInUserProfileIDFromCache().toString()

    /** Scope of the database, device and upload work that outlives a screen. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Launch monitor state (GDILaunchMonitorProto.State.StateType number) reported by the device. */
    val stateLiveData = MutableLiveData<Int>()

    /** Device state reported by the status, wake-up and tilt calibration requests (StateType number). */
    val tiltCalibrationState = MutableLiveData<Int>()

    /** WakeUpResponse.ResponseStatus number of the last wake-up request. */
    val sendWakeUpNotifStatus: LiveData<Int> = MutableLiveData<Int>()

    /** Receives the launch monitor errors; the most recently created screen registers itself. */
    var launchMonitorErrorNotifier: LaunchMonitorErrorNotifier? = null

    /**
     * Unit id of the connected launch monitor a resumed practice or simulator session uses, as the
     * activity list sets it before the screen starts (-1 when none is connected).
     */
    private var launchMonitorDeviceId: Long = -1L

    fun setLaunchMonitorDeviceId(deviceId: Long) {
        launchMonitorDeviceId = deviceId
    }

    /** The calibration screen's view model, while it is shown; receives the tilt calibration results. */
    var calibrationVM: DeviceCalibrationViewModel? = null

    /** Swing results held for scoring (their type is given nowhere); a device disconnection clears them. */
    var scoreSwingResults: Any? = null

    val solriNoShotStatsDAO get() = database.getSolriNoShotStatsDAO()

    /** The session that is being played, if any. */
    fun getSessionEntity(): SolriNoSessionEntity? = currentSession

    suspend fun getSessionEntity(clientSessionKey: String): SolriNoSessionEntity? = getSessionByKey(clientSessionKey)

    /** True while a session is open, i.e. started and not yet ended. */
    fun isSessionInProgress(): Boolean = currentSession?.let { it.sessionEndTime == null } ?: false

    fun getCurrentClientSessionKey(): String? = currentSession?.clientSessionKey

    /** Starts a session of the given type now (or fetches the one that started at this moment). */
    suspend fun createSession(featureType: GolfSimFeatureType, isPendingUpload: Boolean, solriNoId: Long = 0L): SolriNoSessionEntity? =
        fetchOrCreateSession(this, DateTime.now(), featureType, isPendingUpload, solriNoId)
            .also { currentSession = it }

    /** The player's open session of the given type, or a new one when there is none. */
    suspend fun findSession(featureType: GolfSimFeatureType, isPendingUpload: Boolean, solriNoId: Long): SolriNoSessionEntity? {
        val active = loadActiveSession(this)
        if (active != null && active.type == featureType.value.toString()) {
            currentSession = active
            return active
        }
        return createSession(featureType, isPendingUpload, solriNoId)
    }

    suspend fun getSessionByKey(clientSessionKey: String): SolriNoSessionEntity? =
        database.getSolriNoSessionDAO().getSessionByKey(clientSessionKey, playerProfileId)

    /** The player's sessions still waiting for their upload ([isPendingUpload] true), or those uploaded (false). */
    suspend fun getSessions(isPendingUpload: Boolean): List<SolriNoSessionEntity> =
        database.getSolriNoSessionDAO().getSessionsForPlayer(playerProfileId)
            .filter { (it.isPendingUpload == true) == isPendingUpload }

    fun getShotCount(clientSessionKey: String): Int =
        database.getSolriNoShotStatsDAO().countSessionShots(clientSessionKey)

    suspend fun getLastActiveSessionKeyForType(sessionType: String): String? =
        com.garmin.android.apps.golf.ui.activities.solrino.getLastActiveSessionKeyForType(sessionType)

    suspend fun getShotCountSuspended(clientSessionKey: String): Int =
        database.getSolriNoShotStatsDAO().getShotCount(clientSessionKey)

    suspend fun getLastShotNumberSuspended(clientSessionKey: String): Int =
        database.getSolriNoShotStatsDAO().getMaxShotNumber(clientSessionKey) ?: 0

    /** The player's clubs as stored in the local database, in club type order. */
    fun getAllPlayerClubs(): List<PlayerClubDTO> =
        database.getPlayerClubDAO().getAll().map { PlayerClubConverter.toDto(it) }

    fun getShotStats(clientSessionKey: String): List<SolriNoShotStatsEntity> =
        runBlocking(Dispatchers.IO) { database.getSolriNoShotStatsDAO().getShotsForSession(clientSessionKey) }

    /** The session's shots as launch data, in the order the database returns them. */
    fun getLaunchDataList(clientSessionKey: String): List<FullLaunchDataDTO> =
        getShotStats(clientSessionKey).map { SolriNoUtil.toFullLaunchDataDTO(it) }

    /** Stores a shot the launch monitor measured in the session. */
    fun addShot(metrics: GDILaunchMonitorProto.Metrics, clientSessionKey: String) {
        val firebaseLogger = FirebaseLogger.getInstance(GarminGolfApplication.getAppContext()) as FirebaseLogger
        addShot(metrics, clientSessionKey, firebaseLogger)
    }

    fun deleteShotStats(clientSessionKey: String) {
        runBlocking(Dispatchers.IO) { database.getSolriNoShotStatsDAO().deleteSessionShots(clientSessionKey) }
    }

    fun addShotStats(shots: List<SolriNoShotStatsEntity>) {
        database.getSolriNoShotStatsDAO().insertShots(shots)
    }

    fun setPendingUpload(clientShotKey: String?, isPendingUpload: Boolean) {
        database.getSolriNoShotStatsDAO().setPendingVideoUpload(clientShotKey, isPendingUpload)
    }

    /** A captured video waits for its upload. */
    fun recordVideoCapturedForShot(clientShotKey: String?, captured: Boolean) {
        setPendingUpload(clientShotKey, captured)
    }

    fun updateVideoClipPath(shotNumber: Int, clientSessionKey: String?, videoClipPath: String?) {
        database.getSolriNoShotStatsDAO().updateVideoClipPathByNumber(shotNumber, clientSessionKey, videoClipPath)
    }

    /**
     * Queues the update of one shot on the server (club, video media UUID, tag rating, notes);
     * it runs once the network is connected. A null club goes as -1, which the worker reads as none.
     */
    fun startUploadJob(
        context: Context,
        clientSessionKey: String,
        clientShotKey: String,
        clubId: Long?,
        videoMediaUuid: String?,
        shotTagRating: String?,
        shotNotes: String?
    ) {
        val input = Data.Builder()
            .putString("clientSessionKey", clientSessionKey)
            .putString("clientShotKey", clientShotKey)
            .putLong("clubIdArg", clubId ?: -1L)
            .putString("videoMediaUUIDArg", videoMediaUuid)
            .putString("shotTagRatingArg", shotTagRating)
            .putString("shotNotesArg", shotNotes)
            .build()
        WorkManager.getInstance(context).enqueue(networkRequest(UpdateGcsShotWorker::class.java, input))
    }

    /** Sends a shot's edited fields to the server. */
    fun onShotEdited(
        context: Context,
        clientSessionKey: String,
        clientShotKey: String,
        clubId: Long?,
        videoMediaUuid: String?,
        shotTagRating: String?,
        shotNotes: String?
    ) {
        debug(TAG, "onShotEdited: session=$clientSessionKey shot=$clientShotKey")
        startUploadJob(context, clientSessionKey, clientShotKey, clubId, videoMediaUuid, shotTagRating, shotNotes)
    }

    /** Moves each shot (by client shot key) to the club id it maps to. */
    suspend fun updateShotClubs(context: Context, clientSessionKey: String, shotClubs: Map<String, Long>) {
        editClubs(shotClubs, this, context, clientSessionKey)
    }

    suspend fun updateClub(clubId: Long, context: Context, clientSessionKey: String, clientShotKey: String) {
        editClub(clubId, clientShotKey, this, context, clientSessionKey)
    }

    /** Stores the shot's tag and notes (null leaves a value as it is) and sends them to the server. */
    suspend fun updateShotTag(
        tag: SolriNoShotTagEnum?,
        notes: String?,
        context: Context,
        clientShotKey: String,
        clientSessionKey: String
    ) {
        updateShotTagLambda(tag, notes, clientShotKey)
        onShotEdited(context, clientSessionKey, clientShotKey, null, null, tag?.name, notes)
    }

    /** Deletes the shot row and asks the server to delete the shot as well. */
    fun removeShot(context: Context, clientSessionKey: String, clientShotKey: String) {
        database.getSolriNoShotStatsDAO().deleteShot(clientShotKey)
        scope.launch { deleteShotFromGcs(clientShotKey, clientSessionKey) }
    }

    /**
     * Deletes the shot row and queues its delete on the server (DeleteGcsShotWorker, once the
     * network is connected), then stores the session's new shot count.
     */
    fun deleteShot(context: Context, clientSessionKey: String, clientShotKey: String) {
        database.getSolriNoShotStatsDAO().deleteShot(clientShotKey)
        val input = Data.Builder()
            .putString(WorkRequestBuilderWrapper.CLIENT_SESSION_KEY_TAG, clientSessionKey)
            .putString("clientShotKey", clientShotKey)
            .build()
        WorkManager.getInstance(context).enqueue(networkRequest(DeleteGcsShotWorker::class.java, input))
        onSessionUpdated(clientSessionKey)
    }

    /** Stores the session's current shot count on its row. */
    fun onSessionUpdated(clientSessionKey: String) {
        val count = database.getSolriNoShotStatsDAO().countSessionShots(clientSessionKey)
        database.getSolriNoSessionDAO().updateShotCount(count, clientSessionKey)
    }

    /**
     * Removes the session with its shot videos and its shots.
     * Returns false when the player has no session with this key.
     */
    suspend fun removeSession(context: Context, clientSessionKey: String): Boolean {
        val removed = Ref.BooleanRef()
        discardSession(this, clientSessionKey, context, removed)
        if (removed.element && currentSession?.clientSessionKey == clientSessionKey) {
            currentSession = null
        }
        return removed.element
    }

    /**
     * Deletes the session on the server and on the phone, as queued work that each reads the
     * session key: its upload still waiting is cancelled, then the server's copy is deleted once
     * the network is connected; its shot videos, then its row with its shots, are deleted on the
     * phone. Returns true: the deletion is queued whether or not the phone holds the session.
     */
    suspend fun deleteSession(context: Context, clientSessionKey: String): Boolean {
        if (currentSession?.clientSessionKey == clientSessionKey) {
            currentSession = null
        }
        val input = Data.Builder().putString(WorkRequestBuilderWrapper.CLIENT_SESSION_KEY_TAG, clientSessionKey).build()
        val workManager = WorkManager.getInstance(context)
        workManager.beginWith(OneTimeWorkRequest.Builder(CancelGcsSessionUploadWorker::class.java).setInputData(input).build())
            .then(networkRequest(DeleteGcsSessionWorker::class.java, input))
            .enqueue()
        workManager.beginWith(OneTimeWorkRequest.Builder(DeleteLocalVideosWorker::class.java).setInputData(input).build())
            .then(OneTimeWorkRequest.Builder(DeleteLocalSessionWorker::class.java).setInputData(input).build())
            .enqueue()
        return true
    }

    /** A request of the worker with the input that runs once the network is connected. */
    private fun networkRequest(worker: Class<out ListenableWorker>, input: Data): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(worker)
            .setInputData(input)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

    /** Marks the session finished and queues its save to the server and its video uploads. */
    fun saveSession(context: Context, clientSessionKey: String) {
        scope.launch { saveSessionWork(context, clientSessionKey) }
    }

    /** Ends the session now: stores its end time and marks it for upload. */
    fun endSession(clientSessionKey: String) {
        if (currentSession?.clientSessionKey == clientSessionKey) {
            currentSession = null
        }
        scope.launch {
            UpdateLocalSessionWorker.LocalSessionUpdater(GarminGolfApplication.getAppContext())
                .updateLocalSession(clientSessionKey, DateTime.now(), true)
        }
    }

    /**
     * Run at start-up once the player is signed in: an instance (and current session) left from
     * another profile is dropped, as sign-out does, so the next [getInstance] serves this player.
     */
    fun cleanup(context: Context) {
        if (playerProfileId != UserBizMgr.getSignedInUserProfileIDFromCache().toString()) {
            instance = null
            currentSession = null
        }
    }

    fun wakeUp(unitId: Long) {
        scope.launch { sendWakeUpRequestToDevice(unitId) }
    }

    /** The simulator has started its round: the launch monitor [unitId] is woken to wait for shots. */
    fun startGolfSimMode(unitId: Long) {
        wakeUp(unitId)
    }

    /** The simulator saw the paired launch monitor [unitId] go into standby; its screen shows the standby dialog. */
    fun onLaunchMonitorStandby(unitId: Long) {
        debug(TAG, "launch monitor $unitId in standby")
    }

    fun sendShotConfigRequest(
        unitId: Long,
        request: ShotConfigRequestDTO,
        callback: (GDILaunchMonitorProto.ShotConfigResponse?) -> Unit
    ) {
        scope.launch { sendShotConfigRequestToDevice(unitId, request, callback) }
    }

    /** Subscribes to the launch monitor's alerts (shots, state, errors, tilt calibration). */
    fun registerLaunchMonitor(unitId: Long) {
        scope.launch { startAlertNotifications(unitId) }
    }

    fun unregisterLaunchMonitor(unitId: Long) {
        stopAlertNotificationAction(unitId)
    }

    /** Starts the tilt calibration of the launch monitor [unitId]; [callback] gets the start status it reports. */
    fun startTiltCalibration(unitId: Long, callback: CalibrationViewModelCallback) {
        scope.launch { sendTiltCalibrationRequestToDevice(unitId, callback) }
    }

    /** Resets the tilt calibration of the launch monitor [unitId]; [callback] gets the reset status. */
    fun resetTiltCalibration(unitId: Long, callback: CalibrationViewModelCallback) {
        scope.launch { sendResetTiltCalibrationRequestToDevice(unitId, callback) }
    }

    /** Takes the server access of the session calls (the shared SolriNoRetrofitManager) if none is held yet. */
    fun initialize() {
        if (retrofitManager == null) {
            retrofitManager = SolriNoRetrofitManager.getInstance()
        }
    }

    /**
     * Brings the saved session [clientSessionKey] from the server into the local database: its row,
     * for the player [userPlayerId], when none is stored, and its shots (every page), which replace
     * the stored ones. A session the server does not answer leaves the database as it was.
     */
    suspend fun fetchSessionSummary(clientSessionKey: String, userPlayerId: Int) {
        initialize()
        val manager = retrofitManager ?: return
        var summary: SimSessionSummaryAPIModelDTO? = null
        val shots = ArrayList<FullLaunchDataDTO>()
        var page = 1
        while (true) {
            val (pageSummary, pageShots) = manager.fetchSimSessionFromAPI(clientSessionKey, page, SHOTS_PER_PAGE)
            if (pageSummary == null) return
            summary = pageSummary
            shots.addAll(pageShots)
            if (pageShots.size < SHOTS_PER_PAGE || shots.size >= pageSummary.numShots) break
            page++
        }
        val session = summary ?: return
        if (getSessionByKey(clientSessionKey) == null) {
            database.getSolriNoSessionDAO().insert(
                SolriNoSessionEntity(
                    session.clientKey, userPlayerId.toLong(), DateTime.parse(session.startTime).millis,
                    DateTime.parse(session.endTime).millis, session.hasVideo, session.courseName, session.name,
                    session.numShots, session.scorecardId, session.type, false, session.solriNoId, session.timezone
                )
            )
        }
        deleteShotStats(clientSessionKey)
        addShotStats(SolriNoUtil.prepareShotStatsEntities(shots))
    }

    /**
     * Brings the player's saved sessions that the phone does not hold yet (no stored shots) from the
     * server, one after the other, then calls [callback].
     */
    suspend fun syncCloudSimSessions(callback: (() -> Unit)?) {
        initialize()
        val manager = retrofitManager ?: return
        val userPlayerId = playerProfileId.toIntOrNull() ?: return
        val sessions = ArrayList<SimSessionSummaryAPIModelDTO>()
        var page = 1
        while (true) {
            val pageSessions = manager.fetchSimSessionSummaries(page, SESSIONS_PER_PAGE).simSessionSummaries
            sessions.addAll(pageSessions)
            if (pageSessions.size < SESSIONS_PER_PAGE) break
            page++
        }
        for (session in sessions) {
            if (getShotCount(session.clientKey) == 0) {
                fetchSessionSummary(session.clientKey, userPlayerId)
            }
        }
        callback?.invoke()
    }

    /** Syncs the player's saved sessions from the server again, as after a purchase changes what the player holds. */
    fun reloadSessions(context: Context) {
        scope.launch { syncCloudSimSessions(null) }
    }

    companion object {
        private const val TAG = "DRSessionManager"

        /** Page sizes of the server's session and shot lists (SolriNoRetrofitManager's defaults). */
        private const val SHOTS_PER_PAGE = 20
        private const val SESSIONS_PER_PAGE = 20

        @JvmField
        var instance: SolriNoSessionManager? = null

        @JvmField
        var currentSession: SolriNoSessionEntity? = null

        @JvmField
        var retrofitManager: SolriNoRetrofitManager? = null

        @JvmStatic
        val database: GolfDatabase
            get() = GolfDatabase.getInstance(GarminGolfApplication.getAppContext())

        @JvmStatic
        @Synchronized
        fun getInstance(): SolriNoSessionManager =
            instance ?: SolriNoSessionManager().also { instance = it }

        @JvmStatic
        fun getSharedInstance(): SolriNoSessionManager = getInstance()
    }
}
