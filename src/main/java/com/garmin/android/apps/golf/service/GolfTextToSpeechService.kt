/*
 * Wraps an Android TextToSpeech engine. Messages are spoken only after its asynchronous init
 * callback reports SUCCESS; messages given before that, or after a failed init, are dropped.
 */
package com.garmin.android.apps.golf.service

import android.content.Context
import android.speech.tts.TextToSpeech
import com.garmin.android.apps.golf.util.debug

class GolfTextToSpeechService(context: Context) {
    companion object {
        const val TAG = "GolfTextToSpeechService"
        const val EXTRA_AUDIO_STRING = "EXTRA_AUDIO_STRING"
    }

    internal val initListener: (Int) -> Unit = { status: Int ->
        debug(TAG, " Text to speech init status is $status")
        isReady = status == TextToSpeech.SUCCESS
    }

    /**
     * This is declared before tts, so its false initializer runs before the engine exists and
     * cannot overwrite a status set by the callback.
     */
    private var isReady = false
    private val tts = TextToSpeech(context, initListener)

    fun speak(message: String) {
        if (isReady) {
            tts.speak(message, TextToSpeech.QUEUE_ADD, null, "")
        }
    }
}
