/*
 * Renders a two-line row for a course that is downloading, with a determinate circular progress
 * ring as the leading content and the row's state passed back through onClick.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState
import com.garmin.android.apps.golf.v3.progressColor
import com.garmin.android.apps.golf.v3.trackColor
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

@Composable
internal fun CourseDownloadingRow(
    courseUiState: DownloadRowState,
    onClick: (DownloadRowState) -> Unit,
) {
    ListRow.TwoLine(
        title = courseUiState.rowTitle,
        subtitle = courseUiState.rowSubtitle,
        leadingContent = {
            Box(contentAlignment = Alignment.Center) {
                // Draws courseUiState.progress, which the Material 3 indicator reads on a 0 to 1
                // scale; for example, 0.25 fills a quarter of the 32 dp ring over the track color.
                CircularProgressIndicator(
                    progress = courseUiState.progress,
                    modifier = Modifier
                        .size(32.dp),
                    color = Gds.progressColor(),
                    strokeWidth = 3.dp,
                    trackColor = Gds.trackColor()
                )

                // A 10 dp filled square in the progress color, centered inside the ring by the
                // parent Box's alignment.
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .background(Gds.progressColor()),
                )
            }
        },
        onClick = { onClick(courseUiState) },
    )
}
