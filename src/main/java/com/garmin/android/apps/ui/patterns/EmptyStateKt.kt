package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.Gds

/**
 * Vertically stacked content display for screens when nothing is found. A [title] string will 
 * be displayed below the content specified by the [icon] slot, followed by the [message]. An
 * optional [actions] slot allows for adding button(s) or links that the user can interact with
 * if needed.
 *
 * @param modifier [Modifier] to apply to this layout node.
 * @param icon The content to be displayed at the top of the empty state, above the title.
 * @param title An optional headline shown below the icon; without an icon it has no top gap.
 * @param message A more in-depth description of the situation with actionable ideas for the user.
 * @param actions A slot which the caller can use to populate content at the end of the empty state 
 * that the user can interact with (eg: clear filters CTA button for a list of search results).
 */
@Composable
public fun emptyState(
    icon: (@Composable (() -> Unit))?,
    title: String?,
    message: String,
    modifier: Modifier = Modifier,
    actions: (@Composable (() -> Unit))? = null,
) {
    // The title only gets a top gap when an icon sits above it, so a title with no icon starts
    // flush at the top.
    val topGap = if (icon != null) 16.dp else 0.dp
    // The 16dp inset comes before the caller's modifier, so anything the caller adds, such as a
    // background or size, applies inside that margin and never covers it.
    val contentModifier = Modifier.padding(16.dp).then(modifier)
    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon, title and message merge into one accessibility node so they are read together. The
        // actions stay outside it so each button remains separately focusable.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            icon?.invoke()
            // An empty title is treated like null, so it adds no text and no gap.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = topGap)
                        .align(Alignment.CenterHorizontally),
                    style = DefaultType.titleSmall.withMediumWeight().withPrimaryColor(),
                    textAlign = TextAlign.Center
                )
            }
            // The message sits 8dp below a title. Otherwise it gets 16dp, which applies both below
            // an icon and when neither icon nor title is shown.
            val topGapDesc = if (!title.isNullOrEmpty()) 8.dp else 16.dp
            Text(
                text = message,
                modifier = Modifier.padding(top = topGapDesc),
                style = DefaultType.bodyLarge.withSecondaryColor(),
                textAlign = TextAlign.Center
            )
        }

        // The 24dp spacer is added only when an actions slot exists, so an empty state without
        // actions ends at the message.
        if (actions != null) {
            ComposeUtils.spacer(24f, Modifier)
            actions.invoke()
        }
    }
}

/**
 * Empty state with an optional shield icon built from [vector] and up to two text buttons.
 *
 * @param vector Optional icon shown inside a circular shield at the top.
 * @param title An optional headline shown below the icon.
 * @param message A more in-depth description of the situation with actionable ideas for the user.
 * @param modifier [Modifier] to apply to this layout node.
 * @param primaryText Label of the first button; the button is shown only when not empty.
 * @param onPrimaryClick Called when the first button is clicked.
 * @param secondaryText Label of the second button; the button is shown only when not empty.
 * @param onSecondaryClick Called when the second button is clicked.
 */
@Composable
public fun emptyStateWithIcon(
    vector: ImageVector? = null,
    title: String?,
    message: String,
    modifier: Modifier = Modifier,
    primaryText: String? = null,
    onPrimaryClick: (() -> Unit)? = null,
    secondaryText: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
) {
    // Buttons are shown only for non-empty labels, so this can render with no actions at all.
    emptyStateWithButtons(
        icon = getShieldContent(vector),
        title = title,
        message = message,
        modifier = modifier,
        primaryText = primaryText,
        onPrimaryClick = onPrimaryClick,
        secondaryText = secondaryText,
        onSecondaryClick = onSecondaryClick
    )
}

/**
 * Empty state with an optional shield icon built from [vector].
 *
 * @param vector Optional icon shown inside a circular shield at the top.
 * @param title An optional headline shown below the icon.
 * @param message A more in-depth description of the situation with actionable ideas for the user.
 * @param modifier [Modifier] to apply to this layout node.
 * @param actions A slot which the caller can use to populate content at the end of the empty state
 * that the user can interact with (eg: clear filters CTA button for a list of search results).
 */
@Composable
public fun emptyStateWithShield(
    vector: ImageVector? = null,
    title: String? = null,
    message: String,
    modifier: Modifier = Modifier,
    actions: (@Composable (() -> Unit))? = null,
) {
    emptyState(
        icon = getShieldContent(vector),
        title = title,
        message = message,
        modifier = modifier,
        actions = actions
    )
}

/**
 * Empty state whose actions slot holds up to two text buttons; without any button text
 * no actions are shown.
 */
@Composable
public fun emptyStateWithButtons(
    icon: (@Composable (() -> Unit))?,
    title: String?,
    message: String,
    modifier: Modifier = Modifier,
    primaryText: String?,
    onPrimaryClick: (() -> Unit)?,
    secondaryText: String?,
    onSecondaryClick: (() -> Unit)?,
) {
    // Empty labels count as missing. When both are missing, actions stays null so that emptyState
    // adds no trailing 24dp spacer.
    val actions: (@Composable (() -> Unit))? = if (!primaryText.isNullOrEmpty() || !secondaryText.isNullOrEmpty()) {
        {
            if (!primaryText.isNullOrEmpty()) {
                // A null callback still shows the button, but clicking it does nothing.
                Button.Utility.Primary(
                    text = primaryText,
                    onClick = { onPrimaryClick?.invoke() }
                )
                // The 16dp spacer goes only between two buttons, never after a lone primary
                // button.
                if (!secondaryText.isNullOrEmpty()) {
                    ComposeUtils.spacer(16f, Modifier)
                }
            }

            if (!secondaryText.isNullOrEmpty()) {
                Button.Utility.Secondary(
                    text = secondaryText,
                    onClick = { onSecondaryClick?.invoke() }
                )
            }
        }
    } else {
        null
    }

    emptyState(
        icon = icon,
        title = title,
        message = message,
        modifier = modifier,
        actions = actions
    )
}

/**
 * Wraps [vector] in a 48dp circular shield; returns null when there is no vector.
 */
@Composable
public fun getShieldContent(vector: ImageVector?): (@Composable () -> Unit)? {
    // A null vector gives a null icon, which also removes the title's top gap in emptyState.
    vector ?: return null

    return {
        Box(
            modifier = Modifier.background(
                color = Gds.colors.backgrounds.sunken,
                shape = CircleShape
            ).size(48.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The 24dp icon is centred in the 48dp circle, leaving 12dp on each side. It has no
            // content description because the title and message carry the meaning.
            Icon(
                imageVector = vector,
                contentDescription = null,
                modifier = Modifier.height(24.dp).width(24.dp).align(
                    alignment = Alignment.Center
                ),
                tint = Gds.colors.icon.accent
            )
        }
    }
}
