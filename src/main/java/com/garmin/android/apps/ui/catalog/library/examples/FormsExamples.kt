/*
 * Lays out a gallery of the design system's text fields, one after another, each bound to
 * remembered state so that typing recomposes it with the new value. The fields and their spacers
 * go straight into the caller's layout, so the caller decides how they stack and scroll. Length
 * limits come from maxLengthFilter and trailing controls from clearIcon and visibilityIcon. The
 * email and phone fields check their text only when focus leaves them. Most fields have their own
 * state, but a few share one, so editing one of those also changes the other.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getSearch
import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.theme.Gds
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.garmin.android.apps.ui.patterns.SearchBarContent
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Search icon tinted through ComposeUtils.tintColor(), with no content description.
 */
internal val formsIconLambda = @Composable { Icon(imageVector = GdsIcons.getSearch(), contentDescription = null, tint = ComposeUtils.tintColor()) }

/**
 * The three message lambdas share the 8 dp start padding and differ only in text and Forms.Info
 * level; the error and success ones sit under the last two fields.
 */
internal val formsErrorLambda = @Composable { Forms.InfoMessage("Validation error",  Modifier.padding(start = 8.dp),Forms.Info.ERROR) }

internal val formsWarningLambda = @Composable { Forms.InfoMessage("Validation warning",  Modifier.padding(start = 8.dp),Forms.Info.WARNING) }

internal val formsSuccessLambda = @Composable { Forms.InfoMessage("Success",  Modifier.padding(start = 8.dp),Forms.Info.SUCCESS) }

/**
 * This shows every form field variant in one list. Each field owns a separate state variable
 * unless noted at the call. Every field is the design system's Forms.TextField: hints are its
 * placeholder, field labels its label, length limits its input filter, helper and validation
 * messages the text and Forms.InfoMessage under it.
 */
@Composable
fun FormsExamples() {
    // Also bound to the password-masked field further down, so text typed in either appears in
    // both, masked in the second.
    var textFieldValue by remember { mutableStateOf("Initial Value") }
    // TextRange(0, 8) covers the first eight characters, "Selected"; only the text goes in as
    // value and the selection as initialSelection, and each edit copies the new text in while
    // keeping this stored selection.
    var textFieldValue2 by remember { mutableStateOf(TextFieldValue("Selected text", selection = TextRange(0, 8))) }

    var numberValue by remember { mutableStateOf("") }
    var freeTextValue by remember { mutableStateOf("") }
    var passwordValue by remember { mutableStateOf("") }
    var outlinedTextFieldValue by remember { mutableStateOf("") }

    var helperField1 by remember { mutableStateOf("") }
    var helperField2 by remember { mutableStateOf("") }
    var helperField3 by remember { mutableStateOf("") }
    var helperField4 by remember { mutableStateOf("") }

    var demoTextField1 by remember { mutableStateOf("") }

    // "selected" is eight characters long, so TextRange(0, 8) selects the whole initial text.
    var demoTextField2 by remember { mutableStateOf(TextFieldValue("selected", selection = TextRange(0, 8))) }

    var demoSmallTextField by remember { mutableStateOf("Disabled") }

    var demoTextField3 by remember { mutableStateOf("") }

    var demoHidePasswordValue by remember { mutableStateOf("") }
    // True means masked here: while this is true, the field below uses
    // PasswordVisualTransformation, so it starts hidden.
    var isPasswordVisible by remember { mutableStateOf(true) }

    var demoTextField6 by remember { mutableStateOf("") }
    var demoTextField7 by remember { mutableStateOf("") }

    // validation
    var emailField by remember { mutableStateOf("") }
    var phoneField by remember { mutableStateOf("") }
    // These hold the result of the last focus-loss check and drive each field's isError, so they
    // change only on blur.
    var isEmailTouched by remember { mutableStateOf(false) }
    var isPhTouched by remember { mutableStateOf(false) }
    // Each field's text at the moment it last lost focus, null until the first blur.
    var isEmailModified by remember { mutableStateOf<String?>(null) }
    var isPhModified by remember { mutableStateOf<String?>(null) }

    Forms.TextField(
        textFieldValue,
        onValueChange = { textFieldValue = it },
        placeholder = "Hint",
    )
    Spacer(modifier = Modifier.padding(top = 16.dp))
    Forms.TextField(
        value = textFieldValue2.text,
        placeholder = "Hint",
        onValueChange = { textFieldValue2 = textFieldValue2.copy(text = it) },
        initialSelection = textFieldValue2.selection,
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))
    Forms.TextField(
        label = "Email Address",
        value = emailField,
        isError = isEmailTouched,
        onValueChange = { emailField = it },
        onFocusChanged = { isFocused ->
            // Validate once the field loses focus
            if (!isFocused) {
                isEmailModified = emailField
                // Only an '@' is checked: "" gives no error, "abc" gives an error and "a@b"
                // passes; an error stays until the next focus loss, even if the text is fixed
                // meanwhile.
                isEmailTouched = emailField.isNotEmpty() && !emailField.contains('@')
            }
        },
        keyboardType = KeyboardType.Email
    )

    Forms.TextField(
        label = "Phone Number",
        value = phoneField,
        isError = isPhTouched,
        onValueChange = { phoneField = it },
        onFocusChanged = { isFocused ->
            // Validate once the field loses focus
            if (!isFocused) {
                isPhModified = phoneField
                // "5551234" passes, "555-1234" fails because '-' is not a digit, and an empty
                // field never errors; KeyboardType.Number only picks the keyboard, so this check
                // is what catches other characters.
                isPhTouched = phoneField.isNotEmpty() && !phoneField.all { it.isDigit() }
            }
        },
        keyboardType = KeyboardType.Number,
    )

    var descriptionField by remember { mutableStateOf("") }
    // This mirrors the focus flag from onFocusChanged. It is the only thing that shows or
    // hides the character counter below.
    var isDescriptionFocused by remember { mutableStateOf(false) }

    // maxLengthFilter(10) trims each edit, e.g. pasting "abcdefghijkl" keeps "abcdefghij"; isError
    // is fixed at false, so going over the limit is prevented rather than flagged.
    Forms.TextField(
        label = "Description",
        value = descriptionField,
        inputFilter = maxLengthFilter(10),
        isError = false,
        onValueChange = { descriptionField = it },
        onFocusChanged = { isDescriptionFocused = it },
        keyboardType = KeyboardType.Text,
    )
    // The field's counter, under it.
    AnimatedVisibility(
        isDescriptionFocused,
        enter = slideInVertically() + fadeIn(),
        exit = ExitTransition.None
    ) {
        // The 10 here is written separately from maxLengthFilter(10) above, so change both
        // together or the counter will disagree with the limit.
        Text(
            text = "${descriptionField.length}/10",
            modifier = Modifier
                .padding(horizontal = Gds.defaultDimensions.spacing.large)
                .padding(vertical = Gds.defaultDimensions.spacing.small),
            style = Gds.defaultType.labelLarge.withSecondaryColor()
        )
    }

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // The search icon fills the leading slot; this value is separate from the search bar's
    // helperField1 below.
    Forms.TextField(
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Search, contentDescription = null)
        },
        value = outlinedTextFieldValue,
        onValueChange = { outlinedTextFieldValue = it },
        placeholder = "Search field with leading icon",
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // The design system's search bar field (SearchBarContent).
    SearchBarContent(
        modifier = Modifier.fillMaxWidth(),
        focusManager = LocalFocusManager.current,
        value = helperField1,
        placeholder = "Search bar",
        containerColor = Gds.colors.surface.container,
        onValueChange = { value, _ -> helperField1 = value },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        interactionSource = remember { MutableInteractionSource() },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // Limit of 6 on a number keyboard: pasting "1234567" keeps "123456", and since the filter only
    // cuts length, any non-digit characters that reach the field are kept.
    Forms.TextField(
        value = numberValue,
        onValueChange = { numberValue = it },
        placeholder = "Number input with max limit of 6",
        inputFilter = maxLengthFilter(6),
        keyboardType = KeyboardType.Number,
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // singleLine = false lets the text wrap over several lines; the 300 limit comes from the
    // filter, and the placeholder only states it.
    Forms.TextField(
        value = freeTextValue,
        onValueChange = { freeTextValue = it },
        placeholder = "Text multiline - max char 300",
        inputFilter = maxLengthFilter(300),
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

    // Shares textFieldValue with the first field; PasswordVisualTransformation masks only what is
    // drawn, and the state keeps the plain text.
    Forms.TextField(
        value = textFieldValue,
        onValueChange = { textFieldValue = it },
        placeholder = "Hint",
        visualTransformation = PasswordVisualTransformation(),
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // A multi-line notes field.
    Forms.TextField(
        value = passwordValue,
        placeholder = "Add Notes",
        singleLine = false,
        onValueChange = { passwordValue = it },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // Plain field with a HelperText line under it, in the small secondary style.
    Forms.TextField(
        value = helperField2,
        onValueChange = { helperField2 = it },
        placeholder = "Hint",
    )
    HelperText("Helper or Validation Message.")

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.TextField(
        value = helperField3,
        onValueChange = { helperField3 = it },
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Info, contentDescription = null)
        },
        placeholder = "Hint",
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // This field and the next both read and write helperField4, so they always show the same text
    // and differ only in their leading icon.
    Forms.TextField(
        value = helperField4,
        onValueChange = { helperField4 = it },
        leadingIcon = {
            Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
        },
        placeholder = "Hint",
        inputFilter = maxLengthFilter(300),
        singleLine = false,
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    Forms.TextField(
        value = helperField4,
        onValueChange = { helperField4 = it },
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
        },
        placeholder = "Hint",
        inputFilter = maxLengthFilter(300),
        singleLine = false,
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // clearIcon gives null while the field is empty, so the clear button appears with the first
    // character and goes away once a tap sets the text to "".
    Forms.TextField(
        value = demoTextField1,
        modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField1 = it },
        label = "Label",
        trailingIcon = clearIcon(demoTextField1.isNotEmpty()) { demoTextField1 = "" },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // Clearing replaces the whole value with TextFieldValue(), so the state then holds empty text
    // and an empty selection at 0.
    Forms.TextField(
        value = demoTextField2.text,
        modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField2 = demoTextField2.copy(text = it) },
        initialSelection = demoTextField2.selection,
        label = "Label",
        trailingIcon = clearIcon(demoTextField2.text.isNotEmpty()) { demoTextField2 = TextFieldValue() }
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // isClicked = false draws the crossed eye, the tap does nothing and no visualTransformation is
    // set, so the text always shows.
    Forms.TextField(
        value = demoSmallTextField,
        modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoSmallTextField = it },
        label = "Label",
        trailingIcon = visibilityIcon(
            isClicked = false,
            contentDescription = "Hide sensitive text",
            onClick = { },
        )
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // No file states the trailing icon this labeled field showed, so it has none.
    Forms.TextField(
        value = demoTextField3,
        modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField3 = it },
        label = "Label",
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // Each tap flips isPasswordVisible: true shows the open eye labelled "Show sensitive text" and
    // masks the text, and false shows the crossed eye and plain text.
    Forms.TextField(
        value = demoHidePasswordValue,
        modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoHidePasswordValue = it },
        label = "Label",
        trailingIcon = visibilityIcon(
            isClicked = isPasswordVisible,
            contentDescription = if (isPasswordVisible) {
                "Show sensitive text"
            } else {
                "Hide sensitive text"
            },
            onClick = { isPasswordVisible = !isPasswordVisible },
        ),
        visualTransformation = if (isPasswordVisible) {
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
    )
    HelperText("Helper or Validation Message.")

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // Labeled field with the fixed error message under it; the message shows whatever the text is.
    Forms.TextField(
        value = demoTextField6,
        modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField6 = it },
        label = "Label",
    )
    formsErrorLambda()

    Spacer(modifier = Modifier.padding(top = 16.dp))

    // Same layout, with the success message under it.
    Forms.TextField(
        value = demoTextField7,
        modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
        onValueChange = { demoTextField7 = it },
        label = "Label",
    )
    formsSuccessLambda()
}

/** Keeps at most [maxLength] characters of an edit (the field's length limit). */
private fun maxLengthFilter(maxLength: Int): (TextFieldValue) -> TextFieldValue =
    { it.copy(text = it.text.take(maxLength)) }

/** A trailing clear button, there while [visible]; a tap clears the field through [onClear]. */
private fun clearIcon(visible: Boolean, onClear: () -> Unit): (@Composable () -> Unit)? =
    if (visible) {
        { IconButton(onClick = onClear) { Icon(imageVector = Icons.Filled.Clear, contentDescription = "Clear") } }
    } else {
        // Null rather than an empty lambda, so while the field is empty no trailing content is
        // passed at all.
        null
    }

/**
 * A trailing show/hide button: the open eye while the text is masked ([isClicked], a tap shows
 * it), the crossed eye otherwise.
 */
private fun visibilityIcon(isClicked: Boolean, contentDescription: String, onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = onClick) {
        // The icon follows isClicked alone; the caller supplies the matching content description
        // and what a tap does.
        Icon(
            imageVector = if (isClicked) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
            contentDescription = contentDescription,
        )
    }
}

/** A helper message under a field, in the small secondary text. */
@Composable
private fun HelperText(text: String) {
    // 8 dp start padding, the same as the Forms.InfoMessage lambdas, so helper and validation
    // lines line up.
    Text(
        text = text,
        modifier = Modifier.padding(start = 8.dp),
        style = Gds.defaultType.bodySmall.withSecondaryColor(),
    )
}
