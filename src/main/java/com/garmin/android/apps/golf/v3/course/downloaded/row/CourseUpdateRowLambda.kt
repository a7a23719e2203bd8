/*
 * Wraps CourseUpdateRow as a parameterless composable, using a default DownloadRowState and an
 * empty trailing lambda.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.row

import androidx.compose.runtime.Composable

import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState

val CourseUpdateRowLambda: @Composable () -> Unit = {
    CourseUpdateRow(DownloadRowState()) {}
}
