/*
 * Turns raw ControlsData, which may lack text and icons, into entries that carry text and a
 * Drawable resolved from ControlsMenuEachItem. Ids matching no enum entry are logged and dropped.
 * The activity provides both the string and the drawable lookups.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model

import androidx.core.content.ContextCompat

import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuEachItem
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity
import com.garmin.androiddynamicsettings.app.util.LogUtil

class ControlsMenuDataLoader(private val activity: ControlsMenuActivity) {
    val logger = LogUtil("ControlsMenuDataLoader", "")

    /**
     * Returns a new list in input order and leaves the argument unchanged; an empty input or one
     * with no known ids gives an empty list.
     */
    fun resolveControlsList(controlsMenuList: ArrayList<ControlsData>): ArrayList<ControlsData> {
        val controlsList = arrayListOf<ControlsData>()
        controlsMenuList.forEach {
            // Scans all enum values for each element and takes the first whose controlId equals
            // the element's id.
            val resolvedItem = ControlsMenuEachItem.values().firstOrNull { item -> item.controlId == it.id }
            if (resolvedItem != null) {
                // An element with no index gets 9631 in the resolved copy.
                val index = it.index?.toInt() ?: 9631
                val displayString = activity.getString(resolvedItem.displayStringResId)
                // A drawableResId of 0 skips the lookup and leaves the icon null.
                val displayDrawable = if (resolvedItem.drawableResId != 0) ContextCompat.getDrawable(activity, resolvedItem.drawableResId) else null
                controlsList.add(
                    ControlsData(
                        it.id,
                        index,
                        it.required,
                        displayString,
                        displayDrawable
                    )
                )
            } else {
                // Unknown ids leave no entry in the result; this debug log is the only trace.
                logger.d("Did not find control object for " + it.id)
            }
        }
        return controlsList
    }
}
