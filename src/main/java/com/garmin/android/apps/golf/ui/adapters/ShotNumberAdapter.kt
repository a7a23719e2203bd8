/*
 * Binds a list of shot-number rows and putt rows. Entries that are ConsecutivePutts get the putt
 * layout, and all others get the shot-number layout. Shot numbers are position+1 up to
 * firstPuttIndex. Past it, getShotOrder walks the list from the start so that a putt group
 * advances the count by its puttCounts. Interval icons are hidden at the list's ends.
 */
package com.garmin.android.apps.golf.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R

/**
 * Recycler view adapter for shot numbers.
 */
class ShotNumberAdapter(var firstPuttIndex: Int?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var shotNumberList: List<Any> = mutableListOf()

    override fun getItemCount(): Int {
        return shotNumberList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Non-putt items fall back to the default view type 0, so PUTT_VIEW must stay different
        // from it.
        if (shotNumberList[position] is ConsecutivePutts) return PUTT_VIEW
        return super.getItemViewType(position)
    }

    /**
     * Sums over positions 0..position inclusive: each ConsecutivePutts adds its puttCounts and any
     * other item adds 1. Example: [shot, shot, putts(3), shot] at position 3 gives 1+1+3+1 = 6. A
     * negative position returns null.
     */
    private fun getShotOrder(position: Int): Int? {
        var count: Int? = null
        if (position >= 0) {
            for (i in 0..position) {
                val item = shotNumberList[i]
                count = if (item is ConsecutivePutts) {
                    if (count == null) {
                        (item.puttCounts)
                    } else {
                        count + (item.puttCounts)
                    }
                } else {
                    if (count == null) {
                        1
                    } else {
                        count + 1
                    }
                }
            }
        }
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShotNumberViewHolder) {
            val shotOrder: Int?
            if (firstPuttIndex != null) {
                // Rows after firstPuttIndex need the running count because an earlier putt group
                // may stand for several strokes.
                shotOrder = if (position > firstPuttIndex!!) {
                    getShotOrder(position)
                } else {
                    position + 1
                }
            } else {
                shotOrder = position + 1
            }

            shotOrder?.let {
                holder.shotOrderTextView.text = shotOrder.toString()
            }

            // Both icons are reset first because a recycled holder may still carry INVISIBLE from
            // an earlier binding.
            holder.shotIntervalTopIcon.visibility = View.VISIBLE
            holder.shotIntervalBottomIcon.visibility = View.VISIBLE
            // Because this is else-if, a one-item list hides only the top icon.
            if (position == 0) {
                holder.shotIntervalTopIcon.visibility = View.INVISIBLE
            } else if (position == shotNumberList.size - 1) {
                holder.shotIntervalBottomIcon.visibility = View.INVISIBLE
            }
        } else {
            // Any holder that is not a ShotNumberViewHolder is assumed to be a PuttViewHolder, and
            // this cast throws otherwise.
            holder as PuttViewHolder
            holder.shotIntervalBottomIcon.visibility = View.VISIBLE
            if (position == shotNumberList.size - 1) {
                holder.shotIntervalBottomIcon.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val rowView: View
        return when (viewType) {
            PUTT_VIEW -> {
                rowView = LayoutInflater.from(context).inflate(R.layout.putt_item_layout, parent, false)
                PuttViewHolder(rowView)
            }
            else -> {
                rowView = LayoutInflater.from(context).inflate(R.layout.shot_number_item_layout, parent, false)
                ShotNumberViewHolder(rowView)
            }
        }
    }

    inner class PuttViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shotIntervalBottomIcon = view.findViewById<ImageView>(R.id.shot_interval_bottom)
    }

    inner class ShotNumberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shotIntervalTopIcon = view.findViewById<ImageView>(R.id.shot_interval_top)
        val shotIntervalBottomIcon = view.findViewById<ImageView>(R.id.shot_interval_bottom)
        val shotOrderTextView = view.findViewById<TextView>(R.id.shot_order_text)
    }

    companion object {
        private const val PUTT_VIEW = 1
    }
}
