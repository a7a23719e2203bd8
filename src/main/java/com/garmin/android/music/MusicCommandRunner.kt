/*
 * Runs one music control command against the active media session or the system audio service.
 * Volume commands move the level by one step. They go through the controller's playback info when
 * both exist, and otherwise through the AudioManager music stream. Other commands pick a path by
 * the controller's package: transport controls by default, AudioManager media key events for
 * packages in the key-event list, and a media-button broadcast for the broadcast list or when
 * there is no controller. MusicConfig.instance must be set before run() handles a non-volume
 * command with a controller, or an IllegalStateException is thrown.
 */
package com.garmin.android.music

import android.content.Context
import android.content.Context.AUDIO_SERVICE
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.view.KeyEvent

/**
 * The controller may be null; then volume commands use AudioManager and every other command is
 * sent as a media-button broadcast.
 */
internal class MusicCommandRunner(
    private val appContext: Context,
    private val command: MusicControlCommand,
    private val mediaController: MediaController?
) :
    Runnable {

    /**
     * Moves the volume by exactly one step and stops at the bounds: with current 15 of max 15 and
     * up true, it logs a warning and returns without setting anything.
     */
    fun adjustVolume(up: Boolean) {
        mediaController?.run {
            // The returns inside this block leave adjustVolume, so the AudioManager fallback runs
            // only when the controller or its playbackInfo is null.
            playbackInfo?.run {
                val cv = currentVolume
                val mv = maxVolume
                var v = cv
                if (up) {
                    if (cv < mv) {
                        v++
                    } else {
                        logger.warn("$command (MediaController) -> already maxed out at '$mv'")
                        return
                    }
                } else {
                    if (cv > 0) {
                        v--
                    } else {
                        logger.warn("$command (MediaController) -> already at lowest level '$cv'")
                        return
                    }
                }
                // Flags 0 means no system volume UI is shown.
                setVolumeTo(v, 0)
                logger.debug("$command (MediaController) -> from '$cv' to '$v' (max '$maxVolume')")
                return
            }
        }

        // The fallback acts on the music stream; if the service is missing or not an AudioManager,
        // the command is only logged.
        val am = appContext.applicationContext.getSystemService(AUDIO_SERVICE) as? AudioManager
        if (null != am) {
            val cv = am.getStreamVolume(STREAM_MUSIC)
            val mv = am.getStreamMaxVolume(STREAM_MUSIC)
            var v = cv
            if (up) {
                if (cv < mv) {
                    v++
                } else {
                    logger.warn("$command (AudioManager) -> already maxed out at '$mv'")
                    return
                }
            } else {
                if (cv > 0) {
                    v--
                } else {
                    logger.warn("$command (AudioManager) -> already at lowest level '$cv'")
                    return
                }
            }
            // Same one-step rule as the controller path, for example 0 with up false logs a
            // warning and does not reach this call.
            am.setStreamVolume(STREAM_MUSIC, v, 0)
            logger.debug("$command (AudioManager) -> from '$cv' to '$v' (max '$mv')")
        } else {
            logger.warn("$command -> no active media controller nor audio manager")
            return
        }
    }

    override fun run() {
        mediaController?.let {
            val st = it.playbackState
            if (null != st) {
                // States outside the name table are logged as "unknown".
                logger.debug(
                    "app '${it.packageName}', " +
                            "current playback state '${st.state}=${playbackStateNames[st.state, "unknown"]}', " +
                            "running '$command'..."
                )
            } else {
                logger.debug("app '${it.packageName}', no current playback state, running '$command'...")
            }
        } ?: logger.warn("no active controller, running '$command'...")

        // Volume commands are handled here, so they never reach the transport-control branch
        // below.
        when (command) {
            MusicControlCommand.VOLUME_UP -> adjustVolume(true)
            MusicControlCommand.VOLUME_DOWN -> adjustVolume(false)
            else -> {
                // With no controller there is no package to match against the config lists, so the
                // broadcast is the only path.
                if (null == mediaController) {
                    sendMediaButtonBroadcast(appContext, command)
                    return
                }
                // Some players only react to key events dispatched through AudioManager or to a media button broadcast
                val useMediaKeyEvent = (MusicConfig.instance
                    ?: throw IllegalStateException("App's onCreate must call GNCSListenerService.init() before obtaining instance"))
                    .mediaKeyEventPackages.contains(mediaController.packageName)
                // Both lookups throw if MusicConfig.instance is null; a package listed in both
                // sets takes the key-event path because that check comes first.
                val useMediaBroadcast = (MusicConfig.instance
                    ?: throw IllegalStateException("App's onCreate must call GNCSListenerService.init() before obtaining instance"))
                    .mediaBroadcastPackages.contains(mediaController.packageName)
                if (!useMediaKeyEvent && !useMediaBroadcast) {
                    logger.debug("$command (transport controls)")
                    when (command) {
                        // If playbackState is null nothing is sent; any state other than PLAYING,
                        // such as PAUSED or BUFFERING, sends play.
                        MusicControlCommand.TOGGLE_PLAY_PAUSE -> mediaController?.run {
                            val st = playbackState
                            if (null != st) {
                                if (PlaybackState.STATE_PLAYING == st.state) {
                                    transportControls.pause()
                                } else {
                                    transportControls.play()
                                }
                            }
                        }
                        MusicControlCommand.SKIP_TO_NEXT_ITEM -> mediaController?.transportControls?.skipToNext()
                        MusicControlCommand.SKIP_TO_PREVIOUS_ITEM -> mediaController?.transportControls?.skipToPrevious()
                        // These branches are not reached from run(), because the outer when
                        // already routes volume commands to adjustVolume().
                        MusicControlCommand.VOLUME_UP -> throw IllegalStateException("Should call adjustVolume()")
                        MusicControlCommand.VOLUME_DOWN -> throw IllegalStateException("Should call adjustVolume()")
                        MusicControlCommand.PLAY -> mediaController?.transportControls?.play()
                        MusicControlCommand.PAUSE -> mediaController?.transportControls?.pause()
                        // SKIP_FORWARD and SKIP_BACKWARDS map to fast-forward and rewind, not to
                        // track skips.
                        MusicControlCommand.SKIP_FORWARD -> mediaController?.transportControls?.fastForward()
                        MusicControlCommand.SKIP_BACKWARDS -> mediaController?.transportControls?.rewind()
                    }
                    return
                }
                // A DOWN followed by an UP with the same key code makes one button press.
                if (useMediaKeyEvent) {
                    val am = appContext.applicationContext.getSystemService(AUDIO_SERVICE) as? AudioManager
                    if (null != am) {
                        val keyCode = command.keyCode
                        logger.debug("$command (media key event)")
                        am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                        am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
                    } else {
                        logger.warn("$command -> no audio manager")
                    }
                    return
                }
                // Reached only when the package is in the broadcast list and not in the key-event
                // list.
                sendMediaButtonBroadcast(appContext, command)
            }
        }
    }
}
