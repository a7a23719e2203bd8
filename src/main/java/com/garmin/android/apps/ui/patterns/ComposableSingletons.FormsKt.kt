@file:JvmName("ComposableSingletons\$FormsKt")

package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.closeCircle
import com.garmin.android.apps.icon.gdsicons.app.getSearch
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/** Decorative search icon at the theme's icon size. */
@JvmField
val searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.getSearch(),
        contentDescription = null,
        modifier = Modifier.size(DefaultDimensions.icon.large),
    )
}

/** Close-circle icon described as "delete" for accessibility. */
@JvmField
val deleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.closeCircle,
        contentDescription = stringResource(R.string.gak_lbl_delete),
    )
}
