package com.garmin.lib.uicomponents

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import com.garmin.android.library.mobileauth.ui.MobileAuthCyclicBgCapableFrag
import com.garmin.android.library.mobileauth.ui.WindowInsetsListener

/**
 * A layer drawable which statically draws one underlying drawable layer at a time, but periodically
 * transitions from one drawable layer to the next. This class never uses any Animator to perform
 * the transition. Instead, this class will hold one static layer and then fade in a secondary layer
 * over top of the first.
 *
 * In order to get a cyclic behavior there needs to be more than one drawable layer.
 *
 * The transition can be set in 3 different phases per layer.
 *
 * First is state when the layer is static and completely opaque. Once the hold duration time
 * completes, the transition into the next layer will begin (Phase 2). During this transition this
 * layer will be statically drawn but the next layer will start to fade in until it is completely
 * opaque. Once the fade in transition has completed the machine will enter phase 3 (hold of next
 * layer). At that the point the subsequent layer will be considered the new current layer, and this
 * process will repeat.
 */
internal class CyclicTransitionDrawable(var drawables: Array<out Drawable?>) : LayerDrawable(drawables), Drawable.Callback {

    /**
     * The properties below as well as the draw calls are used for machine that transitions from one state to next
     */
    var maxAlpha = 0
    /**
     * Index of the layer being held or faded out. It advances by one per completed transition and
     * wraps to 0 after the last layer.
     */
    var currentIndex = 0
    var nextAlpha = 0
    /**
     * SystemClock.uptimeMillis() at the start of the current phase. Both hold and fade timing are
     * measured from it.
     */
    var phaseStartTime: Long = 0L
    var transitionDuration: Long = 0L
    var holdDuration: Long = 0L
    var phase = 0

    /** Set by the host on resume; the layers always advance forward. */
    var isTransitionDirectionForward = true

    var host: WindowInsetsListener? = null

    /**
     * The transition machine:
     *
     * There are three phase values: 0 is the initial state for the first draw, 1 is the hold phase
     * in which only the current layer is drawn, and 2 is the phase in which the current layer is on
     * the way out and the next is on the way in.
     *
     * For the initial draw, the phase will always be zero, and the machine will transition
     * immediately to being in phase 2 in which it will begin drawing the subsequent layer while
     * fading in. This permits the use case where by the initial state of the first drawable is
     * opaque while fading into the second.
     */
    override fun draw(canvas: Canvas) {
        var done = true
        when (phase) {
            0 -> {
                done = false
                phase = 2
            }
            // Hold ends after holdDuration ms. The fade clock restarts here so progress begins at
            // 0.
            1 -> if (SystemClock.uptimeMillis() - this.phaseStartTime >= this.holdDuration) {
                phaseStartTime = SystemClock.uptimeMillis()
                done = false
                phase = 2
            }
        }

        var transitionProgress: Float
        if (phaseStartTime >= 0) {
            // Example: transitionDuration 1000, 250 ms elapsed, maxAlpha 255 gives progress 0.25
            // and nextAlpha 63. Progress is computed in every phase but only used in phase 2.
            transitionProgress = (SystemClock.uptimeMillis() - this.phaseStartTime).toFloat() / this.transitionDuration
            done = transitionProgress >= 1.0f
            transitionProgress = Math.min(transitionProgress, 1.0f)
            this.nextAlpha = (0 + this.maxAlpha.toFloat() * transitionProgress).toInt()
        }
        if (this.phase == 2) {
            var i = currentIndex
            var nextI = currentIndex + 1
            // Wraps to the first layer. With a single layer, next is the same drawable as current.
            if (nextI >= drawables.size) {
                nextI = 0
            }
            i = nextI

            val current = getDrawable(currentIndex)
            val next = getDrawable(i)
            // The current layer fades out as the next fades in. With maxAlpha 255 the two alphas
            // sum to 255.
            current.alpha = 255 - this.nextAlpha
            current.draw(canvas)
            // Alpha is restored so the same drawable draws fully opaque in the hold phase and on
            // the next cycle.
            current.alpha = 255
            if (this.nextAlpha > 0) {
                next.alpha = this.nextAlpha
                next.draw(canvas)
                next.alpha = 255
            }

            // Once the fade is complete, the next layer becomes current and a new hold starts from
            // now.
            if (done) {
                currentIndex = i
                host?.let {
                    // Requires the listener's host to be a MobileAuthCyclicBgCapableFrag. Any
                    // other type throws ClassCastException here.
                    val host = it.host as MobileAuthCyclicBgCapableFrag
                    host.fragListener.backgroundIndex = i
                }
                phaseStartTime = SystemClock.uptimeMillis()
                phase = 1
            }
        } else {
            getDrawable(currentIndex).draw(canvas)
        }
        // Requests another frame every draw, including during hold, so the elapsed time keeps
        // being checked.
        invalidateSelf()
    }
}
