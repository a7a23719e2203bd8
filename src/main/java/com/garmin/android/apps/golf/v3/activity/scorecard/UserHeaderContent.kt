package com.garmin.android.apps.golf.v3.activity.scorecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.edit
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * A player's header on the scorecard: the name above the subtitle. A highlighted header shows the
 * name in the accent colour; an editable one ends with an edit icon.
 */
@Composable
internal fun userHeaderContent(
    modifier: Modifier,
    isHighlighted: Boolean,
    name: String,
    isEditable: Boolean,
    subtitle: String,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Column {
            Text(
                text = name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = DefaultType.titleSmall.copy(
                    color = if (isHighlighted) Gds.colors.fill.accent else Gds.colors.text.base
                )
            )
            Text(text = subtitle, style = DefaultType.bodySmall.withSecondaryColor())
        }
        if (isEditable) {
            Icon(
                modifier = Modifier.padding(start = DefaultDimensions.spacing.small),
                imageVector = GdsIcons.edit,
                contentDescription = null,
                tint = Gds.colors.icon.base
            )
        }
    }
}
