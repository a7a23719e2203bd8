/*
 * A panel for viewing and editing one shot of a hole: a shot-number label, three horizontal chip
 * lists (lie type, club, end result), previous/next arrows and buttons to adjust the shot location
 * or remove the shot. init inflates the layout and builds the lie and end-result lists. The club
 * list is built only in setHoleShotsAndClubs, so that call must come before a non-null
 * curPointedShot is assigned, because the setter uses the lateinit clubAdapter. Chip taps return
 * through onDataChipClick, which edits the pointed ShotDTO in place, and every user action is
 * reported to bottomSheetCallback.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.ui.adapters.ShotDataAdapter
import com.garmin.android.apps.golf.ui.adapters.ShotDataItem
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn

class ShotDataBottomSheet(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), ShotDataAdapter.AdapterCallBack {
    private val TAG = "ShotDataBottomSheet"
    private val nextShotArrow: ImageButton
    private val previousShotArrow: ImageButton
    private val shotNumberText: TextView
    private val lieTypeRecyclerView: RecyclerView
    private val clubRecyclerView: RecyclerView
    private val endResultRecyclerView: RecyclerView
    private lateinit var endResultAdapter: ShotDataAdapter
    private lateinit var lieTypeAdapter: ShotDataAdapter
    private lateinit var clubAdapter: ShotDataAdapter
    private var lastShot: ShotDTO? = null
    var bottomSheetCallback: BottomSheetCallback? = null
    /**
     * The shot being shown. Assigning a shot refreshes the label, the chip selections and the
     * scroll positions. Assigning null only clears the field and leaves the views as they were.
     */
    var curPointedShot: ShotDTO? = null
        set(value) {
            field = value
            value?.let {
                setShotNumberText(it.shotOrder)
                lieTypeAdapter.setSelectedItem(it.startLoc?.lie)
                // Converted to a string to match the club item identifiers, which are
                // club.id.toString().
                clubAdapter.setSelectedItem(it.clubId?.toString())
                endResultAdapter.setSelectedItem(it.autoShotType)

                // Scroll to default position if either has invalid selected position
                val lieTypeAdapterPosition =
                    lieTypeAdapter.selectedPos?.takeIf { pos -> pos != -1 } ?: 0
                // A null or -1 position means the shot's value matched no chip, so that list
                // scrolls to its start. For example, a lie type that has no icon has no chip, and
                // the lie list shows position 0.
                val clubAdapterPosition =
                    clubAdapter.selectedPos?.takeIf { pos -> pos != -1 } ?: 0
                val endResultPosition =
                    endResultAdapter.selectedPos?.takeIf { pos -> pos != -1 } ?: 0
                (lieTypeRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    lieTypeAdapterPosition,
                    0
                )
                (clubRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    clubAdapterPosition,
                    0
                )
                (endResultRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    endResultPosition,
                    0
                )
                debug(TAG, "Current shot number: ${value.shotOrder}")
            }
        }

    /**
     * The shot order is passed as a string argument to the golf_lbl_number_shot format.
     */
    private fun setShotNumberText(number: Int) {
        val textToShow = context.getString(R.string.golf_lbl_number_shot, number.toString())
        shotNumberText.text = textToShow
    }

    /**
     * Builds a fresh adapter on each call, which drops any previous club selection. The selection
     * returns only when curPointedShot is assigned again.
     */
    private fun setUpClubRecyclerView(clubData: ArrayList<ShotDataItem>) {
        clubAdapter = ShotDataAdapter(context, ShotDataAdapter.AdapterType.CLUB)
        clubAdapter.setAdapterCallback(this)
        clubAdapter.shotDataModelList = clubData

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        clubRecyclerView.layoutManager = layoutManager
        clubRecyclerView.adapter = clubAdapter
    }

    var holeShotsData: HoleShotsDTO? = null
        set(value) {
            field = value
            updateArrowVisibility()
        }

    // Hides the next and previous arrows when there is only one non-putt shot
    fun updateArrowVisibility() {
        val curShots = holeShotsData?.shots?: return
        // Five shots with four putts leave one non-putt shot, so both arrows are hidden. Four
        // shots with one putt leave three, so they are shown. A null puttCount counts as 0, and
        // null shots leave the arrows unchanged.
        val visibility = if(curShots.size - (holeShotsData?.puttCount ?: 0) == 1) View.GONE else View.VISIBLE
        previousShotArrow.visibility = visibility
        nextShotArrow.visibility = visibility
    }

    fun setHoleShotsAndClubs(holeShotsDTO: HoleShotsDTO, clubs: List<PlayerClubDTO>?) {
        // With null, the setter only clears the field and does not touch clubAdapter, which may
        // not exist yet on the first call.
        curPointedShot = null
        holeShotsData = holeShotsDTO

        val listOfClubs: ArrayList<ShotDataItem> = ArrayList()

        if(clubs != null) {
            val clubsList = ArrayList<PlayerClubDTO>()
            for (club in clubs) {
                // Keeps clubs whose deleted flag is false or null.
                if (club.deleted != true) {
                    clubsList.add(club)
                }
            }

            for (club in clubsList) {
                val clubTypeEnum: GolfClubType? = GolfClubType.fromId(club.clubTypeId)
                var shortTitle: String? = club.name
                var longTitle: String? = club.name
                // A custom name is used for both titles. Unnamed clubs take the abbreviation and
                // full name of their type, and unnamed clubs of an unknown type keep null titles,
                // so they are skipped below.
                if (club.name == null) {
                    if (clubTypeEnum != null) {
                        shortTitle = context.getString(GolfClubUtil.getClubAbbrevNameResId(clubTypeEnum.id)!!)
                        longTitle = context.getString(clubTypeEnum.nameResId)
                    }
                }
                val clubTypeId = club.clubTypeId
                // Every type id from 1 to 42 gets an icon. For example, 5 maps to the wood/hybrid
                // icon and 15 to the iron/wedge icon. An id of 43 or a null id logs a warning and
                // yields null.
                val iconDrawableResId: Int? = if (clubTypeId != null) {
                    // Irons and wedges share one icon
                    when (clubTypeId) {
                        1 -> R.drawable.icon_driver
                        in 2..9, in 24..42 -> R.drawable.icon_wood_hybrid
                        in 10..22 -> R.drawable.icon_iron_wedge
                        23 -> R.drawable.icon_putter

                        else -> {
                            warn("GolfClubUtil", "getClubIconDrawableResId: clubId = ${clubTypeId}")
                            null
                        }
                    }
                } else {
                    warn("GolfClubUtil", "getClubIconDrawableResId: clubId = null")
                    null
                }


                // A club is listed only when it has both a short title and an icon. Its identifier
                // is parsed back with toLongOrNull in onDataChipClick.
                if (shortTitle != null && iconDrawableResId != null) {
                    listOfClubs.add(
                            ShotDataItem(shotDataIdentifier = club.id.toString(),
                                    shotDataImageSource = iconDrawableResId,
                                    shotDataDisabledImageSource = null,
                                    shotDataText = shortTitle,
                                    shotDataContentDescription = longTitle ?: shortTitle,
                                    itemDisabled = false)
                    )
                }
            }
        }
        // Also runs when clubs is null, which leaves an empty club list.
        setUpClubRecyclerView(listOfClubs)
        updateArrowVisibility()
    }

    /**
     * The lie and end-result lists are built once here from the enum values. The club list depends
     * on the player and waits for setHoleShotsAndClubs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.shot_data_bottomsheet_layout, this, true)
        nextShotArrow = findViewById(R.id.next_shot_arrow)
        previousShotArrow = findViewById(R.id.previous_shot_arrow)
        shotNumberText = findViewById(R.id.shot_number)
        val adjustShotLocationButton: ConstraintLayout =
            findViewById(R.id.adjust_shot_location)
        lieTypeRecyclerView = findViewById(R.id.lie_type_recycler_view)
        clubRecyclerView = findViewById(R.id.club_recycler_view)
        endResultRecyclerView = findViewById(R.id.end_result_recycler_view)

        val removeShotButton: ConstraintLayout = findViewById(R.id.remove_shot)

        // Locates the pointed shot with indexOf and reports the following shot to the callback.
        // Nothing happens on the last shot or when the shot is not in the list. The arrow itself
        // does not change curPointedShot.
        nextShotArrow.setOnClickListener {
            val shots = holeShotsData?.shots ?: return@setOnClickListener
            val shot = curPointedShot ?: return@setOnClickListener
            val index = shots.indexOf(shot)
            if (index != -1 && index < shots.size - 1) {
                bottomSheetCallback?.onShotSelected(shots[index + 1])
            }
        }
        previousShotArrow.setOnClickListener {
            val shots = holeShotsData?.shots ?: return@setOnClickListener
            val shot = curPointedShot ?: return@setOnClickListener
            val index = shots.indexOf(shot)
            // index > 0 also rules out -1, so a shot missing from the list does nothing.
            if (index > 0) {
                bottomSheetCallback?.onShotSelected(shots[index - 1])
            }
        }
        adjustShotLocationButton.setOnClickListener {
            bottomSheetCallback?.onAdjustShotLocationPressed()
        }
        removeShotButton.setOnClickListener {
            bottomSheetCallback?.onShotDataRemoved()
        }

        lieTypeAdapter = ShotDataAdapter(context, ShotDataAdapter.AdapterType.LIE)
        lieTypeAdapter.setAdapterCallback(this)
        val lieTypeData: ArrayList<ShotDataItem> = ArrayList()
        LieType.values().forEach {
            val icon = it.iconResId
            // Lie types without an icon are not offered.
            if(icon != null) {
                val text = context.getString(it.textResId)
                lieTypeData.add(ShotDataItem(
                    shotDataIdentifier = it.key,
                    shotDataImageSource = icon,
                    shotDataDisabledImageSource = null,
                    shotDataText = text,
                    shotDataContentDescription = text,
                    itemDisabled = false
                ))
            }
        }
        lieTypeAdapter.shotDataModelList = lieTypeData
        lieTypeRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        lieTypeRecyclerView.adapter = lieTypeAdapter

        endResultAdapter = ShotDataAdapter(context, ShotDataAdapter.AdapterType.END_RESULT)
        endResultAdapter.setAdapterCallback(this)
        val endResultModelList = ArrayList<ShotDataItem>()
        // Unlike lie types, every end result is listed. Each key is matched against autoShotType
        // when a shot is selected.
        EndResult.values().forEach {
            val text = context.getString(it.textResId)
            endResultModelList.add(
                    ShotDataItem(
                            shotDataIdentifier = it.key,
                            shotDataImageSource = it.iconResId,
                            shotDataDisabledImageSource = null,
                            shotDataText = text,

                            shotDataContentDescription = text,
                            itemDisabled = false
                    ))
        }
        endResultAdapter.shotDataModelList = endResultModelList
        endResultRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        endResultRecyclerView.adapter = endResultAdapter
    }

    /**
     * Does nothing while no shot is pointed. Otherwise it mutates curPointedShot and then reports
     * which list changed.
     */
    override fun onDataChipClick(selectedItem: String?, adapterType: ShotDataAdapter.AdapterType) {
        curPointedShot?.let {

            when (adapterType) {
                ShotDataAdapter.AdapterType.LIE -> {
                    // The lie edit is applied only when the hole has a shot list. A null selection
                    // clears both the lie and its source.
                    holeShotsData?.shots?.let { curShots ->
                     val startLoc = it.startLoc
                     val endLoc = it.endLoc
                     startLoc?.lie = selectedItem
                     if(selectedItem != null){
                         startLoc?.lieSource = "CLIENT"
                     }
                     else startLoc?.lieSource = null
                    it.shotSource = "CLIENT"
                    val curShotIndex = it.let { it1 -> curShots.indexOf(it1) }

                    // Update previous and next shots with new shot data
                    if(curShotIndex != -1 && curShotIndex != 0){

                        // With shots [A, B, C] and B pointed, A.endLoc becomes B's start location
                        // object, so both shots now refer to one instance. The first shot skips
                        // this step.
                        curShots.get(curShotIndex - 1).endLoc = startLoc
                    }
                    if(curShotIndex != -1 && curShotIndex != curShots.size -1){
                        // In the same example, C.startLoc becomes B.endLoc. The last shot skips
                        // this step.
                        curShots.get(curShotIndex + 1).startLoc = endLoc
                    }
                    }
                }
                ShotDataAdapter.AdapterType.CLUB -> {
                    // A null selection leaves clubId unchanged, and a non-numeric identifier sets
                    // it to null.
                    selectedItem?.let { that ->
                        it.clubId = that.toLongOrNull()
                    }

                }
                ShotDataAdapter.AdapterType.END_RESULT -> {
                    // A null selection clears the end result.
                    it.autoShotType = selectedItem
                }
            }

            // Runs for every chip tap while a shot is pointed, including a lie tap that changed
            // nothing because the shot list was null.
            bottomSheetCallback?.onShotDataEdited(adapterType)
        }
    }

    /**
     * onShotSelected is fired by the arrows, the adjust and remove methods by their buttons, and
     * onShotDataEdited after each chip tap.
     */
    interface BottomSheetCallback {
        fun onShotSelected(selectedShot: ShotDTO)
        fun onAdjustShotLocationPressed()
        fun onShotDataRemoved()
        fun onShotDataEdited(adapterType: ShotDataAdapter.AdapterType)
    }
}
