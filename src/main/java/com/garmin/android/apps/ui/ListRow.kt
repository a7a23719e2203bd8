/*
 * Builds list rows for a Compose screen: a loading footer, an input row, a secondary text line,
 * and multi-line, one-line and two-line rows. All of them are stateless composables that take
 * their content as parameters. Rows that take a Descriptor let its "label" and "label_secondary"
 * values replace the plain strings passed in. Clicks are attached to the outer modifier, so the
 * whole row is one click target rather than each child. The thin overloads build their content and
 * forward to a fuller variant, passing their remaining arguments on.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

object ListRow {
    
    /**
     * Shows a centred, full-width footer with a small spinner beside a "Loading..." text, meant
     * for the end of a list that is still fetching.
     */
    @Composable
    fun FooterLoading() {
        Row(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp indicator plus 8dp padding on each side gives a 32dp box. A 2dp stroke
            // keeps the ring readable at that size.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(8.dp)
                    .width(16.dp)
                    .height(16.dp),
                color = Gds.colors.fill.base,
                strokeWidth = 2.dp
            )
            Text(
                text = "Loading...",
                style = DefaultType.bodyLarge.withPrimaryColor(),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .withSemantics(null) { }
            )
        }
    }

    /**
     * Lays the input full width, then an optional divider and leading slot at its right. The
     * trailing slot goes on its own line below the row, not inside it.
     */
    @Composable
    fun Input(
        modifier: Modifier = Modifier,
        inputContent: @Composable () -> Unit,
        leadingContent: (@Composable (() -> Unit))?,
        trailingContent: (@Composable (() -> Unit))?
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start
        ) {
            // IntrinsicSize.Min caps the row's height at its children's minimum intrinsic height.
            // The fillMaxHeight children, such as the divider and the slot boxes, then stretch to
            // the tallest child instead of to the full incoming constraint.
            Row(
                modifier = Modifier
                    .background(Gds.colors.backgrounds.raised)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically

            ) {
                // weight(1f) gives the input all width left after the 1dp divider and the
                // wrap-content leading box have been measured.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                ) {
                    inputContent()
                }
                if (leadingContent != null) {
                    // Add a Divider here if we have leadingContent
                    Box(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(Gds.colors.stroke.base)
                    )

                    // wrapContentWidth keeps this slot only as wide as its content, and Center
                    // aligns it within the stretched row height.
                    Box(
                        modifier = Modifier.wrapContentWidth().fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        leadingContent()
                    }
                }
            }

            if (trailingContent != null) {
                trailingContent()
            }
        }
    }

    /**
     * Renders a secondary label. When isEnabled is false it is drawn at 0.38 alpha. When cd is
     * non-null it replaces the text as the accessibility description; orEmpty turns the nullable
     * into the String the semantics property needs.
     */
    @Composable
    fun MetaText(meta: String, isEnabled: Boolean, cd: String?) {
        Text(
            text = meta,
            style = DefaultType.labelLarge.withSecondaryColor(),
            modifier = Modifier
                .conditional(!isEnabled) { alpha(0.38f) }
                .conditional(cd != null) { semantics { contentDescription = cd.orEmpty() } }
        )
    }

    @Composable
    fun MultiLine(
        modifier: Modifier = Modifier,
        multiMetaCheck: Boolean = true,
        leadingContent: (@Composable () -> Unit)? = null,
        trailingContent: (@Composable () -> Unit)?,
        onClick: (() -> Unit)? = null
    ) {
        // The clickable is built only when onClick exists, and it is enabled by multiMetaCheck.
        // With multiMetaCheck false, the row shows no "Meta 2" line and also ignores taps.
        val rowModifier = modifier
            .fillMaxWidth()
            .conditional(onClick != null) {
                clickable(enabled = multiMetaCheck) { onClick?.invoke() }
            }

        Surface(
            modifier = rowModifier,
            color = Gds.colors.backgrounds.raised
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (leadingContent != null) {
                    leadingContent()
                }
                // The texts are fixed: "Meta 1" and "Label" always show, and "Meta 2" is added
                // only when multiMetaCheck is true, giving either two or three lines.
                Column {

                    Text("Meta 1")
                    Text("Label")

                    if (multiMetaCheck) {
                        Text("Meta 2")
                    }

                }
                if (trailingContent != null) {
                    trailingContent()
                }
            }
        }
    }

    /**
     * Forwards to the full MultiLine with no trailing slot, keeping modifier, onClick,
     * multiMetaCheck and leadingContent.
     */
    @Composable
    fun MultiLine(
        onClick: (() -> Unit)? = null,
        multiMetaCheck: Boolean = true,
        modifier: Modifier = Modifier,
        leadingContent: (@Composable () -> Unit)? = null
    ) {
        MultiLine(
            modifier = modifier,
            multiMetaCheck = multiMetaCheck,
            leadingContent = leadingContent,
            trailingContent = null,
            onClick = onClick
        )
    }

    /**
     * The base one-line row. Content runs in RowScope, so callers can use weight or align on their
     * children. editMode switches the background from the primary surface colour to the
     * highlighted one.
     */
    @Composable
    fun OneLine(
        modifier: Modifier = Modifier,
        content: @Composable RowScope.() -> Unit,
        semantics: Descriptor? = null,
        singleMetaCheck: Boolean = true,
        editMode: Boolean = false,
        onDelete: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ) {
        Surface(
            modifier = modifier.fillMaxWidth().conditional(onClick != null) { clickable { onClick?.invoke() } },
            color = if (editMode) { Gds.colors.backgrounds.hover }
            else { Gds.colors.backgrounds.raised }
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }
        }
    }

    @Composable
    fun OneLine(
        label: String,
        modifier: Modifier = Modifier,
        semantics: Descriptor? = null,
        leadingContent: (@Composable () -> Unit)? = null,
        trailingContent: (@Composable (() -> Unit))? = null,
        singleMetaCheck: Boolean = true,
        editMode: Boolean = false,
        onDelete: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ) {
        // When the descriptor holds a "label" value, it is shown instead of label. For example, a
        // descriptor with "label" set to "Tee" shows "Tee" even if label is "Hole".
        val titleSemantics =  semantics?.getValue("label")
        OneLine(
            modifier = modifier,
            content = {
                if (leadingContent != null) {
                    leadingContent()
                }
                Text(text = titleSemantics ?: label)
                if (trailingContent != null) {
                    trailingContent()
                }
            },
            semantics = semantics,
            singleMetaCheck = singleMetaCheck,
            editMode = editMode,
            onDelete = if (onDelete == null) null else remember(onDelete) { { onDelete() } },
            onClick = if (onClick == null) null else remember(onClick) { { onClick() } }
        )
    }

    /**
     * A one-line row showing headlineText between the optional leading and trailing slots. Taps
     * reach onClick only while enabled; a disabled row is drawn at 0.38 alpha.
     */
    @Composable
    fun OneLineWithLabel(
        headlineText: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        leadingContent: (@Composable () -> Unit)? = null,
        trailingContent: (@Composable () -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ) {
        OneLine(
            modifier = modifier.conditional(!enabled) { alpha(0.38f) },
            content = {
                leadingContent?.invoke()
                Text(
                    text = headlineText,
                    modifier = Modifier.weight(1f).padding(16.dp),
                    style = DefaultType.titleSmall.withPrimaryColor()
                )
                trailingContent?.invoke()
            },
            onClick = if (enabled) onClick else null
        )
    }

    @Composable
    fun TwoLine(
        title: String,
        subtitle: String,
        icon: ImageVector? = null,
        modifier: Modifier = Modifier,
        descriptor: Descriptor? = null,
        enable: Boolean = true,
        leadingContent: @Composable (() -> Unit)? = null,
        trailingContent: @Composable (() -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onDelete: (() -> Unit)? = null
    ) {
        // Either descriptor value, when present, overrides the matching title or subtitle
        // text.
        val label = descriptor?.getValue("label")
        val secondaryLabel = descriptor?.getValue("label_secondary")

        Surface (
            modifier = modifier
                .fillMaxWidth()
                .conditional(onDelete != null || onClick != null) {
                    clickable(enabled = enable) {
                        if (onClick != null) onClick() else onDelete?.invoke()
                    }
                },
            color = Gds.colors.backgrounds.raised
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    // The icon is drawn in a 24dp space at the start of the row.
                    Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(24.dp))
                }
                Column {
                    Text(label ?: title)
                    Text(secondaryLabel ?: subtitle)

                }
                // Both optional slots come after the text column, so leadingContent appears to the
                // right of the two lines and trailingContent after it.
                if (leadingContent != null) {
                    leadingContent()
                }
                if (trailingContent != null) {
                    trailingContent()
                }
            }
        }
    }
}
