/*
 * Runs the Android service that links a connected device's instant-input requests to the on-phone
 * keyboard UI. Device events arrive as intents in onStartCommand and are dispatched by action to
 * one InstantInputService, which is created in onCreate and shared by every other part of the
 * class. The UI binds through LocalBinder, which forwards user actions to that same object.
 * Starting a session launches InstantInputActivity and makes the service foreground with a
 * notification. The notification is dropped again when an update with bit 1 arrives and no session
 * is current. onCreate must run before any binder call, start command or connection event, because
 * they all read the lateinit field.
 */
package com.garmin.android.apps.golf.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.instantinput.InstantInputService
import com.garmin.android.apps.golf.instantinput.SessionInfo
import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputAppServiceInterface
import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputDeviceCallback
import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputUserCallback
import com.garmin.android.apps.golf.instantinput.interfaces.SessionInfoInterface
import com.garmin.android.apps.golf.instantinput.interfaces.ViewUpdateInterface
import com.garmin.android.apps.golf.ui.activities.instantinput.InstantInputActivity
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.apps.golf.util.NotificationUtil
import com.garmin.android.apps.golf.util.applyNotificationStyle
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.proto.generated.GDIInstantInput

class InstantInputAppService: Service(), InstantInputAppServiceInterface {
    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mInstantInputService: InstantInputService

    /**
     * Connect and disconnect are handled the same way: only a pending request that has not started
     * is cleared, and an active session is left alone.
     */
    private val connectionCallback = object : ConnectionCallback {
        override fun onDeviceConnected(details: ConnectionEvent) {
            debug("InstantInputService", "onDeviceConnectionStatusChanged")
            val pending = mInstantInputService.pendingRequest
            // a pending request whose device is gone is dropped
            val updateFlags = if (pending != null && !pending.isStarted) {
                mInstantInputService.pendingRequest = null
                // 3 is 2 plus bit 1, the bit sessionChangeCallback tests. For example, an
                // unstarted pending request is cleared and updateView(3) is called, while with no
                // pending request only updateView(2) is called.
                3
            } else {
                2
            }
            mInstantInputService.updateView(updateFlags)
        }

        override fun onDeviceDisconnected(details: DisconnectionEvent) {
            debug("InstantInputService", "onDeviceConnectionStatusChanged")
            val pending = mInstantInputService.pendingRequest
            // a pending request whose device is gone is dropped
            val updateFlags = if (pending != null && !pending.isStarted) {
                mInstantInputService.pendingRequest = null
                3
            } else {
                2
            }
            mInstantInputService.updateView(updateFlags)
        }
    }

    /**
     * Registered on mInstantInputService in onCreate and removed in onDestroy. Mask 2 never stops
     * foreground. Mask 1 or 3 stops it only if currentSession is null at that moment.
     */
    private val sessionChangeCallback = object: ViewUpdateInterface {
        override fun onUpdated(changeMask: Int) {
            if (changeMask and 1 != 0) {
                if (null == mInstantInputService.currentSession) {
                    // STOP_FOREGROUND_REMOVE also removes the notification posted by
                    // addToAndroidNotificationBar.
                    stopForeground(STOP_FOREGROUND_REMOVE)
                }
            }
        }
    }

    /**
     * Each bind gets a new instance, but every instance logs and then delegates to the one
     * mInstantInputService of the enclosing service, so all clients see the same sessions.
     */
    inner class LocalBinder : Binder(), InstantInputUserCallback {
        override fun onUserInput(text: String) {
            debug(TAG, "onUserInput($text)")
            mInstantInputService.onUserInput(text)
        }

        override fun onUserConfirm() {
            debug(TAG, "onUserConfirm()")
            mInstantInputService.onUserConfirm()
        }

        override fun onUserReplySwitch(shouldSwitch: Boolean) {
            debug(TAG, "onUserReplySwitch($shouldSwitch)")
            mInstantInputService.onUserReplySwitch(shouldSwitch)
        }

        override fun onUserClose() {
            debug(TAG, "onUserClose()")
            mInstantInputService.onUserClose()
        }

        override fun onUserDismissDeviceBusyDialog() {
            debug(TAG, "onUserDismissDeviceBusyDialog()")
            mInstantInputService.onUserDismissDeviceBusyDialog()
        }

        override val currentSession: SessionInfoInterface?
            get() {
                debug(TAG, "getCurrentSession()")
                return mInstantInputService.currentSession
            }

        override val pendingRequest: SessionInfoInterface?
            get() {
                debug(TAG, "getPendingRequest()")
                return mInstantInputService.pendingRequest
            }

        override fun hasPendingRequest(): Boolean {
            debug(TAG, "hasPendingRequest()")
            return mInstantInputService.hasPendingRequest()
        }

        override fun registerCallback(callback: ViewUpdateInterface) {
            debug(TAG, "registerCallback()")
            mInstantInputService.registerCallback(callback)
        }

        override fun unregisterCallback(callback: ViewUpdateInterface) {
            debug(TAG, "registerCallback()")
            mInstantInputService.unregisterCallback(callback)
        }
    }

    private fun addToAndroidNotificationBar() {
        with (GarminGolfApplication.getAppContext()) {
            // SINGLE_TOP reuses the activity if it is already on top. NEW_TASK is required because
            // the activity is started from a non-activity context.
            val clickIntent = Intent(this, InstantInputActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // FLAG_UPDATE_CURRENT makes repeated calls with the same request code reuse one
            // PendingIntent, and FLAG_IMMUTABLE prevents the receiver from changing the intent.
            val clickPendingIntent = PendingIntent.getActivity(
                this,
                UNUSED_REQUEST_CODE,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


            val channel = GolfNotificationChannel.DEVICE_COMMUNICATION
            val notification = NotificationCompat.Builder(this, "DEVICE_COMMUNICATION_CHANNEL_ID")
                .applyNotificationStyle(this)
                .setContentTitle(getString(R.string.lbl_instant_keyboard))
                .setContentText(getString(R.string.instant_input_notification_message))
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(clickPendingIntent)

            // The channel is created before startForeground posts the notification, because
            // Android 8+ does not show a notification whose channel does not exist.
            NotificationUtil.createNotificationChannel(this@InstantInputAppService, channel)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q the three-argument overload is available, and
                // FOREGROUND_SERVICE_TYPE_MANIFEST uses the types declared for this service in the
                // manifest.
                startForeground(NOTIFICATION_ID, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
            } else {
                startForeground(NOTIFICATION_ID, notification.build())
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        debug(TAG, "onCreate()")
        // Order matters: the service object must exist before the session callback is registered,
        // the connection callback can fire, and activeDeviceCallback exposes it.
        mInstantInputService = InstantInputService(this)
        mInstantInputService.apply { registerCallback(sessionChangeCallback) }
        GolfServiceCompat.getGdi(null).connectionManager.addConnectionCallback(connectionCallback)
        // Publishes the device-side handler through the companion so other code can reach it
        // without binding. It is non-null only between onCreate and onDestroy.
        activeDeviceCallback = mInstantInputService
    }

    override fun onDestroy() {
        // Undoes onCreate: the handler is unpublished first, so callers stop reaching it, and then
        // both callbacks are removed.
        super.onDestroy()
        debug(TAG, "onDestroy()")
        activeDeviceCallback = null
        mInstantInputService.apply {
            unregisterCallback(sessionChangeCallback)
        }
        GolfServiceCompat.getGdi(null).connectionManager.removeConnectionCallback(connectionCallback)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent also arrives when the system restarts this START_STICKY service. Such
        // intents, and ones without an action, only get the default handling.
        if (null == intent || intent.action.isNullOrEmpty()) {
            return super.onStartCommand(null, flags, startId)
        }

        // Every extra is read regardless of action. Missing values fall back to the INVALID_*
        // constants (-1) or null, and codePage is only logged.
        val message = intent.getStringExtra(EXTRA_TEXT)
        val deviceId = intent.getLongExtra(EXTRA_DEVICE_ID, INVALID_DEVICE_ID)
        val currentSize = intent.getIntExtra(EXTRA_CONTENT_SIZE, INVALID_SIZE)
        val maxSize = intent.getIntExtra(EXTRA_MAX_SIZE, INVALID_SIZE)
        val codePage = intent.getIntExtra(EXTRA_CODE_PAGE, INVALID_CODE_PAGE)
        val requestId = intent.getIntExtra(EXTRA_REQUEST_ID, INVALID_REQUEST_ID)
        val command = intent.getSerializableExtra(EXTRA_COMMAND) as GDIInstantInput.InstantInputStartRequest.Command?
        when (intent.action) {
            ACTION_CONFIRM -> {
                debug(TAG, "onDeviceConfirm($deviceId, $requestId)")
                mInstantInputService.onCommandResult(requestId, deviceId)
            }
            ACTION_INPUT -> {
                debug(TAG, "onDeviceInput($deviceId, $message)")
                mInstantInputService.onInputReceived(deviceId, message)
            }
            ACTION_START -> {
                debug(
                    TAG,
                    "onDeviceStart($deviceId, $requestId, $codePage, $maxSize, $message,$currentSize, ${command?.name})"
                )
                debug("InstantInputService", "onDeviceStart: Device ID {$deviceId}")
                // Three cases, e.g. device 5 holds the session: no session means device 7 starts
                // at once. If device 5 starts again it gets FAILURE. Device 7 arriving with no
                // pending request becomes pending, and a later device 8 gets FAILURE.
                val session = mInstantInputService.currentSession
                if (session == null) {
                    // The session is stored before SUCCESS is sent and the UI opens, so the
                    // activity can read currentSession when it starts.
                    mInstantInputService.currentSession =
                        SessionInfo(deviceId, maxSize, message, currentSize, requestId, command)
                    mInstantInputService.getBizManager()
                        .replyStartOrEndResponse(deviceId, requestId, GDIInstantInput.CommandResult.SUCCESS)
                    debug("InstantInputService", "startUI")
                    val appService = mInstantInputService.appServiceRef.get()
                    // When the reference is empty, the session and the SUCCESS reply remain. Only
                    // the UI launch and the foreground notification are skipped.
                    if (appService == null) {
                        error("InstantInputService", "getSoftAppService: null app service")
                    }
                    appService?.startUI()
                } else if (deviceId == session.deviceId || mInstantInputService.hasPendingRequest()) {
                    // the same device restarts, or another request is already waiting
                    mInstantInputService.getBizManager()
                        .replyStartOrEndResponse(deviceId, requestId, GDIInstantInput.CommandResult.FAILURE)
                } else {
                    // another device asks while a session is active: keep it as pending
                    mInstantInputService.pendingRequest =
                        SessionInfo(deviceId, maxSize, message, currentSize, requestId, command)
                    // Bit 1 alone, with a session still current, leaves foreground as it is, so
                    // the active session's notification stays.
                    mInstantInputService.updateView(1)
                }
            }
            ACTION_CANCEL -> {
                debug(TAG, "onDeviceCancel($deviceId, $requestId)")
                mInstantInputService.onStartResponse(requestId, deviceId)
            }
            ACTION_SYNC -> {
                debug(TAG, "onDeviceSync($deviceId)")
                mInstantInputService.onSessionClosed(deviceId)
            }
            else -> {
                // do nothing;
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, and the null
        // intent that follows is handled by the first branch.
        return START_STICKY
    }

    /**
     * Called through appServiceRef when a session starts. It opens the keyboard activity and then
     * promotes the service to foreground.
     */
    override fun startUI() {
        with (GarminGolfApplication.getAppContext()) {
            val intent = Intent(this, InstantInputActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                // Inside apply, this is the Intent, so the service's own startActivity is called
                // through the qualified this; the application context only builds the intent.
                this@InstantInputAppService.startActivity(this)
            }
            addToAndroidNotificationBar()
        }
    }

    companion object {
        const val TAG = "InstantInputAppService"

        /**
         * A fixed ID makes every startUI replace the same notification instead of adding another
         * one.
         */
        private const val NOTIFICATION_ID = 17;
        private const val UNUSED_REQUEST_CODE = 1;

        /**
         * Senders must use these exact strings, because onStartCommand matches intent.action
         * against them and silently ignores anything else.
         */
        const val ACTION_INPUT = "action.input"
        const val ACTION_START = "action.start"
        const val ACTION_CANCEL = "action.cancel"
        const val ACTION_CONFIRM = "action.onUserConfirm"
        const val ACTION_SYNC = "action.sync"

        const val EXTRA_COMMAND = "extra.command"
        const val EXTRA_TEXT = "extra.text"
        const val EXTRA_DEVICE_ID = "extra.device_id"
        const val EXTRA_CONTENT_SIZE = "extra.current_size"
        const val EXTRA_MAX_SIZE = "extra.max_size"
        const val EXTRA_CODE_PAGE = "extra.code_page"
        const val EXTRA_REQUEST_ID = "extra.request_id"

        /**
         * Defaults returned when an extra is absent, so handlers receive -1 instead of an
         * exception.
         */
        const val INVALID_DEVICE_ID = -1L
        const val INVALID_REQUEST_ID = -1
        const val INVALID_SIZE = -1
        const val INVALID_CODE_PAGE = -1


        private var activeDeviceCallback: InstantInputDeviceCallback? = null

        fun getActiveDeviceCallback(): InstantInputDeviceCallback? {
            return activeDeviceCallback
        }
    }
}
