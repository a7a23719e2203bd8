package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/*
 * Icon getters as functions of GdsIcons: the callers read the icons from GdsIcons, under these names; each is the icon
 * declared on its group.
 */

fun GdsIcons.getBloodGlucoseIcon(): ImageVector = FeaturesGroup.bloodGlucoseIcon
