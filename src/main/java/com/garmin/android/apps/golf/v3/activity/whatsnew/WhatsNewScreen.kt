/*
 * Shows a full-screen modal bottom sheet with a centered headline, a scrollable list of feature
 * sections (each an icon, a title and a subtitle) and a full-width confirmation button.
 * WhatsNewScreen holds all the state: a saveable visibility flag and the sheet state. The sheet's
 * own dismiss request and the button both go through one shared lambda, and only that lambda calls
 * onDismiss. The header, section and button composables keep no state of their own.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.garmin.android.apps.golf.v3.activity.whatsnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.coroutines.launch

@Composable
fun WhatsNewScreen(
    whatsNewSections: ArrayList<WhatsNewSectionModel>,
    onDismiss: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Kept with rememberSaveable, so once dismissal sets it false the sheet is not composed again,
    // even after a configuration change.
    val sheetContentVisible = rememberSaveable { mutableStateOf(true) }

    // Together these two settings keep the sheet either Expanded or Hidden: a drag that would
    // settle it half-open is rejected.
    val bottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.PartiallyExpanded },
        )

    // Removes the sheet content, waits for the hide animation, then notifies the caller.
    val onDismissRequest: () -> Unit =
        remember(coroutineScope, sheetContentVisible, bottomSheetState, onDismiss) {
            {
                // A coroutine is needed because hide() suspends. onDismiss runs only after hide()
                // returns, so the caller is told after the animation ends; if the scope is
                // cancelled first, onDismiss is not called.
                coroutineScope.launch {
                    sheetContentVisible.value = false
                    bottomSheetState.hide()
                    onDismiss()
                }
            }
        }

    // When the flag is false, nothing is emitted at all.
    if (sheetContentVisible.value) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.fillMaxSize(),
            sheetState = bottomSheetState,
            shape =
                RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                ),
            containerColor = ScorecardShotsMapCallbacks.getOutlineColor(),
            dragHandle = null,
        ) {
            // weight(1f) gives the scrolling column the height left over, which keeps the button
            // below it pinned to the bottom of the sheet while a long list scrolls.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = DefaultDimensions.spacing.extraLarge)
                        .weight(1f),
                verticalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.extraLarge),
                horizontalAlignment = Alignment.Start,
            ) {
                // The headline string resource is formatted with the app-name string as its
                // argument.
                WhatsNewHeader(
                    title =
                        stringResource(
                            id = R.string.golf_lbl_whats_new,
                            stringResource(id = R.string.lbl_garmin_golf_app),
                        ),
                )
                // Sections appear in list order. An empty list leaves just the header and the
                // button.
                whatsNewSections
                    .forEach { model ->
                        WhatsNewSection(model)
                    }
            }
            WhatsNewButton(
                onDismissRequest = onDismissRequest,
            )
        }
    }
}

/**
 * The three children are emitted straight into the caller's Column. There, the column's extraLarge
 * spacedBy gap is added between each of them on top of these spacers.
 */
@Composable
fun WhatsNewHeader(title: String) {
    Spacer(
        modifier =
            Modifier.height(
                DefaultDimensions.spacing.extraLarge + DefaultDimensions.spacing.large,
            ),
    )
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = title,
        textAlign = TextAlign.Center,
        style = DefaultType.headlineLarge.withMediumWeight().withPrimaryColor(),
    )
    Spacer(modifier = Modifier.height(DefaultDimensions.spacing.large))
}

@Composable
fun WhatsNewSection(whatsNewSectionModel: WhatsNewSectionModel) {
    // The row's text and icon are merged into one node, so screen readers read each section as
    // a unit.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is a composable lambda from the model, drawn to the left of the text column.
        whatsNewSectionModel.icon.invoke()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and subtitle are resource ids, resolved here, so the model holds no text.
            Text(
                text = stringResource(id = whatsNewSectionModel.titleId),
                style = DefaultType.titleSmall.withMediumWeight().withPrimaryColor(),
            )
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.small))
            Text(
                text = stringResource(id = whatsNewSectionModel.subtitleId),
                style = DefaultType.titleSmall.withSecondaryColor(),
            )
        }
    }
}

/**
 * Both taps and sheet dismissals reach the same onDismissRequest.
 */
@Composable
fun WhatsNewButton(onDismissRequest: () -> Unit) {
    // The modifier order matters. sizeIn comes first, so the 56dp minimum covers the
    // navigation-bar inset and the large padding too. navigationBarsPadding comes before padding,
    // so the button sits above the system bar with the large spacing on every side.
    Button.Primary(
        onClick = { onDismissRequest() },
        text = stringResource(id = R.string.common_button_got_it),
        modifier =
            Modifier
                .sizeIn(minHeight = 56.dp)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(DefaultDimensions.spacing.large),
    )
}
