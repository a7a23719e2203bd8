/*
 * Animator listener that applies a target visibility to a view: visible is set when the animation
 * starts, and any other value only when it ends.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards

import android.animation.Animator
import android.view.View

class AnimateViewVisibilityListener(
    private val visibility: Int,
    private val view: View,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // Non-visible targets wait until the end so the view stays on screen while it animates
        // out.
        if (visibility != View.VISIBLE) {
            view.visibility = visibility
        }
    }

    override fun onAnimationStart(animator: Animator) {
        if (visibility == View.VISIBLE) {
            view.visibility = visibility
        }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
