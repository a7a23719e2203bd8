/*
 * Snapshot for the downloaded-courses screen: display mode, editable course rows and their total
 * size in bytes.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

import com.garmin.android.apps.golf.v3.course.downloaded.ScreenMode

data class DownloadedCourseScreenData(
    val screenMode: ScreenMode,
    val courseList: List<EditRowState>,
    val courseTotalSizeInByte: Long,
)
