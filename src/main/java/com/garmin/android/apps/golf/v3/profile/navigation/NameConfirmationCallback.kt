/*
 * Adapts the name-confirmation view model into a plain string callback, so every name passed in
 * goes straight to updateUserName.
 */
package com.garmin.android.apps.golf.v3.profile.navigation

import com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation.NameConfirmationViewModel

internal class NameConfirmationCallback(
    private val viewModel: NameConfirmationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateUserName(value)
    }
}
