/*
 * Builds the catalog page for the feature-update pattern: three fixed preview lambdas, a
 * custom-scaffold sample, and an interactive screen where checkboxes choose what a full-screen
 * bottom sheet shows. The checkbox flags and showSheet are saveable state that the sheet content
 * reads when it composes, so the boxes decide the title, subtitle, item list, button label or
 * custom content. Opening the sheet only sets showSheet. Every close path first animates the sheet
 * hidden on a coroutine and clears showSheet once that hide ends, so the sheet leaves composition
 * after its exit animation.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.activity.activityDefault
import com.garmin.android.apps.icon.gdsicons.features.coachIcon
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.features.Sleep
import com.garmin.android.apps.ui.BottomSheet
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.catalog.util.LabeledCheckbox
import com.garmin.android.apps.ui.patterns.FeatureUpdate
import com.garmin.android.apps.ui.patterns.FeatureUpdate.UpdateItem
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Smallest preview: only a title and a background are passed, with no button text, click handler
 * or dismiss handler.
 */
@Suppress("ktlint:standard:property-naming")
internal val featureUpdateLambdaOne = @Composable {
    FeatureUpdate(
        title = "Something to let you know",
        background = Color(0xFF87B2BF),
    )
}

/**
 * Adds a button label with an empty click handler to the title and background of the first
 * preview.
 */
@Suppress("ktlint:standard:property-naming")
internal val featureUpdateLambdaTwo = @Composable {
    FeatureUpdate(
        title = "Update available",
        buttonText = "Update",
        onButtonClick = {},
        background = Color(0xFF006B10),
    )
}

/**
 * Like the second preview, plus an empty onDismissClick, so the three previews step up one handler
 * at a time.
 */
@Suppress("ktlint:standard:property-naming")
internal val featureUpdateLambdaThree = @Composable {
    FeatureUpdate(
        title = "Update available",
        buttonText = "Update",
        onButtonClick = {},
        background = Color(0xB2FFFFFF),
        onDismissClick = {}
    )
}

/**
 * The design system's feature-update scaffold with a custom button label (a no-op) and no header
 * or items. The scaffold has no close control of its own: the sheet is closed through its header's
 * close icon, so onClose is not called from here.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun CustomImplementation(onClose: () -> Unit) {
    FeatureUpdate.Scaffold(
        header = null,
        content = {},
        label = "100% Custom Button",
        onAction = {},
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeatureUpdateExamples() {
    // rememberSaveable keeps whether the sheet is open across activity recreation, such as
    // rotation, like the option flags below.
    var showSheet by rememberSaveable { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    // The positional true is skipPartiallyExpanded, so the sheet has no half-open stop: it opens
    // at full height, and hide() animates it away.
    val sheetState = rememberModalBottomSheetState(true)

    var showShortListExample by rememberSaveable { mutableStateOf(false) }
    var showHeader by rememberSaveable { mutableStateOf(false) }
    var showSubheader by rememberSaveable { mutableStateOf(false) }
    var showCustomButtonName by rememberSaveable { mutableStateOf(false) }
    var showCustomContent by rememberSaveable { mutableStateOf(false) }

    // Not remembered, so the three items are rebuilt on each recomposition; only the first sets a
    // tint, and the other two leave it unset.
    val shortFeatureList = listOf(
        UpdateItem(
            label = "Optimal Sleep Schedule",
            subtitle = "Learn what sleep timing works best for you based on historical data, physiological insight and advanced skin temperature technology. ",
            icon = FeaturesGroup.Sleep,
            tint = GdsColors.dataViz.sleep
        ),
        UpdateItem(
            label = "Enhanced Performance",
            subtitle = "Faster load times and smoother animations",
            icon = GdsIcons.coachIcon,
        ),
        UpdateItem(
            label = "Bug Fixes",
            subtitle = "Resolved various issues for a better experience",
            icon = GdsIcons.activityDefault,
        ),
    ).toImmutableList()

    // Four copies of the short list in a row: 3 × 4 = 12 items, with each label appearing four
    // times.
    val longFeatureList = (shortFeatureList + shortFeatureList + shortFeatureList + shortFeatureList).toImmutableList()

    // The sheet exists only while showSheet is true; dismissing starts hide() on the remembered
    // scope, and invokeOnCompletion runs when that job ends, whether it finished or was cancelled.
    if (showSheet) {
        // The full-screen sheet's own header carries the close icon that dismisses it.
        BottomSheet.FullScreen(
            onDismissRequest = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // The flag is cleared only once the sheet is really hidden; if hide() was
                    // cancelled while the sheet is still visible, showSheet stays true and the
                    // sheet stays composed rather than vanishing mid-animation.
                    if (!sheetState.isVisible) {
                        showSheet = false
                    }
                }
            },
            sheetState = sheetState,
            sheetContent = {
                if (showCustomContent) {
                    // Same hide-then-clear sequence as onDismissRequest, so a close from the
                    // custom content would end the same way.
                    CustomImplementation(onClose = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                showSheet = false
                            }
                        }
                    })
                } else {
                    // with(FeatureUpdate) puts Default in scope; each argument follows a checkbox
                    // flag, e.g. both heading boxes off give a null title and subtitle.
                    with(FeatureUpdate) {
                        Default(
                            title = if (showHeader) "What’s New in [Feature]" else null,
                            subtitle = if (showSubheader) "[Changes Made]" else null,
                            items = if (showShortListExample) shortFeatureList else longFeatureList,
                            label = if (showCustomButtonName) "Custom Label " else stringResource(R.string.gak_lbl_continue),
                            onAction = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    if (!sheetState.isVisible) {
                                        showSheet = false
                                    }
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    // verticalScroll comes before padding, so the 16 dp padding sits inside the scrolled content
    // rather than around the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Each checkbox writes only its own flag; the sheet content reads the flags when it
        // composes.
        LabeledCheckbox(
            "Short Feature List",
            showShortListExample,
            onClick = { showShortListExample = it })

        LabeledCheckbox(
            "Custom Button Label ",
            showCustomButtonName,
            onClick = { showCustomButtonName = it })

        LabeledCheckbox(
            "Show Heading",
            showHeader,
            onClick = { showHeader = it })

        LabeledCheckbox(
            "Show Subheading",
            showSubheader,
            onClick = { showSubheader = it })

        LabeledCheckbox(
            "Custom Content",
            showCustomContent,
            onClick = { showCustomContent = it })

        ComposeUtils.spacer(20f, modifier = Modifier)

        // This only opens the sheet; the closing paths above are what set showSheet back to false.
        Button.Primary(
            onClick = { showSheet = true },
            text = "Click to show Features",
        )
    }
}
