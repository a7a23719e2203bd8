/*
 * Lets the user add a golf club or edit an existing one: model, nickname, shaft flex and shaft
 * length, an advanced toggle and, when editing, a delete action. Text fields and pickers write
 * their values straight into the MutableState objects the view model hands out, and the screen
 * reads them back through remembered delegates so each edit recomposes it. Whether the screen adds
 * or edits is decided by viewModel.isEditable(), which picks the title bar action, the navigation
 * icon and whether delete is offered. Saving, adding and deleting are passed to the view model
 * with the parent callbacks and the error-dialog state, so the view model decides when the parent
 * is told.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.ActionCallback
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import app.dispatch.MultiLambda
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.ShaftFlexType
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.MultiListPickerDialog
import com.garmin.android.apps.golf.v3.ui.common.SingleListPickerDialog
import com.garmin.android.apps.golf.v3.ui.common.backNavIcon
import com.garmin.android.apps.golf.v3.ui.common.closeNavIcon
import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.CloseX
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.picker.PickerConfiguration
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import java.util.Locale

/**
 * Add or edit club details screen.
 *
 *  @param viewModel The view model interface for this screen.
 *  @param onAddOrDelete Callback back to the parent when the user adds a club from the add club screen
 *  or deletes a club from the edit / delete club screen.
 *  @param onEditOrBackPress Callback back to the parent when the user presses back on the add club screen
 *  or edits club details from the edit / delete club screen.
 */
@Composable
fun AddOrEditClubDetailsScreen(
    viewModel: AddOrEditClubInterface,
    onAddOrDelete: () -> Unit,
    onEditOrBackPress: (PlayerClubDTO?) -> Unit,
) {
    // The context is captured here because getString is also called inside remember blocks and the
    // LaunchedEffect, where stringResource cannot be used.
    val context = LocalContext.current

    // The labels follow ShaftFlexType.entries order, so a picker index maps back to the same enum
    // entry and an enum ordinal maps to its label.
    val shaftFlexTypeLabels =
        ShaftFlexType.entries.map { shaftFlexType ->
            stringResource(shaftFlexType.labelResId)
        }.toImmutableList()

    // Both picker flags use rememberSaveable, so an open picker stays open across configuration
    // changes.
    var shouldShaftFlexPicker by rememberSaveable { mutableStateOf(false) }
    var shouldShowShaftLengthPicker by rememberSaveable { mutableStateOf(false) }

    //  Values for the shaft length picker. Ranges from 18-50 inches or 45-129 cm
    val measurementSystem: String = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
    // The whole-number values offered by the shaft length picker; any other value passed to
    // coerceIn below is clamped to these bounds.
    val range =
        if (measurementSystem == "metric") {
            45..129
        } else {
            18..50
        }

    // The unit comes from isSignedInUserMeasurementSystemMetric(), while the range and increments
    // above compare the cached system string with "metric". Each branch keeps its own remembered
    // unit and label.
    val measureUnit: MeasureUnit
    val measureUnitName: String
    if (UserBizMgr.isSignedInUserMeasurementSystemMetric()) {
        measureUnit = remember { MeasureUnit.CENTIMETER }
        measureUnitName = remember { context.getString(R.string.lbl_cm) }
    } else {
        measureUnit = remember { MeasureUnit.INCH }
        measureUnitName = remember { context.getString(R.string.lbl_inch) }
    }

    // Both titles start empty and are only filled in once the LaunchedEffect below has run after
    // the first composition.
    var myFullClubTitle by remember { mutableStateOf("") }
    var myFullLoftTitle by remember { mutableStateOf("") }
    // Keying the effect on this value reruns the formatting whenever the view model reports a
    // different loft angle.
    val myLoftAngle = viewModel.getLoftAngle()
    LaunchedEffect(myLoftAngle) {
        // The wide format spells the unit out (in English, "10 inches") and is used only as the
        // shaft length row's spoken description.
        myFullClubTitle = context.getString(R.string.golf_lbl_shaft_length) +
            MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE).format(
                Measure(
                    viewModel.getLoftAngle(),
                    measureUnit,
                ),
            )
        // The short format abbreviates the unit (in English, "10 in") and is shown as the shaft
        // length row's visible subtitle.
        myFullLoftTitle = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT).format(
            Measure(
                viewModel.getLoftAngle(),
                measureUnit,
            ),
        )
    }

    //  Fractional steps added to the shaft length: halves in metric, quarters otherwise
    val measurementIncrements =
        if (measurementSystem == "metric") {
            persistentListOf(0.0f, 0.5f)
        } else {
            persistentListOf(0.0f, 0.25f, 0.5f, 0.75f)
        }

    // remember keeps the same state object across recompositions, and reading it through the
    // delegate subscribes the screen to its changes. Writes go back through the view model getters
    // instead of these locals.
    val showAdvanced by remember { viewModel.getShowAdvanced() }
    val myClubNickName by remember { viewModel.getClubNickname() }
    val myClubModel by remember { viewModel.getClubModel() }
    val myShaftFlexType by remember { viewModel.getShaftFlexType() }
    // The whole length is the interface's selected index, the increment its shaft length (the
    // fraction), as the picker's accept in ClubActionRunner writes them.
    val myShaftLength by remember { viewModel.getSelectedIndex() }
    val myShaftLengthIncrement by remember { viewModel.getShaftLength() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.base),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Add mode gets the "ADD_NEW_CLUB" item and edit mode the "SAVE_CLUB" item. The ids must
        // match the strings checked in onMenuItemClick below.
        val menuItems =
            if (!viewModel.isEditable()) {
                persistentListOf(
                    TitleBarMenuItem(
                        id = "ADD_NEW_CLUB",
                        label = stringResource(R.string.common_add),
                    ),
                )
            } else {
                persistentListOf(
                    TitleBarMenuItem(
                        id = "SAVE_CLUB",
                        label = stringResource(R.string.lbl_save),
                    ),
                )
            }

        // The state object itself is kept, not just its value, so it can be handed to the view
        // model, which can then open the dialog. It uses plain remember, so an open error dialog
        // is not restored after the activity is recreated.
        val shouldShowErrorDialogState = remember { mutableStateOf(false) }
        var shouldShowErrorDialog by shouldShowErrorDialogState
        if (shouldShowErrorDialog) {
            Dialog.simpleAlertDialog(
                title = stringResource(R.string.dialog_title_error),
                message = stringResource(R.string.golf_general_error_message),
                confirmButtonText = stringResource(R.string.lbl_ok),
                onConfirm = {
                    shouldShowErrorDialog = false
                },
            )
        }

        val isEditable = viewModel.isEditable()
        // Edit mode shows a close icon and add mode a back arrow. The descriptor below is chosen
        // by the same test so the spoken label matches the icon.
        val navigationIcon = if (isEditable) AppGroup.CloseX else AppGroup.ArrowLeft

        val descriptorBuilder = Descriptor.Builder()
        if (viewModel.isEditable()) {
            descriptorBuilder.closeNavIcon()
        } else {
            descriptorBuilder.backNavIcon()
        }
        val contentDescriptor = descriptorBuilder.build()

        // The navigation icon always calls onEditOrBackPress with null, whatever the mode, so
        // leaving this way carries no club data to the parent.
        GolfTitleBar(
            image = navigationIcon,
            title = viewModel.getClubName(),
            descriptor = contentDescriptor,
            onClick = {
                onEditOrBackPress(null)
            },
            primaryItems = menuItems,
            onMenuItemClick = { menuItem ->
                when (menuItem.id) {
                    "ADD_NEW_CLUB" -> {
                        // When the add reports false, the screen stays open and shows the
                        // generic error dialog. The parent is only told after a successful add
                        // (ActivityLambda's case 18, as TitleBarMenuHandler passes it).
                        viewModel.setActivityResult(ActivityLambda(18, onAddOrDelete, shouldShowErrorDialogState))
                    }
                    "SAVE_CLUB" -> {
                        // A failed save keeps the user on the screen with the error dialog
                        // instead of navigating away (MultiLambda's kind 11, as
                        // TitleBarMenuHandler passes it).
                        viewModel.setHandedness(MultiLambda(shouldShowErrorDialogState, onEditOrBackPress))
                    }
                }
            },
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .background(color = Gds.colors.backgrounds.base)
                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(
                Modifier.height(
                    Gds.defaultDimensions.spacing.medium,
                ),
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Gds.colors.backgrounds.raised),
            ) {
                Spacer(
                    Modifier.height(
                        Gds.defaultDimensions.spacing.small,
                    ),
                )

                // The club model field is always shown. Each keystroke is written straight into
                // the view model's state, which the remembered delegate reads back as the field's
                // value.
                OutlinedTextField(
                    value = myClubModel,
                    onValueChange = { viewModel.getClubModel().value = it },
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minWidth = 56.dp)
                        .padding(horizontal = Gds.defaultDimensions.spacing.medium),
                    textStyle =
                    Gds
                        .defaultType
                        .titleSmall
                        .withPrimaryColor(),
                    label = { Text(stringResource(R.string.golf_lbl_club_model)) },
                    placeholder = { Text(stringResource(R.string.golf_lbl_club_model)) },
                    keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = false,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                    singleLine = true,
                    colors =
                    OutlinedTextFieldDefaults.colors(
                        cursorColor = Gds.colors.fill.accent,
                        selectionColors = TextSelectionColors(
                            handleColor = Gds.colors.fill.accent,
                            backgroundColor = Gds.colors.text.base.copy(alpha = 0.4f),
                        ),
                        focusedBorderColor = Gds.colors.stroke.focused,
                        unfocusedBorderColor = Gds.colors.text.hover,
                        focusedLabelColor = Gds.colors.text.base,
                        unfocusedLabelColor = Gds.colors.text.hover,
                    ),
                )

                // The nickname field, and the caption and shaft section below, only appear when
                // editing or when the view model reports isValid(), so a new club may show only
                // the model field.
                if (viewModel.isEditable() ||
                    viewModel.isValid()
                ) {
                    Spacer(
                        Modifier.height(
                            Gds.defaultDimensions.spacing.small,
                        ),
                    )

                    OutlinedTextField(
                        value = myClubNickName,
                        onValueChange = { viewModel.getClubNickname().value = it },
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minWidth = 56.dp)
                            .padding(horizontal = Gds.defaultDimensions.spacing.medium),
                        textStyle =
                        Gds
                            .defaultType
                            .titleSmall
                            .withPrimaryColor(),
                        label = { Text(stringResource(R.string.golf_lbl_nickname)) },
                        placeholder = { Text(stringResource(R.string.golf_lbl_nickname)) },
                        keyboardOptions =
                        KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrect = false,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                        colors =
                        OutlinedTextFieldDefaults.colors(
                            cursorColor = Gds.colors.fill.accent,
                            selectionColors = TextSelectionColors(
                                handleColor = Gds.colors.fill.accent,
                                backgroundColor = Gds.colors.text.base.copy(alpha = 0.4f),
                            ),
                            focusedBorderColor = Gds.colors.stroke.focused,
                            unfocusedBorderColor = Gds.colors.text.hover,
                            focusedLabelColor = Gds.colors.text.base,
                            unfocusedLabelColor = Gds.colors.text.hover,
                        ),
                    )
                }

                Spacer(
                    Modifier.height(
                        Gds.defaultDimensions.spacing.medium,
                    ),
                )
            }

            if (viewModel.isEditable() || viewModel.isValid()) {
                Text(
                    text = stringResource(R.string.golf_nickname_caption),
                    modifier =
                    Modifier.padding(
                        start = Gds.defaultDimensions.spacing.medium,
                        top = 5.dp,
                        end = Gds.defaultDimensions.spacing.medium,
                        bottom = 5.dp,
                    ),
                    style = Gds.defaultType.bodySmall.withSecondaryColor(),
                )

                Spacer(
                    Modifier.height(
                        Gds.defaultDimensions.spacing.medium,
                    ),
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Gds.colors.backgrounds.raised),
                ) {
                    // The dialog opens on the current flex's ordinal. The confirmed index is
                    // turned back into an enum through entries, matching how shaftFlexTypeLabels
                    // was built.
                    if (shouldShaftFlexPicker) {
                        SingleListPickerDialog(
                            stringResource(R.string.golf_lbl_shaft_flex),
                            Modifier.fillMaxWidth(),
                            shaftFlexTypeLabels,
                            myShaftFlexType.ordinal,
                            confirmButtonText = stringResource(R.string.lbl_accept),
                            cancelButtonText = stringResource(R.string.lbl_cancel),
                            onConfirm = { selectedIndex ->
                                viewModel.getShaftFlexType().value = ShaftFlexType.entries[selectedIndex]
                                shouldShaftFlexPicker = false
                            },
                            onDismiss = {
                                shouldShaftFlexPicker = false
                            },
                        )
                    }

                    ListRow.TwoLine(
                        title = stringResource(R.string.golf_lbl_shaft_flex),
                        subtitle = stringResource(myShaftFlexType.labelResId),
                        onClick = {
                            shouldShaftFlexPicker = true
                        },
                    )

                    if (shouldShowShaftLengthPicker) { //  Shaft length clicked, show picker
                        // Unknown increments fall back to the first entry
                        val incrementIndex = measurementIncrements.indexOf(myShaftLengthIncrement)
                        val selectedIncrementIndex = if (incrementIndex != -1) incrementIndex else 0

                        // These selections are seeded each time the picker enters composition and
                        // only reach the view model on accept. Cancelling or dismissing leaves the
                        // stored length untouched.
                        var selectedShaftLength by rememberSaveable { mutableStateOf(myShaftLength.toInt().coerceIn(range)) }
                        var selectedShaftLengthIncrement by rememberSaveable { mutableStateOf(measurementIncrements[selectedIncrementIndex]) }

                        // There are two wheels, whole units and a fractional increment, followed
                        // by the unit label. For example, imperial 44 and 0.75 are stored as 44
                        // and 0.75.
                        MultiListPickerDialog(
                            stringResource(R.string.golf_lbl_shaft_length),
                            Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            persistentListOf(
                                PickerConfiguration(
                                    list = range.toPersistentList(),
                                    firstIndex = myShaftLength.toInt().coerceIn(range) - range.first,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    onSelect = { index ->
                                        selectedShaftLength = range.first + index
                                    },
                                ),
                                PickerConfiguration(
                                    list = measurementIncrements,
                                    firstIndex = selectedIncrementIndex,
                                    afterContent = {
                                        Text(
                                            text = measureUnitName,
                                            modifier = Modifier.clearAndSetSemantics {
                                                // The visible label is replaced for accessibility by
                                                // the ICU unit subtype, such as "inch" or
                                                // "centimeter".
                                                contentDescription = measureUnit.subtype
                                            },
                                        )
                                    },
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    onSelect = { index ->
                                        selectedShaftLengthIncrement = measurementIncrements[index]
                                    },
                                ),
                            ),
                            stringResource(R.string.lbl_accept),
                            stringResource(R.string.lbl_cancel),
                            {
                                // The whole number goes into getSelectedIndex and the fraction
                                // into getShaftLength, the same split the screen reads back
                                // through myShaftLength and myShaftLengthIncrement.
                                viewModel.getSelectedIndex().value = selectedShaftLength
                                viewModel.getShaftLength().value = selectedShaftLengthIncrement
                                shouldShowShaftLengthPicker = false
                            },
                            {
                                shouldShowShaftLengthPicker = false
                            },
                        )
                    }

                    // The row's children are merged and their semantics replaced, so screen
                    // readers hear the single wide-format title instead of the title and short
                    // subtitle separately.
                    ListRow.TwoLine(
                        title = stringResource(R.string.golf_lbl_shaft_length),
                        subtitle = myFullLoftTitle,
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {}
                            .clearAndSetSemantics {
                                contentDescription = myFullClubTitle
                            },
                        onClick = {
                            shouldShowShaftLengthPicker = true
                        },
                    )
                }
            }

            Spacer(
                Modifier.height(
                    Gds.defaultDimensions.spacing.medium,
                ),
            )

            // The switch writes straight into the view model's state. showAdvanced reads it back,
            // so the toggle reflects the stored value on recomposition.
            ListItem(
                headlineContent = { Text(stringResource(R.string.golf_lbl_advanced)) },
                trailingContent = {
                    Switch(
                        checked = showAdvanced,
                        onCheckedChange = { viewModel.getShowAdvanced().value = it },
                        colors = SwitchDefaults.golfDefaultColors(),
                    )
                },
            )

            // Delete is only offered in edit mode. Its confirmation flag uses rememberSaveable, so
            // an open confirmation survives configuration changes.
            if (viewModel.isEditable()) {
                var shouldShowDeleteDialog by rememberSaveable { mutableStateOf(false) }

                Spacer(
                    Modifier.height(
                        Gds.defaultDimensions.spacing.medium,
                    ),
                )

                ListItem(
                    headlineContent = { Text(stringResource(R.string.golf_lbl_delete_club)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Clicking only opens the confirmation; nothing is deleted until the
                            // dialog's confirm action runs.
                            shouldShowDeleteDialog = true
                        },
                )

                // Cancelling or dismissing just clears the flag, and the view model is not called.
                if (shouldShowDeleteDialog) {
                    // On confirm, the dialog is closed, then the club is deleted, and then the
                    // parent is notified. The delete's result is not checked, so the parent
                    // is always notified after a confirmed delete (once the delete has run, as
                    // SheetDismissAction does it).
                    Dialog.simpleAlertDialog(
                        title = stringResource(R.string.golf_lbl_delete_club),
                        message = stringResource(R.string.delete_club_warning),
                        confirmButtonText = stringResource(R.string.lbl_delete),
                        onConfirm = {
                            shouldShowDeleteDialog = false
                            viewModel.setUnitSystem(ActionCallback(onAddOrDelete))
                        },
                        cancelText = stringResource(R.string.lbl_cancel),
                        onDismiss = {
                            shouldShowDeleteDialog = false
                        },
                    )
                }
            }
        }
    }
}
