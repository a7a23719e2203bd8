/*
 * Installs a touch listener that passes every event to the Unity player and also reports short
 * taps as clicks on the container; the listener consumes all events.
 */
@file:JvmName("GarminUnityPlayerKt")

package com.garmin.unity.apps.golf

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

fun FrameLayout.forwardTouchEvents(unityPlayer: GarminUnityPlayer) {

    //Handle touch events.
    setOnTouchListener(object : View.OnTouchListener {

        var startX = 0f
        var startY = 0f

        val CLICK_THRESHOLD = 150

        // Example: down at (100,100) and up at (220,90) moves 120 and 10 pixels, both within 150,
        // so it counts as a click; up at (300,100) moves 200 and does not.
        private fun isAClick(startX: Float, startY: Float, endX: Float, endY: Float): Boolean {
            val deltaX = abs(endX - startX)
            val deltaY = abs(endY - startY)
            return !(deltaX > CLICK_THRESHOLD || deltaY > CLICK_THRESHOLD)
        }



        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            unityPlayer.injectEvent(event)
            val action = event?.action
            if (action == MotionEvent.ACTION_DOWN) {
                // Record the touch-down position
                startX = event.x
                startY = event.y
            } else if (action == MotionEvent.ACTION_UP) {
                // Get position on lift
                val endX = event.x
                val endY = event.y

                // Call performClick if it's a valid click
                if (isAClick(startX, startY, endX, endY)) {
                    v?.performClick()
                }
            }
            // Returning true keeps the later events of the gesture coming to this listener.
            return true
        }
    })
}
