/*
 * Makes the right-hand compound drawable of the activity's text field act as a clear button,
 * emptying the field when a touch is released over it.
 */
package com.garmin.android.apps.golf.ui.activities.instantinput

import android.view.MotionEvent
import android.view.View

class InstantInputTouchListener(private val activity: InstantInputActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return activity.run {
            if (mTextEdit.compoundDrawables[2] != null) {
                val eventX = event.x
                // Left edge of the right drawable in view coordinates. For example, width 600,
                // right padding 16 and icon width 48 give 536, so a release at x 550 clears the
                // field.
                val clearDrawableStart = mTextEdit.width - mTextEdit.paddingRight - mTextEdit.compoundDrawables[2].intrinsicWidth

                var clearTextClicked = false
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        clearTextClicked = eventX > clearDrawableStart
                    }
                }
                if (clearTextClicked) {
                    // updatingText is false here, so the watcher reports the empty text to the
                    // service as user input.
                    mTextEdit.setText("")
                }
            }

            // Always returns false, so the EditText still receives and handles the touch itself.
            false
        }
    }
}
