/*
 * Adds two extensions on Button that draw a left or right chevron icon button in the secondary
 * style, each passing its arguments unchanged to Button.Icon.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronLeft
import com.garmin.android.apps.icon.gdsicons.app.chevronRight
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.IconButtonSize
import com.garmin.android.apps.ui.IconButtonStyle

/**
 * Shows the left chevron; size defaults to XSMALL, while modifier, contentDescription and onClick
 * have no defaults and must be passed.
 */
@Composable
public fun Button.RangeLeftController(
    modifier: Modifier,
    size: IconButtonSize = IconButtonSize.XSMALL,
    contentDescription: String,
    onClick: () -> Unit
) {
    Button.Icon(
        modifier = modifier,
        icon = GdsIcons.chevronLeft,
        style = IconButtonStyle.SECONDARY,
        size = size,
        contentDescription = contentDescription,
        onClick = onClick
    )
}

/**
 * Mirror of RangeLeftController that differs only in showing the right chevron icon.
 */
@Composable
public fun Button.RangeRightController(
    modifier: Modifier,
    size: IconButtonSize = IconButtonSize.XSMALL,
    contentDescription: String,
    onClick: () -> Unit
) {
    Button.Icon(
        modifier = modifier,
        icon = GdsIcons.chevronRight,
        style = IconButtonStyle.SECONDARY,
        size = size,
        contentDescription = contentDescription,
        onClick = onClick
    )
}
