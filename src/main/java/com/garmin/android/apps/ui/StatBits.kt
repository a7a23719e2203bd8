/*
 * Draws one statistic line with a secondary-colored label, an optional icon and a medium-weight
 * value in the primary color, over the stroke base color. Label and icon sit together in an inner
 * Row, and the value Text is the FlowRow's second child. Each text carries its own content
 * description, so a screen reader reaches label and value as separate items. onClick is used only
 * by the icon, so when icon is null the handler is ignored and nothing in the line is clickable.
 */
package com.garmin.android.apps.ui

import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
fun StatBit(
    label: String,
    icon: ImageVector? = null,
    value: String,
    onClick: (() -> Unit)? = null
) {
    // SpaceBetween pushes the value to the far end of the full-width row. When label and value do
    // not fit on one line, FlowRow moves the value onto a new line below instead of squeezing
    // both.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(Gds.colors.stroke.base),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // The label's weight of 1f with fill = false lets it take at most the width left after the
        // icon without stretching, so a long label wraps rather than pushing the icon out.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label
            Text(
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .weight(weight = 1f, fill = false).semantics { contentDescription = label },
                text = label,
                style = DefaultType.titleSmall.withSecondaryColor()
            )

            if (icon != null) {
                // The icon's description repeats the label. The unbounded ripple has a 12dp
                // radius, giving a 24dp circle that spills past the 20dp icon.
                Icon(
                    imageVector = icon,
                    contentDescription = label,
                    tint = MiscHelpers.getThemeColor(),
                    modifier = Modifier.size(20.dp).conditionalNotNull(onClick) {
                        // Only clickable when an onClick handler is given
                        clickable(
                            onClick = it,
                            interactionSource = null,
                            indication = ripple(bounded = false, radius = 24.dp / 2),
                            role = Role.Button
                        )
                    }
                )
            }
        }

        // Value
        Text(modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp)
            .semantics { contentDescription = value },
            text = value, textAlign = TextAlign.End,
            style = DefaultType.titleSmall.withPrimaryColor().copy(
                fontWeight = FontWeight.Medium
            )
        )
    }
}
