/*
 * Base preview layout for the watch face slots. It holds one ImageView per slot, a callback that
 * receives the tapped slot index and the slot count. Subclasses build the views in createIconViews
 * and supply the start position.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BoundedControlsMenuPreviewView(context: Context) : ConstraintLayout(context, null, 0)
{
    var noOfOptions: Int = 0
    var onWatchFaceIconClicked: NotifyWatchFaceIconClicked? = null
    var watchFaceIconImageViews = emptyArray<ImageView?>()

    abstract fun createIconViews(noOfOptions : Int)

    /**
     * getOrNull means an index outside the array changes nothing.
     */
    open fun setIconSelected(position: Int, isSelected: Boolean) {
        watchFaceIconImageViews.getOrNull(position)?.let {
            it.isSelected = isSelected
        }
    }

    abstract fun getRequiredControlStartPosition() : Int

    /**
     * Interface to notify symbol clicked.
     *
     */
    interface NotifyWatchFaceIconClicked {
        fun onIconClicked(iconIndex : Int)
    }
}
