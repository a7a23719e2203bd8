/*
 * Lists a 'No audio' row followed by every selectable stat and tracks one chosen row by adapter
 * position. Position 0 means no audio, and position n maps to selectableValues()[n - 1]. Binding
 * draws the icon and the highlight from selectedStatPosition and attaches a click listener. That
 * listener moves the selection, passes the matching stat, or null, to AdapterCallback, and redraws
 * every row. setSelectedStat lets the owner preselect a row from a stat.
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
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.AudioMetricListLayoutItemBinding
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter
import com.garmin.android.apps.golf.util.error

class SolriNoAudioMetricsAdapter(private val mContext: Context, private val mCallback: SolriNoAudioMetricsAdapter.AdapterCallback) : AbstractHeaderFooterRecyclerViewAdapter() {

    /**
     * Adapter position of the highlighted row, so 0 is 'No audio' and stat rows start at 1.
     */
    private var selectedStatPosition = 0

    private val audioDrawable = mContext.getDrawable(R.drawable.sound_on_orange)
    private val noAudioDrawable = mContext.getDrawable(R.drawable.sound_off_gray)

    interface AdapterCallback {
        fun handleAudioMetricChange(metric: SolriNoStat?)
    }

    /**
     * With, say, 4 selectable stats this returns 5, and positions 0 to 4 are valid.
     */
    override fun getCount() = SolriNoStat.selectableValues().size + 1 // we want to include the 'no audio' option

    override fun onBindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder?) {
        val holder = viewHolder as AudioMetricsViewHolder

        // initialize view
        val drawableImage = if (position == 0) noAudioDrawable else audioDrawable
        holder.isSelectedIcon.setImageDrawable(drawableImage)    // we use our audio-specific image
        holder.isSelectedIcon.visibility = if (position == selectedStatPosition) View.VISIBLE else View.INVISIBLE
        // The row's selected state follows the icon, so only the row at selectedStatPosition reads
        // as selected.
        holder.itemView.isSelected = holder.isSelectedIcon.visibility == View.VISIBLE

        // stays null for the 'No audio' entry
        var selectedAudioMetric: SolriNoStat? = null

        // Any position that fails both checks keeps the name set by an earlier bind, and its
        // metric stays null.
        when {
            (position == 0) -> {
                holder.statName.text = mContext.getString(com.garmin.android.apps.golf.R.string.golf_no_audio)
            }
            (position > 0) -> {
                if (position <= SolriNoStat.selectableValues().size) {
                    // The -1 undoes the 'No audio' offset, so position 1 binds the first
                    // selectable stat.
                    val stat = SolriNoStat.selectableValues()[position - 1]
                    selectedAudioMetric = stat
                    holder.statName.text = mContext.getString(stat.labelRes)
                } else {
                    error(TAG, "The value of `position` is out of bounds of the SolriNoStats.selectableValues() array.")
                }
            }
            else -> {
                error(TAG, "The value of `position` is out of bounds of the SolriNoStats.selectableValues() array.")
            }
        }

        // handle clicks
        holder.statItem.setOnClickListener {
            // The listener keeps the position from this bind, and out-of-range values fall back to
            // 0, the 'No audio' row.
            selectedStatPosition = when {
                position > -1 -> { // ensure it's not negative
                    if (position > SolriNoStat.selectableValues().size) {
                        0   // reset the selectedStat if we're out of bounds
                    } else {
                        position
                    }
                }
                else -> {   // reset it back to the first entry ('No audio')
                    0
                }
            }

            // persist selection
            PreferencesCacheHelper.setAudioMetricAdapterPosition(selectedAudioMetric)
            // selectedAudioMetric was captured at bind time, so a 'No audio' click reports null.
            mCallback.handleAudioMetricChange(selectedAudioMetric)
            // Every row is redrawn so the icon leaves the old row and shows on the new one.
            notifyDataSetChanged()
        }
    }

    override fun onCreateHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder {
        // create a new view
        val v = LayoutInflater.from(viewGroup?.context)
                .inflate(R.layout.audio_metric_list_layout_item, viewGroup, false)

        return AudioMetricsViewHolder(v)
    }

    fun setSelectedStat(metric: SolriNoStat) {
        val stats = SolriNoStat.selectableValues()
        // A stat missing from selectableValues() gives indexOf -1, so the sum is 0 and 'No audio'
        // is highlighted.
        selectedStatPosition = stats.indexOf(metric) + 1    // +1 to offset the 'No audio' that is listed first
    }

    class AudioMetricsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = AudioMetricListLayoutItemBinding.bind(itemView)
        val statItem: ConstraintLayout = binding.statItem
        val statName: TextView = binding.statName
        val isSelectedIcon: ImageView = binding.isSelectedIcon
    }

    companion object {
        const val TAG = "DRAudioMetricsAdapter"
    }
}
