/*
 * Renders a DropdownOption's title by resolving its string resource id to text, styled as the
 * small title type in the primary color; only the title is read here.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

private class DropdownOptionLabel(
    private val option: DropdownOption
) {

    @Composable
    fun Content() {
        Text(
            text = stringResource(option.title),
            style = Gds.defaultType.titleSmall.withPrimaryColor()
        )
    }
}
