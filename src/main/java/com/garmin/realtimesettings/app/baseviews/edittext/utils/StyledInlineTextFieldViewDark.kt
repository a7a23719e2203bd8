/*
 * Gives InlineTwoFieldTextView surface backgrounds, and swaps the primary and secondary text
 * colors between title and value in the two states.
 */
package com.garmin.realtimesettings.app.baseviews.edittext.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R

open class StyledInlineTextFieldViewDark(context: Context, attrs: AttributeSet?) : InlineTwoFieldTextView(context, attrs) {

    init {
        nonEditingBackground = ColorDrawable(ContextCompat.getColor(context, R.color.surface_1))
        editingBackground = ColorDrawable(ContextCompat.getColor(context, R.color.surface_2))

        nonEditingTitleColor = ContextCompat.getColor(context, R.color.rts_primary_text_color)
        editingTitleColor = ContextCompat.getColor(context, R.color.rts_secondary_text_color)

        nonEditingValueColor = ContextCompat.getColor(context, R.color.rts_secondary_text_color)
        editingValueColor = ContextCompat.getColor(context, R.color.rts_primary_text_color)

        // The superclass has already started color animations from its own defaults. Calling this
        // again restarts them with these colors.
        applyEditingState()
    }
}
