/*
 * Shows a one-line row with an avatar, a "managing for" label naming the child and a help icon,
 * plus an alert dialog that explains the managed account. A single isShowing state drives the
 * dialog. It is set from a stored "seen" flag when the row first enters composition, and set again
 * when the help icon is tapped. Either dialog button clears it. The flag is written as soon as the
 * dialog is opened automatically, so the automatic showing happens only once per install's stored
 * settings.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.core.edit
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.datastore.pref.settingsDataStore
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.help
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.coroutines.flow.first

@Composable
fun ManagingAccountNotice(
    childName: String,
    parentName: String?,
) {
    val context = LocalContext.current
    // Starts false, so no dialog flashes before the stored flag has been read.
    val isShowing = remember { mutableStateOf(false) }

    // Show the notice automatically only the first time, then remember that it was seen.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition, not on recomposition; first()
        // suspends until the stored flag's current value arrives.
        isShowing.value = !SettingsDataStore.hasSeenManagingAccountNotice(context).first()

        // The flag is saved before the user answers, so leaving the app while the dialog is open
        // still counts as seen.
        if (isShowing.value) {
            context.settingsDataStore.edit {
                it[SettingsDataStore.hasSeenManagingAccountNoticeKey] = true
            }
        }
    }

    ListRow.OneLine(content = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null parentName becomes an empty string, so the avatar name then starts with a
            // single space before the child's name.
            ProfileAvatar(
                size = DefaultDimensions.icon.large,
                name = "${parentName.orEmpty()} $childName",
                textStyle = DefaultType.labelSmall.withPrimaryColor(),
                backgroundColor = if (isSystemInDarkTheme()) Gds.colors.darkPalette.avatarBackground else Gds.colors.lightPalette.avatarFill,
            )
            // weight(1f, false) lets a long label shrink within the row without stretching a short
            // one, so the help icon keeps its room.
            Text(
                text = stringResource(id = R.string.managing_for_placeholder, childName),
                style = DefaultType.bodyLarge.withPrimaryColor(),
                modifier = Modifier
                    .padding(horizontal = DefaultDimensions.spacing.medium)
                    .weight(1f, false),
            )
            // Tapping the icon reopens the dialog at any time, regardless of the stored flag.
            Icon(
                painter = rememberVectorPainter(image = GdsIcons.help),
                contentDescription = null,
                tint = Gds.colors.text.base,
                modifier = Modifier
                    .size(DefaultDimensions.icon.medium)
                    .clickable { isShowing.value = true },
            )
        }
    })

    if (isShowing.value) {
        val title = stringResource(id = R.string.managing_for_your_child)
        val body = stringResource(id = R.string.you_are_managing_this)
        val positive = stringResource(id = R.string.lbl_ok)

        // No cancel text is given, and both confirming and dismissing only hide the dialog;
        // neither touches the stored flag.
        Dialog.simpleAlertDialog(
            title = title,
            message = body,
            cancelText = null,
            confirmButtonText = positive,
            onConfirm = { isShowing.value = false },
            onDismiss = { isShowing.value = false },
        )
    }
}
