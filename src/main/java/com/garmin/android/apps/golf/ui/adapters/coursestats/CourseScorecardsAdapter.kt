/*
 * Shows a course's scorecards newest first, grouped under year headers, with a score summary per
 * card and an optional information button. addData appends to the raw list mScorecards, and
 * processScorecardsDTO rebuilds mProcessedScorecards from all of it, so each header is an extra
 * ScorecardSummaryDTO with a null id and the year as its startTime. Binding and counting read only
 * the processed list. removeCourseScorecard edits the processed list and the year maps in place,
 * then updateHeaderIndices rescans header positions. Clicks reach the IOnScorecardClickListener
 * given to setOnClickListener through the companion functions.
 */
package com.garmin.android.apps.golf.ui.adapters.coursestats

import app.clicks.ClickDispatcher
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.DispatchingClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.CourseScorecardListMenuLayoutItemBinding
import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime

/**
 * mSelectedCourseVersion decides whether a row shows the information button; a null value hides
 * the button on every row.
 */
class CourseScorecardsAdapter constructor(var context: Context, private var mSelectedCourseVersion: CourseLayoutVersionDTO?) : AbstractHeaderFooterRecyclerViewAdapter() {
    /**
     * Every card passed to addData is kept here in arrival order. Each call to
     * processScorecardsDTO rebuilds the display list from this list.
     */
    private val mScorecards = ArrayList<ScorecardSummaryDTO>()
    /**
     * Holds the display list, with headers and cards mixed, and is the only list used for binding
     * and getCount. getData returns this same list.
     */
    private var mProcessedScorecards = ArrayList<ScorecardSummaryDTO>()
    private var mYearHeaderIndexMap = LinkedHashMap<Int, Int>() // Key = Year | Value = Header Index
    /**
     * Read by removeCourseScorecard to decide whether removing a card must also remove its year's
     * header.
     */
    private var mYearScorecardsCountMap = LinkedHashMap<Int, Int>() // Key = Year | Value = Scorecard Count
    /**
     * Positions of the header rows in mProcessedScorecards, rebuilt by processScorecardsDTO and
     * updateHeaderIndices.
     */
    var mHeaderIndices = ArrayList<Int>()

    /**
     * lateinit, so a click handled before setOnClickListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: IOnScorecardClickListener

    class CourseScorecardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: CourseScorecardListMenuLayoutItemBinding = CourseScorecardListMenuLayoutItemBinding.bind(itemView)
        val scorecardDate: TextView = binding.scorecardDate
        val strokes: TextView = binding.strokes
        val handicappedScore: TextView = binding.handicappedScore
        val scoreType: TextView = binding.scoreType
        val yearHeader: LinearLayout = binding.yearHeader
        val yearHeaderText: TextView = binding.yearHeaderText
        val courseScorecard: ConstraintLayout = binding.courseScorecardView
        val informationDisclosure: ImageView = binding.informationDisclosure
        val guideline: Guideline = binding.guideline
    }

    interface IOnScorecardClickListener {
        fun onScorecardClick(scorecard: ScorecardSummaryDTO)
        fun onInformationDisclosureClick()
    }

    // CALLBACKS
    override fun onCreateHolder(parent: ViewGroup?, type: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent?.context).inflate(R.layout.course_scorecard_list_menu_layout_item, parent, false)
        return CourseScorecardViewHolder(v)
    }

    /**
     * One layout serves both row kinds, so each branch sets the visibility of both the header and
     * the card views, because a recycled holder may still carry the other kind's state.
     */
    override fun onBindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder?) {
        val holder: CourseScorecardViewHolder = viewHolder as CourseScorecardViewHolder
        val scorecardSummaryDTO = mProcessedScorecards[position]

        // Only the entries built as headers by processScorecardsDTO have a null id together with a
        // non-null startTime.
        if(scorecardSummaryDTO.id == null && scorecardSummaryDTO.startTime != null){
            holder.courseScorecard.visibility = View.GONE
            holder.yearHeader.visibility = View.VISIBLE
            holder.yearHeaderText.text = scorecardSummaryDTO.startTime
        } else {
            val startTime = scorecardSummaryDTO.startTime
            // A card with no startTime leaves the holder's views exactly as the last bind left
            // them.
            if(startTime != null) {
                val date = getDateFormat(startTime)
                holder.scorecardDate.text = date

                var handicappedScoreString = ""
                var strokesString: String
                // Starts as the no_value text, which stays when the score type matches no branch
                // below, as "scramble" does.
                var scoringString: String = context.getString(R.string.no_value)
                var holeInfoDescription = ""

                // Only stroke play shows raw strokes plus a to-par value and its accessible
                // description. Match play, skins and stableford show typeScore and blank out the
                // handicapped field.
                when (scorecardSummaryDTO.scoreType?.lowercase(Locale.getDefault())) {
                    "stroke_play" -> {
                        handicappedScoreString = "${GolfUtility.formatToPar(context, scorecardSummaryDTO.scoreWithoutHandicap)}"
                        holeInfoDescription =  "${GolfUtility.formatParDifference(context, scorecardSummaryDTO.scoreWithoutHandicap)}"
                        strokesString = "${scorecardSummaryDTO.strokes}"
                        scoringString = strokesString
                    }
                    "match_play" -> {
                        scoringString = "${scorecardSummaryDTO.typeScore}"
                        handicappedScoreString = ""
                        holeInfoDescription =  ""
                    }
                    "skins_game" -> {
                        scoringString = "${scorecardSummaryDTO.typeScore}"
                        handicappedScoreString = ""
                        holeInfoDescription =  ""
                    }
                    "stableford" -> {
                        scoringString = "${scorecardSummaryDTO.typeScore}"
                        handicappedScoreString = ""
                        holeInfoDescription =  ""
                    }
                }

                var scoreTypeString = ""
                scoreTypeString = when(scorecardSummaryDTO.scoreType?.lowercase(Locale.getDefault())) {
                    "stroke_play" -> context.getString(R.string.golf_match_type_stroke_play)
                    "skins_game" -> context.getString(R.string.golf_match_type_skins_game)
                    "stableford" -> context.getString(R.string.golf_scorecards_stableford)
                    "match_play" -> context.getString(R.string.golf_scorecards_match_play)
                    "scramble" -> context.getString(R.string.golf_scorecards_scramble)
                    else -> ""
                }
                holder.scoreType.text = scoreTypeString
                holder.strokes.text = "$scoringString"
                holder.handicappedScore.text = handicappedScoreString
                holder.handicappedScore.contentDescription = holeInfoDescription

                holder.yearHeader.visibility = View.GONE
                holder.courseScorecard.visibility = View.VISIBLE

                // The holder keeps the clicked DTO so the card click can pass it on to the
                // listener.
                holder.courseScorecard.setOnClickListener(DispatchingClickListener(23, this@CourseScorecardsAdapter, scorecardSummaryDTO))

                // The button is hidden when no version is selected or when
                // isNotInSelectedCourseRevision returns true. The guideline moves from 0.8 to 0.72
                // when the button shows, to leave space for it.
                if(mSelectedCourseVersion == null || isNotInSelectedCourseRevision(startTime)) {
                    holder.guideline.setGuidelinePercent(0.8f)
                    holder.informationDisclosure.visibility = View.GONE
                } else {
                    holder.guideline.setGuidelinePercent(0.72f)
                    holder.informationDisclosure.visibility = View.VISIBLE
                    holder.informationDisclosure.setOnClickListener(ClickDispatcher(this@CourseScorecardsAdapter, 27))
                }


            }
        }

    }

    /**
     * Returns the live display list, header entries included, not a copy.
     */
    fun getData() : ArrayList<ScorecardSummaryDTO>{
        return mProcessedScorecards
    }

    override fun getCount(): Int {
        return mProcessedScorecards.size
    }

    // PRIVATE THINGS
    private fun getDateFormat(dateTime: String): String {
        val date = GCSGolfStandardDateTime(dateTime)
        val cal = Calendar.getInstance()
        cal.timeInMillis = date.time
        return "${date.date} ${cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())}"
    }

    /**
     * Parses the text with Joda's DateTime.parse and gives back the year as an Int through
     * GolfUtility.yearFormatter.
     */
    private fun getYear(dateTime: String?): Int {
        return GolfUtility.yearFormatter.print(DateTime.parse(dateTime)).toInt()
    }

    /**
     * Returns true only when the date falls strictly after the version's releaseDate and strictly
     * before its endLayoutVersionDate. A missing bound counts as met.
     */
    private fun isNotInSelectedCourseRevision(dateTime: String?): Boolean {
        // Check the date against the selected course version range. If none is selected, return false
        if(mSelectedCourseVersion != null) {
            // The !! throws if a version is selected and the card has no start time.
            val date = GCSGolfStandardDateTime(dateTime!!)
            val endDate = mSelectedCourseVersion?.endLayoutVersionDate?.toDate()
            val startDate = mSelectedCourseVersion?.releaseDate?.toDate()
            var isNotInSelectedCourseRevision = (endDate == null || date.before(endDate)) &&
                    (startDate == null || date.after(startDate))
            info(TAG, "isNotInSelectedCourseRevision : looking for course version starting on ${mSelectedCourseVersion?.releaseDate}")
            return isNotInSelectedCourseRevision
        }
        info(TAG, "isNotInSelectedCourseRevision : all course versions selected. Returning False.")
        return false
    }

    // Process the ScorecardsDTO.
    private fun processScorecardsDTO() {
        // Rebuilds all of the display state from mScorecards. It writes the four display fields
        // only at the end.
        val sortedList = ArrayList<ScorecardSummaryDTO>()
        // Sort the scorecards by startTime date, newest first
        val sortedScorecards = mScorecards.sortedWith(Comparator { o1, o2 -> compareValues(if(TextUtils.isEmpty(o1.startTime)) null else GolfUtility.isoDateTimeFormatter.parseDateTime(o1.startTime).toDate(),  if(TextUtils.isEmpty(o2.startTime)) null else GolfUtility.isoDateTimeFormatter.parseDateTime(o2.startTime).toDate()) }).reversed()

        // we need to keep track of the year, the indices of the headers, and the scorecard count in order to construct the view properly
        var prevYear: Int? = -1
        // Header positions are counted in display-list coordinates, where each header before a
        // card pushes that card down one place.
        val indexOfHeaders = ArrayList<Int>()
        val yearHeaderIndexMap = LinkedHashMap<Int, Int>()
        val yearScorecardsCountMap = LinkedHashMap<Int, Int>()
        // Counts every sorted card, including those with no startTime. Those cards all sit at the
        // end, so they never shift a header position.
        var index = 0
        for (current in sortedScorecards) {
            val startTime = current.startTime

            // if there isn't a startTime for this item, just skip!
            if(startTime != null) {
                // Parse the joda DateTime to grab the year and simply check the current year
                val currentYear = getYear(startTime)
                // Per-year card count, later used by removeCourseScorecard to tell when a year's
                // last card is removed.
                yearScorecardsCountMap[currentYear] = (yearScorecardsCountMap.get(currentYear) ?: 0) + 1

                // if this is the first item, we know this is a year header after sorting the Items so just add and continue
                if (index == 0) {
                    val yearHeader = ScorecardSummaryDTO()
                    yearHeader.startTime = "$currentYear"
                    sortedList.add(yearHeader)
                    indexOfHeaders.add(0)
                    yearHeaderIndexMap[currentYear] = 0
                } else if (currentYear < prevYear!!) {
                    // We've found a distinct year for our display list
                    val yearHeader = ScorecardSummaryDTO()
                    // offset the position of the yearHeader by the number of headers already added
                    yearHeader.startTime = "$currentYear"
                    sortedList.add(yearHeader)
                    yearHeaderIndexMap[currentYear] = index + indexOfHeaders.size
                    // The sorted input is newest first, so a year lower than the previous one
                    // starts a new group. Example for cards from 2023, 2023 and 2022: a header at
                    // 0, cards at 1 and 2, then index 2 plus one earlier header puts the 2022
                    // header at 3 and its card at 4.
                    indexOfHeaders.add(index + indexOfHeaders.size)
                }
                sortedList.add(current)
                prevYear = currentYear
            }
            index++
        }

        // Update SoT for display
        mProcessedScorecards = sortedList
        mHeaderIndices = indexOfHeaders
        mYearHeaderIndexMap = yearHeaderIndexMap
        mYearScorecardsCountMap = yearScorecardsCountMap
    }

    /**
     * Rescans the display list after a removal, treating every entry with a null id as a header.
     * It reads the year back from the header's text through getYear. mYearScorecardsCountMap is
     * left unchanged.
     */
    private fun updateHeaderIndices() {
        val indexOfHeaders = ArrayList<Int>()
        val yearToScorecardPosMap = LinkedHashMap<Int, Int>()
        var index = 0

        // Find header positions in list
        for(item in mProcessedScorecards){
            if(item.id == null){
                indexOfHeaders.add(index)
                item.startTime?.let {startTime ->
                    yearToScorecardPosMap[getYear(startTime)] = index
                }
            }
            index++
        }

        mHeaderIndices = indexOfHeaders
        mYearHeaderIndexMap = yearToScorecardPosMap
    }

    // PUBLIC THINGS
    fun addData(data: ArrayList<ScorecardSummaryDTO>) {
        // Appends rather than replaces, so calling this twice with the same cards without
        // clearData lists them twice.
        mScorecards.addAll(data)

        // process first
        processScorecardsDTO()

        // debug
        debug(TAG, mProcessedScorecards.toString())

        // update
        notifyDataSetChanged()
    }

    /**
     * Clears only the raw list. The displayed rows stay until the next addData rebuilds them.
     */
    fun clearData() {
        if (!mScorecards.isEmpty()) {
            mScorecards.clear()
        }
    }

    fun setOnClickListener(listener: IOnScorecardClickListener){
        mListener = listener
    }

    fun updateSelectedCourseVersion(selectedCourseVersion: CourseLayoutVersionDTO?) {
        mSelectedCourseVersion = selectedCourseVersion
    }
    
    /**
     * first throws NoSuchElementException when no displayed row has this id. Nothing happens when
     * the matching card has no startTime.
     */
    fun removeCourseScorecard(scorecardId: Long) {
        // Find the position of the deleted scorecard and remove it
        mProcessedScorecards.first { scorecardId == it.id }.startTime?.let { startTime ->
            val year = getYear(startTime)
            val index = mProcessedScorecards.indexOfFirst { scorecardId == it.id }

            // Check the scorecard count by year. If it's 1 then we need to remove the year header too
            val scorecardCountInCurrentYear : Int? = mYearScorecardsCountMap.get(year)
            // The year's count goes down even when the header branch below then does nothing.
            scorecardCountInCurrentYear?.let {
                mYearScorecardsCountMap.put(year, it.minus(1))
            }

            // The year's only card sits right after its header, so removing the header and then
            // the card takes away two adjacent rows, starting at the header's position.
            if(scorecardCountInCurrentYear == 1) {
                // Remove the year header along with the scorecard
                val yearHeaderItemPos : Int? = mYearHeaderIndexMap.get(year)
                if(yearHeaderItemPos != null) {
                    mProcessedScorecards.removeAt(yearHeaderItemPos)

                    // Remove the year from the scorecard count map
                    mYearScorecardsCountMap.remove(year)

                    // Remove the year header from the year header map
                    mYearHeaderIndexMap.remove(year)

                    // Remove the deleted scorecard
                    mProcessedScorecards.removeIf { it.id == scorecardId }

                    // Remove the target scorecard from main data structure in case the data gets reprocessed
                    mScorecards.removeIf { it.id == scorecardId }

                    // Notify the adapter of the complete changes
                    notifyItemRangeRemoved(yearHeaderItemPos, 2)
                }
            } else {
                // Remove the scorecard
                mProcessedScorecards.removeIf { it.id == scorecardId }
                // Also removed from the raw list so a later addData does not bring the card back.
                mScorecards.removeIf { it.id == scorecardId }
                // index was found before removal, so it is the card's old position, which is what
                // notifyItemRemoved expects.
                notifyItemRemoved(index)
            }
            // Removals shift every later row, so header positions are recomputed after either
            // branch.
            updateHeaderIndices()
        }
    }

    /**
     * Both handlers forward to mListener and ignore the view argument.
     */
    companion object {
        @JvmStatic
        fun onScorecardClicked(adapter: CourseScorecardsAdapter, scorecard: ScorecardSummaryDTO, view: View) =
            adapter.mListener.onScorecardClick(scorecard)

        const val TAG = "CourseScorecardsAdapter"

        @JvmStatic
        fun onInformationDisclosureClicked(adapter: CourseScorecardsAdapter, view: View) =
            adapter.mListener.onInformationDisclosureClick()
    }
}
