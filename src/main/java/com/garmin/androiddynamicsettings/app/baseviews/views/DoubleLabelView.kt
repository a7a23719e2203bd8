/*
 * Row view with a title, a subtitle and a remove-value label, each looked up from its inflated
 * layout.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.Context
import com.garmin.android.apps.golf.R

class DoubleLabelView(context: Context) : BaseUIComponent(context)
{
    companion object
    {
        const val DEFAULT_DOUBLE_LABEL_VALUE = 0
    }

    val titleTextView: StyledTextView
    val subtitleTextView: StyledTextView

    val removeValueTextView: StyledTextView

    /**
     * Nullable-typed alias that always returns the same view as removeValueTextView.
     */
    val removeTextView: StyledTextView?
        get() = removeValueTextView

    init
    {
        inflate(context, R.layout.dsl_double_label_view, this)

        titleTextView = findViewById(R.id.title_text_view)
        subtitleTextView = findViewById(R.id.subtitle_text_view)
        removeValueTextView = findViewById(R.id.remove_value_text_view)
    }
}
