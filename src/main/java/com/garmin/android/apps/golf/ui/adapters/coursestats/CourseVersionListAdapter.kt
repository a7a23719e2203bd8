/*
 * Shows a list of course layout versions, one row each, with the date range, the scorecard count
 * and a checkmark for versions in the current selection. The caller fills the versions with
 * setAvailableCourseVersions, registers a listener and passes the selection to
 * setSelectedCourseVersions, which is the only setter that redraws the list. Each row gets a
 * DispatchingClickListener that carries that row's version. The static onCourseVersionItemClick
 * hands a version to the registered listener.
 */
package com.garmin.android.apps.golf.ui.adapters.coursestats

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.DispatchingClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.CourseStatsCourseVersionListItemBinding
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.debug
import org.joda.time.DateTime

/**
 * The context passed in is stored but not read by the code here; views are inflated from the
 * parent's context instead.
 */
class CourseVersionListAdapter(var context: Context) : AbstractHeaderFooterRecyclerViewAdapter() {

    interface IOnCourseVersionSelectedListener {
        fun onCourseVersionClick(courseVersion: CourseLayoutVersionDTO)
    }

    /**
     * Rows are read from this list by position, so its size is the row count.
     */
    private val mAvailableCourseVersions = ArrayList<CourseLayoutVersionDTO>()
    /**
     * This starts empty, so no checkmark shows until a selection is set.
     */
    private var mCurrentlySelected = ArrayList<CourseLayoutVersionDTO>()

    /**
     * This is lateinit, so a click handled before setOnCourseVersionSelectedListener is called
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mCourseVersionSelectedListener: IOnCourseVersionSelectedListener

    override fun getCount(): Int {
        return mAvailableCourseVersions.size
    }

    override fun onBindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder?) {
        // Only CourseVersionItemViewHolder rows are bound here, and any other holder type throws
        // ClassCastException.
        viewHolder as CourseVersionItemViewHolder
        val courseVersion = mAvailableCourseVersions[position]

        // Shows "start - end", with both dates reformatted by slashDateFormatter. A value that
        // DateTime.parse cannot read throws here. A null end date (version still current) shows no end.
        viewHolder.courseVersionDateRange.text = StringBuilder()
                .append(DateTime.parse(courseVersion.releaseDate.toString())?.let { GolfUtility.slashDateFormatter.print(it) })
                .append(" - ")
                .append(courseVersion.endLayoutVersionDate?.let { GolfUtility.slashDateFormatter.print(DateTime.parse(it.toString())) } ?: "")
                .toString()

        viewHolder.scorecardCount.text = courseVersion.noOfScorecards.toString()

        // The checkmark shows only for a version in the selection, and only when the selection
        // does not equal the whole available list. For example, if two of two versions are
        // selected, no row is checked, while one of two checks just that row.
        if ((mCurrentlySelected != mAvailableCourseVersions) && mCurrentlySelected.contains(courseVersion))
            viewHolder.versionSelectedCheckmark.visibility = View.VISIBLE
        else
            viewHolder.versionSelectedCheckmark.visibility = View.INVISIBLE

        viewHolder.itemView.setOnClickListener(DispatchingClickListener(24, this, courseVersion))
    }

    override fun onCreateHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup?.context)
        return CourseVersionItemViewHolder(
                inflater.inflate(R.layout.course_stats_course_version_list_item, viewGroup, false)
        )
    }

    fun setAvailableCourseVersions(courseVersions: ArrayList<CourseLayoutVersionDTO>) {
        // This appends rather than replaces, so a second call adds duplicate rows. It does not
        // notify the adapter, so rows appear only after a later setSelectedCourseVersions or
        // another refresh.
        mAvailableCourseVersions.addAll(courseVersions)
        debug(TAG, "All available course versions : $mAvailableCourseVersions")
    }

    fun setOnCourseVersionSelectedListener(listener: IOnCourseVersionSelectedListener) {
        mCourseVersionSelectedListener = listener
    }

    fun setSelectedCourseVersions(courseVersions: ArrayList<CourseLayoutVersionDTO>) {
        // This keeps the caller's list itself, so later changes the caller makes to it affect the
        // checkmarks on the next bind.
        mCurrentlySelected = courseVersions
        debug(TAG, "currently selected course versions : $courseVersions")
        notifyDataSetChanged()
    }

    class CourseVersionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = CourseStatsCourseVersionListItemBinding.bind(itemView)

        val versionSelectedCheckmark: ImageView = binding.check
        val courseVersionDateRange: TextView = binding.courseVsDateRange
        val scorecardCount: TextView = binding.count
    }

    companion object {
        @JvmStatic
        fun onCourseVersionItemClick(adapter: CourseVersionListAdapter, courseVersion: CourseLayoutVersionDTO, view: View) =
            adapter.mCourseVersionSelectedListener.onCourseVersionClick(courseVersion)

        const val TAG = "CourseVsListAdapter"
    }
}
