package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/*
 * Capitalized icon names as properties of GdsIcons (a separate file, so their getters do not clash with the lower-case ones): the callers read the icons from GdsIcons, under these names; each is the icon
 * declared on its group.
 */

val GdsIcons.Info: ImageVector
    get() = FeaturesGroup.Info
