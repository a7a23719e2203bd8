/*
 * Shows a shot's end result as a clickable two-line row, with a fixed label above the value the
 * caller passes in.
 */
package com.garmin.android.apps.golf.v3.shotMap.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.ListRow

@Composable
fun EndResultRow(
    modifier: Modifier,
    endResult: String,
    onClick: () -> Unit,
) {
    // The caller supplies the subtitle text unchanged, and taps go straight to onClick.
    ListRow.TwoLine(
        title = stringResource(id = R.string.golf_shot_label_end_result),
        subtitle = endResult,
        modifier = modifier,
        onClick = onClick
    )
}
