package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Dialog

/**
 * A modal to notify the user that they are currently signed in with a different
 * account from the one specified in the deeplink.
 *
 * @param currentName Display name of the current account.
 * @param otherName Display name of the account in the deeplink.
 * @param onConfirm Called when the "OK" button of the prompt is pressed.
 */
@Composable
fun SubscriptionDeepLinkPromptOnNameMismatch(
    currentName: String?,
    otherName: String?,
    onConfirm: () -> Unit,
) {
    // Nothing is shown if either name is unknown or the two match. Since cancelable is false, the
    // OK button is the only way out, so onConfirm always runs before the dialog goes away.
    if (otherName != null && currentName != null && currentName != otherName) {
        Dialog.simpleAlertDialog(
            cancelable = false,
            title = stringResource(id = R.string.golf_lbl_alert_different_account_title),
            message = stringResource(
                id = R.string.different_account_message,
                stringResource(id = R.string.lbl_golf)
            ),
            confirmButtonText = stringResource(id = R.string.lbl_ok),
            onConfirm = onConfirm
        )
    }
}
