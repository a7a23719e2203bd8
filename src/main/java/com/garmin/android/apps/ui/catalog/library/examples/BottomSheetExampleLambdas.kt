/*
 * Holds composable lambdas for the bottom sheet examples: a header row, leading icons, list rows
 * and a bottom spacer. fullScreenColumnLambda builds a LazyColumn whose content comes from a
 * remembered ExampleLambdaDispatcher. listItemLambda and bottomSheetItemLambda each render a
 * two-line row whose subtitle is the item index. Each row takes its leading icon from one of the
 * two Favorite icon lambdas.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Header row with an icon followed by the label "Cycling", both centred on the same vertical line.
 */
internal val bottomSheetLambda1: @Composable () -> Unit = {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The icon is sized to an 18dp square and tinted with the secondary color, matching the
        // secondary-colored label beside it.
        Icon(
            modifier = Modifier.height(18.dp).width(18.dp),
            tint = ComposeUtils.secondaryColor(),
            painter = painterResource(id = R.drawable.ic_palette_24dp),
            contentDescription = ""
        )
        // The 8dp start padding is the only gap between the icon and the label, since the row uses
        // a plain Start arrangement.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = "Cycling",

            style = Gds.defaultType.labelLarge.withSecondaryColor()
        )
    }
}

/**
 * Private leading icon, used only by bottomSheetItemLambda in this file.
 */
private val bottomSheetLambda2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Favorite,
        contentDescription = "Localized description"
    )
}

/**
 * Same Favorite icon as bottomSheetLambda2, but internal, and used here as the leading content of
 * listItemLambda.
 */
internal val bottomSheetLambda10: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Favorite,
        contentDescription = "Localized description"
    )
}

/**
 * remember keeps one dispatcher across recompositions, and its invoke serves as the LazyColumn
 * content. imePadding lifts the list above the on-screen keyboard.
 */
internal val fullScreenColumnLambda: @Composable ColumnScope.() -> Unit = {
    LazyColumn(
        modifier = Modifier.imePadding(),
        content = remember { ExampleLambdaDispatcher(1) }::invoke,
        verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.itemGap)
    )
}

/**
 * The subtitle shows the raw index, so index 0 renders as "0".
 */
internal val listItemLambda: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    ListRow.TwoLine(
        title = "Item",
        subtitle = index.toString(),
        leadingContent = bottomSheetLambda10
    )
}

/**
 * Spacer whose height equals the bottom system bar inset, so the last item can scroll clear of the
 * navigation bar.
 */
internal val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
}

/**
 * Same row layout as listItemLambda, differing only in the leading icon lambda it passes.
 */
internal val bottomSheetItemLambda: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    ListRow.TwoLine(
        title = "Item",
        subtitle = index.toString(),
        leadingContent = bottomSheetLambda2
    )

}
