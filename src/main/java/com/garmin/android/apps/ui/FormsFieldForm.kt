package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Form text field: shows [hint] while empty and keeps the text at [maxNumChars] characters at most;
 * an edit that would go over the limit is not passed on. A null value shows as empty.
 */
@Composable
fun FormsFieldForm(
    value: String?,
    hint: String?,
    maxNumChars: Int,
    singleLine: Boolean,
    keyboardOptions: KeyboardOptions,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedTextField(
        value = value ?: "",
        onValueChange = { text ->
            if (text.length <= maxNumChars) {
                onValueChange(text)
            }
        },
        modifier = modifier.fillMaxWidth(),
        placeholder = hint?.let { { Text(text = it, style = DefaultType.bodyMedium) } },
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
    )
}
