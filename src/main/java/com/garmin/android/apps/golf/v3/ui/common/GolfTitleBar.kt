package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import kotlinx.collections.immutable.ImmutableList

/** Height of the title bar. */
val TitleBarHeight: Dp = 64.dp

@Composable
fun GolfTitleBar(
    image: ImageVector? = null,
    title: String? = null,
    subtitle: String? = null,
    descriptor: Descriptor? = null,
    onClick: (() -> Unit)? = null,
    primaryItems: ImmutableList<TitleBarMenuItem>? = null,
    secondaryItems: ImmutableList<TitleBarMenuItem>? = null,
    onMenuItemClick: ((TitleBarMenuItem) -> Unit)? = null,
    insets: WindowInsets = defaultTitleBarWindowInsets,
    colors: GolfTitleBarColors = GolfTitleBarColors.default()
) {
    // This overload passes no scroll behavior, so the container color never changes with
    // scrolling.
    GolfTitleBar(
        image = image,
        title = title,
        subtitle = subtitle,
        descriptor = descriptor,
        onClick = onClick,
        primaryItems = primaryItems,
        secondaryItems = secondaryItems,
        onMenuItemClick = onMenuItemClick,
        insets = insets,
        colors = colors,
        scrollBehavior = null,
    )
}

@Composable
fun GolfTitleBar(
    image: ImageVector?,
    title: String? = null,
    subtitle: String? = null,
    descriptor: Descriptor? = null,
    onClick: (() -> Unit)?,
    primaryItems: ImmutableList<TitleBarMenuItem>?,
    secondaryItems: ImmutableList<TitleBarMenuItem>? = null,
    onMenuItemClick: ((TitleBarMenuItem) -> Unit)?,
    insets: WindowInsets = defaultTitleBarWindowInsets,
    colors: GolfTitleBarColors,
    scrollBehavior: TopAppBarScrollBehavior?
) {
    // Title and subtitle strings are wrapped into the composable title slot.
    GolfTitleBar(
        imageVector = image,
        titleComposable = {
            GolfTitleText(
                title = title,
                subtitle = subtitle,
                titleColor = colors.titleTextColor
            )
        },
        descriptor = descriptor,
        onClick = onClick,
        primaryItems = primaryItems,
        secondaryItems = secondaryItems,
        onMenuItemClick = onMenuItemClick,
        insets = insets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Common title bar component.
 * @param imageVector Icon to display in the navigation icon slot on the left side. If null, no navigation icon is displayed.
 * @param titleComposable Composable content to display as the title of the title bar.
 * @param descriptor Descriptor containing accessibility descriptions for the title bar elements.
 * @param onClick Callback invoked when the navigation icon is clicked.
 * @param primaryItems Immutable list of primary menu items to display as actions in the title bar.
 * @param secondaryItems Immutable list of secondary menu items.
 * @param onMenuItemClick Callback invoked when a menu item is clicked, receiving the clicked TitleBarMenuItem as parameter.
 * @param colors Color scheme for the title bar that specifies custom colors for different states.
 * @param scrollBehavior Optional scroll behavior for controlling how the title bar responds to scroll events.
 */
@Composable
fun GolfTitleBar(
    imageVector: ImageVector?,
    titleComposable: @Composable () -> Unit,
    descriptor: Descriptor?,
    onClick: (() -> Unit)?,
    primaryItems: ImmutableList<TitleBarMenuItem>?,
    secondaryItems: ImmutableList<TitleBarMenuItem>?,
    onMenuItemClick: ((TitleBarMenuItem) -> Unit)?,
    insets: WindowInsets,
    colors: GolfTitleBarColors,
    scrollBehavior: TopAppBarScrollBehavior?
) {
    // This key must match the one written by backNavIcon and closeNavIcon. Without a matching
    // entry the icon gets a null description.
    val contentDescription = descriptor?.getValue("navigateIconDescription")

    GolfTitleBar(
        title = titleComposable,
        navigationIcon = if (imageVector == null) { null } else {
            {
                // onClick may be null. The button is still shown and enabled, and tapping it does
                // nothing.
                GolfTitleIconButton(
                    imageVector = imageVector,
                    contentDescription = contentDescription,
                    onClick = onClick,
                    activeTint = colors.iconTint,
                )
            }
        },
        actions = if (primaryItems.isNullOrEmpty() && secondaryItems.isNullOrEmpty()) {
            null
        } else {
            { actionsContent(secondaryItems, primaryItems, onMenuItemClick) }
        },
        insets = insets,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}

/**
 * A generic app bar that provide slots for navigation, title, and actions.
 * @param title title between the navigation icon and the actions
 * @param navigationIcon nav icon at the start
 * @param actions right side actions
 */
@Composable
fun GolfTitleBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)?,
    actions: (@Composable RowScope.() -> Unit)? = null,
    insets: WindowInsets = defaultTitleBarWindowInsets,
    colors: GolfTitleBarColors = GolfTitleBarColors.default(),
    scrollBehavior: TopAppBarScrollBehavior? = null
){
    val density = LocalDensity.current
    // Clamped so the height offset limit derived from it is never positive.
    val titleBarHeightPx =
        with(density) { TitleBarHeight.toPx() }.coerceAtLeast(0f)
    // Keep the scroll state's height offset limit in sync with the title bar height
    SideEffect {
        // Write only when the limit differs, so that recomposition doesn't rewrite the scroll
        // state every time. The limit is negative because the bar collapses upward: at 64dp and
        // density 2.75 it becomes -176f.
        if (scrollBehavior?.state?.heightOffsetLimit != -titleBarHeightPx) {
            scrollBehavior?.state?.heightOffsetLimit = -titleBarHeightPx
        }
    }

    // Keyed on scrollBehavior so a new behavior gets a fresh derived state. With no behavior the
    // fraction stays 0f and the bar keeps containerColor.
    val overlappedFraction by remember(scrollBehavior) {
        derivedStateOf {
            scrollBehavior?.state?.overlappedFraction ?: 0f
        }
    }
    // A fraction of 0 gives containerColor and 1 gives scrolledContainerColor. The easing keeps
    // the color near containerColor for small overlaps.
    val scrollingContainerColor = lerp(
        colors.containerColor,
        colors.scrolledContainerColor,
        FastOutLinearInEasing.transform(overlappedFraction)
    )
    val animationSpec = spring<Color>(
        stiffness = 400f,
    )
    // The spring smooths jumps in the target color, such as a sudden change of overlap.
    val colorAnimated: Color by animateColorAsState(
        targetValue = scrollingContainerColor,
        animationSpec = animationSpec,
    )

    // Background comes before windowInsetsPadding, so the color also fills the inset area. Height
    // comes after it, so the content row is 64dp tall beneath the insets, and the total height is
    // the insets plus 64dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorAnimated)
            .windowInsetsPadding(insets)
            .height(TitleBarHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (navigationIcon != null) {
            Box(
                Modifier.padding(
                    horizontal = Gds.defaultDimensions.spacing.small,
                    vertical = Gds.defaultDimensions.spacing.medium,
                ),
                contentAlignment = Alignment.TopStart
            ) {
                navigationIcon()
            }
        } else {
            // Without a navigation icon, this spacer keeps the title off the start edge.
            Spacer(
                Modifier.width(Gds.defaultDimensions.spacing.large)
            )
        }
        // The title takes all remaining width, which pushes the actions to the end.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            title()
        }

        if (actions != null) {
            Row(
                Modifier.padding(
                    horizontal = Gds.defaultDimensions.spacing.small,
                    vertical = 0.dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                content = actions
            )
        } else {
            // Without actions, this spacer keeps the title off the end edge.
            Spacer(
                Modifier.width(Gds.defaultDimensions.spacing.large)
            )
        }
    }
}

/**
 * Dropdown menu item for title bar menus
 * @param text Text to be shown as the menu item label
 * @param enabled Controls the enabled state of the menu item - When `false`, the item is disabled and its text is drawn translucent
 * @param onClick Callback invoked when the menu item is clicked
 * @param trailingIcon Optional composable to be displayed after the text content, typically used for icons or custom content
 */
@Composable
fun GolfTitleDropdownMenuItem(
    text: String,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?
) {
    // Disabled text uses the divider color at half alpha.
    val textColor = if (enabled) {
        Gds.colors.text.base
    } else {
        ScorecardShotsMapCallbacks.dividerColor.copy(
            alpha = 0.5f
        )
    }
    DropdownMenuItem(
        text = {
            Text(
                text = text, color = textColor
            )
        },
        onClick = { onClick?.invoke() }, trailingIcon = trailingIcon,
        enabled = enabled,
    )
}

@Composable
fun GolfTitleIconButton(
    painter: Painter,
    contentDescription: String?,
    enabled: Boolean,
    onClick: (() -> Unit)?,
) {
    // Icons are tinted with onSurfaceColor (the icon.active of the theme is white, the colour of
    // the Surface1 bar in the light theme); disabled ones at half alpha.
    val tint = if (enabled) ScorecardShotsMapCallbacks.onSurfaceColor else ScorecardShotsMapCallbacks.onSurfaceColor.copy(alpha = 0.5f)
    IconButton(onClick = { onClick?.invoke() }, enabled = enabled) {
        // Unlike the ImageVector overload, this one sets no size, so the icon takes the painter's
        // own size.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            tint = tint,
        )
    }
}

@Composable
fun GolfTitleIconButton(
    imageVector: ImageVector,
    contentDescription: String?,
    enabled: Boolean = true,
    onClick: (() -> Unit)?,
    activeTint: Color = Color.Unspecified,
) {
    val tint = if (enabled) activeTint.takeOrElse { ScorecardShotsMapCallbacks.onSurfaceColor } else ScorecardShotsMapCallbacks.onSurfaceColor.copy(alpha = 0.5f)
    IconButton(onClick = { onClick?.invoke() }, enabled = enabled) {
        // The icon is sized to the design system's icon size rather than the vector's own size.
        Icon(
            modifier = Modifier.size(Gds.defaultDimensions.icon.large),
            imageVector = imageVector,
            contentDescription = contentDescription,
            tint = tint,
        )
    }
}

/**
 * Title Bar component for displaying a primary title and optional subtitle in a vertical column layout.
 * When both title and subtitle are provided, displays title as primary text with color customization and
 * subtitle as secondary text. When only title is provided, displays it as primary text without subtitle.
 *
 * @param modifier [Compose Modifier] for the column container
 * @param title main title text displayed with larger styling
 * @param subtitle secondary text displayed below the title with secondary styling
 */
@Composable
fun GolfTitleText(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String?,
    titleColor: Color = Color.Unspecified
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // A subtitle without a title renders nothing. When a subtitle is present the title uses
    // bodyLarge instead of titleMedium. Every line is limited to one and ellipsized.
    if (title != null && subtitle != null) {
        val titleText = withPrimaryColor(Gds.defaultType.bodyLarge).let { if (titleColor.isSpecified) it.copy(color = titleColor) else it }
        Text(
            text = title,
            style = titleText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        val subText = withSecondaryColor(Gds.defaultType.labelSmall)
        Text(
            text = subtitle,
            style = subText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    } else if (title != null) {
        val withColor = withPrimaryColor(Gds.defaultType.titleMedium).let { if (titleColor.isSpecified) it.copy(color = titleColor) else it }
        Text(
            text = title,
            style = withColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Back nav icon view descriptor
 */
@Composable
fun Descriptor.Builder.backNavIcon() {
    // The key matches the lookup in GolfTitleBar, which reads this string as the navigation icon's
    // content description.
    put(
        "navigateIconDescription",
        stringResource(id = R.string.golf_talk_back_accessibility_navigate_back)
    )
}

/**
 * Close nav icon view descriptor
 */
@Composable
fun Descriptor.Builder.closeNavIcon() {
    put("navigateIconDescription", stringResource(id = R.string.lbl_close))
}

/**
 * Default titleBar WindowInsets in the context of full screen.
 */
internal val defaultTitleBarWindowInsets: WindowInsets
    /**
     * Only the top and horizontal sides of the safe-drawing insets are used, because the bar sits
     * at the top of the screen.
     */
    @Composable get() = WindowInsets.safeDrawing
        .only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)
