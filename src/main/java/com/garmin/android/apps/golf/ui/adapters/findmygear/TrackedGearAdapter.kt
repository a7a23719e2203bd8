/*
 * Shows tracked gear as a RecyclerView list with a Clear Location Data button as one extra row
 * after the last gear item. setData sorts the incoming gear and replaces the whole list, and the
 * view type, binding and count methods then split positions into gear rows below the list size and
 * the single button row at it. Each holder passes row clicks back through handleRowClick, which
 * turns a valid gear position into a FindMyGearListener callback.
 */
package com.garmin.android.apps.golf.ui.adapters.findmygear

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.DispatchingClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.findmygear.DeviceLocationDataDTO
import com.garmin.android.apps.golf.ui.activities.findmygear.ITrackableGear
import com.garmin.android.apps.golf.ui.fragments.findmygear.FindMyGearListener
import com.garmin.android.apps.golf.ui.widget.TrackedGearRowItem

/**
 * A [RecyclerView.Adapter] of differing view types. The final item is the Clear Location Data button
 */
class TrackedGearAdapter(private val itemClickListener: FindMyGearListener, private val clearLocationButtonAction: View.OnClickListener) :
        RecyclerView.Adapter<TrackedGearAdapter.TrackedGearViewHolder>() {

    /**
     * View type ids returned by getItemViewType and read by onCreateViewHolder to pick which
     * layout to inflate.
     */
    private var trackedGearRowItemViewTypeId = 0
    private val clearLocationButtonViewTypeId = 1
    private var trackedGearList = listOf<ITrackableGear>()

    override fun onBindViewHolder(holder: TrackedGearViewHolder, position: Int) {
        // Positions below the list size are gear rows, and the one position equal to the size is
        // the button row.
        if (position < trackedGearList.size) {
            val trackableGearItem = trackedGearList[position]
            holder.mTrackedGearRowItem?.bindGear(trackableGearItem, trackableGearItem.currentDistanceFromUserString)
        } else {
            holder.mClearLocationDataButton?.setOnClickListener(clearLocationButtonAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackedGearViewHolder {
        val layoutToUse = if (viewType == trackedGearRowItemViewTypeId) R.layout.tracked_gear_row_item_holder else R.layout.tracked_gear_list_clear_data_button_holder

        val view = LayoutInflater.from(parent.context).inflate(layoutToUse, parent, false)

        return TrackedGearViewHolder(view)
    }

    /**
     * An empty list shows nothing, not even the button, so 3 gear items give 4 rows.
     */
    override fun getItemCount() = if(trackedGearList.isEmpty()) 0 else { trackedGearList.size + 1 }

    override fun getItemViewType(position: Int) =
            if (position < trackedGearList.size) trackedGearRowItemViewTypeId
            else clearLocationButtonViewTypeId

    /**
     * Sorts before storing, so every position-based lookup in this adapter sees the sorted order.
     */
    fun setData(trackedGearList: List<ITrackableGear>) {
        // Order the gear by distance from user descending with all the devices first before other gear
        this.trackedGearList = trackedGearList.sortedWith(compareBy<ITrackableGear> { it !is DeviceLocationDataDTO }
                .thenByDescending { it.rawDistanceFromUser })

        // The whole list is replaced and re-sorted, so no finer change notification is worked out.
        notifyDataSetChanged()
    }

    inner class TrackedGearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only one of these two views exists in the inflated layout, so the other is null and
         * callers use safe calls.
         */
        val mTrackedGearRowItem: TrackedGearRowItem?
        val mClearLocationDataButton: Button?

        init {
            mTrackedGearRowItem = itemView.findViewById(R.id.tracked_gear_row_item)
            mClearLocationDataButton = itemView.findViewById(R.id.clear_location_button)

            // Asks the grandparent view not to intercept this touch, and returning false lets
            // normal click handling go on.
            itemView.setOnTouchListener { view, motionEvent ->
                view.parent.parent.requestDisallowInterceptTouchEvent(true)
                false
            }

            itemView.setOnClickListener(DispatchingClickListener(8, this, this@TrackedGearAdapter))
        }

        fun handleRowClick() {
            val position = bindingAdapterPosition

            // A holder that is no longer bound reports NO_POSITION, and the button row's position
            // equals the size, so neither reaches the listener.
            if(position != RecyclerView.NO_POSITION && position < trackedGearList.size) {
                itemClickListener.onGearUpdated(trackedGearList[position])
            }
        }
    }
}
