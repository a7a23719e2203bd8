/*
 * Drives a club filter strip where position 0 is a hide/select-all button and positions 1 to n are
 * club buttons. Each club button's border width, color and typeface reflect a BooleanArray of
 * selections held in a SolriNoSummaryStateDTO. Taps never change that array here. They are
 * forwarded to AdapterCallBack as toggleStateAtPosition or setAllClubsToState, and new selections
 * arrive only through setNewState or through the reset in setAvailableClubs, each of which rebinds
 * every row. Because of the leading button, data index equals adapter position minus one.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoSummaryStateDTO
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion

class SessionSummaryClubAdapter(
    val mContext: Context,
    private val mActiveClubClickListener: AdapterCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mMediumTypeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    private val mRegularTypeface: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    /**
     * Owned by the adapter; setAvailableClubs copies the caller's ids into it rather than keeping
     * their list.
     */
    private val mAllAvailableClubs: MutableList<Int> = ArrayList()
    /**
     * selectedClubs is parallel to mAllAvailableClubs: entry i is the club shown at adapter
     * position i + 1.
     */
    private var mSolriNoSummaryStateDTO: SolriNoSummaryStateDTO =
        SolriNoSummaryStateDTO()
    private var mLandscapeMode = false

    override fun getItemCount(): Int {
        // One extra row for the hide/select button, so 3 clubs give a count of 4.
        return mAllAvailableClubs.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the hide/select button; every later position is a club.
        return if (position == 0) {
            ClubAdapterViewType.TYPE_HIDE_SELECT.type
        } else {
            ClubAdapterViewType.TYPE_CLUB.type
        }
    }

    val selectedClubs: BooleanArray
        get() = mSolriNoSummaryStateDTO.selectedClubs

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Maps the int view type back to the enum so the when can cover both kinds of row.
        when (ClubAdapterViewType.findViewTypeByType(getItemViewType(position))) {
            ClubAdapterViewType.TYPE_HIDE_SELECT -> {
                val viewHolder = holder as SessionSummaryHideSelectViewHolder
                viewHolder.bind()
            }
            ClubAdapterViewType.TYPE_CLUB -> {
                val viewHolder = holder as SessionSummaryClubViewHolder
                viewHolder.bind()
            }
        }
        //adjust padding of the last button
        if (mLandscapeMode) {
            // Since the count is size + 1, position == size is the last row; with 3 clubs,
            // position 3 gets 8 dp of bottom padding in landscape or 8 dp of right padding
            // otherwise. All other rows are reset to 0 because recycled rows keep old padding.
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
            if (position == mAllAvailableClubs.size) {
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
        // Each view type has its own layout and holder class, matching the casts in
        // onBindViewHolder.
        val type = ClubAdapterViewType.findViewTypeByType(viewType)

        return when (type) {
            ClubAdapterViewType.TYPE_HIDE_SELECT -> {
                val selectHideView = LayoutInflater.from(mContext)
                    .inflate(R.layout.session_club_hide_select_layout, parent, false)
                SessionSummaryHideSelectViewHolder(selectHideView)
            }
            ClubAdapterViewType.TYPE_CLUB -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.session_club_item_layout, parent, false)
                SessionSummaryClubViewHolder(view)
            }
        }
    }

    /**
     * If shouldResetSelections is false, the existing selectedClubs array must have at least
     * clubs.size entries, since bind indexes it by club index.
     */
    fun setAvailableClubs(clubs: List<Int>, shouldResetSelections: Boolean = true) {
        mAllAvailableClubs.clear()
        mAllAvailableClubs.addAll(clubs)
        if (shouldResetSelections) {
            // By default every club starts selected, with one entry per club.
            mSolriNoSummaryStateDTO.selectedClubs = BooleanArray(clubs.size) { true }
        }
        notifyDataSetChanged()
    }

    fun setLandscapeMode(isLandscapeMode: Boolean) {
        // Does not notify; the new padding rule applies on the next bind.
        mLandscapeMode = isLandscapeMode
    }

    /**
     * Sets the new state for the adapter
     *
     * @param newState the new state for all the club buttons
     */
    fun setNewState(newState: SolriNoSummaryStateDTO) {
        // Keeps the given object rather than a copy; all rows rebind to show its selections.
        mSolriNoSummaryStateDTO = newState
        notifyDataSetChanged()
    }

    private fun showHideAll(): Boolean {
        // True when every club is selected; an empty array also yields true, so the button then
        // reads "hide all".
        return mSolriNoSummaryStateDTO.selectedClubs.all { it }
    }

    interface AdapterCallBack {
        /**
         * Notifies the listener of the active state of the clubs
         *
         * @param activeClubs the current active state of the data set
         */
        fun onActiveClubChange(activeClubs: BooleanArray)

        /**
         * Called when the user used the hide/select button to change all the clubs at once
         *
         * @param newState the new state for all the club buttons
         */
        fun setAllClubsToState(newState: Boolean)

        /**
         * Called when a club button is pressed to update its state
         *
         * @param position the position of the button in the data set
         */
        fun toggleStateAtPosition(position: Int)
    }

    inner class SessionSummaryClubViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        private var clubButton: TextView = view.findViewById(R.id.summary_club_button)
        private var clubClickArea: ConstraintLayout =
            view.findViewById(R.id.summary_club_button_wrapper)

        init {
            //spToPxLimited used to limit text size to 1.5 times its default size
            clubButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AccessibilityUtility.spToPxLimited(mContext, clubButton.textSize, 1.5f)
            )
        }

        fun bind() {
            //needs to be subtracted by 1 because of the hide/select button
            val buttonPosition = if (position > 0) position - 1 else position
            // For adapter position 1 this reads club index 0.
            val clubId = mAllAvailableClubs[buttonPosition]
            clubButton.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_thin_bordered_colored_oval_filled)?.mutate()

            // Selected clubs get a 2 dp border in the club color with the medium typeface.
            // Unselected clubs get a 1 dp green_30_static border with the regular typeface.
            if (mSolriNoSummaryStateDTO.selectedClubs[buttonPosition]) {
                (clubButton.background as GradientDrawable).setStroke(
                    SELECTED_BORDER_WIDTH,
                    ContextCompat.getColor(mContext, GolfClubUtil.getClubColorResId(clubId))
                )
                clubButton.typeface = mMediumTypeface
            } else {
                (clubButton.background as GradientDrawable).setStroke(
                    UNSELECTED_BORDER_WIDTH,
                    ContextCompat.getColor(mContext, R.color.green_30_static)
                )
                clubButton.typeface = mRegularTypeface
            }
            // A null abbreviation falls back to the unknown-club text instead of throwing.
            val abbrevResId = GolfClubUtil.getClubAbbrevNameResId(clubId)

            clubButton.text = if (abbrevResId == null) {
                mContext.getString(R.string.golf_unknown_club_type_abbreviation)
            } else {
                mContext.getString(abbrevResId)
            }

            // The listener captures the data index, not the adapter position, so
            // toggleStateAtPosition receives an index into selectedClubs.
            clubClickArea.setOnClickListener { onClubClick(this@SessionSummaryClubAdapter, buttonPosition, it) }
            // The accessibility label is set only when the id maps to a known GolfClubType.
            GolfClubType.fromId(clubId)?.let { clubClickArea.contentDescription = mContext.getString(it.nameResId) }
        }

    }

    inner class SessionSummaryHideSelectViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        private var hideSelectAllButton: TextView = view.findViewById(R.id.hide_select_all_button)

        fun bind() {
            // The value captured at bind time decides what the click sends, so a stale row would
            // still send the state from when it was bound.
            val allShown = showHideAll()

            hideSelectAllButton.text = if (showHideAll()) {
                mContext.getString(R.string.golf_lbl_hide_all)
            } else {
                mContext.getString(R.string.lbl_select_all)
            }

            hideSelectAllButton.setOnClickListener { onHideSelectClick(this@SessionSummaryClubAdapter, allShown, it) }
            hideSelectAllButton.text = if (allShown) {
                mContext.getString(R.string.golf_lbl_hide_all)
            } else {
                mContext.getString(R.string.lbl_select_all)
            }
        }

    }


    companion object {
        const val TAG = "SessionSummaryClubAdptr"
        val SELECTED_BORDER_WIDTH = UnitConversion.dpToPxInt(2)
        val UNSELECTED_BORDER_WIDTH = UnitConversion.dpToPxInt(1)

        /** A tap on a club button toggles that club's state. */
        fun onClubClick(adapter: SessionSummaryClubAdapter, position: Int, view: View) {
            // position is a data index; the hide/select button never reaches this path.
            adapter.mActiveClubClickListener.toggleStateAtPosition(position)
        }

        /** The hide/select-all button: hides every club when all are shown, otherwise selects all. */
        @JvmStatic
        fun onHideSelectClick(adapter: SessionSummaryClubAdapter, allShown: Boolean, view: View) {
            // If all clubs are shown, this requests false for every club; otherwise it requests
            // true.
            adapter.mActiveClubClickListener.setAllClubsToState(!allShown)
        }
    }

    /**
     * type is the int handed to RecyclerView as the view type.
     */
    enum class ClubAdapterViewType(val type: Int) {
        TYPE_HIDE_SELECT(1),
        TYPE_CLUB(2);

        companion object {
            fun findViewTypeByType(typeViewType: Int): ClubAdapterViewType {
                // first() throws NoSuchElementException for an int that matches no entry.
                return values().first { it.type == typeViewType }
            }
        }
    }
}
