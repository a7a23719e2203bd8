/*
 * Compose pieces for a top app bar. TitleBar lays out a full-width row padded by window insets,
 * holding a leading navigation icon, a title slot that fills the remaining width, and optional
 * trailing actions. titleBar fills that slot with TitleSection, and titleBarWithMenu also supplies
 * MenuSection as the actions. A Descriptor gives accessibility labels through key lookups. Clicks
 * on any menu entry are reported through one callback that receives the clicked TitleBarMenuItem.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor

import kotlinx.collections.immutable.ImmutableList

import java.util.Locale

/**
 * Shows `items` inline after each other, and shows `secondaryItems` behind a more-vert button that
 * opens a dropdown. Renders nothing at all when both lists are null or empty.
 */
@Composable
fun MenuSection(modifier: Modifier, items: ImmutableList<TitleBarMenuItem>?, secondaryItems: ImmutableList<TitleBarMenuItem>?, label: String?, onItemClick: ((TitleBarMenuItem) -> Unit)?) {
    if (secondaryItems.isNullOrEmpty() && items.isNullOrEmpty()) return
    // Whether the overflow dropdown is open, held per call site. The more-vert button sets it, and
    // both dismissal and choosing an item clear it.
    var expanded by remember { mutableStateOf(false) }

    // The DropdownMenu is a child of this Box, so the Box is where the menu is anchored.
    // wrapContentSize(TopEnd) keeps the Box tight around its content at the trailing top corner.
    Box(
        modifier = modifier
            .padding(start = 8.dp)
            .wrapContentSize(Alignment.TopEnd),
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier.padding(8.dp)) {
            items?.forEach { item ->
                val iconResId = item.iconResId
                // An iconResId of -1 counts as "no resource", so an item shows as an icon button
                // if it has either a vector icon or a resource id.
                val icon = item.icon
                // Items with an icon are shown as icon buttons, the others as clickable text
                if (iconResId != -1 || icon != null) {
                    // Providing Dp.Unspecified turns off Material3's minimum touch-target sizing,
                    // so the button keeps its own size inside the bar.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                        IconButton(
                            onClick = { onItemClick?.invoke(item) },
                            enabled = item.enabled
                        ) {
                            // When both a vector and a resource id are set, the vector is used.
                            if (icon != null) {
                                Icon(imageVector = icon, contentDescription = item.label)
                            } else {
                                Icon(painter = painterResource(iconResId), contentDescription = item.label)
                            }
                        }
                    }
                } else {
                    // A disabled item keeps the pressed text color at half its alpha. For example,
                    // an alpha of 1.0 becomes 0.5.
                    var textStyleColor: Color = Gds.colors.text.pressed
                    if (!item.enabled) {
                        textStyleColor = textStyleColor.copy(alpha = textStyleColor.alpha * 0.5f)
                    }

                    // Locale.ROOT makes the uppercasing independent of the device locale, so, for
                    // example, Turkish dotted-i rules never change a label.
                    val text = item.label.uppercase(Locale.ROOT)
                    Text(
                        modifier = Modifier
                            .clickable(
                                enabled = item.enabled
                            ) { onItemClick?.invoke(item) }
                            .padding(8.dp),
                        text = text,
                        style = Gds.defaultType.bodyLarge,
                        color = textStyleColor,
                        textAlign = TextAlign.End,
                    )
                }
            }
            // The overflow button appears only when there are secondary items, and the `label`
            // argument serves as its content description.
            if (!secondaryItems.isNullOrEmpty()) {
                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                    IconButton(onClick = { expanded = true }) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = label)
                    }
                }
            }
        }
        if (!secondaryItems.isNullOrEmpty()) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                containerColor = Gds.colors.backgrounds.overlay
            ) {
                // isNullOrEmpty is a contract function, so `secondaryItems` is smart-cast to
                // non-null here. Each click closes the menu before the callback runs.
                secondaryItems.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item.label) },
                        onClick = {
                            expanded = false
                            onItemClick?.invoke(item)
                        },
                        enabled = item.enabled
                    )
                }
            }
        }
    }
}

@Composable
fun NavigationIconSection(icon: ImageVector?, label: String?, onNavigate: (() -> Unit)?) {
    // With no icon nothing is drawn, and TitleBar then widens its leading spacer instead.
    if (icon == null) return

    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        IconButton(
            onClick = { onNavigate?.invoke() },
            content = { Icon(imageVector = icon, contentDescription = label) }
        )
    }
}

@Composable
fun TitleBar(
    icon: ImageVector?,
    descriptor: Descriptor?,
    onNavigate: (() -> Unit)?,
    actions: (@Composable () -> Unit)? = null,
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    titleContent: @Composable RowScope.() -> Unit
) {
    // Null when no descriptor is given, which leaves the navigation icon without a content
    // description.
    val navigateIconDescription = descriptor?.getValue("navigateIconDescription")

    // The row is at least 56dp tall, but a two-line title or subtitle can make it taller.
    // SpaceBetween combined with the weighted inner row pushes `actions` to the trailing edge.
    Row(
        modifier = Modifier
            .background(Gds.colors.backgrounds.base)
            .fillMaxWidth()
            .windowInsetsPadding(insets)
            .defaultMinSize(minHeight = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the title every width the actions do not use, so a long title wraps or
        // is ellipsized instead of pushing the actions off screen.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            NavigationIconSection(icon, navigateIconDescription, onNavigate)
            // Leaves 8dp between the icon and the title, or 16dp from the leading edge when there
            // is no icon.
            val paddingWidth = if (icon != null) 8.dp else 16.dp
            Spacer(modifier = Modifier.width(paddingWidth))
            titleContent()
        }
        actions?.invoke()
    }
}

/**
 * Convenience entry that passes its arguments to TitleBar in order and uses TitleSection as the
 * title content.
 */
@Composable
fun titleBar(icon: ImageVector? = null, title: String?, subtitle: String? = null, descriptor: Descriptor? = null, onNavigate: (() -> Unit)? = null, actions: (@Composable () -> Unit)? = null, insets: WindowInsets = TopAppBarDefaults.windowInsets) {
    TitleBar(
        icon,
        descriptor,
        onNavigate,
        actions,
        insets,
        titleContent = { TitleSection(title, subtitle) }
    )
}

@Composable
fun titleBarWithMenu(navigateIcon: ImageVector? = null, title: String?, subtitle: String? = null, navigateIconDescription: Descriptor? = null, onNavigateClick: (() -> Unit)? = null, contextMenuItems: ImmutableList<TitleBarMenuItem>? = null, overflowMenuItems: ImmutableList<TitleBarMenuItem>? = null, onMenuClick: ((TitleBarMenuItem) -> Unit)? = null, insets: WindowInsets = TopAppBarDefaults.windowInsets) {
    // The same Descriptor given for the navigation icon is also searched under
    // "moreIconDescription" to label the overflow button.
    val moreIconDescription = navigateIconDescription?.getValue("moreIconDescription")
    // Context items become the inline buttons, and overflow items go into the dropdown.
    // MenuSection is called with a bare Modifier and draws nothing if both lists are empty.
    titleBar(navigateIcon, title, subtitle, navigateIconDescription, onNavigateClick, actions = { MenuSection(Modifier, contextMenuItems, overflowMenuItems, moreIconDescription, onMenuClick) }, insets)
}

@Composable
fun TitleSection(title: String?, subtitle: String?) {
    // Renders nothing when both are null. A subtitle with no title also renders nothing, because
    // neither branch below matches that case.
    if (title == null && subtitle == null) return
    // Both styles take the theme type scale with medium weight and the primary color. Only the
    // base size differs: titleSmall for the title and labelLarge for the subtitle.
    val titleTextStyle = withPrimaryColor(withMediumWeight(Gds.defaultType.titleSmall))
    val subtitleTextStyle = withPrimaryColor(withMediumWeight(Gds.defaultType.labelLarge))

    // The 8dp end padding keeps the text off the trailing actions. Each line of text is capped at
    // two rows and ends in an ellipsis.
    if (title != null && subtitle == null) {
        Text(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
            text = title,
            style = titleTextStyle,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    } else if (title != null && subtitle != null) {
        // Stacks the title above the subtitle, aligned to the start, with the same end padding as
        // the single-title case.
        Column(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                style = titleTextStyle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = subtitle,
                style = subtitleTextStyle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
