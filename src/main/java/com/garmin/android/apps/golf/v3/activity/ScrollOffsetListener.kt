package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.abs

/**
 * Lambda that handles updated LayoutCoordinates and reports the header visibility and progress through callbacks.
 */
internal class ScrollOffsetListener(
    private val position: Float,
    private val backgroundAlpha: MutableFloatState,
    private val setHeaderVisible: (Boolean) -> Unit,
    private val setProgress: (Float) -> Unit,
) : (LayoutCoordinates) -> Unit {
    /**
     * Set the header alpha based on the current position and predetermined [position] value.
     */
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // A positive value means the element is still below the threshold, so the header stays
        // hidden and the background stays fully opaque.
        val positionNormalized = layoutCoordinates.positionInRoot().y - position
        val newAlpha: Float = if (positionNormalized > 0) {
            setHeaderVisible(false)
            setProgress(0f)
            1F
        } else {
            setHeaderVisible(true)
            // Progress ramps over 100 px past the threshold. Example: 40 px past gives progress
            // 0.4 and alpha 0.6; 100 px or more gives 1 and 0.
            var animationProgress = abs(positionNormalized) / 100

            // The negated comparison also maps NaN to 1.
            if (!(1f > animationProgress)) {
                // Cap the progress at 1.
                animationProgress = 1f
            }
            setProgress(animationProgress)

            val inverted = (1F - animationProgress)
            if (0F < inverted) {
                inverted
            } else {
                0F
            }
        }

        // The callbacks and the alpha are set on every layout pass, even when the values are
        // unchanged.
        backgroundAlpha.floatValue = newAlpha
    }
}

/**
 * Lambda that handles updated LayoutCoordinates and writes the header visibility and progress into states.
 */
internal class ScrollOffsetStateListener(
    private val position: Float,
    private val backgroundAlpha: MutableFloatState,
    private val headerVisible: MutableState<Boolean>,
    private val progress: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
    /**
     * Set the header alpha based on the current position and predetermined [position] value.
     */
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // This uses the same math as ScrollOffsetListener, but writes into states instead of
        // callbacks.
        val positionNormalized = layoutCoordinates.positionInRoot().y - position
        val newAlpha: Float = if (positionNormalized > 0) {
            headerVisible.value = false
            progress.floatValue = 0f
            1F
        } else {
            headerVisible.value = true
            var animationProgress = abs(positionNormalized) / 100

            if (!(1f > animationProgress)) {
                // Cap the progress at 1.
                animationProgress = 1f
            }
            progress.floatValue = animationProgress

            val inverted = (1F - animationProgress)
            if (0F < inverted) {
                inverted
            } else {
                0F
            }
        }

        backgroundAlpha.floatValue = newAlpha
    }
}
