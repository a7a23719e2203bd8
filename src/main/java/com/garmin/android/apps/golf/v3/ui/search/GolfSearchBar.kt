/*
 * Renders a golf search title bar that switches between a read-only title and an editable search
 * field. The caller supplies the displayed `query` and callbacks, while the bar holds its own
 * typed text and an active flag in `rememberSaveable` state. Tapping the search icon turns editing
 * on. Each keystroke goes to `onQueryChange`, the IME search action sends the typed text to
 * `onSearch`, and the close icon clears the text, calls `onClear` and returns to title mode.
 */
package com.garmin.android.apps.golf.v3.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Shared back button used as the leading icon in both modes of the bar, tinted with the app's tint
 * color.
 */
@Composable
fun Back(onBack: () -> Unit, contentDescription: String) {
    IconButton(onClick = onBack) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = contentDescription,
            tint = ComposeUtils.tintColor()
        )
    }
}

/**
 * `query` is shown only in title mode, and editing starts from an empty field rather than from
 * `query`. `onSearch` receives the typed text when the keyboard's search action fires.
 */
@Composable
fun GolfSearchTitleBar(
    query: String,
    hint: String,
    showSearchIcon: Boolean = true,
    onBack: () -> Unit,
    onQueryChange: (String) -> Unit = {},
    onSearch: (String) -> Unit, // IME search
    onSearchIconClick: () -> Unit = {},
    onClear: () -> Unit
) {
    // Used only to drop focus after an IME search, which hides the keyboard while leaving the bar
    // in edit mode.
    val focusManager = LocalFocusManager.current
    // Saveable state, so both the typed text and the edit mode persist across configuration
    // changes and recreation.
    var localQuery by rememberSaveable { mutableStateOf("") }
    var isSearchActive by rememberSaveable { mutableStateOf(false) }

    // If the caller sets `showSearchIcon` to false while editing, the bar leaves edit mode on that
    // composition. It empties the typed text and reports it through `onClear`, just as the close
    // icon does.
    if (isSearchActive && !showSearchIcon) {
        localQuery = ""
        onClear()
        isSearchActive = false
    }

    Row(
        modifier = Modifier
            .background(ComposeUtils.surfaceColor())
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The active flag picks which of the two `TextField`s is composed, so the typed text and
        // `query` are never shown together.
        if (isSearchActive) {
            TextField(
                value = localQuery,
                onValueChange = {
                    localQuery = it
                    onQueryChange(it)
                },
                placeholder = { Text(hint) },
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = {
                    Back(onBack, stringResource(R.string.golf_talk_back_accessibility_navigate_back))
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.lbl_close),
                        modifier = Modifier.clickable {
                            // Clearing the text before leaving edit mode means a later
                            // reactivation starts from an empty field.
                            localQuery = ""
                            onClear()
                            isSearchActive = false
                        }
                    )
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSearch(localQuery)
                        focusManager.clearFocus()
                    }
                ),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = ComposeUtils.surfaceColor(),
                    unfocusedContainerColor = ComposeUtils.surfaceColor(),
                    cursorColor = ComposeUtils.accentColor()
                )
            )
        } else {
            // Title mode uses `enabled = false`, so the field takes no focus or input. Its
            // disabled colors are set so the text still reads as normal content on the surface
            // color, with no underline.
            TextField(
                value = query,
                enabled = false,
                readOnly = true,
                modifier = Modifier.fillMaxWidth(),
                textStyle = DefaultType.titleMedium.withPrimaryColor(),
                leadingIcon = {
                    Back(onBack, stringResource(R.string.golf_talk_back_accessibility_navigate_back))
                },
                trailingIcon = if (showSearchIcon) {
                    {
                        // Present only when `showSearchIcon` is true; otherwise the trailing slot
                        // is null and editing cannot be started from this bar.
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = stringResource(R.string.lbl_search),
                            modifier = Modifier.clickable {
                                // Setting the flag makes the next composition show the editable
                                // field. `onSearchIconClick` is then called to notify the caller.
                                isSearchActive = true
                                onSearchIconClick()
                            }
                        )
                    }
                } else null,
                colors = TextFieldDefaults.colors(
                    disabledTextColor = ComposeUtils.getTextColor(),
                    disabledContainerColor = ComposeUtils.surfaceColor(),
                    disabledIndicatorColor = Color.Transparent,
                    disabledTrailingIconColor = ComposeUtils.tintColor()
                ),
                onValueChange = {}
            )
        }
    }
}
