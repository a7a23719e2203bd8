package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.widget.ImageView

/** Sizes the icon to a square of [sizePx] pixels. */
internal fun ImageView.applyIconSize(sizePx: Int) {
    layoutParams = layoutParams.apply {
        width = sizePx
        height = sizePx
    }
}
