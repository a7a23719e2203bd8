/*
 * Renders a tappable two-line row for a course that can be downloaded, with a download icon in a
 * 32 dp leading box, and passes the row's state back through onClick. A file-level snapshot list
 * keeps each course id from the first time its row appears. The row's position in that list
 * becomes the leading box's semantics content description.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.row

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import util.helpers.MiscHelpers

// Course ids in the order their download rows were first shown.
@JvmField internal val seenCourseIds = mutableStateListOf<Int>()

@Composable
internal fun CourseDownloadRow(
    courseUiState: DownloadRowState,
    onClick: (DownloadRowState) -> Unit,
) {
    val courseId = courseUiState.courseId
    // Keyed on courseId, so the effect runs again only when the row is shown for another course;
    // the contains check keeps each id in the list once.
    LaunchedEffect(courseId) {
        if (!seenCourseIds.contains(courseId)) {
            seenCourseIds.add(courseId)
        }
    }
    // On the first composition for a new id the effect has not run yet, so indexOf gives -1. The
    // add then changes the snapshot list and the row recomposes with its index; for example, the
    // third new id gets 2.
    val rowIndex = seenCourseIds.indexOf(courseId)
    ListRow.TwoLine(
        title = courseUiState.rowTitle,
        subtitle = courseUiState.rowSubtitle,
        leadingContent = {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .semantics {
                        contentDescription = rowIndex.toString()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    modifier = Modifier.size(DefaultDimensions.icon.medium),
                    painter = painterResource(id = R.drawable.ic_download_golf_courses),
                    contentDescription = stringResource(id = R.string.lbl_download),
                    tint = MiscHelpers.getThemeColor()
                )
            }
        },
        onClick = { onClick(courseUiState) },
    )
}
