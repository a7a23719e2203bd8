/*
 * Section header view with title text and an action label; the action label's id is the one
 * RowAccessoryClickListener treats as a help click.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.Context
import com.garmin.android.apps.golf.R

class HeaderView(context: Context) : BaseUIComponent(context)
{
    companion object
    {
        const val DEFAULT_HEADER_VALUE = 0
    }

    val headerTextView: StyledTextView
    val headerActionTextView: StyledTextView

    init
    {
        inflate(context, R.layout.dsl_header_view, this)

        headerTextView = findViewById(R.id.header_text_view)
        headerActionTextView = findViewById(R.id.header_action_text_view)
    }
}
