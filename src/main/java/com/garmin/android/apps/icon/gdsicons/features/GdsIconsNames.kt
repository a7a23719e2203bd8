package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/*
 * Icon names as properties of GdsIcons: the callers read the icons from GdsIcons, under these names; each is the icon
 * declared on its group.
 */

val GdsIcons.bloodGlucoseIcon: ImageVector
    get() = FeaturesGroup.bloodGlucoseIcon

val GdsIcons.bloodpressureIcon: ImageVector
    get() = FeaturesGroup.bloodpressureIcon

val GdsIcons.calories: ImageVector
    get() = FeaturesGroup.Calories

val GdsIcons.coachIcon: ImageVector
    get() = FeaturesGroup.Coach

val GdsIcons.ecgIcon: ImageVector
    get() = FeaturesGroup.Ecg

val GdsIcons.event: ImageVector
    get() = FeaturesGroup.Event

val GdsIcons.hrv: ImageVector
    get() = FeaturesGroup.Hrv

val GdsIcons.garminGolf: ImageVector
    get() = FeaturesGroup.garminGolf

val GdsIcons.info: ImageVector
    get() = FeaturesGroup.Info

val GdsIcons.nap: ImageVector
    get() = FeaturesGroup.Nap

val GdsIcons.strengthBike: ImageVector
    get() = FeaturesGroup.StrengthBike
