/*
 * Shows help text in a full-height modal bottom sheet. The list overload turns each item into a
 * title, a description and a spacer, and passes them as content to the slot overload. The slot
 * overload builds the sheet, puts a close title bar at the top and then places the caller's
 * content below it. The sheet's own dismissal and the close icon both call the same
 * onDismissRequest, so hiding the sheet is left to the caller.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.titleBar
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Renders a set of [HelpBottomSheetItem] inside a [ModalBottomSheet] with a standard
 * close-button title bar. Each item renders its title (with the item's own style)
 * followed by its description.
 */
@Composable
fun HelpBottomSheet(items: List<HelpBottomSheetItem>, onDismissRequest: () -> Unit) {
    // Items are emitted inside the slot's Column, so its large spacedBy gap also falls between
    // each Text and Spacer; each spacer adds a medium gap on top of that.
    HelpBottomSheet(onDismissRequest = onDismissRequest) {
        items.forEach { item ->
            Text(text = item.title, style = item.titleStyle)
            // Descriptions always use titleSmall, whatever title style the item has.
            Text(text = item.description, style = DefaultType.titleSmall)
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.medium))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpBottomSheet(onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Skipping the partially expanded state opens the sheet straight to full height, which matches
    // fillMaxSize.
    val dialogState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Only the top corners are rounded.
    val shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp
    )
    ModalBottomSheet(
        modifier = Modifier.fillMaxSize(),
        onDismissRequest = { onDismissRequest() },
        sheetState = dialogState,
        shape = shape,
        containerColor = Gds.colors.surface.container
    ) {
        // The inset paddings keep the title bar and content clear of the system bars and the
        // display cutout. Vertical padding is zero, so vertical space comes from those insets and
        // spacedBy.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .displayCutoutPadding()
                .padding(
                    horizontal = DefaultDimensions.spacing.large,
                    vertical = 0.dp
                ),
            verticalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.large),
            horizontalAlignment = Alignment.Start
        ) {
            titleBar(
                icon = Icons.Default.Close,
                title = stringResource(R.string.lbl_help),
                descriptor = Descriptor.Builder(null).apply {
                    // Passes the localized close label to titleBar through the descriptor, under
                    // the navigateIconDescription key.
                    put("navigateIconDescription", stringResource(id = R.string.lbl_close))
                }.build(),
                onNavigate = { onDismissRequest() }
            )

            // Runs in this ColumnScope after the title bar, so caller content gets the same
            // padding and spacing.
            content()
        }
    }
}
