/*
 * Routes touches on a list row to drag-to-reorder handling. Mode 0 hands the whole event to
 * ReOrderShotAdapter.onDragHandleTouch and returns its result. Any other mode casts the adapter
 * and holder to the reorderable list types, which throws if they are not. It then starts a drag on
 * press.
 */
package com.garmin.android.apps.golf.ui.adapters

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmin.realtimesettings.app.baseviews.reorderable.ReorderableItemHolder
import com.garmin.realtimesettings.app.baseviews.reorderable.ReorderableListAdapter

/**
 * Touch listener that starts dragging a list item for reordering.
 */
class ReorderTouchListener(val adapter: RecyclerView.Adapter<*>,
                           val holder: RecyclerView.ViewHolder, val mode: Int) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (mode) {
            0 -> return ReOrderShotAdapter.onDragHandleTouch(adapter as ReOrderShotAdapter, holder, view, motionEvent)
            else -> {
                val listAdapter = adapter as ReorderableListAdapter
                val itemHolder = holder as ReorderableItemHolder
                when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Only ACTION_DOWN starts a drag, and nothing happens if itemTouchHelper
                        // is null, yet every event is still reported as consumed.
                        listAdapter.itemTouchHelper?.startDrag(itemHolder)
                    }
                }
                return true
            }
        }
    }

}
