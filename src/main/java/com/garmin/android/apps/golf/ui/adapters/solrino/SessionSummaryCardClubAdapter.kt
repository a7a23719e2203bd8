/*
 * Shows a read-only row of golf club badges, each an oval outlined in its club's color with the
 * club's abbreviation and disabled so it ignores taps. setAvailableClubs swaps in a list of club
 * ids and forces every row to rebind. onCreateViewHolder inflates one card layout per row.
 * onBindViewHolder has the holder fill the badge from the adapter's list at the holder's position,
 * then sets the row's trailing padding so that only the end row gets an extra 8 dp margin.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion

class SessionSummaryCardClubAdapter(val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once per adapter and reused for every badge, so binding never creates a typeface.
     */
    private val mMediumTypeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    private var mLandscapeMode = false
    /**
     * Club ids in display order; an id of 0 is shown with the unknown-club abbreviation.
     */
    private var mAllAvailableClubs: List<Int> = listOf()

    override fun getItemCount(): Int {
        return mAllAvailableClubs.size
    }

    /**
     * Padding is written on every bind, including the 0 case, because a recycled row may still
     * carry the 8 dp it was given at another position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SessionSummaryClubViewHolder

        viewHolder.bind()

        if (mLandscapeMode) {
            if (position == mAllAvailableClubs.size) {
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    holder.itemView.paddingRight,
                    UnitConversion.dpToPxInt(8)
                )
            } else {
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    holder.itemView.paddingRight,
                    0
                )
            }
        } else {
            // With 5 clubs, position 4 gets 8 dp of right padding and positions 0 to 3 get 0.
            if (position == mAllAvailableClubs.size - 1) {
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    UnitConversion.dpToPxInt(8),
                    holder.itemView.paddingBottom
                )
            } else {
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    0,
                    holder.itemView.paddingBottom
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is only used
        // for layout params.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.session_club_item_card_layout, parent, false)
        return SessionSummaryClubViewHolder(view)
    }

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds all rows.
     */
    fun setAvailableClubs(clubs: List<Int>) {
        mAllAvailableClubs = clubs
        notifyDataSetChanged()
    }

    inner class SessionSummaryClubViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        private var clubButton: TextView =
            view.findViewById(R.id.summary_club_button)

        fun bind() {
            // position is the holder's adapter position, which matches an index into
            // mAllAvailableClubs during binding.
            val clubId = mAllAvailableClubs[position]
            // mutate() gives this badge its own drawable state, so the stroke set below does not
            // change other views that use the same resource.
            clubButton.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_thin_bordered_colored_oval_filled)?.mutate()

            //adjust size of button for large font scales
            if (mContext.resources.configuration.fontScale >= 1.5f) {
                clubButton.width = CLUB_BUTTON_SIZE_IN_LARGER_SCALE
                clubButton.height = CLUB_BUTTON_SIZE_IN_LARGER_SCALE
            }

            (clubButton.background as GradientDrawable).setStroke(
                UNSELECTED_BORDER_WIDTH,
                ContextCompat.getColor(mContext, GolfClubUtil.getClubColorResId(clubId))
            )
            clubButton.typeface = mMediumTypeface

            // Id 0 maps to the unknown abbreviation; any other id must have an abbreviation, or
            // the !! throws.
            clubButton.text = if (clubId == 0) {
                mContext.getString(R.string.golf_unknown_club_type_abbreviation)
            } else {
                mContext.getString(GolfClubUtil.getClubAbbrevNameResId(clubId)!!)
            }
            clubButton.isEnabled = false
        }
    }

    companion object {
        const val TAG = "SessionSummaryCardClubAdptr"
        /**
         * Converted to pixels once, when the companion object is initialised.
         */
        val UNSELECTED_BORDER_WIDTH = UnitConversion.dpToPxInt(1)
        val CLUB_BUTTON_SIZE_IN_LARGER_SCALE = UnitConversion.dpToPxInt(32)
    }
}
