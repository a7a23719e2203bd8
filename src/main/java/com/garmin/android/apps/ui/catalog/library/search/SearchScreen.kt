/*
 * Defines a composable lambda that draws the search icon, tinted with the color from
 * ComposeUtils.tintColor().
 */
package com.garmin.android.apps.ui.catalog.library.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getSearch
import com.garmin.android.apps.ui.theme.Gds

/**
 * The null content description makes accessibility services treat the icon as decorative and skip
 * it.
 */
private val searchIconLambda: @Composable () -> Unit = {

        Icon(
            imageVector = GdsIcons.getSearch(),
            contentDescription = null,
            tint = ComposeUtils.tintColor()
        )
    }
