package com.garmin.android.music

import android.content.ComponentName
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Handler
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.NotificationListenerServiceModule
import com.garmin.android.gncs.SmartNotifOSServiceLifecycleCallback
import com.garmin.android.library.mobileauth.TaskDispatchRunnable
import com.garmin.glogger.Glogger
import java.util.concurrent.atomic.AtomicReference

/**
 * Follows the phone's active media session for the device's music controls: the session's track
 * and playback state go to [MusicManager], and the device's commands go to the session.
 */
class AdvancedMusicControlModule(service: GNCSListenerService, handler: Handler) :
    NotificationListenerServiceModule(service, handler) {

    /** The media session whose state is sent to the device */
    @JvmField
    val activeController = AtomicReference<MediaController?>()

    /** The notification listener, which grants access to the media sessions */
    @JvmField
    val listenerComponent = ComponentName(context, service.javaClass)

    private val activeSessionsListener = ActiveSessionsListener(this)
    private val commandReceiver = MusicControlCommandReceiver(this)

    @JvmField
    val mediaControllerCallback = object : MediaController.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            MusicManager.getInstance().apply {
                trackData = entityFromMetadata(metadata)
                sendUpdatesOfType(0)
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackState?) {
            MusicManager.getInstance().apply {
                playerState = entityFromPlaybackState(state)
                sendUpdatesOfType(1)
            }
        }

        override fun onSessionDestroyed() {
            handler.post(TaskDispatchRunnable(this@AdvancedMusicControlModule, TaskDispatchRunnable.MSG_EVALUATE_ACTIVE_SESSIONS))
        }
    }

    fun enable(smartNotifOSServiceLifecycleCallbacks: List<SmartNotifOSServiceLifecycleCallback>) {
        try {
            (context.getSystemService("media_session") as MediaSessionManager?)
                ?.addOnActiveSessionsChangedListener(activeSessionsListener, listenerComponent, handler)
        } catch (e: SecurityException) {
            Glogger.getLogger("MC#MusicModule").warn("enable -> no access to media sessions", e)
        }
        MusicManager.getInstance().commandListeners.add(commandReceiver)
        handler.post(TaskDispatchRunnable(this, TaskDispatchRunnable.MSG_EVALUATE_ACTIVE_SESSIONS))
    }

    override fun disconnect(smartNotifOSServiceLifecycleCallbacks: List<SmartNotifOSServiceLifecycleCallback>) {
        try {
            (context.getSystemService("media_session") as MediaSessionManager?)
                ?.removeOnActiveSessionsChangedListener(activeSessionsListener)
        } catch (e: Exception) {
        }
        MusicManager.getInstance().commandListeners.remove(commandReceiver)
        activeController.getAndSet(null)?.unregisterCallback(mediaControllerCallback)
    }

    /** Music state comes from the media sessions, not from notifications. */
    override fun postNotification(statusBarNotification: StatusBarNotification, ranking: NotificationListenerService.Ranking) {
    }

    override fun removeNotification(statusBarNotification: StatusBarNotification) {
    }

    /**
     * Runs a command from the device against the active session.
     *
     * @param onHandlerThread true when already on the module's handler thread
     */
    fun handleCommand(command: MusicControlCommand, onHandlerThread: Boolean) {
        val runner = MusicCommandRunner(context, command, activeController.get())
        if (onHandlerThread) runner.run() else handler.post(runner)
    }
}

/** The track entity of the session's metadata (duration in seconds); null without metadata. */
fun entityFromMetadata(metadata: MediaMetadata?): EntityTrackData? = metadata?.let {
    EntityTrackData(
        it.getString(MediaMetadata.METADATA_KEY_ARTIST),
        it.getString(MediaMetadata.METADATA_KEY_ALBUM),
        it.getString(MediaMetadata.METADATA_KEY_TITLE),
        it.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000,
        it.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART),
    )
}

/**
 * The player entity of the session's playback state (AMS state: 1 playing, 2 rewinding, 3 fast
 * forwarding, else 0 paused; elapsed time in seconds); null without one.
 */
fun entityFromPlaybackState(state: PlaybackState?): EntityPlayerStateData? = state?.let {
    val amsState = when (it.state) {
        PlaybackState.STATE_PLAYING -> 1
        PlaybackState.STATE_REWINDING -> 2
        PlaybackState.STATE_FAST_FORWARDING -> 3
        else -> 0
    }
    EntityPlayerStateData(amsState, it.playbackSpeed, it.position / 1000f)
}
