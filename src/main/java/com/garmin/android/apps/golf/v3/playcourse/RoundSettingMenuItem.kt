package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * One row of the round settings menu: the title (with an info button when showInfoIcon is set),
 * then the current value and the trailing content (a switch, an arrow) at the end. Only a
 * clickable row reacts to taps on the row itself; the info button always calls onInfoClick.
 */
@Composable
fun RoundSettingMenuItem(
    title: String,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = DefaultType.labelLarge,
    value: String? = null,
    showInfoIcon: Boolean = false,
    infoContentDescription: String? = null,
    onClick: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    trailingContent: (@Composable () -> Unit)? = null,
    clickable: Boolean = false
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (clickable) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = DefaultDimensions.spacing.large, vertical = DefaultDimensions.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = titleStyle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            if (showInfoIcon) {
                IconButton(onClick = onInfoClick) {
                    Icon(imageVector = Icons.Outlined.Info, contentDescription = infoContentDescription)
                }
            }
        }
        if (value != null) {
            Text(text = value, style = DefaultType.bodyMedium)
        }
        trailingContent?.invoke()
    }
}
