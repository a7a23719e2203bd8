/*
 * Feeds a list of recently played golf courses, one row per course showing its name, city and
 * state, an optional distance and a download indicator. Callers fill the module-visible
 * collections: addData replaces the courses, while downloadedCourses and downloadStatuses are read
 * each time getView binds a row. getView both draws a row and writes that row's status into
 * courseStatuses, so getCourseStatus reports what was last drawn. Changes to downloadedCourses or
 * downloadStatuses appear only after the list redraws, because neither addDownloadStatus nor
 * direct edits call notifyDataSetChanged.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.ui.adapters.courses.CoursesAdapter
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit

class LastPlayedCoursesAdapter(val context: Context) : BaseAdapter() {
    /**
     * Indexed by position, parallel to courses; getView overwrites each entry when it binds that
     * row.
     */
    internal val courseStatuses = ArrayList<CoursesAdapter.CourseStatus>()
    internal val courses = ArrayList<GolfCourseDTO>()
    /**
     * getView matches entries by globalLayoutID and buildID together, not by object equality.
     */
    internal val downloadedCourses = HashSet<GolfCourseDTO>()
    /**
     * Keyed by globalLayoutID; any entry makes the row show DOWNLOADING.
     */
    internal val downloadStatuses = HashMap<Int, Course3dDownloadStatus>()
    private val noValue = context.getString(R.string.no_value)
    /**
     * Read once when the adapter is built, so a later unit change is not picked up by this
     * instance.
     */
    private val useMetric = UserBizMgr.isSignedInUserMeasurementSystemMetric()
    /**
     * The first configured locale, used only to uppercase the state name.
     */
    private val locale = context.resources.configuration.locales[0]

    override fun getCount(): Int {
        return courses.size
    }

    /**
     * Shows [data] in place of the current list. Every course starts as NOT_DOWNLOADED, so
     * courseStatuses stays as long as courses; getView then sets each row's status.
     */
    fun addData(data: List<GolfCourseDTO>) {
        courses.clear()
        courses.addAll(data)
        courseStatuses.clear()
        courseStatuses.addAll(List(courses.size) { CoursesAdapter.CourseStatus.NOT_DOWNLOADED })
        notifyDataSetChanged()
    }

    /** The status the list last showed for [course]. */
    fun getCourseStatus(course: GolfCourseDTO): CoursesAdapter.CourseStatus =
        courseStatuses[courses.indexOf(course)]

    /** Keeps the download [status] of the course [courseId]; its row shows the progress. */
    fun addDownloadStatus(courseId: Int, status: Course3dDownloadStatus) {
        // Replaces any earlier status for the same id; the row changes only on its next redraw.
        downloadStatuses[courseId] = status
    }

    override fun getItem(position: Int): GolfCourseDTO {
        return courses[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they are not stable across addData calls.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        val holder: ViewHolder
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs once per
        // inflated row.
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.course_list_item_downloaded, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val item = courses[position]
        val distanceFromOrigin = item.distanceFromOrigin

        // Both null and -1 mean no known distance, and the field is hidden.
        if (distanceFromOrigin != null && distanceFromOrigin != -1L) {
            val unit = if (useMetric) LengthUnit.KILOMETER else LengthUnit.MILE
            holder.distanceFromOrigin.visibility = View.VISIBLE
            holder.distanceFromOrigin.text = UnitConversion.formatLength(context, distanceFromOrigin.toDouble(), unit, UnitConversion.oneDecimalFormat, true, null)
        }
        else {
            holder.distanceFromOrigin.visibility = View.GONE
            // Clearing the text keeps a recycled row from showing the previous course's distance.
            holder.distanceFromOrigin.text = ""

        }

        val nameTitle = holder.nameTitle
        val progressBarLayout = holder.progressBarLayout
        val statusImage = holder.statusImage
        val rightSwitcher = holder.rightSwitcher

        nameTitle.text = if (item.name != null) item.name else noValue
        nameTitle.visibility = View.VISIBLE

        val city = if (item.city != null) item.city else noValue
        // State is uppercased with the device locale, so "ks" shows as "KS"; a null city or state
        // shows the no-value string.
        val state = if (item.state != null) item.state!!.uppercase(locale) else noValue
        holder.subtitle.text = context.getString(R.string.golf_downloaded_course_city_state, city, state)

        // DOWNLOAD STATE ICON
        // defaults
        courseStatuses[position] = CoursesAdapter.CourseStatus.NOT_DOWNLOADED
        // Defaults are reset on every bind because a recycled row may still show another course's
        // icon or progress.
        rightSwitcher.visibility = View.VISIBLE
        statusImage.visibility = View.VISIBLE
        progressBarLayout.visibility = View.INVISIBLE
        // show downloaded icon or downloading indicator
        val course = downloadedCourses.firstOrNull {item.globalLayoutID == it.globalLayoutID && item.buildID == it.buildID}
        if (course != null) {
            courseStatuses[position] = CoursesAdapter.CourseStatus.DOWNLOADED
            rightSwitcher.visibility = View.INVISIBLE
            statusImage.visibility = View.INVISIBLE
            progressBarLayout.visibility = View.INVISIBLE
        }
        // Checked after the downloaded match, so a download in progress overrides DOWNLOADED.
        val downloadStatus = downloadStatuses[item.globalLayoutID]
        if (downloadStatus != null) {
            courseStatuses[position] = CoursesAdapter.CourseStatus.DOWNLOADING
            // toInt drops any fractional part, e.g. 42.9 becomes 42.
            val percent = downloadStatus.progress.toInt()
            rightSwitcher.visibility = View.INVISIBLE
            statusImage.visibility = View.INVISIBLE
            progressBarLayout.visibility = View.VISIBLE
            // Only the secondary progress is set; the bar's primary progress is left as is.
            holder.statusBar.secondaryProgress = percent
        }
        return view
    }

    /**
     * Holds the row's views; each cast requires the layout's view with that id to be of the stated
     * type.
     */
    class ViewHolder(itemView: View) {
        val rightSwitcher = itemView.findViewById<View>(R.id.rightViewSwitcher) as ViewSwitcher
        val statusImage = itemView.findViewById<View>(R.id.statusImg) as ImageView
        val statusBar = itemView.findViewById<View>(R.id.statusBar) as ProgressBar
        val progressBarLayout = itemView.findViewById<View>(R.id.progress_bar_layout) as ConstraintLayout
        val nameTitle = itemView.findViewById<View>(R.id.name_title) as TextView
        val subtitle = itemView.findViewById<View>(R.id.subtitle) as TextView
        val distanceFromOrigin = itemView.findViewById<View>(R.id.distance_from_origin) as TextView
    }
}
