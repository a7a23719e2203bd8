/*
 * Provides the app's buttons as composable functions grouped in the Button object and its nested
 * Utility object. Most of them pick container and content colors from the Gds theme and pass them
 * to showSolidColorButton, showTextColorButton or showProgressIndicator. Solid buttons (Primary,
 * Secondary, Destructive) build Material3 ButtonDefaults.buttonColors whose disabled colors are
 * the enabled colors at alpha 0.5, while Tertiary takes its text color from
 * ComposeUtils.tertiaryButtonColor(). Utility overloads add defaultUtilityPadding and the
 * labelLarge style, and route their icon and text-only forms into one overload that takes a
 * nullable leadingContent. Icon draws its own circular clickable Box instead of using these
 * helpers.
 */
package com.garmin.android.apps.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon as MaterialIcon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.util.composableOrNull
import util.helpers.MiscHelpers
import kotlin.NoWhenBranchMatchedException

/**
 * Holds the full-size buttons; the compact variants live in the nested Utility object below.
 */
object Button {

    /**
     * Passes text = null, so leadingContent is the only content handed to the helper; no textColor
     * is passed, so showSolidColorButton's default applies.
     */
    @Composable
    fun Destructive(
        modifier: Modifier,
        leadingContent: @Composable () -> Unit,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        // The color12 fill with white content is the destructive pair; both Destructive overloads
        // here and Utility.Destructive repeat it, so a palette change must be made in all three.
        val containerColor = Gds.colors.button.fill.color12
        val contentColor = Gds.colors.text.white
        // copy(alpha = 0.5f) sets the alpha rather than scaling it, so an opaque fill with alpha
        // 1.0 becomes 0.5 when disabled, and a fill that is already translucent also ends up at
        // exactly 0.5.
        showSolidColorButton(
            leadingContent = leadingContent,
            text = null,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = contentColor.copy(alpha = 0.5f)
            ),
            onClick = onClick
        )
    }

    /**
     * Text-only destructive button; enabled defaults to true, but the caller must still pass a
     * modifier.
     */
    @Composable
    fun Destructive(
        text: String,
        modifier: Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        val containerColor = Gds.colors.button.fill.color12
        val contentColor = Gds.colors.text.white
        showSolidColorButton(
            text = text,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = contentColor.copy(alpha = 0.5f)
            ),
            onClick = onClick
        )
    }

    /**
     * Draws a circular icon button directly from a Box; style chooses the fill and size chooses
     * both the circle diameter and the icon size, and a caller may supply interactionSource to
     * observe presses.
     */
    @Composable
    fun Icon(
        modifier: androidx.compose.ui.Modifier,
        icon: ImageVector,
        style: IconButtonStyle,
        size: IconButtonSize,
        enabled: Boolean = true,
        contentDescription: String?,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        onClick: () -> Unit
    ) {
        // The disabled look comes from dimming the whole Box to half opacity, which covers both
        // the fill and the icon; there are no separate disabled colors as in the solid buttons.
        val alpha = if (enabled) 1.0f else 0.5f
        val iconTint = Gds.colors.icon.base
        // The circle's outer size comes from size.toButtonSizeDp(); the icon inside is sized
        // independently by the when below.
        val buttonSize = size.toButtonSizeDp()
        // Icon size for each IconButtonSize, in declaration order
        val iconSize = when (size.ordinal) {
            // Ordinals 0 and 1 share 16.dp, 2 gives 20.dp and 3 gives 24.dp; any higher ordinal
            // throws, so a constant added to IconButtonSize needs a branch here.
            0, 1 -> 16.dp
            2 -> 20.dp
            3 -> 24.dp
            else -> throw NoWhenBranchMatchedException()
        }
        // Inside this scope, anything that reads LocalMinimumInteractiveComponentSize sees 60.dp
        // for LARGE and 48.dp for every other size.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides if (size == IconButtonSize.LARGE) 60.dp else 48.dp
        ) {
            // Modifier order matters: size fixes the circle, alpha dims everything drawn after it,
            // clip comes before background so the fill is round and the ripple stays inside the
            // circle, and clickable comes last with enabled so a disabled button ignores taps.
            Box(
                modifier = modifier
                    .size(buttonSize)
                    .alpha(alpha)
                    .clip(CircleShape)
                    .background(style.containerColor())
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        enabled = enabled,
                        onClick = onClick
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The tint is always Gds.colors.icon.base whatever the style; only the fill
                // depends on style.containerColor().
                MaterialIcon(
                    imageVector = icon,
                    contentDescription = contentDescription,
                    tint = iconTint,
                    modifier = Modifier.size(iconSize)
                )
            }
        }
    }

    /**
     * Primary button without a label; leadingContent may be null, and textColor is passed
     * explicitly as white.
     */
    @Composable
    fun Primary(
        modifier: Modifier,
        leadingContent: (@Composable () -> Unit)?,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        val containerColor = Gds.colors.fill.base
        val contentColor = Gds.colors.text.white
        showSolidColorButton(
            leadingContent = leadingContent,
            text = null,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = contentColor.copy(alpha = 0.5f)
            ),
            onClick = onClick,
            textColor = Gds.colors.text.white
        )
    }

    /**
     * With icon left null, this overload is a plain text Primary button, and it is the only
     * Primary here whose modifier defaults.
     */
    @Composable
    fun Primary(
        icon: ImageVector? = null,
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        val containerColor = Gds.colors.fill.base
        val contentColor = Gds.colors.text.white
        showSolidColorButton(
            leadingContent = composableOrNull(icon != null) {
                if (icon != null) {
                    // An explicit tint overrides the content color from buttonColors, so the
                    // disabled dimming to alpha 0.5 has to be applied here to match the disabled
                    // text.
                    MaterialIcon(
                        imageVector = icon,
                        contentDescription = null,
                        tint = Gds.colors.text.white.copy(alpha = if (enabled) 1f else 0.5f)
                    )
                }
            },
            text = text,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = contentColor.copy(alpha = 0.5f)
            ),
            onClick = onClick,
            textColor = Gds.colors.text.white
        )
    }

    /**
     * Takes any leading composable together with a label, and every parameter except the click
     * handler is required.
     */
    @Composable
    fun Primary(
        leadingContent: @Composable () -> Unit,
        text: String,
        modifier: Modifier,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        val containerColor = Gds.colors.fill.base
        val contentColor = Gds.colors.text.white
        showSolidColorButton(
            leadingContent = leadingContent,
            text = text,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = contentColor.copy(alpha = 0.5f)
            ),
            onClick = onClick,
            textColor = Gds.colors.text.white
        )
    }

    @Composable
    @JvmName("ProgressIndicator")
    fun ProgressIndicator(modifier: Modifier = Modifier, color: Color = Gds.colors.icon.active) {
        showProgressIndicator(
            modifier = modifier,
            color = color,
            size = 20.dp
        )
    }

    /**
     * Label-less Secondary button using the raised background with base-colored content.
     */
    @Composable
    fun Secondary(
        modifier: Modifier,
        leadingContent: @Composable () -> Unit,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        val containerColor = Gds.colors.backgrounds.raised
        val contentColor = Gds.colors.text.base
        showSolidColorButton(
            leadingContent = leadingContent,
            text = null,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = contentColor.copy(alpha = 0.5f)
            ),
            onClick = onClick,
            textColor = Gds.colors.text.base
        )
    }

    /**
     * Text-only Secondary; same raised fill and base text as the overload above, with enabled
     * defaulting to true.
     */
    @Composable
    fun Secondary(
        text: String,
        modifier: Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        val containerColor = Gds.colors.backgrounds.raised
        val contentColor = Gds.colors.text.base
        showSolidColorButton(
            text = text,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f),
                disabledContentColor = contentColor.copy(alpha = 0.5f)
            ),
            onClick = onClick,
            textColor = Gds.colors.text.base
        )
    }

    /**
     * Tertiary buttons build no container colors; they go through showTextColorButton with the
     * color from ComposeUtils.tertiaryButtonColor().
     */
    @Composable
    fun Tertiary(
        modifier: Modifier,
        leadingContent: @Composable () -> Unit,
        enabled: Boolean,
        onClick: () -> Unit
    ) = showTextColorButton(
        text = null,
        modifier = modifier,
        enabled = enabled,
        textColor = ComposeUtils.tertiaryButtonColor(),
        leadingContent = leadingContent,
        onClick = onClick
    )

    /**
     * No leadingContent is passed, so showTextColorButton's default for it applies.
     */
    @Composable
    fun Tertiary(
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) = showTextColorButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        textColor = ComposeUtils.tertiaryButtonColor(),
        onClick = onClick
    )

    /**
     * Same as ProgressIndicator but 16.dp, sized for the compact Utility buttons.
     */
    @Composable
    @JvmName("UtilityProgressIndicator")
    fun UtilityProgressIndicator(modifier: Modifier = Modifier, color: Color = Gds.colors.icon.active) {
        showProgressIndicator(
            modifier = modifier,
            color = color,
            size = 16.dp
        )
    }

    /**
     * Compact variants: every overload that calls a helper passes defaultUtilityPadding(), and the
     * helpers are given labelLarge as the text style.
     */
    object Utility {

        /**
         * Gives 16.dp horizontal and 8.dp vertical padding, so a label gets 32.dp of width and
         * 16.dp of height on top of its own size.
         */
        @Composable
        fun defaultUtilityPadding() = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp
        )

        /**
         * Always passes a non-null lambda, even when icon is null, in which case the lambda draws
         * nothing; the call resolves to Utility's own Destructive because the nested object's
         * members are found first.
         */
        @Composable
        fun Destructive(
            icon: ImageVector?,
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ) = Destructive(
            leadingContent = {
                if (icon != null) {
                    // Tint is white, dimmed to 0.5 alpha when disabled to match the disabled
                    // content color.
                    MaterialIcon(
                        imageVector = icon,
                        contentDescription = null,
                        tint = Gds.colors.text.white.copy(alpha = if (enabled) 1f else 0.5f)
                    )
                }
            },
            text = text,
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Unlike Utility.Primary and Utility.Secondary, no textColor is passed, so the helper's
         * default text color applies here.
         */
        @Composable
        fun Destructive(
            leadingContent: (@Composable () -> Unit)?,
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ) {
            val containerColor = Gds.colors.button.fill.color12
            val contentColor = Gds.colors.text.white
            showSolidColorButton(
                leadingContent = leadingContent,
                text = text,
                modifier = modifier,
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                    disabledContainerColor = containerColor.copy(alpha = 0.5f),
                    disabledContentColor = contentColor.copy(alpha = 0.5f)
                ),
                padding = defaultUtilityPadding(),
                onClick = onClick,
                textStyle = Gds.defaultType.labelLarge
            )
        }

        /**
         * Label-less compact Primary; text = null, while padding and labelLarge are still passed.
         */
        @Composable
        fun Primary(
            leadingContent: @Composable () -> Unit,
            modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ) {
            val containerColor = Gds.colors.fill.base
            val contentColor = Gds.colors.text.white
            showSolidColorButton(
                leadingContent = leadingContent,
                text = null,
                modifier = modifier,
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                    disabledContainerColor = containerColor.copy(alpha = 0.5f),
                    disabledContentColor = contentColor.copy(alpha = 0.5f)
                ),
                padding = defaultUtilityPadding(),
                onClick = onClick,
                textColor = Gds.colors.text.white,
                textStyle = Gds.defaultType.labelLarge
            )
        }

        /**
         * Passing leadingContent = null selects the overload that takes a nullable leadingContent
         * and a text, because the label-less Primary requires a non-null leadingContent and no
         * text.
         */
        @Composable
        fun Primary(
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
            enabled: Boolean = true,
            onClick: () -> Unit
        ) = Primary(
            leadingContent = null,
            text = text,
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Wraps icon in a lambda that is always non-null; when icon is null it draws nothing, yet
         * the helper still receives a leading slot.
         */
        @Composable
        fun Primary(
            icon: ImageVector?,
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
            enabled: Boolean = true,
            onClick: () -> Unit
        ) = Primary(
            leadingContent = {
                if (icon != null) {
                    // White tint with alpha 0.5 when disabled, matching the dimmed content color
                    // of the solid Primary fill.
                    MaterialIcon(
                        imageVector = icon,
                        contentDescription = null,
                        tint = Gds.colors.text.white.copy(alpha = if (enabled) 1f else 0.5f)
                    )
                }
            },
            text = text,
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Every other Utility.Primary that takes a text ends up here; it sets the
         * white-on-fill.base colors, padding and labelLarge in one place.
         */
        @Composable
        fun Primary(
            leadingContent: (@Composable () -> Unit)?,
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ) {
            val containerColor = Gds.colors.fill.base
            val contentColor = Gds.colors.text.white
            showSolidColorButton(
                leadingContent = leadingContent,
                text = text,
                modifier = modifier,
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                    disabledContainerColor = containerColor.copy(alpha = 0.5f),
                    disabledContentColor = contentColor.copy(alpha = 0.5f)
                ),
                padding = defaultUtilityPadding(),
                onClick = onClick,
                textColor = Gds.colors.text.white,
                textStyle = Gds.defaultType.labelLarge
            )
        }

        /**
         * Label-less compact Secondary with raised fill and base-colored content.
         */
        @Composable
        fun Secondary(
            leadingContent: @Composable () -> Unit,
            @SuppressLint("ModifierParameter") modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ) {
            val containerColor = Gds.colors.backgrounds.raised
            val contentColor = Gds.colors.text.base
            showSolidColorButton(
                leadingContent = leadingContent,
                text = null,
                modifier = modifier,
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                    disabledContainerColor = containerColor.copy(alpha = 0.5f),
                    disabledContentColor = contentColor.copy(alpha = 0.5f)
                ),
                padding = defaultUtilityPadding(),
                onClick = onClick,
                textColor = Gds.colors.text.base,
                textStyle = Gds.defaultType.labelLarge
            )
        }

        /**
         * leadingContent = null selects the nullable-leadingContent overload, just as for
         * Utility.Primary.
         */
        @Composable
        fun Secondary(
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
            enabled: Boolean = true,
            onClick: () -> Unit
        ) = Secondary(
            leadingContent = null,
            text = text,
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Unlike Utility.Primary(icon, ...), modifier has no default here, so callers must pass
         * one.
         */
        @Composable
        fun Secondary(
            icon: ImageVector?,
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier,
            enabled: Boolean = true,
            onClick: () -> Unit
        ) = Secondary(
            leadingContent = {
                if (icon != null) {
                    // Uses the base text color, not white, so the icon matches the Secondary
                    // label; it is dimmed to 0.5 alpha when disabled.
                    MaterialIcon(
                        imageVector = icon,
                        contentDescription = null,
                        tint = Gds.colors.text.base.copy(
                            alpha = if (enabled) 1f else 0.5f
                        )
                    )
                }
            },
            text = text,
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Every other Utility.Secondary that takes a text ends up here, with raised fill, base
         * text, padding and labelLarge.
         */
        @Composable
        fun Secondary(
            leadingContent: (@Composable () -> Unit)?,
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ) {
            val containerColor = Gds.colors.backgrounds.raised
            val contentColor = Gds.colors.text.base
            showSolidColorButton(
                leadingContent = leadingContent,
                text = text,
                modifier = modifier,
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                    disabledContainerColor = containerColor.copy(alpha = 0.5f),
                    disabledContentColor = contentColor.copy(alpha = 0.5f)
                ),
                padding = defaultUtilityPadding(),
                onClick = onClick,
                textColor = Gds.colors.text.base,
                textStyle = Gds.defaultType.labelLarge
            )
        }

        /**
         * The label color comes from ComposeUtils.tertiaryButtonColor(), while the icon tint comes
         * from MiscHelpers.getThemeColor(), so the two can differ.
         */
        @Composable
        fun Tertiary(
            icon: ImageVector?,
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ) {
            // Read once per composition outside the lambda; the icon then uses it at alpha 1 when
            // enabled and 0.5 when disabled.
            val iconColor = MiscHelpers.getThemeColor()
            showTextColorButton(
                text = text,
                modifier = modifier,
                enabled = enabled,
                textStyle = Gds.defaultType.labelLarge,
                textColor = ComposeUtils.tertiaryButtonColor(),
                leadingContent = {
                    if (icon != null) {
                        // Drawn only when icon is non-null, yet the lambda itself is always passed
                        // as leadingContent.
                        MaterialIcon(
                            imageVector = icon,
                            contentDescription = null,
                            tint = iconColor.copy(
                                alpha = if (enabled) 1f else 0.5f
                            )
                        )
                    }
                },
                padding = defaultUtilityPadding(),
                onClick = onClick
            )
        }

        /**
         * Forwards leadingContent unchanged, null included, so a null value reaches
         * showTextColorButton as is.
         */
        @Composable
        fun Tertiary(
            leadingContent: (@Composable () -> Unit)?,
            text: String,
            @SuppressLint("ModifierParameter") modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ) = showTextColorButton(
            text = text,
            modifier = modifier,
            enabled = enabled,
            textStyle = Gds.defaultType.labelLarge,
            textColor = ComposeUtils.tertiaryButtonColor(),
            leadingContent = leadingContent,
            padding = defaultUtilityPadding(),
            onClick = onClick
        )
    }
}
