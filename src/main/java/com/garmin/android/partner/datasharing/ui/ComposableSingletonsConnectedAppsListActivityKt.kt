/*
 * Defines two composable bodies for lazy-list rows: a hint line and a section heading, both drawn
 * in the theme's secondary colour. Because each is a top-level value, the same lambda instance is
 * reused on every recomposition.
 */
package com.garmin.android.partner.datasharing.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Pads 16 dp on all four sides and uses the large label style, so this hint is bigger and more
 * spaced out than the heading.
 */
internal val manageSharingLambda: @Composable LazyItemScope.() -> Unit = {
    val padding = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
    Text(
        stringResource(
            id =  R.string.choose_app_begin_manage_sharing
        ),
        modifier = padding,
        style = Gds.withSecondaryColor(DefaultType.labelLarge)
    )
}

/**
 * Upper-cases the heading using the current Compose locale. Padding is 16 dp left and right and 8
 * dp below, with none on top.
 */
internal val connectedAppsTitleLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(id =  R.string.connected_apps).toUpperCase(Locale.current),
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
        style = Gds.withSecondaryColor(DefaultType.labelMedium)
    )
}
