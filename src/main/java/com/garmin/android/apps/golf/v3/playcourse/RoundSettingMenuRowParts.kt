package com.garmin.android.apps.golf.v3.playcourse

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.info

/**
 * Tags a clickable control of the round setting menu for tests with the text of the given string resource, and
 * gives it the given role when one is passed.
 */
@Composable
fun Modifier.clickableTestTag(@StringRes tag: Int, role: Role? = null): Modifier {
    val tagged = testTag(stringResource(tag))
    return if (role != null) tagged.semantics { this.role = role } else tagged
}

/**
 * The content of a menu row's icon button, whose tap opens the row's info (share scorecard, tournament mode): the
 * info icon described by iconDescription, with the label beside it when it is not empty.
 */
@Composable
fun IconDescriptionContent(iconDescription: String?, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = GdsIcons.info, contentDescription = iconDescription)
        if (label.isNotEmpty()) {
            Text(text = label)
        }
    }
}
