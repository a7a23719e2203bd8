/*
 * Sealed Parcelable base sharing course id, title and subtitle across row states.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

import android.os.Parcelable

sealed class RowState(
    open val  courseId: Int,
    open val  rowTitle: String,
    open val  rowSubtitle : String,
): Parcelable
