/*
 * Lays out noOfControls slot icons evenly around a circle. Each icon sits in its own wrapper
 * LinearLayout, and the wrapper is constrained to the centre of this view. The icon's bottom
 * margin pushes it away from the wrapper's centre, and the wrapper is rotated by the icon's share
 * of 360°. The icon is then rotated back so it stays upright. A tap reports the icon's slot index,
 * and slot numbering starts at 0.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.garmin.android.apps.golf.R

class RoundWatchFacePreviewView(context: Context) : BoundedControlsMenuPreviewView(context){

    override fun createIconViews(noOfControls: Int) {
        var iconIndex = 0
        noOfOptions = noOfControls
        // Float division, so the spacing stays even. For example, 8 controls give 45°, while
        // 7 give about 51.4°.
        val angleRotation = 360f / noOfControls
        watchFaceIconImageViews = arrayOfNulls(noOfControls)
        while(iconIndex < noOfControls){
            // A copy of the loop counter, so each click listener reports its own slot and not the
            // final value of iconIndex.
            val clickedIconIndex = iconIndex
            val watchFaceParentLayout = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
            val watchFaceIconParentLinearLayout = LinearLayout(context)
            watchFaceIconParentLinearLayout.layoutParams = watchFaceParentLayout
            // The wrapper rotates around its centre. For example, with 8 controls icon 3 is turned
            // 135°.
            watchFaceIconParentLinearLayout.rotation = angleRotation.toFloat() * iconIndex
            watchFaceIconImageViews[iconIndex] = ImageView(context)
            watchFaceIconImageViews[iconIndex]?.setImageResource(R.drawable.bounded_control_add_icon)
            watchFaceIconImageViews[iconIndex]?.setBackgroundResource(R.drawable.control_round_watch_face_item_selector)
            // Padding of 5dp, converted to pixels with the screen density.
            watchFaceIconImageViews[iconIndex]?.setPadding((5 * resources.displayMetrics.density).toInt(),
                (5 * resources.displayMetrics.density).toInt(),
                (5 * resources.displayMetrics.density).toInt(),
                (5 * resources.displayMetrics.density).toInt())
            val watchFaceIconLayoutParams = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // The bottom margin sets how far the icon sits from the rotation centre: 140dp for ten
            // controls, 120dp otherwise. For example, at density 2 the margin is 240 px.
            watchFaceIconLayoutParams.setMargins(0, 0, 0,
                ((if (noOfControls == 10) {
                    140
                } else {
                    120
                }) * resources.displayMetrics.density).toInt())
            watchFaceIconImageViews[iconIndex]?.layoutParams = watchFaceIconLayoutParams
            watchFaceIconImageViews[iconIndex]?.setOnClickListener {
                onWatchFaceIconClicked?.onIconClicked(clickedIconIndex)
            }

            // This counter-rotation cancels the wrapper's turn, so the icon is drawn upright.
            watchFaceIconImageViews[iconIndex]?.setRotation(-angleRotation * iconIndex.toFloat())
            watchFaceIconParentLinearLayout.addView(watchFaceIconImageViews[iconIndex])

            this.addView(watchFaceIconParentLinearLayout)
            // ConstraintSet needs a real id for the wrapper to address it.
            watchFaceIconParentLinearLayout.id = View.generateViewId()
            val constraintSet = ConstraintSet()
            // Cloning the current layout keeps the constraints of the wrappers already added, and
            // applyTo then adds this wrapper, centred on all four sides.
            constraintSet.clone(this)
            with(constraintSet){
                connect(watchFaceIconParentLinearLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(watchFaceIconParentLinearLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(watchFaceIconParentLinearLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(watchFaceIconParentLinearLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraintSet.applyTo(this)
            iconIndex++
        }
    }

    override fun getRequiredControlStartPosition() = DEFAULT_START_POSITION

    companion object {
        const val DEFAULT_START_POSITION = 0
    }

}
