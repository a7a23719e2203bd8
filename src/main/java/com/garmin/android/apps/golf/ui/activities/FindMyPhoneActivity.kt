/*
 * Responds to find-my-phone requests from a remote device. On a find request it blinks the camera
 * flash, vibrates in a repeating pattern, plays a looping alarm at raised volume, shows a
 * notification and schedules an automatic stop; on a cancel request it stops everything. onCreate
 * handles the launching intent and fills the message text from the remote device profile, while
 * onNewIntent handles later intents to the same instance by rescheduling the stop timer and
 * notification. stopFindMyPhone is the shared teardown, and onDestroy calls it only while timer is
 * still non-null. Camera, flash blinker, media player and saved volume are held in the PhoneUtil
 * singleton, shared between the start code here and PhoneUtil's stop calls.
 */
package com.garmin.android.apps.golf.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Vibrator
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.databinding.ActivityLayoutFindmyphoneBinding
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.util.FlashBlink
import com.garmin.android.apps.golf.util.NotificationUtil
import com.garmin.android.apps.golf.util.PhoneUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.device.datatypes.DeviceProfile
import java.io.IOException
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask

// Handles find-my-phone requests coming from a remote device
class FindMyPhoneActivity : Activity(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Assigned in showNotification and again in onDestroy, so onDestroy can cancel the
     * notification even when showNotification never ran.
     */
    private var notificationManager: NotificationManager? = null
    private lateinit var mIntent: Intent
    private lateinit var binding: ActivityLayoutFindmyphoneBinding

    // unit id of the remote who initiates find-my-phone and wait for response
    private var remoteUnitId: Long = -1

    /**
     * Created eagerly, so it is non-null from the start; stopFindMyPhone sets it to null, and
     * onDestroy reads that as "already stopped".
     */
    private var timer: Timer? = Timer()
    /**
     * Gets the unit id from the launching intent, including -1 when the extra is absent.
     */
    private val unitIds: HashSet<Long> = HashSet()

    /**
     * Builds a notification whose tap relaunches this activity with the cancel action, so tapping
     * it stops the alert; it uses id 0, the same id onDestroy cancels.
     */
    private fun showNotification(deviceProfile: DeviceProfile) {
        val channel = GolfNotificationChannel.FIND_MY_PHONE
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "FIND_MY_PHONE_CHANNEL_ID")
            .setSmallIcon(R.drawable.gcm3_notificationbar_icon_connect)
            .setContentTitle(getString(R.string.fmp_notification_title))
            .setContentText(
                resources.getString(
                    R.string.find_my_phone_notification_title,
                    deviceProfile.deviceFullName
                )
            )

        val intent = Intent(this, FindMyPhoneActivity::class.java)
        // The cancel action makes onCreate or onNewIntent route straight to the stop path.
        intent.action = "com.garmin.android.gdi.ACTION_ON_CANCEL_FIND_MY_PHONE_MESSAGE_RECEIVED"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // updates its extras; FLAG_IMMUTABLE is required for PendingIntents on newer Android
        // versions.
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification: Notification = builder.build()
        // Plain assignment replaces any flags set by build(); auto-cancel removes the notification
        // when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL

        // The channel must exist before notify on Android 8 and later, or the notification is
        // dropped.
        NotificationUtil.createNotificationChannel(this, channel)
        if (notificationManager != null) {
            notificationManager!!.notify(0, notification)
        }
    }

    /**
     * Called from the click listeners, from the cancel paths, from onDestroy and from a worker
     * thread started by the stop timer; it ends by finishing the activity.
     */
    fun stopFindMyPhone() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
        }
        // Null marks the session as stopped so onDestroy doesn't run this teardown a second time.
        timer = null
        PhoneUtil.stopSound()

        val vibrator =
            GarminGolfApplication.getAppContext().getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()

        PhoneUtil.stopCamera()
        this.finish()
    }

    /**
     * Handles the launching intent: starts the alerts or stops them depending on the action, then
     * checks the handshake and fills in the message text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = ActivityLayoutFindmyphoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Ask permission for camera
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Requests are asynchronous and this method carries on, so the permission checks
            // further down see the state at launch; a grant arriving later does not start the
            // flash in this run. Codes 110 and 111 are matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                110
            )
        }

        // Ask permission for vibration
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.VIBRATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // VIBRATE is a normal permission granted at install time, so this request is normally
            // skipped.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.VIBRATE),
                111
            )
        }

        binding.fmpTextView.setOnClickListener { stopFindMyPhone() }
        binding.fmpBtnOk.setOnClickListener { stopFindMyPhone() }

        mIntent = intent
        // -1 is the fallback when the extra is missing, and the handshake and text setup at the
        // end of onCreate are skipped for it.
        this.remoteUnitId = mIntent.getLongExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1)
        unitIds.add(this.remoteUnitId)
        val action = mIntent.action as String?
        action?.let { when (it) {
            "com.garmin.android.gdi.ACTION_ON_FIND_MY_PHONE_MESSAGE_RECEIVED" -> {
                // Find the phone
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Blink the camera flash
                    val phoneUtil = PhoneUtil.getInstance()
                    // A missing camera or flash feature only logs a warning and skips the flash;
                    // vibration, sound and the stop timer still go ahead.
                    if (!GarminGolfApplication.getAppContext().packageManager
                            .hasSystemFeature(PackageManager.FEATURE_CAMERA)
                    ) {
                        warn(PhoneUtil.TAG, "This Android device does not have system feature [android.hardware.camera].")
                    } else if (!GarminGolfApplication.getAppContext().packageManager
                            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                    ) {
                        warn(PhoneUtil.TAG, "This Android device does not have system feature [android.hardware.camera.flash].")
                    } else {
                        // Reuses a camera already held by the PhoneUtil singleton; Camera.open
                        // throws a RuntimeException when the camera is busy or unavailable, which
                        // leaves the field null.
                        if (phoneUtil.camera == null) {
                            try {
                                phoneUtil.camera = Camera.open()
                                debug(PhoneUtil.TAG, "Camera opened.")
                            } catch (e: RuntimeException) {
                                error(PhoneUtil.TAG, "Cannot open camera. $e")
                                phoneUtil.camera = null
                            }
                        }
                        val camera = phoneUtil.camera
                        if (camera == null) {
                            error(PhoneUtil.TAG, "Unable to access camera")
                        } else {
                            try {
                                // An offscreen SurfaceTexture gives the preview a target without
                                // any view on screen; startPreview needs one.
                                camera.setPreviewTexture(SurfaceTexture(0))
                            } catch (e: IOException) {
                                // Ignored
                            }
                            // Infinity focus is applied only when listed as supported, because
                            // setting an unsupported mode makes the parameters call throw.
                            val parameters = phoneUtil.camera?.parameters
                            if (parameters != null &&
                                parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)
                            ) {
                                parameters.focusMode = Camera.Parameters.FOCUS_MODE_INFINITY
                                phoneUtil.camera?.parameters = parameters
                            }
                            try {
                                phoneUtil.camera?.let {
                                    it.startPreview()
                                    val flashBlink = FlashBlink(it)
                                    phoneUtil.flashBlink = flashBlink
                                    // Runs on the thread-pool executor rather than the default
                                    // serial one, so it isn't queued behind other AsyncTasks; the
                                    // task is kept in PhoneUtil alongside the camera.
                                    flashBlink.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                                } ?: error(PhoneUtil.TAG, "NULL camera object")
                            } catch (e: Exception) {
                                error(PhoneUtil.TAG, "Unable to start camera preview " + e.message)
                            }
                        }
                    }
                }

                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.VIBRATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val vibrator =
                        GarminGolfApplication.getAppContext().getSystemService(VIBRATOR_SERVICE) as Vibrator
                    // Pattern is 0 ms wait, 1000 ms on, 600 ms off; repeat index 0 loops the whole
                    // pattern until cancel() is called.
                    vibrator.vibrate(longArrayOf(0, 1000, 600), 0)
                }

                // Play the alarm sound, at half volume when a headset is connected
                val phoneUtil = PhoneUtil.getInstance()
                val audioManager =
                    GarminGolfApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Either a wired headset or Bluetooth A2DP output counts as a headset.
                val isHeadsetOn = audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn
                // The current music volume is saved in PhoneUtil before it is overwritten.
                phoneUtil.originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // For example, with a stream maximum of 15 the volume becomes 7 with a headset
                // (integer division) and 15 without; flags 0 shows no volume UI.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    if (isHeadsetOn) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2
                    else audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    0
                )
                // The player is stored in PhoneUtil before setup, so the stop code can reach it
                // even if setup fails; any failure is only logged and the other alerts keep
                // running.
                val mediaPlayer = MediaPlayer()
                phoneUtil.mediaPlayer = mediaPlayer
                try {
                    val context = GarminGolfApplication.getAppContext()
                    val uri = Uri.parse(
                        "android.resource://" + GarminGolfApplication.getAppContext().packageName + "/2131886090"
                    )
                    mediaPlayer.setDataSource(context, uri)
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    // Looping keeps the alarm playing until it is stopped; prepare() is
                    // synchronous, so start() follows immediately.
                    mediaPlayer.isLooping = true
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                } catch (e: Exception) {
                    debug(PhoneUtil.TAG, "Error playing audio file with resource ID [2131886090].")
                }

                // Determine the duration
                var mills =
                    intent.getIntExtra("com.garmin.android.gdi.EXTRA_FIND_MY_PHONE_AUDIBLE_DURATION", 0)

                // Examples: 30 becomes 30000 ms; 300 becomes 300000 and is capped to 256000; 0,
                // negative or missing gives 256000.
                if (mills > 0) {
                    mills *= 1000
                    if (mills > 256000) {
                        mills = 256000
                    }
                } else {
                    mills = 256000
                }

                // Replaces the timer created at field initialisation so only one stop task is
                // pending.
                timer?.cancel()
                timer = Timer()
                // The one-shot TimerTask starts this thread, so stopFindMyPhone runs on its own
                // thread rather than the timer's thread; the thread is started at most once.
                val thread = Thread(Runnable { this@FindMyPhoneActivity.stopFindMyPhone() })
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        thread.start()
                    }
                }, mills.toLong())

                // Show notification
                val remoteDeviceProfile: DeviceProfile? =
                    GolfGDIProxy.findRemoteDeviceProfileByUnitID(this.remoteUnitId)
                remoteDeviceProfile?.let {
                    showNotification(it)
                }
            }
            "com.garmin.android.gdi.ACTION_ON_CANCEL_FIND_MY_PHONE_MESSAGE_RECEIVED" -> {
                stopFindMyPhone()
            }
            else -> {
                ScorecardShotsMapCallbacks.logError("Action in Find My Phone's OnCreate's intent is not handled. Investigate. Intent.actioin = ", it, "FindMyPhoneActivity")
            }
        } } ?: warn("FindMyPhoneActivity", "Action in Find My Phone's OnCreate's intent is null.")

        // Keeps a touch outside the window from closing the activity while the alert runs.
        this.setFinishOnTouchOutside(false)

        if (this.remoteUnitId != -1L) {
            val isHandshakeSuccess = GolfGDIProxy.isHandshakeCompleted(this.remoteUnitId)

            // Finishing here leads to onDestroy, which calls stopFindMyPhone because timer is
            // still non-null, so any alerts already started are torn down.
            if (isHandshakeSuccess == false) {
                // Handshake failed, finish
                this.finish()
            } else {
                val remoteDeviceProfile =
                    GolfGDIProxy.findRemoteDeviceProfileByUnitID(this.remoteUnitId)
                if (remoteDeviceProfile == null) {
                    // Internal error
                    this.finish()
                } else {
                    val template = resources.getString(R.string.find_my_phone_message)
                    // The template takes the device's full name as its only argument.
                    val finalString = String.format(template, remoteDeviceProfile.deviceFullName)
                    binding.fmpTextView.setText(finalString)
                }
            }
        }
    }

	/**
	 * The timer check skips teardown when stopFindMyPhone already ran, avoiding a second finish.
	 */
	override fun onDestroy() {
        if (this.timer != null) {
            this.stopFindMyPhone()
        }

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.let {
            it.cancel(0)
        } ?: run {
            error("FindMyPhoneActivity", "Not able to cancle notification with ID: 0")
        }
        super.onDestroy()
    }

    /**
     * Handles intents delivered to an existing instance. setIntent(getIntent()) leaves getIntent()
     * returning the launching intent, and only mIntent takes the new one.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        setIntent(getIntent())
        this.mIntent = newIntent

        val action = mIntent.action
        if (action == null) {
            debug("FindMyPhoneActivity", "Action in FindMyPhone's OnNewIntent's action is null")
            return
        }

        when (action) {
            "com.garmin.android.gdi.ACTION_ON_FIND_MY_PHONE_MESSAGE_RECEIVED" -> {
                // Uses the unit id saved from the launching intent; the new intent's unit id is
                // not read.
                if (this.remoteUnitId == -1L) {
                    return
                }

                var isHandshakeSuccess = GolfGDIProxy.isHandshakeCompleted(this.remoteUnitId)
                if (!isHandshakeSuccess) {
                    this.finish()
                    return
                } else {
                    val remoteDeviceProfile = GolfGDIProxy.findRemoteDeviceProfileByUnitID(this.remoteUnitId)
                    // finish() here doesn't return, so the stop timer below is still rescheduled;
                    // only the notification is skipped.
                    if (remoteDeviceProfile == null) {
                        this.finish()
                    }

                    // Determine the duration
                    var mills = mIntent.getIntExtra(
                        "com.garmin.android.gdi.EXTRA_FIND_MY_PHONE_AUDIBLE_DURATION",
                        0
                    )

                    if (mills > 0) {
                        mills *= 1000
                    } else {
                        mills = 256000
                    }

                    // Cancels any pending stop so that only the new delay applies.
                    if (timer != null) {
                        timer!!.cancel()
                        timer!!.purge()
                    }

                    timer = null
                    timer = Timer()

                    val stopTask = Runnable { this@FindMyPhoneActivity.stopFindMyPhone() }
                    timer!!.schedule(object : TimerTask() {
                        override fun run() {
                            Thread(stopTask).start()
                        }
                    }, mills.toLong())

                    // Show notification
                    remoteDeviceProfile?.let {
                        showNotification(it)
                    }
                }
            }
            "com.garmin.android.gdi.ACTION_ON_CANCEL_FIND_MY_PHONE_MESSAGE_RECEIVED" -> {
                // stopFindMyPhone repeats these three stops, then also cancels the timer and
                // finishes.
                PhoneUtil.stopSound()
                val vibrator =
                    GarminGolfApplication.getAppContext().getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibrator.cancel()
                PhoneUtil.stopCamera()
                this.stopFindMyPhone()
            }
            else -> {}
        }
    }

    /**
     * Results are only logged; a grant does not restart the flash or vibration for the current
     * request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 110) {
            // An empty result array, which arrives when the request is interrupted, counts as not
            // granted.
            val isCameraPermissionGranted =
                !(grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED })
            debug("FindMyPhoneActivity", "Camera access $isCameraPermissionGranted")
        }

        if (requestCode == 111) {
            val isVibrationPermissionGranted =
                !(grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED })
            debug("FindMyPhoneActivity", "Vibration access $isVibrationPermissionGranted")
        }
    }
}
