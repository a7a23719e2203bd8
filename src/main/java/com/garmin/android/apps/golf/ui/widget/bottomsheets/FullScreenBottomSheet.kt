/*
 * Shows a bottom sheet dialog that opens expanded, with a peek height equal to the display height
 * and a container stretched to fill the screen. onCreateDialog builds the dialog, sets its
 * behavior and adds a state callback that sends collapse or hide to onSheetClose. Subclasses may
 * override onSheetClose, and by default it dismisses the dialog. onStart runs once the fragment
 * view exists and stretches that view's parent. setupBottomSheetHeader lets a subclass turn an
 * image in its own layout into a close control.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * BottomSheetDialogFragment that will display fullscreen.
 */
open class FullScreenBottomSheet : BottomSheetDialogFragment() {

    /**
     * Reads the display height in pixels through the hosting Activity's window manager. With no
     * context attached the metrics are never filled, so the result is 0.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        context?.let {
            (it as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        return displayMetrics.heightPixels
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With the peek height equal to the whole display, even the collapsed state would
            // cover the screen, which is why the callback below treats collapsing as closing.
            peekHeight = getWindowHeight()
        }
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet down ends in either of these states, and both count as
                // closing it.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onSheetClose(dialog)
                }
            }
        })
        return dialog
    }

    /**
     * Called from the state callback with the dialog built in onCreateDialog.
     */
    open fun onSheetClose(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onStart() {
        super.onStart()

        (requireView().parent as? ViewGroup)?.let {
            // requireView() throws when no view has been created. The parent's existing layout
            // params are changed in place rather than replaced.
            val height: Int = ViewGroup.LayoutParams.MATCH_PARENT
            val layoutParams = it.layoutParams
            layoutParams.height = height
        }
    }

    /**
     * Dismisses while allowing state loss, so a tap still closes the sheet after the host's state
     * has been saved.
     */
    fun setupBottomSheetHeader(parentView: View, @IdRes viewId: Int) {
        parentView.findViewById<ImageView>(viewId).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "FullScreenBSheet"
    }

}
