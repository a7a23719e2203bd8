/*
 * Uses nine ImageViews that are already in this view's hierarchy, found by the fixed ids in
 * controlItemIDs. The slot index is the position in that list, so noOfOptions is always 9 whatever
 * count is passed. Setting a slot selected dims every other slot to half opacity. Clearing it
 * restores all slots to full opacity and leaves none selected.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view

import android.content.Context
import android.widget.ImageView
import com.garmin.android.apps.golf.R

class SquareWatchFacePreviewView(context: Context) : BoundedControlsMenuPreviewView(context) {

    override fun createIconViews(noOfControls: Int) {
        watchFaceIconImageViews =
            controlItemIDs.mapIndexed { index, id ->
                findViewById<ImageView>(id).apply {
                    this.setOnClickListener { onWatchFaceIconClicked?.onIconClicked(index) }
                }
            }.toTypedArray<ImageView?>()

        noOfOptions = controlItemIDs.size
    }

    /**
     * Slot positions for the required controls start at index 4.
     */
    override fun getRequiredControlStartPosition() = 4

    /**
     * Only the given slot can be selected. The others are dimmed just while a selection is being
     * set.
     */
    override fun setIconSelected(position: Int, isSelected: Boolean) {
        watchFaceIconImageViews.forEachIndexed { index, imageView ->
            imageView?.isSelected = index == position && isSelected
            imageView?.alpha = if (index != position && isSelected) .5f else 1f
        }
    }

    companion object {
        val controlItemIDs = listOf(
            R.id.control_item_1,
            R.id.control_item_2,
            R.id.control_item_3,
            R.id.control_item_4,
            R.id.control_item_5,
            R.id.control_item_6,
            R.id.control_item_7,
            R.id.control_item_8,
            R.id.control_item_9
        )
    }

}
