/*
 * Holds shared helpers for the command runner: a logger created lazily, a table that turns
 * PlaybackState codes into names for log lines, and a function that sends a command to the default
 * music player component. That function sends the command as one media-button press, made of two
 * ordered broadcasts.
 */
package com.garmin.android.music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.session.PlaybackState.STATE_BUFFERING
import android.media.session.PlaybackState.STATE_CONNECTING
import android.media.session.PlaybackState.STATE_ERROR
import android.media.session.PlaybackState.STATE_FAST_FORWARDING
import android.media.session.PlaybackState.STATE_NONE
import android.media.session.PlaybackState.STATE_PAUSED
import android.media.session.PlaybackState.STATE_PLAYING
import android.media.session.PlaybackState.STATE_REWINDING
import android.media.session.PlaybackState.STATE_SKIPPING_TO_NEXT
import android.media.session.PlaybackState.STATE_SKIPPING_TO_PREVIOUS
import android.media.session.PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM
import android.media.session.PlaybackState.STATE_STOPPED
import android.os.SystemClock
import android.util.SparseArray
import android.view.KeyEvent
import com.garmin.glogger.Glogger
import org.slf4j.Logger

/**
 * Created on first use, not when the file is loaded.
 */
internal val logger: Logger by lazy { Glogger.getLogbackLogger("MC#MusicCommandRunner") }

/**
 * The capacity of 12 matches the entries, and the keys are appended in ascending order, so each
 * append goes to the end; lookups of any code not listed return the caller's default.
 */
internal val playbackStateNames = SparseArray<String>(12).apply {
    append(STATE_NONE, "NONE")
    append(STATE_STOPPED, "STOPPED")
    append(STATE_PAUSED, "PAUSED")
    append(STATE_PLAYING, "PLAYING")
    append(STATE_FAST_FORWARDING, "FAST_FORWARDING")
    append(STATE_REWINDING, "REWINDING")
    append(STATE_BUFFERING, "BUFFERING")
    append(STATE_ERROR, "ERROR")
    append(STATE_CONNECTING, "CONNECTING")
    append(STATE_SKIPPING_TO_PREVIOUS, "SKIPPING_TO_PREVIOUS")
    append(STATE_SKIPPING_TO_NEXT, "SKIPPING_TO_NEXT")
    append(STATE_SKIPPING_TO_QUEUE_ITEM, "SKIPPING_TO_QUEUE_ITEM")
}

internal fun sendMediaButtonBroadcast(context: Context, command: MusicControlCommand) {
    // A null component means there is no target, and only a warning is logged.
    val aci = context.defaultMusicPlayerComponent()
    if (null != aci) {
        logger.warn("$command (media broadcast)")
        // One uptime value is used as both down time and event time for both events, so they form
        // a single press with repeat count 0.
        SystemClock.uptimeMillis().let {
            // The explicit component limits delivery to that one receiver; there is no permission,
            // result receiver, handler or extras, and the initial result code is RESULT_OK.
            context.applicationContext.sendOrderedBroadcast(
                Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(it, it, KeyEvent.ACTION_DOWN, command.keyCode, 0))
                    .setComponent(aci), null, null, null, Activity.RESULT_OK, null, null
            )
            // The UP event completes the press started by the DOWN event.
            context.applicationContext.sendOrderedBroadcast(
                Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(it, it, KeyEvent.ACTION_UP, command.keyCode, 0))
                    .setComponent(aci), null, null, null, Activity.RESULT_OK, null, null
            )
        }
    } else {
        logger.warn("$command (media broadcast) -> cannot determine default music player")
    }
}
