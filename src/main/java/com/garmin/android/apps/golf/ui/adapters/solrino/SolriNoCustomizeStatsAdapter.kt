/*
 * Lists every selectable stat and marks the one equal to the stat passed in at construction. Each
 * row's click is routed through a dispatching listener to the static onStatClick. onStatClick
 * hands the clicked stat to AdapterCallback. The adapter never changes the marked row itself.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.DispatchingClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.StatsListLayoutItemBinding
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter

/**
 * mActiveMetric is fixed for the adapter's lifetime, so the highlight only moves if the owner
 * builds a new adapter.
 */
class SolriNoCustomizeStatsAdapter(private val mContext: Context,
                                        private val mActiveMetric: SolriNoStat,
                                        private val mCallback: SolriNoCustomizeStatsAdapter.AdapterCallback) : AbstractHeaderFooterRecyclerViewAdapter() {
    interface AdapterCallback {
        fun handleStatMetricChange(metric: SolriNoStat)
    }

    /**
     * Row order comes from this array, and position indexes it directly with no offset.
     */
    private var availableStats: Array<SolriNoStat> = SolriNoStat.selectableValues()
        private set

    /**
     * Unlike the audio adapter, this count has no extra row.
     */
    override fun getCount(): Int = availableStats.size

    override fun onBindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder?) {
        val stat = availableStats[position]
        val holder = viewHolder as CustomizeStatsViewHolder

        // initialize view
        holder.isSelectedIcon.visibility = if (stat == mActiveMetric) View.VISIBLE else View.INVISIBLE
        // Keeps the row's selected state in step with the checkmark, which shows only for
        // mActiveMetric.
        holder.itemView.isSelected = (holder.isSelectedIcon.visibility == View.VISIBLE)
        holder.statName.text = mContext.getString(stat.labelRes)

        // handle clicks
        holder.statItem.setOnClickListener(DispatchingClickListener(6, this, stat))
    }

    override fun onCreateHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder {
        // create a new view
        val v = LayoutInflater.from(viewGroup?.context)
                .inflate(R.layout.stats_list_layout_item, viewGroup, false)

        return CustomizeStatsViewHolder(v)
    }

    class CustomizeStatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = StatsListLayoutItemBinding.bind(itemView)
        val statItem: ConstraintLayout = binding.statItem
        val statName: TextView = binding.statName
        val isSelectedIcon: ImageView = binding.isSelectedIcon
    }

    companion object {
        /**
         * Forwards the clicked stat to the adapter's callback without touching the view or
         * redrawing any row.
         */
        @JvmStatic
        fun onStatClick(adapter: SolriNoCustomizeStatsAdapter, stat: SolriNoStat, view: View) =
            adapter.mCallback.handleStatMetricChange(stat)
    }
}
