/*
 * A catalog screen that shows many variants of the form text-field components side by side, each
 * tied to its own remembered state. Every field follows the same pattern: the composable reads a
 * state variable, and its change callback writes the new value back, so the field shows what was
 * typed. The validated fields add a second step: when a field loses focus, they compute an error
 * flag that is passed back as fieldValueError. A few state variables are shared between fields, so
 * editing one of those fields also changes what the other shows.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.FormsSelectionTextField
import com.garmin.android.apps.ui.FormsTextField
import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Emits its fields one after another without a container of its own, so the caller's layout
 * decides how they stack and scroll.
 */
@Composable
fun FormsExamples() {
    // Shared by the first plain field and the password-masked field further down, so text typed in
    // either one appears in both.
    var textFieldValue by remember { mutableStateOf("Initial Value") }
    // TextRange(0, 8) covers indices 0 to 7, so the first eight characters, "Selected", start out
    // highlighted. The text after them is not selected.
    var textFieldValue2 by remember { mutableStateOf(TextFieldValue("Selected text", selection = TextRange(0, 8))) }

    var numberValue by remember { mutableStateOf("") }
    var freeTextValue by remember { mutableStateOf("") }
    // Despite its name, this holds the text of the notes field below.
    var passwordValue by remember { mutableStateOf("") }
    var outlinedTextFieldValue by remember { mutableStateOf("") }

    var helperField1 by remember { mutableStateOf("") }
    var helperField2 by remember { mutableStateOf("") }
    var helperField3 by remember { mutableStateOf("") }
    var helperField4 by remember { mutableStateOf("") }

    var demoTextField1 by remember { mutableStateOf("") }

    // "selected" is exactly eight characters long, so TextRange(0, 8) starts with the whole text
    // highlighted.
    var demoTextField2 by remember { mutableStateOf(TextFieldValue("selected", selection = TextRange(0, 8))) }

    var demoSmallTextField by remember { mutableStateOf("Disabled") }

    var demoTextField3 by remember { mutableStateOf("") }

    var demoHidePasswordValue by remember { mutableStateOf("") }
    // True means the text is masked. This flag starts true, so the field below first shows its
    // text hidden, and each tap on the icon flips it.
    var isPasswordVisible by remember { mutableStateOf(true) }

    var demoTextField6 by remember { mutableStateOf("") }
    var demoTextField7 by remember { mutableStateOf("") }

    // validation
    var emailField by remember { mutableStateOf("") }
    // The two Touched flags below are the error flags passed to the validated fields. They are
    // recomputed only when a field loses focus, not on each keystroke.
    var phoneField by remember { mutableStateOf("") }
    var isEmailTouched by remember { mutableStateOf(false) }
    var isPhTouched by remember { mutableStateOf(false) }
    var isEmailModified by remember { mutableStateOf<String?>(null) }
    var isPhModified by remember { mutableStateOf<String?>(null) }

    FormsTextField(
        textFieldValue,
        onValueChange = { textFieldValue = it },
        hint = "Hint",
    )
    // A Spacer with 16dp top padding leaves a 16dp vertical gap between neighbouring fields. The
    // same spacer is repeated below.
    Spacer(modifier = Modifier.padding(top = 16.dp))
    FormsSelectionTextField(
        textFieldValue = textFieldValue2,
        hint = "Hint",
        onValueChange = { textFieldValue2 = it },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))
    Forms.ValidatedTextField(
        fieldLabel = "Email Address",
        fieldValue = emailField,
        maxLength = null,
        fieldValueError = isEmailTouched,
        onFieldValueChange = { emailField = it },
        onValidationChange = { isFocused ->
            // Validate once the field loses focus
            if (!isFocused) {
                isEmailModified = emailField
                // Empty input is never flagged. "abc" is flagged because it lacks '@', while "a@b"
                // passes. The flag keeps its last value while the user types, until the next loss
                // of focus.
                isEmailTouched = emailField.isNotEmpty() && !emailField.contains('@')
            }
        },
        imeAction = KeyboardType.Email
    )

    // No spacer comes first, so this field sits directly under the email field.
    Forms.ValidatedTextField(
        fieldLabel = "Phone Number",
        fieldValue = phoneField,
        maxLength = null,
        fieldValueError = isPhTouched,
        onFieldValueChange = { phoneField = it },
        onValidationChange = { isFocused ->
            // Validate once the field loses focus
            if (!isFocused) {
                isPhModified = phoneField
                // The check uses all { isDigit() }, so "5551234" passes while "555-1234" is
                // flagged because of the dash. An empty field is not flagged.
                isPhTouched = phoneField.isNotEmpty() && !phoneField.all { it.isDigit() }
            }
        },
        imeAction = KeyboardType.Number,
    )

    // This state is declared after earlier fields have been emitted. remember ties it to its
    // position in the composition, so it survives recomposition like the state declared above.
    var descriptionField by remember { mutableStateOf("") }
    // This flag is set from the focus value passed to onValidationChange, and it drives whether
    // the length counter is visible.
    var isDescriptionFocused by remember { mutableStateOf(false) }

    // The error flag is fixed at false, so this field only demonstrates the length limit and the
    // counter slot.
    Forms.ValidatedTextField(
        fieldLabel = "Description",
        fieldValue = descriptionField,
        maxLength = 10,
        fieldValueError = false,
        onFieldValueChange = { descriptionField = it },
        onValidationChange = { isDescriptionFocused = it },
        imeAction = KeyboardType.Text,
        counterComposable = {
            AnimatedVisibility(
                isDescriptionFocused,
                enter = slideInVertically() + fadeIn(),
                exit = ExitTransition.None
            ) {
                // The counter shows the current length against 10, for example "4/10" for "abcd".
                // The 10 is written by hand and must be kept in step with maxLength above. The
                // counter slides and fades in on focus, and because the exit transition is None,
                // it vanishes at once when focus is lost.
                Text(
                    text = "${descriptionField.length}/10",
                    modifier = Modifier
                        .padding(horizontal = Gds.defaultDimensions.spacing.large)
                        .padding(vertical = Gds.defaultDimensions.spacing.small),
                    style = Gds.defaultType.labelLarge.withSecondaryColor()
                )
            }
        },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // A null contentDescription marks the search icon as decorative for accessibility services.
    FormsTextField(
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Search, contentDescription = null)
        },
        textFieldValue = outlinedTextFieldValue,
        onValueChange = { outlinedTextFieldValue = it },
        hint = "Search field with leading icon",
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // The change callback receives two values. Only the first is stored, and the second is
    // ignored.
    Forms.SearchBar(
        modifier = Modifier.fillMaxWidth(),
        textFieldValue = helperField1,
        hint = "Search bar",
        focusedContainerColor = Gds.colors.surface().container(),
        onValueChange = { value, _ -> helperField1 = value },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    FormsTextField(
        textFieldValue = numberValue,
        onValueChange = { numberValue = it },
        hint = "Number input with max limit of 6",
        maxLength = 6,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    FormsTextField(
        textFieldValue = freeTextValue,
        onValueChange = { freeTextValue = it },
        hint = "Text multiline - max char 300",
        maxLength = 300,
        singleLine = false,
    )

    Text(
        text = "TextField with password visual transformation",
        modifier = Modifier.padding(
            start = Gds.defaultDimensions.spacing.large,
            top = Gds.defaultDimensions.spacing.large,
            end = Gds.defaultDimensions.spacing.large,
        )
    )

    // PasswordVisualTransformation changes only how the text is drawn. textFieldValue still holds
    // the plain text, which is shared with the first field.
    FormsTextField(
        textFieldValue = textFieldValue,
        onValueChange = { textFieldValue = it },
        hint = "Hint",
        visualTransformation = PasswordVisualTransformation(),
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // The arguments are passed by position, so their meaning depends on the parameter order of
    // NotesTextField. Only the last lambda writes state, and the one before it does nothing.
    Forms.NotesTextField(
        passwordValue,
        null,
        "Add Notes",
        0,
        0,
        { },
        { passwordValue = it },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.HelperTextField(
        textFieldValue = helperField2,
        onValueChange = { helperField2 = it },
        fieldLabelText = "Helper or Validation Message.",
        hint = "Hint",
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.HelperTextField(
        textFieldValue = helperField3,
        onValueChange = { helperField3 = it },
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Info, contentDescription = null)
        },
        hint = "Hint",
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.HelperTextField(
        textFieldValue = helperField4,
        onValueChange = { helperField4 = it },
        leadingIcon = {
            Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
        },
        hint = "Hint",
        maxLength = 300,
        singleLine = false,
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // This field reads and writes helperField4, the same state as the field above, so both fields
    // show the same text.
    Forms.HelperTextField(
        textFieldValue = helperField4,
        onValueChange = { helperField4 = it },
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
        },
        hint = "Hint",
        maxLength = 300,
        singleLine = false,
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.LabeledTextField(
        textFieldValue = demoTextField1,
        padding = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField1 = it },
        fieldLabelText = "Label",
        trailingIcon = Forms.clearIcon(demoTextField1.isNotEmpty()) { demoTextField1 = "" },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.LabeledSelectionTextField(
        textFieldValue = demoTextField2,
        padding = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField2 = it },
        fieldLabelText = "Label",
        trailingIcon = Forms.clearIcon(demoTextField2.text.isNotEmpty()) { demoTextField2 = TextFieldValue() }
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // The text starts as "Disabled". The visibility icon gets a constant isClicked = false and a
    // no-op onClick, so tapping it changes nothing.
    Forms.LabeledTextField(
        textFieldValue = demoSmallTextField,
        padding = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoSmallTextField = it },
        isCap = false,
        fieldLabelText = "Label",
        trailingIcon = Forms.visibilityIcon(
            isClicked = false,
            contentDescription = "Hide sensitive text",
            onClick = { },
        )
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.LabeledTextField(
        textFieldValue = demoTextField3,
        padding = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField3 = it },
        fieldLabelText = "Label",
        trailingIcon = Forms.trailingIcon()
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.LabeledTextField(
        textFieldValue = demoHidePasswordValue,
        padding = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoHidePasswordValue = it },
        fieldLabelText = "Label",
        trailingIcon = Forms.visibilityIcon(
            isClicked = isPasswordVisible,
            contentDescription = if (isPasswordVisible) {
                "Show sensitive text"
            } else {
                "Hide sensitive text"
            },
            onClick = { isPasswordVisible = !isPasswordVisible },
        ),
        visualTransformation = if (isPasswordVisible) {
            // Used while isPasswordVisible is true, including on first display.
            PasswordVisualTransformation()
        } else {
            // When the flag is false, the text is shown unmasked.
            VisualTransformation.None
        },
        helperValidationMessage = "Helper or Validation Message.",
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.LabeledTextField(
        textFieldValue = demoTextField6,
        padding = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField6 = it },
        fieldLabelText = "Label",
        helperValidationMessage = "Validation error",
        info = Forms.Info.ERROR,
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.LabeledTextField(
        textFieldValue = demoTextField7,
        padding = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField7 = it },
        fieldLabelText = "Label",
        helperValidationMessage = "Success",
        info = Forms.Info.SUCCESS,
    )
}
