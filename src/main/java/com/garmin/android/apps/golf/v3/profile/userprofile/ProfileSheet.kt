/*
 * The edit-profile sheet reads each field from the profile view model's LiveData and writes edits
 * straight back to it, so the view model holds the only copy of the edited values. The full name,
 * location and birth date go through a ProfileFieldSetter built with the view model and a field
 * number (1, 2 and 0). Gender, height and weight set their LiveData directly. The birth date
 * picker is a dialog opened by a local flag and drawn outside the scrolling column.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.ui.common.TextButtonDefault
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * The edit-profile sheet of the profile screen, drawn plainly: close ([onDismiss]) and done
 * ([onDone]) above the fields the screen shows (full name, gender, location, height, weight, birth
 * date). Each field edits the view model's working value, which the view model filled from
 * [userSettings] and which done saves (updateUserProfileDataAndProfileImage) and close discards.
 * [isLoading] is the view model's save flag (set once a save finished, cleared by close); the sheet
 * draws nothing from it.
 */
@Composable
fun ProfileSheet(
    isLoading: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onDone: () -> Unit,
    userSettings: SocialProfileAndUserSettingsDTO?,
    viewModel: ProfileScreenViewModel = viewModel(),
) {
    // Only fullName gets an initial value. The other fields are null until their LiveData holds
    // one, and each use below copes with null.
    val spacing = Gds.defaultDimensions.spacing
    val fullName by viewModel.getFullNameEditLiveData().observeAsState(initial = "")
    val gender by viewModel.getGenderLiveData().observeAsState()
    val location by viewModel.getLocationLiveData().observeAsState()
    val height by viewModel.getHeightLiveData().observeAsState()
    val weight by viewModel.getWeightLiveData().observeAsState()
    val birthDate by viewModel.getBirthDateLiveData().observeAsState()
    // Kept with remember rather than rememberSaveable, so an open picker closes if the sheet is
    // recreated.
    var showBirthDatePicker by remember { mutableStateOf(false) }

    // The padding is applied after verticalScroll, so it scrolls with the fields instead of
    // staying fixed around them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(spacing.large),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButtonDefault(text = stringResource(R.string.lbl_close), onClick = onDismiss)
            Text(
                text = stringResource(R.string.lbl_edit_profile),
                style = Gds.defaultType.titleMedium.withPrimaryColor(),
            )
            TextButtonDefault(text = stringResource(R.string.lbl_done), onClick = onDone)
        }

        // remember keyed on viewModel keeps one setter instance across recompositions and builds a
        // new one only for a different view model.
        OutlinedTextField(
            value = fullName ?: "",
            onValueChange = remember(viewModel) { ProfileFieldSetter(viewModel, 1) },
            label = { Text(stringResource(R.string.lbl_full_name)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )

        Text(
            text = stringResource(R.string.lbl_gender),
            style = Gds.defaultType.titleSmall.withPrimaryColor(),
        )
        // selectableGroup with Role.RadioButton on each row lets accessibility services read the
        // options as one radio group. The whole row takes the tap, not only the button.
        Column(modifier = Modifier.selectableGroup()) {
            // An option is selected when it equals the gender LiveData value. If gender is null or
            // matches none of genderOptions, no row shows as selected.
            viewModel.genderOptions.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = option == gender,
                            onClick = { viewModel.getGenderLiveData().value = option },
                            role = Role.RadioButton,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null so that the row's selectable is the only tap target, which
                    // avoids two nested click handlers.
                    RadioButton(selected = option == gender, onClick = null)
                    Text(
                        text = option,
                        modifier = Modifier.padding(start = spacing.medium),
                        style = Gds.defaultType.bodyLarge.withPrimaryColor(),
                    )
                }
            }
        }

        OutlinedTextField(
            value = location ?: "",
            onValueChange = remember(viewModel) { ProfileFieldSetter(viewModel, 2) },
            label = { Text(stringResource(R.string.lbl_location)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )

        // Height and weight go through NumberField. Clearing the field or typing non-numeric text
        // leaves the view model's previous value unchanged.
        NumberField(
            label = stringResource(R.string.lbl_height),
            value = height,
            onValue = { viewModel.getHeightLiveData().value = it },
        )
        NumberField(
            label = stringResource(R.string.lbl_weight),
            value = weight,
            onValue = { viewModel.getWeightLiveData().value = it },
        )

        // The whole block is clickable, so tapping either the label or the date opens the picker.
        // A null birthDate shows as empty text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showBirthDatePicker = true }
                .padding(vertical = spacing.medium),
        ) {
            Text(
                text = stringResource(R.string.lbl_birthdate),
                style = Gds.defaultType.titleSmall.withPrimaryColor(),
            )
            Text(
                text = birthDate?.toString() ?: "",
                style = Gds.defaultType.bodyLarge.withPrimaryColor(),
            )
        }
    }

    // When the picked date is handled, field 0's setter receives it, and dismiss clears the flag
    // that keeps the dialog drawn.
    if (showBirthDatePicker) {
        BirthdatePickerDialog(
            date = birthDate,
            onBirthdateChanged = remember(viewModel) { ProfileFieldSetter(viewModel, 0) },
            dismiss = { showBirthDatePicker = false },
        )
    }
}

/**
 * A decimal field: the typed text is kept as typed and [onValue] gets it when it reads as a number.
 */
@Composable
private fun NumberField(label: String, value: Double?, onValue: (Double) -> Unit) {
    // The field is seeded from value only on first composition, because remember has no key. A
    // later change to the height or weight LiveData does not update the text that is shown.
    var text by remember { mutableStateOf(value?.toString() ?: "") }
    OutlinedTextField(
        value = text,
        onValueChange = { typed ->
            text = typed
            typed.toDoubleOrNull()?.let(onValue)
        },
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        modifier = Modifier.fillMaxWidth(),
    )
}
