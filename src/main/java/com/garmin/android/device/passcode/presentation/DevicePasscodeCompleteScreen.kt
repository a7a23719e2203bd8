/*
 * Compose UI for the completion step of passcode setup. It shows a check icon in an accent circle,
 * a centered message and a full-width Done button in a scrollable column. The Done button reports
 * Done to onFinish and the system back press reports NoAction, so the caller decides where to go
 * next. CircleIcon is a small helper that draws an icon inside a clipped, filled circle.
 */
package com.garmin.android.device.passcode.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.check
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * The modifier order matters: clip comes before background, so the fill is circular, and
 * drawBehind also draws inside the clip. Padding is applied after size, so iconSize is the inset
 * around the glyph, not the glyph size. For example, a size of 64dp with a padding of 16dp leaves
 * a 32dp glyph. A null contentDescription makes the icon decorative for accessibility services.
 */
@Composable
internal fun CircleIcon(
    modifier: Modifier,
    icon: ImageVector,
    iconTint: Color,
    circleColor: Color,
    size: Dp,
    iconSize: Dp = Gds.defaultDimensions.spacing.medium,
    drawBehind: DrawScope.() -> Unit = {}
) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = modifier
            .clip(CircleShape)
            .background(color = circleColor)
            .drawBehind(drawBehind)
            .size(size)
            .padding(iconSize),
        tint = iconTint
    )
}

/**
 * Holds no state of its own; everything it shows comes from message, and the result goes out
 * through onFinish.
 */
@Composable
internal fun DevicePasscodeCompleteScreen(
    message: String,
    onFinish: (completeAction: Int) -> Unit,
) {
    // Replaces the default back navigation while this screen is composed, so back no longer leaves
    // the screen by itself.
    BackHandler {
        // Intercept the system back press
        onFinish(NoAction)
    }
    val spacing = Gds.defaultDimensions.spacing
    Column(
        modifier = Modifier
            .background(ComposeUtils.backgroundColor())
            .padding(spacing.large)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top padding adds space above the icon on top of the column's own padding.
        CircleIcon(
            modifier = Modifier.padding(top = spacing.huge),
            icon = GdsIcons.check,
            iconTint = Gds.colors.icon.accent,
            circleColor = Gds.colors.fill.accent,
            size = Gds.defaultDimensions.icon.extraLarge
        )
        // The message spans the full width and is centered, so long text wraps evenly.
        Text(
            text = message,
            style = Gds.defaultType.titleMedium.withPrimaryColor(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacing.medium)
        )
        Spacer(modifier = Modifier.weight(1f))
        // Done is the only positive result this screen emits.
        Button.Primary(
            onClick = { onFinish(Done) },
            text = stringResource(id = R.string.lbl_done),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
