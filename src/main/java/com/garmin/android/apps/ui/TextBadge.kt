package com.garmin.android.apps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * How much a text badge stands out: HIGH the strongest, LOW the quietest.
 */
enum class InformationLevel {
    HIGH,
    MEDIUM,
    LOW,
}

/**
 * BOXED draws the badge's text on a filled rounded box; FLAT draws the text and icons alone.
 */
enum class BadgeStyle {
    BOXED,
    FLAT,
}

/**
 * A text badge (not the image badge of an award, see the other Badge): [text] with optional
 * icons before and after it and an optional action icon at its end, coloured by
 * [informationLevel] and drawn as [style] says.
 * placeholder: no file states its value (the colours per level, the 16.dp icons, the 4.dp
 * corners). HIGH is the action fill under inverse text, MEDIUM Surface3 under primary text, LOW
 * the sunken background under secondary text; FLAT keeps the text colour (HIGH in the action fill).
 */
@Composable
fun Badge(
    text: String,
    informationLevel: InformationLevel,
    style: BadgeStyle,
    modifier: Modifier = Modifier,
    leftIcon: ImageVector? = null,
    rightIcon: ImageVector? = null,
    actionIcon: ImageVector? = null,
) {
    val container: Color? = when (style) {
        BadgeStyle.FLAT -> null
        BadgeStyle.BOXED -> when (informationLevel) {
            InformationLevel.HIGH -> Gds.colors.fill.base
            InformationLevel.MEDIUM -> Gds.colors.backgrounds.disabled
            InformationLevel.LOW -> Gds.colors.backgrounds.sunken
        }
    }
    val content = when (informationLevel) {
        InformationLevel.HIGH -> if (style == BadgeStyle.BOXED) Gds.colors.text.inverse else Gds.colors.fill.base
        InformationLevel.MEDIUM -> Gds.colors.text.base
        InformationLevel.LOW -> Gds.colors.text.hover
    }
    val spacing = DefaultDimensions.spacing
    val boxModifier = if (container != null) {
        modifier
            .clip(RoundedCornerShape(spacing.small))
            .background(container)
            .padding(horizontal = spacing.medium, vertical = spacing.small)
    } else {
        modifier
    }
    Row(
        modifier = boxModifier,
        horizontalArrangement = Arrangement.spacedBy(spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leftIcon != null) {
            Icon(imageVector = leftIcon, contentDescription = null, tint = content, modifier = Modifier.size(16.dp))
        }
        Text(text = text, style = DefaultType.labelSmall.copy(color = content))
        if (rightIcon != null) {
            Icon(imageVector = rightIcon, contentDescription = null, tint = content, modifier = Modifier.size(16.dp))
        }
        if (actionIcon != null) {
            Icon(imageVector = actionIcon, contentDescription = null, tint = content, modifier = Modifier.size(16.dp))
        }
    }
}
