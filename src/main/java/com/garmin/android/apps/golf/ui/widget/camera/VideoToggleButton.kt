package com.garmin.android.apps.golf.ui.widget.camera

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The swing video button of the driving range menu bar. It shows the recording state it is given:
 * disabled (dimmed, not clickable), recording (selected) or ready.
 */
class VideoToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    enum class ToggleButtonStates {
        DISABLED,
        RECORDING,
        READY
    }

    var mState: ToggleButtonStates = ToggleButtonStates.READY
        set(value) {
            field = value
            isEnabled = value != ToggleButtonStates.DISABLED
            alpha = if (value == ToggleButtonStates.DISABLED) 0.5f else 1f
            isSelected = value == ToggleButtonStates.RECORDING
        }
}
