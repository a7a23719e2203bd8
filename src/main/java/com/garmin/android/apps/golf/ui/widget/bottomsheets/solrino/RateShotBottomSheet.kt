/*
 * Shows a full-screen modal sheet where a shot can be marked good or bad and given a short note,
 * and hands the edited data back only when the user saves. RateShotBottomSheet hosts
 * RateShotBottomSheetContent, which holds the working tag and note in saveable state. That state
 * is passed down to SheetContent, which lays out the tag chips and note field side by side in
 * landscape or stacked in portrait. The chips and the field report edits upward through callbacks.
 * Only the title bar's menu item sends a copy of the incoming data, carrying the edited tag and
 * note, to onSave; closing or dismissing the sheet drops the edits.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.RateShotBottomSheetData
import com.garmin.android.apps.golf.v3.isDeviceInLandScapeMode
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbDownFill
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbDownOutline
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbUpFill
import com.garmin.android.apps.icon.gdsicons.app.LikeThumbUpOutline
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.FilterChip
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.titleBarWithMenu
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import kotlinx.collections.immutable.toPersistentList

/** Longest shot note, in characters. Longer input is cut to this length. */
private const val NOTE_MAX_LENGTH = 250

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RateShotBottomSheet(
    tagShotData: RateShotBottomSheetData,
    onDismiss: () -> Unit,
    onSave: (data: RateShotBottomSheetData) -> Unit,
) {
    // Passing true skips the partially expanded state, so the sheet opens straight to full height
    // with no half-height stop.
    val sheetState = rememberModalBottomSheetState(true)
    // With no drag handle and a rectangular shape, the sheet looks like a full page. A system
    // dismissal goes to onDismiss just like the close icon, so nothing is saved.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Gds.colors.surface.primary,
        dragHandle = null,
    ) {
        RateShotBottomSheetContent(
            data = tagShotData,
            onSave = onSave,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun RateShotBottomSheetContent(
    onDismiss: () -> Unit,
    onSave: (data: RateShotBottomSheetData) -> Unit,
    data: RateShotBottomSheetData,
) {
    // Both values are seeded from data only on first composition, and later changes to data do not
    // reset them. Because they are saveable, they survive recreation such as a rotation, which
    // also switches SheetContent between its two layouts.
    var shotNoteState by rememberSaveable { mutableStateOf(data.shotNote) }
    var shotState by rememberSaveable { mutableStateOf(data.shotTag) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .displayCutoutPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Wraps the localized close label as the accessibility description for the title bar's
        // navigation icon.
        val navigationIconDescriptor = Descriptor.Builder(null).apply {
            put("navigateIconDescription", stringResource(id = R.string.lbl_close))
        }.build()
        // The title bar has a single menu item, and onMenuClick saves without checking which item
        // was tapped. The copy keeps every other field of the incoming data unchanged.
        titleBarWithMenu(
            navigateIcon = Icons.Default.Close,
            navigateIconDescription = navigationIconDescriptor,
            title = stringResource(R.string.golf_title_rate_shot),
            contextMenuItems = arrayOf(
                TitleBarMenuItem(
                    id = "SAVE_CLUB",
                    label = stringResource(R.string.lbl_save),
                )
            ).toPersistentList(),
            onMenuClick = { onSave(data.copy(shotTag = shotState, shotNote = shotNoteState)) },
            onNavigateClick = onDismiss
        )
        // Each callback writes into the saveable state above, so the chips and field recompose
        // with the new values.
        SheetContent(
            shot = shotState,
            shotNote = shotNoteState,
            onNoteChange = { shotNoteState = it },
            onShotChange = { shotState = it }
        )
    }
}

@Composable
fun SheetContent(
    shot: Short?,
    shotNote: String?,
    onNoteChange: (String) -> Unit,
    onShotChange: (Short?) -> Unit,
) {
    // Landscape places the chips and the note field in a row without scrolling. Portrait stacks
    // them in a vertically scrolling column, so the 200 dp field stays reachable on short screens.
    if (isDeviceInLandScapeMode()) {
        Row(
            modifier = Modifier
                .background(color = ScorecardShotsMapCallbacks.outlineColor)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ShotTagChips(shot = shot, onShotChange = onShotChange)
            ShotTagTextField(
                modifier = Modifier.padding(top = DefaultDimensions.spacing.small),
                shotNote = shotNote,
                onNoteChange = onNoteChange
            )
        }
    } else {
        Column(
            modifier = Modifier
                .background(color = ScorecardShotsMapCallbacks.outlineColor)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ShotTagChips(
                modifier = Modifier.padding(
                    start = DefaultDimensions.spacing.small,
                    top = DefaultDimensions.spacing.medium,
                    bottom = DefaultDimensions.spacing.medium,
                ),
                shot = shot, onShotChange = onShotChange
            )
            ShotTagTextField(
                shotNote = shotNote,
                onNoteChange = onNoteChange
            )
        }
    }
}

/**
 * Acts as a toggle pair. Tapping the selected chip clears the tag to null, and tapping the other
 * chip replaces it. For example, with shot 2, a tap on Bad gives 3, and a second tap on Bad gives
 * null.
 */
@Composable
fun ShotTagChips(
    modifier: Modifier = Modifier,
    shot: Short?,
    onShotChange: (Short?) -> Unit,
) {
    // The caller's modifier is applied to this row and again to each chip. The first chip also
    // adds horizontal spacing to separate the two.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Tag value 2 marks a good shot, 3 a bad one
        FilterChip(
            modifier.padding(horizontal = DefaultDimensions.spacing.medium),
            ChipData(
                text = stringResource(R.string.lbl_good),
                icon = if (shot == 2.toShort()) GdsIcons.LikeThumbUpFill else GdsIcons.LikeThumbUpOutline,
                selected = shot == 2.toShort()
            )
        ) { onShotChange(if (shot == 2.toShort()) null else 2.toShort()) }

        FilterChip(
            modifier,
            ChipData(
                text = stringResource(R.string.golf_bad_shot_tag_title),
                icon = if (shot == 3.toShort()) GdsIcons.LikeThumbDownFill else GdsIcons.LikeThumbDownOutline,
                selected = shot == 3.toShort()
            )
        ) { onShotChange(if (shot == 3.toShort()) null else 3.toShort()) }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ShotTagTextField(
    modifier: Modifier = Modifier,
    shotNote: String?,
    onNoteChange: (String) -> Unit,
) {
    // This is remembered without a key, so shotNote is read only when the field first enters
    // composition, and this TextFieldValue becomes the working copy. After recreation it is
    // rebuilt from the parent's restored note, so the text comes back but the cursor and selection
    // do not.
    val textState = remember { mutableStateOf(TextFieldValue(shotNote.orEmpty())) }
    // Keyed on the whole TextFieldValue, so the count is rebuilt on every edit, including
    // cursor-only changes. It always equals the length of the already-truncated text.
    val characterCount = remember(textState.value) { mutableIntStateOf(textState.value.text.length) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Input over the limit is cut to its first NOTE_MAX_LENGTH characters before it is stored or
    // reported. For example, pasting text that brings the note to 260 characters keeps the first
    // 250, shows 250/250, and sends those 250 to onNoteChange.
    OutlinedTextField(
        value = textState.value,
        onValueChange = {
            val limited = if (it.text.length > NOTE_MAX_LENGTH) it.copy(text = it.text.take(NOTE_MAX_LENGTH)) else it
            textState.value = limited
            onNoteChange(limited.text)
        },
        placeholder = {
            Text(text = stringResource(R.string.lbl_notes))
        },
        suffix = {
            if (WindowInsets.isImeVisible && isDeviceInLandScapeMode()) {
                Text(
                    text = "${characterCount.intValue}/$NOTE_MAX_LENGTH",
                    style = MaterialTheme.typography.bodySmall.withSecondaryColor()
                )
            }
        },
        supportingText = {
            if (!(WindowInsets.isImeVisible && isDeviceInLandScapeMode())) {
                Text(
                    text = "${characterCount.intValue}/$NOTE_MAX_LENGTH",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodySmall.withSecondaryColor()
                )
            }
        },
        textStyle = DefaultType.titleSmall.withPrimaryColor(),
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(horizontal = DefaultDimensions.spacing.large),
        colors = OutlinedTextFieldDefaults.colors(
            selectionColors = TextSelectionColors(
                handleColor = ScorecardShotsMapCallbacks.dividerColor,
                backgroundColor = ScorecardShotsMapCallbacks.surfaceVariantColor.copy(
                    alpha = 0.4f
                )
            ),
            cursorColor = ScorecardShotsMapCallbacks.dividerColor,
            focusedBorderColor = Gds.colors.stroke.accent,
            unfocusedBorderColor = ScorecardShotsMapCallbacks.outlineVariantColor,
            focusedLabelColor = ScorecardShotsMapCallbacks.surfaceVariantColor,
            unfocusedLabelColor = ScorecardShotsMapCallbacks.outlineVariantColor,
        ),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        )
    )
}
