/*
 * Shows a modal bottom sheet that warns that beginner features are not available and names the
 * device, falling back to a default name when none is given. Tapping outside, swiping, or the
 * close icon all call onDismissRequest, while Continue calls onNext(true) and "don't remind me
 * again" calls onNext(false). The sheet's height is chosen after one layout pass. It starts at the
 * content's intrinsic height, then the measured height is compared with half the screen, and the
 * sheet is fixed at full or half height from then on.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BeginnerFeatureWarningSheet(
    deviceName: String?,
    onNext: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to its full expanded
    // position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val colors = Gds.colors
    val sheetBackgroundColor = colors.backgrounds.raised
    // The same safe-drawing insets are used twice: only their top side pads the sheet itself, and
    // the full set is passed as the content insets.
    val windowInsets = WindowInsets.safeDrawing
    // null until the content has been laid out once
    var isExpanded: Boolean? by remember { mutableStateOf<Boolean?>(null) }
    // The screen height is converted from dp to pixels, because onGloballyPositioned reports sizes
    // in pixels.
    val screenHeight = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.toPx() }

    // The sheet's own drag handle is turned off, and a styled handle is drawn inside the content
    // instead.
    ModalBottomSheet(
        sheetState = sheetState,
        containerColor = sheetBackgroundColor,
        modifier = Modifier.windowInsetsPadding(windowInsets.only(WindowInsetsSides.Top)),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        onDismissRequest = onDismissRequest,
        dragHandle = null,
        contentWindowInsets = { windowInsets },
    ) {
        Column(
            modifier = Modifier
                .run {
                    // After measurement, true fills the available height and false takes half of
                    // it. For example, with a 2000 px screen, content measured at 1200 px exceeds
                    // 1000, so fillMaxHeight(1F) is used; content measured at 800 px gets 0.5F.
                    // Before measurement, the column wraps its content at its minimum intrinsic
                    // height.
                    isExpanded?.let {
                        fillMaxHeight(if (it) 1F else 0.5F)
                    }
                        ?: height(IntrinsicSize.Min)
                }
                .run {
                    // Measures the intrinsic content height once to choose the sheet height
                    if (isExpanded == null) {
                        // Writing isExpanded triggers recomposition, and the callback is then
                        // dropped. Because of this, a later size change from the new height
                        // constraint cannot flip the mode back and forth.
                        onGloballyPositioned { coordinates ->
                            isExpanded = coordinates.size.height > screenHeight / 2
                        }
                    } else {
                        this
                    }
                }
                .padding(horizontal = Gds.defaultDimensions.spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box lets the centered drag handle and the end-aligned close button share one
            // row.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                BottomSheetDefaults.DragHandle(
                    modifier = Modifier.align(Alignment.Center),
                    color = Gds.colors.text.base.copy(alpha = 0.2F),
                )
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier
                        .size(Gds.defaultDimensions.icon.extraLarge)
                        .align(Alignment.CenterEnd),
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }

            // Weight 1 gives the message column whatever space the header and buttons leave. It
            // scrolls, so long text in the half-height sheet stays reachable while the buttons
            // remain visible.
            Column(
                modifier = Modifier
                    .weight(1F)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = Gds.defaultDimensions.spacing.large),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.beginner_features_not_available),
                    textAlign = TextAlign.Start,
                    style = Gds.defaultType.titleLarge.copy(fontWeight = FontWeight.SemiBold),
                )
                Spacer(Modifier.height(Gds.defaultDimensions.spacing.medium))
                Text(
                    modifier = Modifier,
                    text = stringResource(
                        R.string.to_track_beginner_features,
                        deviceName ?: stringResource(R.string.incomplete_device_default_device_name),
                    ),
                    textAlign = TextAlign.Start,
                    style = Gds.defaultType.titleSmall.withPrimaryColor(),
                )
            }

            // Both buttons share this modifier, so each fills the width with a height of at least
            // 56 dp.
            val buttonModifier = Modifier
                .sizeIn(minHeight = 56.dp)
                .fillMaxWidth()
            // Neither button closes the sheet itself; what happens next is left to the onNext
            // callback.
            Button.Primary(
                onClick = { onNext(true) },
                text = stringResource(R.string.lbl_common_continue),
                modifier = buttonModifier,
            )
            Spacer(Modifier.height(Gds.defaultDimensions.spacing.large))
            Button.Tertiary(
                text = stringResource(R.string.golf_lbl_dont_remind_me_again),
                modifier = buttonModifier,
            ) {
                // False marks the "don't remind me again" choice, as opposed to true from
                // Continue.
                onNext(false)
            }
        }
    }
}
