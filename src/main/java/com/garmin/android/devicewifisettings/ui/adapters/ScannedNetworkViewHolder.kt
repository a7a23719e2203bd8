package com.garmin.android.devicewifisettings.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for a scanned (add) network item
 */
internal class ScannedNetworkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Binding and click handling live in AddNetworksAdapter; this class only holds the row view.
     */
    companion object {

        const val VIEW_TYPE = 0
    }
}
