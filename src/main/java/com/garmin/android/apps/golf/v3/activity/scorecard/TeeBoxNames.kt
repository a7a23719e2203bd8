package com.garmin.android.apps.golf.v3.activity.scorecard

import android.content.Context
import com.garmin.android.apps.golf.R

/**
 * The tee box text of a round: the front nine's tee box, followed by the back nine's when the
 * round was played over two courses with a different back nine tee box.
 */
fun formatTeeBoxNames(
    context: Context,
    teeBox: String,
    backNineTeeBox: String?,
    hasBackNineCourse: Boolean
): String =
    if (hasBackNineCourse && backNineTeeBox != null && backNineTeeBox != teeBox) {
        context.getString(R.string.golf_front_back_tee_boxes, teeBox, backNineTeeBox)
    } else {
        teeBox
    }
