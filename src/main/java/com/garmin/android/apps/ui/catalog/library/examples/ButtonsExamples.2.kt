/*
 * Wraps library buttons as catalog examples that share one parameter list. Each example forwards
 * the modifier, enabled flag and click callback to a different Button variant.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

import com.garmin.android.apps.ui.Button

/**
 * Passes the given text, modifier, enabled state and click callback straight to Button.Primary.
 */
@Composable
internal fun ButtonsExampleContent1(
    imageVector: ImageVector?,
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    icon: Boolean,
    onClick: () -> Unit,
) = Button.Primary(
    onClick = onClick,
    text = text,
    modifier = modifier,
    enabled = enabled,
)

/**
 * Fills the leading slot with the ButtonsExampleContent9 composable and passes the enabled flag
 * and click callback through unchanged.
 */
@Composable
internal fun ButtonsExampleContent18(
    imageVector: ImageVector?,
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    icon: Boolean,
    onClick: () -> Unit,
) = Button.Utility.destructiveLeadingText(
    buttonText = "",
    leadingIcon = { ButtonsExampleContent9() },
    modifier = modifier,
    enabled = enabled,
    onClick = onClick,
)
