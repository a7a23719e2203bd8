/*
 * Applies each animation frame to one part of an inline text view, chosen by type: 0 sets the
 * title color, 1 the edit text color, and any other type fades the clear button and character
 * count together.
 */
package app.ui.inline

import android.animation.ValueAnimator
import com.garmin.realtimesettings.app.baseviews.edittext.utils.InlineTwoFieldTextView

class InlineAnimatorUpdateListener(private val textView: InlineTwoFieldTextView, private val type: Int)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            0 -> {
                // The animator must produce Int values for the color branches and Float values for
                // the fade branch, or the cast throws ClassCastException.
                textView.titleView.setTextColor(animation.animatedValue as Int)
            }
            1 -> {
                textView.editText.setTextColor(animation.animatedValue as Int)
            }
            else -> {
                textView.clearButton.alpha = animation.animatedValue as Float
                textView.characterCountView.alpha = animation.animatedValue as Float
            }
        }
    }
}
