/*
 * One row of a reorderable list: its id, localized title, icon info and whether its action is
 * enabled, all read-only.
 */
package com.garmin.realtimesettings.app.baseviews.reorderable.model

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle
import com.garmin.realtimesettings.app.transforms.base.TransformCustomDataObject

data class ReorderableListItem(val rowId: Int, val title: LocalizedStringsBundle,
                               val iconInfo: TransformCustomDataObject.IconInfo, val actionEnabled: Boolean)
