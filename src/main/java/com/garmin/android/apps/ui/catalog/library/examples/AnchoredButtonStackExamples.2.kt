package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * enabled = false makes this primary button render in its disabled state, so its empty onClick
 * never runs. Every button fills the width so stacked actions line up.
 */
val actionOneLambda = @Composable {
    Button.Primary(
        text = "Action 1",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
    )
}

val actionTwoLambda = @Composable {
    Button.Secondary(
        text = "Action 2",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

val optionalTextRowLambda = @Composable {
    // fillMaxWidth with Center places the label in the middle of the full width. The bottom
    // padding from the default spacing leaves a gap below the text.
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

val actionOneAltLambda = @Composable {
    Button.Primary(
        text = "Action 1",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
    )
}

val actionOneLateLambda = @Composable {
    Button.Secondary(
        text = "Action 2",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

val actionTwoAltLambda = @Composable {
    Button.Secondary(
        text = "Action 1",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * This set ends with a tertiary button, unlike the secondary-styled second action above.
 */
val actionTwoLateLambda = @Composable {
    Button.Tertiary(
        text = "Action 2",
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}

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
