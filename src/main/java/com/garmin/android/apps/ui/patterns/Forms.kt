package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField as MaterialTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.Warning
import com.garmin.android.apps.icon.gdsicons.app.validationError
import com.garmin.android.apps.icon.gdsicons.app.validationSuccess
import com.garmin.android.apps.ui.Slider
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.labelTextStyle
import com.garmin.android.apps.ui.theme.valueTextStyle

/**
 * Form parts of the design system: the focus events a field reports and the validation message
 * shown under a field.
 */
object Forms {

    /** Focus change of a field: focus gained, then focus lost. */
    enum class FocusEvent { OnFocused, OnUnfocused }

    /** Level of a validation message. */
    enum class Info { ERROR, WARNING, SUCCESS }

    /** A validation message: the level's icon and the text, both in the level's color. */
    @Composable
    fun InfoMessage(text: String, modifier: Modifier = Modifier, info: Info) {
        val palette = GdsColors.palette
        val (icon, color) = when (info) {
            Info.ERROR -> AppGroup.validationError to palette.red60
            Info.WARNING -> AppGroup.Warning to palette.orange60
            Info.SUCCESS -> AppGroup.validationSuccess to palette.green60
        }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
            Text(text, style = Gds.defaultType.bodySmall.copy(color = color))
        }
    }

    /**
     * A one-line text field: the label above, the placeholder while empty. Each edit goes through
     * inputFilter before it is shown and handed to onValueChange; focus changes go to onFocusChanged.
     * The leading and trailing icons, the visual transformation and singleLine (false for a
     * multi-line field) go to the Material field as given, for the catalog's forms examples.
     */
    @Composable
    fun TextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        isError: Boolean = false,
        inputFilter: (TextFieldValue) -> TextFieldValue = { it },
        onFocusChanged: (Boolean) -> Unit = {},
        keyboardType: KeyboardType = KeyboardType.Text,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        singleLine: Boolean = true,
        initialSelection: TextRange = TextRange.Zero,
    ) {
        var fieldValue by remember { mutableStateOf(TextFieldValue(value, initialSelection)) }
        if (fieldValue.text != value) fieldValue = fieldValue.copy(text = value)
        MaterialTextField(
            value = fieldValue,
            onValueChange = {
                fieldValue = inputFilter(it)
                onValueChange(fieldValue.text)
            },
            modifier = modifier.onFocusChanged { onFocusChanged(it.isFocused) },
            label = label?.let { { Text(it) } },
            placeholder = placeholder?.let { { Text(it) } },
            isError = isError,
            singleLine = singleLine,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
        )
    }

    /**
     * A slider under its label and its value text (label above value, in the slider label and
     * value text styles of titleSmall, as the catalog's "Label (Units)" sample builds by hand).
     * The caller passes no position or range, so the slider stands at 0 over 0..1 (Slider.Default's
     * default colours) and hands each move to onValueChange, as the tree's other sliders do.
     * placeholder: no file states its value (the 0..1 range and the start at 0)
     */
    @Composable
    fun DefaultSlider(
        value: String,
        modifier: Modifier = Modifier,
        label: String,
        onValueChange: (Float) -> Unit,
    ) {
        Column(modifier = modifier) {
            Text(text = label, style = labelTextStyle(Gds.defaultType.titleSmall))
            Text(
                text = value,
                modifier = Modifier.padding(top = Gds.defaultDimensions.spacing.small),
                style = valueTextStyle(Gds.defaultType.titleSmall)
            )
            Slider.Default(
                value = 0f,
                onValueChange = onValueChange,
                valueRange = 0f..1f,
                onValueChangeFinished = null
            )
        }
    }
}
