/*
 * Asks the user to confirm or cancel an action, with a checkbox to skip the dialog in future. Each
 * composition first reads a boolean preference under the "dialogs" group. If
 * PreferencesCacheHelper.isBooleanPrefSet reports it set, the dialog calls onConfirm without
 * drawing anything. Otherwise two saveable flags hold whether the dialog is visible and whether
 * the box is ticked. Confirming writes the box's value to that same preference, which the opening
 * check reads next time. The key is fixed, so every caller of this composable shares one
 * preference.
 */
package com.garmin.android.apps.golf.v3.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.TextButtonDefault
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * onConfirm can come from the button or, with no user action, from the stored preference. Callers
 * must therefore expect it to run without the dialog ever appearing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoNotShowAgainDialog(
    title: String,
    body: String?,
    onCancelText: String,
    onConfirmText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // The user asked not to see this dialog again, so confirm right away.
    if (PreferencesCacheHelper.isBooleanPrefSet(R.string.pref_key_dialog_go_to_gcm, "dialogs")) {
        // This runs as an effect, so onConfirm fires once when the dialog enters composition and
        // not again on each recomposition.
        LaunchedEffect(Unit) {
            onConfirm()
        }
        // Returning here skips every remember call below, so no dialog state is created on this
        // path.
        return
    }
    // rememberSaveable keeps this flag across activity recreation, so a dismissed dialog stays
    // hidden after a rotation. Once the flag is false, no code in this function sets it back to
    // true. The composable then draws nothing until it leaves composition.
    var showDialog by rememberSaveable { mutableStateOf(true) }
    // The box starts unticked and keeps its state across recreation. It is only read when the
    // confirm button is pressed.
    var saveInPreferences by rememberSaveable { mutableStateOf(false) }

    // With back press and outside taps both disabled, the user can only close the dialog through
    // the two buttons. That way one of the callbacks always runs before the dialog hides.
    val dialogProperties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
    )
    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                showDialog = false
            },
            modifier = Modifier,
            properties = dialogProperties,
        ) {
            // Scrolling the whole surface keeps a long body and the buttons reachable on short
            // screens.
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = Gds.colors.backgrounds.raised,
                tonalElevation = AlertDialogDefaults.TonalElevation,
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                val spacing = Gds.defaultDimensions.spacing
                Column(modifier = Modifier.fillMaxWidth().padding(spacing.large)) {
                    Text(
                        text = title,
                        style = Gds.defaultType.titleMedium.withPrimaryColor(),
                        modifier = Modifier.padding(top = spacing.medium),
                    )
                    // When there is no body, a spacer of the same large spacing keeps the gap
                    // above the checkbox row.
                    if (body != null) {
                        Text(
                            text = body,
                            style = Gds.defaultType.bodyLarge.withPrimaryColor(),
                            modifier = Modifier.padding(top = spacing.large),
                        )
                    } else {
                        Spacer(modifier = Modifier.height(spacing.large))
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Turning off minimum touch-target enforcement stops the checkbox from
                        // growing its own extra padding. The explicit padding below then sets its
                        // size.
                        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                            val checkboxSpacing = Gds.defaultDimensions.spacing
                            Checkbox(
                                checked = saveInPreferences,
                                onCheckedChange = {
                                    saveInPreferences = it
                                },
                                modifier = Modifier.padding(
                                    top = checkboxSpacing.large,
                                    end = checkboxSpacing.small,
                                    bottom = checkboxSpacing.large,
                                ),
                            )
                        }
                        // The label has no click handler, so only the checkbox itself toggles the
                        // flag.
                        Text(
                            text = stringResource(id = R.string.golf_msg_do_not_show_again),
                            style = Gds.defaultType.labelLarge.withPrimaryColor(),
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing.medium, vertical = spacing.small),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // Cancel writes no preference, so a ticked box is discarded when the user
                        // cancels.
                        TextButtonDefault(
                            text = onCancelText,
                            onClick = {
                                onCancel()
                                showDialog = false
                            },
                        )
                        // The checkbox value is written whether ticked or not, so an unticked
                        // confirm stores false. For example, ticking the box and pressing confirm
                        // stores true. The next time the dialog enters composition, the opening
                        // check then confirms at once.
                        TextButtonDefault(
                            text = onConfirmText,
                            onClick = {
                                onConfirm()
                                showDialog = false
                                PreferencesCacheHelper.setPreferenceBoolean(
                                    R.string.pref_key_dialog_go_to_gcm,
                                    "dialogs",
                                    saveInPreferences,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
