/*
 * Bundles an avatar image resource with an optional content-description string resource.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AvatarItem(
    @DrawableRes val imageResId: Int,
    @StringRes val contentDescriptionResId: Int?
)
