package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/*
 * Icon names as properties of GdsIcons: the callers read the icons from GdsIcons, under these names; each is the icon
 * declared on its group.
 */

val GdsIcons.activityDefault: ImageVector
    get() = ActivityGroup.ActivityDefault
