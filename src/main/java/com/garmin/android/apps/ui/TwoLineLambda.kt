/*
 * Lays out one list row as a Row padded 16dp that holds an optional leading slot, a text column
 * and an optional trailing slot. The column takes weight 1f, so it fills the width the slots leave
 * and pushes the trailing slot to the end. Inside the column the title comes first, then a meta
 * line drawn by ListRow.MetaText, with an icon before it when one is given. The disabled flag
 * reaches both the title's modifier chain and MetaText, and the tag affects only the title.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

// Content of ListRow.TwoLine: optional leading slot, title with meta line, optional trailing slot.
@Composable
internal fun TwoLineLambda(
    leading: @Composable (() -> Unit)?, trailing: @Composable (() -> Unit)?,
    disabled: Boolean,
    tag: String?,
    title: String,
    icon: ImageVector?,
    label: String,
    detail: String,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        leading?.invoke()

        // Space next to the text column only where a slot sits beside it
        val stretchMargin = when {
            leading != null -> 16.dp
            else -> 0.dp
        }
        val trailingSpace = when {
            trailing != null -> 16.dp
            else -> 0.dp
        }

        Column(
            modifier = Modifier.weight(1f).padding(
                start = stretchMargin,
                end = trailingSpace,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Each conditional step starts from a fresh Modifier and is appended in order, and
            // when the tag is null the second step adds nothing.
            Text(
                title,
                modifier = Modifier
                    .conditional(!disabled) {
                        TwoLineDisabledAlpha(this)
                    }
                    .conditionalNotNull(tag) { TwoLineDescriptionModifier(this, it) },
                style = DefaultType.titleSmall.withPrimaryColor(),
            )

            when {
                // With an icon, the icon and the meta text share a vertically centred row. The 4dp
                // end padding sits inside the icon's fixed size, so it shrinks the drawn icon
                // rather than widening the row.
                icon != null -> Row(
                    Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Icon(
                        icon,
                        contentDescription = null,
                        Modifier.size(DefaultDimensions.icon.size).padding(
                            end = 4.dp,
                        ),
                        tint = Gds.colors.icon.base,
                    )
                    ListRow.MetaText(label, disabled, detail)
                }

                else -> ListRow.MetaText(label, disabled, detail)
            }
        }
        // This is invoked after the weighted column, so it lands at the row's end with a 16dp gap
        // when present.
        trailing?.invoke()
    }
}
