/*
 * Badge row view that inflates its layout into itself and exposes the title, number and icon views
 * for callers to fill.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.util.LogUtil

class BadgeView(context: Context) : BaseUIComponent(context)
{
    private val logger = LogUtil("BadgeView", "")
    val titleTextView: StyledTextView
    val numberTextView: StyledTextView
    val labelIconView: ImageView

    companion object
    {
        const val DEFAULT_VALUE = 0
    }

    init
    {
        // Inflating with this view as root attaches the layout's children here, which the lookups
        // below depend on.
        inflate(context, R.layout.dsl_badge_view, this)

        val rowContainerView = findViewById<ConstraintLayout>(R.id.row_container_view)
        titleTextView = findViewById(R.id.badge_title_text)
        numberTextView = findViewById(R.id.badge_number)
        labelIconView = findViewById(R.id.label_icon)
    }
}
