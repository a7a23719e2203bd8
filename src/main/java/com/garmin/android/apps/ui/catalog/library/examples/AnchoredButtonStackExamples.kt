/*
 * Renders four AnchoredButtonStack demos one after another, with 16-unit gaps between them. The
 * demos show the two required button slots, the optional topContent slot, and a bottom area that
 * switches between a side-by-side row and a vertical column based on the device font scale. The
 * composable emits its children without a container of its own, so the caller's layout decides how
 * they are arranged. Below it, top-level composable lambdas hold ready-made full-width buttons and
 * a centered optional-text row, which callers invoke inside their own composition.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.patterns.AnchoredButtonStack
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
fun AnchoredButtonStackExamples(
) {
    // Leading gap before the first stack, made with the shared spacer helper and 16f. The same
    // call also separates the stacks that follow.
    ComposeUtils.spacer(16f, Modifier)

    // Minimal form: a Primary button fills the top slot, and a Utility Secondary button with only
    // leading icon content fills the bottom slot.
    AnchoredButtonStack(
        topButtonContent = {
            Button.Primary(
                text = "Action One ",
                onClick = { /* handle click */ },
            )
        },
        bottomContent = {
            Button.Utility.Secondary(
                leadingContent = { Icon(Icons.Filled.Add, contentDescription = "Action Two") },
                modifier = Modifier,
                enabled = true,
                onClick = { /* handle click */ },
            )
        }
    )

    ComposeUtils.spacer(16f, Modifier)

    // Same buttons as the first stack, plus the topContent slot filled with a plain Text line.
    AnchoredButtonStack(
        topButtonContent = {
            Button.Primary(
                text = "Action One ",
                onClick = { /* handle click */ },
            )
        },
        bottomContent = {
            Button.Utility.Secondary(
                leadingContent = { Icon(Icons.Filled.Add, contentDescription = "Action Two") },
                modifier = Modifier,
                enabled = true,
                onClick = { /* handle click */ },
            )
        },
        topContent = {
            Text("Optional content above buttons.")
        }
    )

    ComposeUtils.spacer(16f, Modifier)

    AnchoredButtonStack(
        topButtonContent = {
            Button.Primary(
                text = "Action One ",
                onClick = { /* handle click */ }
            )
        },
        bottomContent = {
            Button.Utility.Secondary(
                leadingContent = { Icon(Icons.Filled.Add, contentDescription = "Action Two") },
                modifier = Modifier,
                enabled = true,
                onClick = { /* handle click */ },
            )
        }
    )

    // Uses Compose's own Spacer with a fixed 16.dp height rather than the helper.
    Spacer(modifier = Modifier.height(16.dp))

    // Reads the user's font scale from the current density. For example, it is 1.0 at the default
    // text size and 2.0 when text is doubled.
    val fontScale = LocalDensity.current.fontScale
    // The comparison is strict: a scale of exactly 1.5 keeps the side-by-side row, while 1.75 or
    // 2.0 switches to the column.
    val isLargeScale = fontScale > 1.5f

    AnchoredButtonStack(
        topButtonContent = {
            Button.Primary(
                text = "Action One",
                onClick = { /* handle click */ },
            )
        },
        bottomContent = {
            // Large font scales stack the buttons vertically
            if (isLargeScale) {
                // Both buttons fill the column width, so the stacked pair lines up edge to edge.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Bottom padding of the medium spacing token creates the gap between the two
                    // stacked buttons. The second button has no padding, so nothing trails below
                    // it.
                    Button.Utility.Secondary(
                        onClick = { /* handle click */ },
                        leadingContent = { Icon(Icons.Filled.Add, contentDescription = "Add") },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = Gds.defaultDimensions.spacing.medium),
                        enabled = true
                    )
                    Button.Utility.Secondary(
                        onClick = { /* handle click */ },
                        leadingContent = { Icon(Icons.Filled.Edit, contentDescription = "Edit") },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true
                    )
                }
            } else {
                // Two buttons side by side with equal width
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.medium),
                    verticalAlignment = Alignment.Top
                ) {
                    // Equal weights split whatever row width is left after the spacedBy gap. For a
                    // 360 dp row and a 16 dp gap, each button gets (360 − 16) / 2 = 172 dp.
                    Button.Utility.Secondary(
                        onClick = { /* handle click */ },
                        leadingContent = { Icon(Icons.Filled.Add, contentDescription = "Add") },
                        modifier = Modifier.weight(1f),
                        enabled = true
                    )
                    Button.Utility.Secondary(
                        onClick = { /* handle click */ },
                        leadingContent = { Icon(Icons.Filled.Edit, contentDescription = "Edit") },
                        modifier = Modifier.weight(1f),
                        enabled = true
                    )
                }
            }
        }

    )
}

/**
 * Top-level values are created once, when the file is initialized. Invoking this lambda inside a
 * composition emits a disabled, full-width Primary button whose onClick does nothing.
 */
val actionOneLambda = @Composable {
    Button.Primary(
        text = "Action 1",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
    )
}

/**
 * Full-width Secondary button labelled Action 2, with an empty click handler and no enabled
 * argument passed.
 */
val actionTwoLambda = @Composable {
    Button.Secondary(
        text = "Action 2",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Centers the label across the full width and adds the dimension set's bottomPadding beneath it,
 * separating it from whatever follows in the parent layout.
 */
val optionalTextRowLambda = @Composable {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = DefaultDimensions.spacing.bottomPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // labelLarge passed through withPrimaryColor supplies the label's style.
        Text(
            text = "Optional Text",
            style = DefaultType.labelLarge.withPrimaryColor(),
        )
    }
}

/**
 * Builds the same disabled, full-width Primary Action 1 button as actionOneLambda.
 */
val actionOneAltLambda = @Composable {
    Button.Primary(
        text = "Action 1",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
    )
}

/**
 * Renders a full-width Secondary button labelled Action 2, the same as actionTwoLambda.
 */
val actionOneLateLambda = @Composable {
    Button.Secondary(
        text = "Action 2",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * An enabled Secondary button labelled Action 1, in contrast to the disabled Primary one above.
 */
val actionTwoAltLambda = @Composable {
    Button.Secondary(
        text = "Action 1",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Uses the Tertiary style for Action 2, where actionTwoLambda uses Secondary.
 */
val actionTwoLateLambda = @Composable {
    Button.Tertiary(
        text = "Action 2",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Same centered, bottom-padded optional-text row as optionalTextRowLambda.
 */
val optionalTextRowAltLambda = @Composable {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = DefaultDimensions.spacing.bottomPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "Optional Text",
            style = DefaultType.labelLarge.withPrimaryColor(),
        )
    }
}
