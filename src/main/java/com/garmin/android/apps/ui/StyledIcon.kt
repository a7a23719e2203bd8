package com.garmin.android.apps.ui

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.ui.theme.Gds

/**
 * A decorative icon (no content description) in the theme's base icon colour, for the leading and
 * trailing slots of list rows.
 */
@Composable
fun StyledIcon(
    icon: ImageVector,
    modifier: Modifier = Modifier,
) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = modifier,
        tint = Gds.colors.icon.base,
    )
}

/**
 * The same for a drawable resource; a null resource draws nothing.
 */
@Composable
fun StyledIcon(
    @DrawableRes iconRes: Int?,
    modifier: Modifier = Modifier,
) {
    if (iconRes == null) return
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier,
        tint = Gds.colors.icon.base,
    )
}
