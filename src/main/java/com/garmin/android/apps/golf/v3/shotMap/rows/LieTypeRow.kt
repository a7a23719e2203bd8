/*
 * Shows a shot's lie type as a clickable two-line row, with a fixed label above the caller's
 * value.
 */
package com.garmin.android.apps.golf.v3.shotMap.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.ListRow

@Composable
fun LieTypeRow(
    modifier: Modifier,
    lieType: String,
    onClick: () -> Unit,
) {
    // This has the same layout as EndResultRow, and only the title resource differs.
    ListRow.TwoLine(
        title = stringResource(id = R.string.golf_shot_label_lie_type),
        subtitle = lieType,
        modifier = modifier,
        onClick = onClick
    )
}
