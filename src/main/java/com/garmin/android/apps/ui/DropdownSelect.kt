/*
 * Renders a labelled selection field that shows the current value and a chevron button, plus an
 * optional help message underneath. Tapping the chevron focuses the field and toggles a popup menu
 * of the options. Picking an option closes the menu and reports the choice through onValuesChange.
 * The value shown is whatever the caller passes back in. Focus changes set the border colour and
 * are forwarded to an optional listener.
 */
package com.garmin.android.apps.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Builds one menu row. The check mark appears when the row text equals selectedValue exactly, so
 * duplicate option strings would all show a check.
 */
@Composable
private fun dropdownItem(text: String, selectedValue: String, onSelectedChange: () -> Unit) {
    // Copies the default menu item colours, changing only the trailing icon colour. The Icon below
    // also sets its own tint.
    val dropdownItemColors = MenuDefaults.itemColors()
        .copy(trailingIconColor = Gds.colors.icon.accent)

    DropdownMenuItem(text = {
        Text(
            text = text,
            color = Gds.colors.text.base,
        )
    },
        onClick = { onSelectedChange() },
        trailingIcon = {
            if (text == selectedValue) {
                Icon(
                    Icons.Default.Check,
                    contentDescription = null,
                    tint = Gds.colors.icon.accent,
                    modifier = Modifier.size(Gds.defaultDimensions.icon.large)
                )
            }
        },
        enabled = true,
        colors = dropdownItemColors
    )
}

/**
 * Dropdown list que "flota" sobre el resto del contenido.
 * Utiliza un BoxWithConstraints como contenedor y un DropDownMenu para desplegar la lista.
 *
 * NOTA: utiliza un Popup de Compose y por eso lo desplegable está superpuesto.
 *
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun DropdownSelect(
    modifier: Modifier = Modifier,
    label: String,
    options: List<String>,
    value: String,
    enabledMessage: String?,
    icon: ImageVector? = null,
    disabledMessage: String? = null,
    enabled: Boolean = true,
    interactive: Boolean,
    onDropdownFocusChanged: ((Boolean) -> Unit)? = null,
    onValuesChange: (String) -> Unit,
) {
    // focused indica si se debe destacar el borde del campo
    val focused = remember { mutableStateOf(false) }
    // Links the chevron click to the column's focus target, so opening the menu also focuses the
    // field and highlights its border.
    val focusRequester = remember { FocusRequester() }
    var expanded by remember { mutableStateOf(false) }

    // The disabled check comes first, so enabled = false shows the disabled stroke even while the
    // field is focused. Only interactive blocks the chevron; enabled does not.
    val primaryColor = if (!enabled) {
        Gds.colors.stroke.disabled
    } else if (focused.value) {
        Gds.colors.stroke.focused
    } else {
        Gds.colors.stroke.base
    }

    // Keyed on the listener, so a new callback gets a new lambda. The local focused flag is
    // updated before the listener is called.
    val onFocusChanged: (FocusState) -> Unit = remember(onDropdownFocusChanged) {
        { focusState ->
            focused.value = focusState.hasFocus
            onDropdownFocusChanged?.invoke(focusState.hasFocus)
        }
    }

    // The padding comes before the caller's modifier, so the caller's modifier applies inside it.
    // focusRequester and onFocusChanged sit before focusTarget, so they act on that target.
    val columnModifier = Modifier
        .fillMaxWidth()
        .padding(Gds.defaultDimensions.spacing.large)
        .then(modifier)
        .focusRequester(focusRequester)
        .onFocusChanged(onFocusChanged)
        .focusTarget()

    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label, modifier = Modifier.padding(
                bottom = Gds.defaultDimensions.spacing.medium,
            ), style = Gds.defaultType.bodyLarge.withPrimaryColor()
        )

        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Only interactive affects opacity. For example, interactive = false gives 0.5 alpha
            // and a disabled button, while the border colour still follows enabled and focus.
            val opacity = if (interactive) {
                1f
            } else {
                0.5f
            }
            // The clip comes before the background, so the background gets rounded corners.
            // Because alpha comes after the background, only the border and the row content fade.
            val boxModifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(Gds.colors.backgrounds.raised)
                .alpha(opacity)
                .border(1.dp, primaryColor, RoundedCornerShape(4.dp))

            Row(
                modifier = boxModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the value text all remaining width, keeping the chevron at the
                // end of the row.
                Text(
                    text = value,
                    modifier = Modifier
                        .padding(
                            horizontal = Gds.defaultDimensions.spacing.large,
                            vertical = 12.dp
                        )
                        .weight(1f),
                    style = Gds.defaultType.titleSmall.withPrimaryColor(),
                )
                // No keys are needed here, because focusRequester is remembered and expanded is
                // delegated state. A second tap closes the menu again.
                val onIconClickExpanded = remember {
                    {
                        focusRequester.requestFocus()
                        expanded = !expanded
                    }
                }
                IconButton(onClick = onIconClickExpanded, enabled = interactive) {
                    Image(
                        painter = painterResource(id = R.drawable.chevron_down),
                        contentDescription = null,
                        modifier = Modifier.padding(
                            bottom = DefaultDimensions.spacing.small,
                            start = DefaultDimensions.spacing.small
                        )
                    )
                }
            }

            // maxWidth comes from the BoxWithConstraints, so the menu matches the field width. Its
            // height is capped at 250dp, and longer lists scroll inside the menu.
            val menuModifier = Modifier
                .width(maxWidth)
                .heightIn(0.dp, 250.dp)
            // Dismissing the menu, by tapping outside it or pressing back, only collapses it and
            // never changes the value.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = remember {
                    { expanded = false }
                },
                modifier = menuModifier,
                containerColor = Gds.colors.backgrounds.raised,
            ) {
                // An empty options list opens an empty menu.
                for (option in options) {
                    // Keyed on both the callback and the option, so each row keeps a lambda bound
                    // to its own string. The menu closes before the choice is reported.
                    val onSelectedChange = remember(onValuesChange, option) {
                        {
                            expanded = false
                            onValuesChange(option)
                        }
                    }
                    dropdownItem(
                        text = option, selectedValue = value, onSelectedChange = onSelectedChange
                    )
                }
            }
        }
        // Receives enabled, not interactive, so a non-interactive field that is still enabled
        // shows enabledMessage.
        infoMessage(
            enabledMessage,
            icon,
            disabledMessage,
            enabled
        )
    }
}

/**
 * Shows the message for the current state, with an icon only when disabled. If both messages are
 * null, it returns before adding a Row, so no top padding is taken. If only the message for the
 * current state is null, nothing is shown. For example, enabled = false with only enabledMessage
 * set renders nothing.
 */
@Composable
internal fun infoMessage(
    enabledMessage: String?,
    icon: ImageVector?,
    disablledMessage: String?,
    enabled: Boolean
) {
    // Si no hay información adicional a mostrar, quita el área del layout
    if (enabledMessage == null && disablledMessage == null) {
        return
    }
    val message = if (enabled) enabledMessage else disablledMessage
    if (message != null) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(top = Gds.defaultDimensions.spacing.medium)
                .height(IntrinsicSize.Min)
        ) {
            // The icon is drawn only in the disabled state, even when an icon is passed with
            // enabled = true.
            if (icon != null && !enabled) {
                Image(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(Gds.defaultDimensions.icon.small)
                        .padding(end = Gds.defaultDimensions.spacing.small),
                    colorFilter = ColorFilter.tint(Gds.colors.icon.hover)
                )
            }
            // fillMaxHeight works because the parent Row is sized to IntrinsicSize.Min, so the
            // text fills the row's minimum intrinsic height instead of unbounded space.
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = Gds.defaultType.labelLarge.withSecondaryColor(),
            )
        }
    }
}
