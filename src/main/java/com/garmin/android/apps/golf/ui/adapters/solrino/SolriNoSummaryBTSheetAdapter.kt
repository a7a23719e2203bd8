/*
 * Shows a sorted list of summary items in a RecyclerView, built from club summaries, shot
 * summaries and header rows that all share one row layout. onBindViewHolder picks a row kind from
 * the item's class and its position, then shows or hides parts of that layout. Edit-mode state
 * (the flag and the selected shots) arrives only through updateEditModeState and changes how rows
 * bind and what taps do. The list itself changes only in replaceAll and updateEditModeState, while
 * deleteShots and editShots just hand the selection to the AdapterCallback. Row width is worked
 * out in onAttachedToRecyclerView and applied to every row created after that.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

import app.clicks.ClickDispatcher
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.ButterKnife
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.SummaryBtsheetListitemBinding
import com.garmin.android.apps.golf.dto.device.golfsimulator.ClubSummaryDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoEditModeStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotSummaryDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SummaryDataDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.enums.SolriNoSummaryItemType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.SolriNoStatMetricFormattingUtil
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import kotlin.math.abs

/*
 * Adapter for the driving range summary bottom sheet.
 */


class SolriNoSummaryBTSheetAdapter(
    private val mContext: Context,
    private val mCallback: AdapterCallback
) : RecyclerView.Adapter<SolriNoSummaryBTSheetAdapter.DRSummaryAdapterViewHolder>() {

    /**
     * Static entry points that take the adapter explicitly, so they can be called from outside an
     * instance and still reach its private state.
     */
    companion object {
        const val TAG = "DRSummaryBTSheetAdapter"

        /**
         * Asks the callback to turn edit mode on but does not set mIsInEditMode, which only
         * updateEditModeState changes; it then rebinds every row with the current flag.
         */
        @JvmStatic
        fun onEditShotButtonClick(adapter: SolriNoSummaryBTSheetAdapter, view: View) {
            adapter.mCallback.setEditMode(true)
            debug(TAG, "On edit shot press")
            adapter.notifyDataSetChanged()
        }

        /** A tap on a shot row: in edit mode it flips the row's box, otherwise it opens the shot's playback. */
        @JvmStatic
        fun onShotItemClick(adapter: SolriNoSummaryBTSheetAdapter, holder: DRSummaryAdapterViewHolder, shotSummary: ShotSummaryDataDTO, position: Int, view: View) {
            if (adapter.mIsInEditMode) {
                // A row tap leaves the checkbox unchanged, so the box is flipped here before its
                // state is reported.
                adapter.handleOnEditClick(holder, shotSummary, position, true)
            } else {
                adapter.handleOnShotClick(shotSummary)
            }
        }

        /** The row's edit checkbox, which has already flipped itself when its click listener runs. */
        @JvmStatic
        fun onEditCheckBoxClick(adapter: SolriNoSummaryBTSheetAdapter, holder: DRSummaryAdapterViewHolder, shotSummary: ShotSummaryDataDTO, position: Int, view: View) {
            adapter.handleOnEditClick(holder, shotSummary, position)
        }
    }

    /**
     * Stays null unless the adapter is attached with an Activity context; while null, rows keep
     * the width from their inflated layout.
     */
    private var mColumnAvailableWidth: Int? = null
    /**
     * Highlighted shot; rows match it by shotNumber when binding, and updateSelectedShot finds its
     * row with indexOf.
     */
    private var mCurrentSelectedShot: ShotSummaryDataDTO? = null
    /**
     * Stroke width for the club icon ring, 2 dp converted to pixels once per adapter.
     */
    private val CLUB_BORDER: Int = UnitConversion.dpToPxInt(2)
    private var mIsInEditMode: Boolean = false
    /**
     * Backing list for every read, count and update in this adapter; it is constructed with this
     * adapter.
     */
    private val summaryDataSortedList = SortedSummaryDataDTOList(this)
    /**
     * Read from the cache once per adapter and never reassigned, so a later unit change shows only
     * in a new adapter.
     */
    private var mUserGolfDistPref: LengthUnit = UserBizMgr.getUserGolfDistanceUnitFromCache()
    private var mRecyclerView: RecyclerView? = null
    /**
     * One unit label shared by all four shot-header columns, worked out from the carry distance
     * stat's unit type.
     */
    private val mStatUnit: String = SolriNoStatMetricFormattingUtil.getUnitLabel(
        UserBizMgr.getUserGolfDistanceUnitFromCache(),
        UserBizMgr.getUserGolfElevationUnitFromCache(),
        UserBizMgr.getUserGolfSpeedUnitFromCache(),
        SolriNoStat.CARRY_DISTANCE.unitType
    )
    /**
     * Spoken unit appended to value descriptions; for units other than meters and yards it is null
     * and the header subtitles keep their existing description.
     */
    private val mUnitContentDescription: String? = when (UserBizMgr.getUserGolfDistanceUnitFromCache()) {
        LengthUnit.METER -> GarminGolfApplication.getAppContext()
            .getString(R.string.common_meters_string)

        LengthUnit.YARD -> GarminGolfApplication.getAppContext()
            .getString(R.string.common_yards_string)

        else -> null
    }
    /**
     * Replaced as a whole by updateEditModeState; each bind checks membership with contains, so
     * matching relies on the DTO's equality.
     */
    private var mSelectedShotsList = ArrayList<ShotSummaryDataDTO>()

    /**
     * Filled by ButterKnife.bind(this, parent) in onCreateViewHolder, so these lateinit strings
     * exist only once the first holder has been created.
     */
    @BindString(R.string.golf_right_abbreviated)
    lateinit var mRightContentDescription: String

    @BindString(R.string.golf_left_abbreviated)
    lateinit var mLeftContentDescription: String

    @BindString(R.string.no_value_long)
    lateinit var noValueContentDescription: String


    /**
     * Implemented by the host; the adapter reports taps and selections through it and never
     * changes the selection list itself.
     */
    interface AdapterCallback {
        fun selectShot(clientKey: String)
        fun setEditMode(isInEditMode: Boolean)
        fun addOrRemoveFromSelectedShotList(element: ShotSummaryDataDTO, addOrRemove: Boolean)
        fun scrollOnLastItemChecked()
        fun navigateToPlayback(shotClientKey: String)
        fun clearSelectedShots()
        fun addShotToDelete(element: ShotSummaryDataDTO)
        fun removeFromEditedShotsList(shot: ShotSummaryDataDTO)
        fun addToEditedShotsList(shot: ShotSummaryDataDTO, newClub: PlayerClubDTO)

    }

    /**
     * One layout holds the club header, the shot header and the data row, and each bind shows one
     * of them and hides the others.
     */
    class DRSummaryAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding: SummaryBtsheetListitemBinding
        var itemType: SolriNoSummaryItemType = SolriNoSummaryItemType.UNKNOWN
        val clubIcon: TextView
        val clubData: ConstraintLayout
        val listItem: LinearLayout
        val shots: TextView
        val firstData: TextView
        val secondData: TextView
        val thirdData: TextView
        val fourthData: TextView
        val video: ImageView
        val like: ImageView
        val clubHeader: View
        val shotHeader: View
        val editShotBtn: TextView
        val selectedBar: View
        val shotDetailsNavigator: View
        val lastRow: RelativeLayout
        val editCheckBoxParent: RelativeLayout
        val editCheckBox: CheckBox
        val editBlank: TextView
        val fourthColumn: LinearLayout
        /** The values' own colours, which the shot rows keep; the club rows' lie on the club section's dark fill. */
        val valueColors: ColorStateList


        /**
         * Set when ButterKnife.bind runs in init, which reads them from resources.
         */
        @BindString(R.string.golf_right_abbreviated)
        lateinit var mRightAbbreviated: String

        @BindString(R.string.golf_left_abbreviated)
        lateinit var mLeftAbbreviated: String

        @BindString(R.string.no_value_small)
        lateinit var mNoValueString: String


        init {
            binding = SummaryBtsheetListitemBinding.bind(itemView)
            this.itemType = SolriNoSummaryItemType.UNKNOWN
            this.clubData = binding.clubData
            this.clubIcon = binding.clubIcon
            this.listItem = binding.summaryBtsheetListItem
            this.firstData = binding.firstData
            this.secondData = binding.secondData
            this.thirdData = binding.thirdData
            this.fourthData = binding.fourthData
            this.video = binding.videoImage
            this.like = binding.likeDislikeImage
            this.clubHeader = binding.clubStickyHeader.root
            this.shotHeader = binding.shotStickyHeader.root
            this.editShotBtn = binding.shotStickyHeader.editShotHeader
            this.selectedBar = binding.selectedBar
            this.shotDetailsNavigator = binding.shotDetailsNavigator
            this.shots = binding.shots
            this.lastRow = binding.summaryBtsheetLastRow
            this.editCheckBoxParent = binding.editCheckboxParent
            this.editCheckBox = binding.editCheckbox
            this.editBlank = binding.shotStickyHeader.summaryShotSectionEditBlank
            this.fourthColumn = binding.shotStickyHeader.summaryShotSectionHeaderFourthData
            // Captured at construction, before any bind, because a recycled holder may have been a
            // club row whose text was turned white.
            this.valueColors = binding.shots.textColors

            // Has to run before the first bind, since every missing value shows mNoValueString.
            butterknife.ButterKnife.bind(this, itemView)

            clubIcon.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AccessibilityUtility.spToPxLimited(itemView.context, clubIcon.textSize, 1.5f)
            )
        }
    }

    /**
     * viewType is ignored and every row inflates the same layout; the type only keeps club-header
     * rows in their own recycling pool.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DRSummaryAdapterViewHolder {

        // Fills the adapter's own string fields, which the value descriptions use when no value is
        // present.
        ButterKnife.bind(this, parent)
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.summary_btsheet_listitem,
            parent,
            false
        )


        // Row width is fixed at creation, so rows created before attachment keep the layout's
        // width.
        mColumnAvailableWidth?.let {
            v.layoutParams = ViewGroup.LayoutParams(it, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return DRSummaryAdapterViewHolder(v)
    }


    /**
     * The club header (a header at position 0 outside edit mode) takes rows of its own: a row laid out first as
     * another kind kept the column titles 0 px high once bound as the club header.
     */
    override fun getItemViewType(position: Int): Int = summaryDataSortedList[position].let {
        // Example: a plain header at position 0 outside edit mode gets type 1, while the same
        // header in edit mode gets 0 and shares rows with the shot rows.
        if (position == 0 && !mIsInEditMode && it !is ClubSummaryDataDTO && it !is ShotSummaryDataDTO) 1 else 0
    }

    /**
     * Works out the row kind again from class and position, using the same header rule as
     * getItemViewType, so the chosen rows and the kind always agree.
     */
    override fun onBindViewHolder(holder: DRSummaryAdapterViewHolder, position: Int) {
        val summaryItem = summaryDataSortedList[position]

        when (summaryItem) {
            is ClubSummaryDataDTO -> {
                holder.itemType = SolriNoSummaryItemType.CLUB_SUMMARY_ITEM
            }

            is ShotSummaryDataDTO -> {
                holder.itemType = SolriNoSummaryItemType.SHOT_SUMMARY_ITEM
            }

            else -> {
                // A non-DTO item is the club header only at position 0 outside edit mode;
                // everywhere else it is a shot header.
                holder.itemType = if (position == 0) {
                    if (mIsInEditMode) {
                        SolriNoSummaryItemType.SHOT_HEADER_ITEM
                    } else {
                        SolriNoSummaryItemType.CLUB_HEADER_ITEM
                    }
                } else {
                    SolriNoSummaryItemType.SHOT_HEADER_ITEM
                }
            }

        }

        if (holder.itemType == SolriNoSummaryItemType.CLUB_SUMMARY_ITEM) {
            setupClubSummaryItem(holder, summaryItem as ClubSummaryDataDTO)
            // Club rows and headers use the plain item touch listener, while shot rows take
            // touches through shotDetailsNavigator instead.
            setupViewHolderForScroll(holder)
        } else if (holder.itemType == SolriNoSummaryItemType.SHOT_SUMMARY_ITEM) {
            setupShotSummaryItem(holder, summaryItem as ShotSummaryDataDTO, position)
        } else if (holder.itemType == SolriNoSummaryItemType.CLUB_HEADER_ITEM) {
            holder.clubHeader.visibility = View.VISIBLE
            holder.shotHeader.visibility = View.GONE
            holder.listItem.visibility = View.GONE
            setupViewHolderForScroll(holder)
        } else if (holder.itemType == SolriNoSummaryItemType.SHOT_HEADER_ITEM) {
            // In edit mode a blank spacer takes the fourth column's place to line up with the
            // checkbox column, and the edit button goes INVISIBLE so it keeps its space.
            if (mIsInEditMode) {
                holder.shotHeader.visibility = View.VISIBLE
                holder.clubHeader.visibility = View.GONE
                holder.listItem.visibility = View.GONE
                holder.editBlank.visibility = View.VISIBLE
                holder.fourthColumn.visibility = View.GONE
                holder.editShotBtn.visibility = View.INVISIBLE
            } else {
                holder.shotHeader.visibility = View.VISIBLE
                holder.clubHeader.visibility = View.GONE
                holder.listItem.visibility = View.GONE
                holder.editBlank.visibility = View.GONE
                holder.fourthColumn.visibility = View.VISIBLE
                holder.editShotBtn.visibility = View.VISIBLE
            }
            // The edit button's listener is set again on every header bind and is routed through
            // ClickDispatcher with this adapter.
            holder.editShotBtn.setOnClickListener(ClickDispatcher(this, 6))
            // Titles are looked up and set on each bind because the header views belong to
            // whichever holder is reused.
            val firstTitle = holder.shotHeader.findViewById<TextView>(R.id.first_data_title)
            val firstSubTitle = holder.shotHeader.findViewById<TextView>(R.id.first_data_subtitle)
            firstTitle.text = mContext.getText(R.string.golf_lbl_carry_distance)
            firstSubTitle.text = mStatUnit
            val secondTitle = holder.shotHeader.findViewById<TextView>(R.id.second_data_title)
            val secondSubTitle = holder.shotHeader.findViewById<TextView>(R.id.second_data_subtitle)
            secondTitle.text = mContext.getText(R.string.golf_lbl_total_distance)
            secondSubTitle.text = mStatUnit
            val thirdTitle = holder.shotHeader.findViewById<TextView>(R.id.third_data_title)
            val thirdSubTitle = holder.shotHeader.findViewById<TextView>(R.id.third_data_subtitle)
            thirdTitle.text = mContext.getText(R.string.golf_lbl_carry_deviation)
            thirdSubTitle.text = mStatUnit
            val fourthTitle = holder.shotHeader.findViewById<TextView>(R.id.fourth_data_title)
            val fourthSubTitle = holder.shotHeader.findViewById<TextView>(R.id.fourth_data_subtitle)
            fourthTitle.text = mContext.getText(R.string.golf_lbl_total_deviation)
            fourthSubTitle.text = mStatUnit

            // Skipped when no spoken unit is known for the distance preference.
            mUnitContentDescription?.let {
                firstSubTitle.contentDescription = it
                secondSubTitle.contentDescription = it
                thirdSubTitle.contentDescription = it
                fourthSubTitle.contentDescription = it
            }
            setupViewHolderForScroll(holder)
        }
    }

    /**
     * shouldToggle is true for taps that did not flip the box themselves and false when the
     * checkbox was clicked. The resulting checked state goes to the callback either way. position
     * is the one captured at bind time; with 12 items, a tap at position 11 also calls
     * scrollOnLastItemChecked, whether the box was checked or unchecked.
     */
    private fun handleOnEditClick(
        holder: DRSummaryAdapterViewHolder,
        shotSummary: ShotSummaryDataDTO,
        position: Int,
        shouldToggle: Boolean = false

    ) {
        if (shouldToggle) {
            holder.editCheckBox.isChecked = !holder.editCheckBox.isChecked
        }
        val isChecked = holder.editCheckBox.isChecked
        mCallback.addOrRemoveFromSelectedShotList(shotSummary, isChecked)
        if (position == summaryDataSortedList.size() - 1) {
            mCallback.scrollOnLastItemChecked()
        }
    }

    /**
     * A shot without a client key cannot be opened, so it is only logged.
     */
    private fun handleOnShotClick(shotSummary: ShotSummaryDataDTO) {
        val shotClientKey = shotSummary.clientShotKey
        if (shotClientKey != null) {
            mCallback.navigateToPlayback(shotClientKey)
        } else {
            warn(
                TAG,
                "handleOnShotClick: no shot client key found - this shouldn't happen!"
            )
        }
    }


    private fun setupClubSummaryItem(holder: DRSummaryAdapterViewHolder, clubSummary: ClubSummaryDataDTO) {
        // club item
        holder.editCheckBoxParent.visibility = if (mIsInEditMode) View.VISIBLE else View.GONE
        holder.editBlank.visibility = if (mIsInEditMode) View.VISIBLE else View.GONE
        holder.lastRow.visibility = if (!mIsInEditMode) View.VISIBLE else View.GONE
        holder.fourthColumn.visibility = if (!mIsInEditMode) View.VISIBLE else View.GONE
        holder.shotHeader.visibility = View.GONE
        holder.clubHeader.visibility = View.GONE
        holder.listItem.visibility = View.VISIBLE
        holder.selectedBar.visibility = View.INVISIBLE
        // Club rows sit on the club section's dark fill and use white text; shot rows put back
        // valueColors.
        listOf(holder.shots, holder.firstData, holder.secondData, holder.thirdData, holder.fourthData)
            .forEach { it.setTextColor(ContextCompat.getColor(mContext, R.color.white)) }

        // A holder reused from a shot row still carries that row's clubData click listener, so
        // clickability is turned off here.
        holder.clubData.isFocusable = false
        holder.clubData.isClickable = false

        val clubTypeId = clubSummary.clubTypeId


        // Club types with no abbreviation resource show the unknown-club abbreviation.
        GolfClubUtil.getClubAbbrevNameResId(clubTypeId)?.let { clubAbbrevNameResId ->
            holder.clubIcon.text = mContext.getString(clubAbbrevNameResId)
        } ?: run {
            // Fall back to the unknown club abbreviation
            holder.clubIcon.text = mContext.getString(R.string.golf_unknown_club_type_abbreviation)
        }
        GolfClubType.fromId(clubTypeId)?.let {
            holder.clubIcon.contentDescription =
                "${mContext.getString(R.string.golf_lbl_club)} ${mContext.getString(it.nameResId)}"
        }

        val clubColorResId: Int = GolfClubUtil.getClubColorResId(clubTypeId)

        // mutate() gives this icon its own drawable state, so the stroke color does not spread to
        // other views sharing the same background.
        val clubIconDraw = holder.clubIcon.background.mutate() as GradientDrawable
        clubIconDraw.setStroke(
            CLUB_BORDER,
            ContextCompat.getColor(
                mContext,
                clubColorResId
            )
        )

        val shotsValue = clubSummary.noOfShots
        holder.shots.text = shotsValue.toString()

        shotsValue?.let {
            // The plural string is used only above 1, so counts of 0 and 1 both take the singular:
            // 3 gives plural, 1 gives singular.
            holder.shots.contentDescription = if (it > 1) mContext.getString(
                R.string.golf_title_shot_list_card_plural, it.toString()
            )
            else mContext.getString(
                R.string.golf_title_shot_list_card_singular,
                it.toString()
            )
        }


        // Club columns, in order: max total, min total, average total, average carry, each
        // replaced by the no-value string when absent.
        clubSummary.maxTotal?.let {
            holder.firstData.text = SolriNoUtil.formatDistance(it.toFloat(), mUserGolfDistPref)
            holder.firstData.contentDescription =
                "${mContext.getString(R.string.golf_lbl_max_total)} ${holder.firstData.text} $mUnitContentDescription"
        } ?: run {
            holder.firstData.text = holder.mNoValueString
            holder.firstData.contentDescription = noValueContentDescription

        }

        clubSummary.minTotal?.let {
            holder.secondData.text = SolriNoUtil.formatDistance(it.toFloat(), mUserGolfDistPref)
            holder.secondData.contentDescription =
                "${mContext.getString(R.string.golf_lbl_min_total)} ${holder.secondData.text} $mUnitContentDescription"
        } ?: run {
            holder.secondData.text = holder.mNoValueString
            holder.secondData.contentDescription = noValueContentDescription
        }

        clubSummary.avgTotal?.let {
            holder.thirdData.text = SolriNoUtil.formatDistance(it.toFloat(), mUserGolfDistPref)
            holder.thirdData.contentDescription =
                "${mContext.getString(R.string.golf_accessibility_average_total)} ${holder.thirdData.text} $mUnitContentDescription"
        } ?: run {
            holder.thirdData.text = holder.mNoValueString
            holder.thirdData.contentDescription = noValueContentDescription
        }

        clubSummary.avgCarry?.let {
            holder.fourthData.text = SolriNoUtil.formatDistance(it.toFloat(), mUserGolfDistPref)
            holder.fourthData.contentDescription =
                "${mContext.getString(R.string.golf_accessibility_average_carry)} ${holder.fourthData.text} $mUnitContentDescription"
        } ?: run {
            holder.fourthData.text = holder.mNoValueString
            holder.fourthData.contentDescription = noValueContentDescription
        }

        holder.video.visibility = View.INVISIBLE

        holder.thirdData.gravity = Gravity.CENTER_VERTICAL
        holder.secondData.gravity = Gravity.CENTER_VERTICAL

        holder.like.visibility = View.GONE

        holder.fourthColumn.visibility = View.VISIBLE

        holder.video.visibility = View.INVISIBLE

        holder.shotDetailsNavigator.visibility = View.INVISIBLE

        // A club row is focusable as one accessibility item; shot rows instead expose their
        // description on shotDetailsNavigator.
        holder.itemView.isFocusable = true
        holder.itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private fun setupShotSummaryItem(
        holder: DRSummaryAdapterViewHolder,
        shotSummary: ShotSummaryDataDTO,
        position: Int
    ) {
        holder.editCheckBoxParent.visibility = if (mIsInEditMode) View.VISIBLE else View.GONE
        holder.editBlank.visibility = if (mIsInEditMode) View.VISIBLE else View.GONE
        holder.lastRow.visibility = if (!mIsInEditMode) View.VISIBLE else View.GONE
        holder.fourthColumn.visibility = if (!mIsInEditMode) View.VISIBLE else View.GONE
        holder.shotHeader.visibility = View.GONE
        holder.clubHeader.visibility = View.GONE
        holder.listItem.visibility = View.VISIBLE
        // Puts back the original text colors in case this holder last showed a club row.
        listOf(holder.shots, holder.firstData, holder.secondData, holder.thirdData, holder.fourthData)
            .forEach { it.setTextColor(holder.valueColors) }


        // The row itself is hidden from accessibility so the navigator's combined description is
        // read only once.
        holder.itemView.isFocusable = false
        holder.itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        val clubTypeId = shotSummary.clubTypeId

        GolfClubUtil.getClubAbbrevNameResId(clubTypeId)?.let { clubAbbrevNameResId ->
            holder.clubIcon.text = mContext.getString(clubAbbrevNameResId)
        } ?: run {
            holder.clubIcon.text = mContext.getString(R.string.golf_unknown_club_type_abbreviation)
        }
        
        GolfClubType.fromId(clubTypeId)?.let {
            holder.clubIcon.contentDescription =
                "${mContext.getString(R.string.golf_lbl_club)} ${mContext.getString(it.nameResId)}"
        }

        // Try and find a color for this club type.  Our icon will be stroked with this color. (NEVER FILLED!!!)
        val clubColorResId: Int = GolfClubUtil.getClubColorResId(clubTypeId)

        val clubIconDraw = holder.clubIcon.background.mutate() as GradientDrawable
        clubIconDraw.setStroke(
            CLUB_BORDER,
            ContextCompat.getColor(
                mContext,
                clubColorResId
            )
        )

        (mCurrentSelectedShot?.shotNumber == shotSummary.shotNumber).let {
            // The selected row's bar is tinted with its club's color; other rows keep the bar's
            // space but hide it.
            if (it) {
                holder.selectedBar.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        mContext,
                        clubColorResId
                    )
                )
                holder.selectedBar.visibility = View.VISIBLE
            } else {
                holder.selectedBar.visibility = View.INVISIBLE
            }
        }

        // The club area selects the shot outside edit mode, while the navigator area opens
        // playback; in edit mode both flip the checkbox.
        holder.clubData.setOnClickListener {
            if (mIsInEditMode) {
                handleOnEditClick(holder, shotSummary, position, true)
            } else {
                shotSummary.clientShotKey?.let {
                    mCallback.selectShot(it)
                }
            }
        }

        holder.shots.text = shotSummary.shotNumber.toString()
        holder.shots.contentDescription = mContext.getString(R.string.golf_lbl_shot, holder.shots.text.toString())

        // Shot columns, in order: carry, total, carry deviation, total deviation.
        shotSummary.totalDistance?.let {
            holder.secondData.text = SolriNoUtil.formatDistance(it.toFloat(), mUserGolfDistPref)
            holder.secondData.contentDescription =
                "${mContext.getString(R.string.golf_lbl_total_distance)} ${holder.secondData.text} $mUnitContentDescription"
        } ?: run {
            holder.secondData.text = holder.mNoValueString
            holder.secondData.contentDescription = noValueContentDescription
        }

        shotSummary.carryDistance?.let {
            holder.firstData.text = SolriNoUtil.formatDistance(it.toFloat(), mUserGolfDistPref)
            holder.firstData.contentDescription =
                "${mContext.getString(R.string.golf_lbl_carry_distance)} ${holder.firstData.text} $mUnitContentDescription"
        } ?: run {
            holder.firstData.text = holder.mNoValueString
            holder.firstData.contentDescription = noValueContentDescription
        }

        // The magnitude is shown and the sign picks the side: -4.2 shows the formatted 4.2
        // followed by the left abbreviation and is spoken with the long left string, +4.2 uses
        // right, and 0 adds no side.
        shotSummary.totalDeviationDistance?.let {
            val deviation = it.toFloat()
            val deviationStr = SolriNoUtil.formatDistance(abs(deviation), mUserGolfDistPref)
            holder.fourthData.text = deviationStr

            val sideDescription = when {
                deviation > 0 -> {
                    holder.fourthData.append(holder.mRightAbbreviated)
                    mRightContentDescription
                }
                deviation < 0 -> {
                    holder.fourthData.append(holder.mLeftAbbreviated)
                    mLeftContentDescription
                }
                else -> ""
            }
            holder.fourthData.contentDescription =
                "${mContext.getString(R.string.golf_lbl_total_deviation)} $deviationStr$sideDescription $mUnitContentDescription"
        } ?: run {
            holder.fourthData.text = holder.mNoValueString
            holder.fourthData.contentDescription = noValueContentDescription
        }

        (shotSummary.videoClipPath != null || shotSummary.videoMediaUUID != null).let { showVideo ->
            if (showVideo) {
                holder.video.visibility = View.VISIBLE
            } else {
                holder.video.visibility = View.INVISIBLE
            }
        }
        holder.fourthColumn.visibility = View.VISIBLE


        shotSummary.carryDeviationDistance?.let {
            val deviation = it.toFloat()
            val deviationStr = SolriNoUtil.formatDistance(abs(deviation), mUserGolfDistPref)
            holder.thirdData.text = deviationStr
            val sideDescription = when {
                deviation > 0 -> {
                    holder.thirdData.append(holder.mRightAbbreviated)
                    mRightContentDescription
                }
                deviation < 0 -> {
                    holder.thirdData.append(holder.mLeftAbbreviated)
                    mLeftContentDescription
                }
                else -> ""
            }
            holder.thirdData.contentDescription =
                "${mContext.getString(R.string.golf_lbl_carry_deviation)} $deviationStr$sideDescription $mUnitContentDescription"
        } ?: run {
            holder.thirdData.text = holder.mNoValueString
            holder.thirdData.contentDescription = noValueContentDescription
        }

        // A GOOD or BAD tag shows its thumb icon; any other tag hides it.
        holder.like.visibility = View.VISIBLE

        when (shotSummary.shotTagEnum) {
            SolriNoShotTagEnum.GOOD -> {
                holder.like.visibility = View.VISIBLE
                holder.like.setImageResource(R.drawable.thumbs_up_in_circle_lightui)
                holder.like.contentDescription = mContext.getString(R.string.lbl_good)
            }

            SolriNoShotTagEnum.BAD -> {
                holder.like.visibility = View.VISIBLE
                holder.like.setImageResource(R.drawable.thumbs_down_in_circle_lightui)
                holder.like.contentDescription = mContext.getString(R.string.golf_bad_shot_tag_title)
            }

            else -> holder.like.visibility = View.GONE
        }
        holder.shotDetailsNavigator.visibility = View.VISIBLE

        // In edit mode the description starts with the club and leaves out total deviation;
        // otherwise it runs from shot number to total deviation.
        if (mIsInEditMode) {
            holder.shotDetailsNavigator.contentDescription =
                "${holder.clubIcon.contentDescription} ${holder.shots.contentDescription} ${holder.firstData.contentDescription} ${holder.secondData.contentDescription} ${holder.thirdData.contentDescription}"
        } else {
            holder.shotDetailsNavigator.contentDescription =
                "${holder.shots.contentDescription} ${holder.firstData.contentDescription} ${holder.secondData.contentDescription} ${holder.thirdData.contentDescription} ${holder.fourthData.contentDescription}"
        }

        // Tells a tap from a drag on the row. On down the parent is told not to intercept, and
        // each of the first 10 moves hands interception back, so the list can still scroll. An up
        // counts as a click only if there were at most 10 moves and the finger drifted no more
        // than 150 px on either axis: 3 moves and 20 px is a click, while 11 moves is not.
        holder.shotDetailsNavigator.setOnTouchListener(object : View.OnTouchListener {

            val CLICK_THRESHOLD = 150
            val MOVE_THRESHOLD = 10
            var startX = 0f
            var startY = 0f
            var moveCount = 0

            private fun isAClick(startX: Float, startY: Float, endX: Float, endY: Float, moveCount: Int): Boolean {
                val differenceX = abs(endX - startX)
                val differenceY = abs(endY - startY)
                return !(moveCount > MOVE_THRESHOLD || differenceX > CLICK_THRESHOLD || differenceY > CLICK_THRESHOLD)
            }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v?.parent?.requestDisallowInterceptTouchEvent(true)
                        startX = event.x
                        startY = event.y
                        moveCount = 0
                    }

                    MotionEvent.ACTION_MOVE -> {
                        moveCount++
                        if (moveCount <= MOVE_THRESHOLD) {
                            v?.parent?.requestDisallowInterceptTouchEvent(false)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        v?.parent?.requestDisallowInterceptTouchEvent(false)
                        if (isAClick(startX, startY, event.x, event.y, moveCount)) {
                            if (mIsInEditMode) {
                                handleOnEditClick(holder, shotSummary, position, true)
                            } else {
                                handleOnShotClick(shotSummary)
                            }
                        }
                    }
                }
                // Once more than 10 moves have arrived the listener stops consuming events.
                return moveCount <= MOVE_THRESHOLD
            }
        })

        // Enter goes through onShotItemClick, so keyboard users get the same edit or playback
        // branching as a tap.
        holder.shotDetailsNavigator.setOnKeyListener { view, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                onShotItemClick(this, holder, shotSummary, position, view)

                true
            } else {
                false
            }
        }

        // Recycled holders keep the old box state, so it is reset from the selection list on every
        // bind.
        holder.editCheckBox.isChecked = mSelectedShotsList.contains(shotSummary)

        // The checkbox has already flipped when this runs, so no extra toggle is asked for.
        holder.editCheckBox.setOnClickListener { onEditCheckBoxClick(this, holder, shotSummary, position, it) }

        holder.clubData.isClickable = !mIsInEditMode


    }

    // Keeps the parent from intercepting the press while the item handles the touch itself
    private fun setupViewHolderForScroll(viewHolder: RecyclerView.ViewHolder) {
        //        Set Touch listener for item
        viewHolder.itemView.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                // On press the parent is stopped from intercepting; on move or release it may
                // intercept again, so scrolling can take over.
                MotionEvent.ACTION_DOWN -> {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)

                }

                MotionEvent.ACTION_MOVE -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Passes the event to the view's own handling so clicks and pressed states still work,
            // and consumes every event.
            view.onTouchEvent(motionEvent)

            return@setOnTouchListener true
        }
    }

    /**
     * Queues each selected shot for deletion, drops any pending club edit for it, then asks for
     * the selection to be cleared; rows change only when updateEditModeState brings the deletions.
     */
    fun deleteShots() {
        for (shot in mSelectedShotsList) {
            mCallback.addShotToDelete(shot)
            mCallback.removeFromEditedShotsList(shot)
        }
        mCallback.clearSelectedShots()

    }

    /**
     * Queues every selected shot for the new club and clears the selection; the rows show the new
     * club once updateEditModeState passes the changes back.
     */
    fun editShots(newClub: PlayerClubDTO) {
        for (shot in mSelectedShotsList) {
            mCallback.addToEditedShotsList(shot, newClub)
        }
        mCallback.clearSelectedShots()
    }

    override fun getItemCount(): Int {
        return summaryDataSortedList.size()
    }


    /**
     * Keeps the RecyclerView for scrolling in updateSelectedShot. With an Activity context the row
     * width is screen width times font scale, then times 0.55 in landscape: 1080 px at scale 1.15
     * gives 1242, and 2340 px at 1.0 in landscape gives 1287.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView

        if (mContext is Activity) {
            val displayMetrics = DisplayMetrics()
            (mContext.windowManager.defaultDisplay)?.getMetrics(displayMetrics)

            mColumnAvailableWidth = (displayMetrics.widthPixels * mContext.resources.configuration.fontScale).toInt()
            if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mColumnAvailableWidth = mColumnAvailableWidth?.times(0.55)?.toInt()
            }

        }

    }

    /**
     * Removes items missing from the new list, going backwards so each removal leaves the indices
     * still to be checked unchanged, then adds the new items inside one batch and redraws every
     * row.
     */
    fun replaceAll(items: List<SummaryDataDTO>) {
        summaryDataSortedList.beginBatchedUpdates()
        for (i in summaryDataSortedList.size() - 1 downTo 0) {
            if (!items.contains(summaryDataSortedList[i])) {
                summaryDataSortedList.removeItemAt(i)
            }
        }
        summaryDataSortedList.addAll(items)
        summaryDataSortedList.endBatchedUpdates()
        notifyDataSetChanged()
    }

    /**
     * The selection and the flag are replaced before rebinding, so every row reflects the new
     * mode. Deletions are applied first, then club changes.
     */
    fun updateEditModeState(newState: SolriNoEditModeStateDTO) {
        mSelectedShotsList = newState.selectedShotsList
        mIsInEditMode = newState.isInEditMode

        summaryDataSortedList.beginBatchedUpdates()
        for (shot in newState.shotsToDelete) {
            summaryDataSortedList.remove(shot)
        }

        for (element in newState.editedShotsListChanges) {
            // The club change goes on a copy, so the DTO used as the map key keeps its old club
            // while the list takes the updated copy.
            val shotToUpdate = element.key.copy()
            val index = summaryDataSortedList.indexOf(element.key)
            val newClub = element.value
            shotToUpdate.clubTypeId = newClub.clubTypeId
            summaryDataSortedList.updateItemAt(index, shotToUpdate)
        }
        summaryDataSortedList.endBatchedUpdates()

        notifyDataSetChanged()
    }

    /**
     * The old row's index is found before the selection is replaced, so its bar is cleared; the
     * new row, if present, is scrolled to and redrawn, and a null selection only clears the old
     * highlight.
     */
    fun updateSelectedShot(shotSelection: ShotSummaryDataDTO?) {
        val oldIndex = summaryDataSortedList.indexOf(mCurrentSelectedShot)
        mCurrentSelectedShot = shotSelection
        val newIndex = summaryDataSortedList.indexOf(shotSelection)
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex)
        }
        if (newIndex >= 0) {
            mRecyclerView?.scrollToPosition(newIndex)
            notifyItemChanged(newIndex)
        }
    }
}
