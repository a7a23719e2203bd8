/*
 * Lists golf courses in a RecyclerView and works out each row's status (not downloaded, downloaded
 * or out of date) by matching the course against two caches: one of stored courses and one of
 * their details, both keyed by layout id. Callers fill the rows with addData and the caches with
 * setCachedCourses, setCachedDetails or addToCache, and each of these calls rebinds all rows.
 * onBindViewHolder writes the derived status into the row view's tag and wires click handlers; the
 * companion click functions read that tag back to decide what to report to the
 * OnCourseClickListener. The AccessStatus given at construction chooses between deletion selection
 * in the offline list and the download flows of the other lists. activePosition marks the row
 * whose download is in progress, so later binds show its loading bar until refreshAdapter clears
 * it.
 */
package com.garmin.android.apps.golf.ui.adapters.courses

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit

import java.util.Locale

/**
 * The access status is fixed for the adapter's life, and both onBindViewHolder and the companion
 * click functions branch on it.
 */
open class CoursesAdapter(
        private val context: Context,
        private val accessStatus: AccessStatus,
) : AbstractHeaderFooterRecyclerViewAdapter() {

    /** In VIEW_OFFLINE, shows the delete checkboxes and lets a row click select its course. */
    var mShowDeleteIcons: Boolean = false
        set(value) {
            field = value
            // Rebinds every row so checkboxes and icons switch at once, since rows read this flag
            // only while binding.
            notifyDataSetChanged()
        }

    /**
     * Until a listener is set, onBindViewHolder returns early and binds nothing.
     */
    private var mListener: OnCourseClickListener? = null

    internal val mData: MutableList<GolfCourseDTO> = mutableListOf()
    fun addData(data: List<GolfCourseDTO>) {
        // Appends rather than replaces, so call clearData first to swap the whole list.
        mData.addAll(data)
        notifyDataSetChanged()
    }
    fun clearData() {
        mData.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mData.size
    }

    fun getItem(position: Int): GolfCourseDTO? {
        // Out-of-range positions, including -1, give null instead of throwing.
        return if (position >= 0 && position < mData.size) {
            mData[position]
        } else null
    }


    /** Pairs from `mCachedCourses` and `mCachedDetails` */
    internal val mCached: Set<Pair<GolfCourseDTO, GolfCourseDetailsDTO?>>
        get() = mCachedCourses.map { (gliId, course) ->
            Pair(course, mCachedDetails[gliId])
        }.toSet()


    /**
     * These three values are read once at construction, so a later change of measurement system or
     * locale only shows in a new adapter.
     */
    private val mNoValueText = context.getString(R.string.no_value)
    private val mUseMetricSystem: Boolean = UserBizMgr.isSignedInUserMeasurementSystemMetric()
    private val mCurrentLocale: Locale = context.resources.configuration.locales[0]


    /********************************************
     *
     * STATUSES: Keys for the view holder's tag.
     *
     *******************************************/

    /**
     * A status for a given course
     */
    enum class CourseStatus {
        /** Hit this case if course is new */
        NOT_DOWNLOADED,

        /**
         * Hit this case if the course is downloading and needs to show progress bar.
         */
        DOWNLOADING,

        /** Hit this case if the course is already downloaded */
        DOWNLOADED,

        /** Hit this case if the course is downloaded but out-of-date */
        OUT_OF_DATE,

        /** If the user clicks the delete course icon */
        DELETE
    }
    /**
     * The access status of the adapter. This field is set through the constructor.
     */
    enum class AccessStatus {
        /** Inside search for courses adapter */
        SEARCH_FOR_COURSE,
        /** Inside the view offline course adapter */
        VIEW_OFFLINE,
        /** Inside the add offline course adapter */
        ADD_OFFLINE,
        /** Inside the add 3D map adapter */
        ADD_COURSE3D
    }
    /***********************************
     *
     * CLICK LISTENERS
     *
     ***********************************/

    fun setOnClickListener(l: OnCourseClickListener?) {
        mListener = l
    }

    /**
     * Adds and removes this location to `coursesToDelete`. And a refresh will be required
     * to remove the location from this adapter
     *
     * @param alreadyDownloadedCourse GolfCourse that's already download (e.g. VIEW_OFFLINE)
     */
    private fun toggleSelection(alreadyDownloadedCourse: GolfCourseDTO,
                                editCourseCheckbox: CheckBox) {
        // Membership is found by equality on GolfCourseDTO. The checkbox is set here directly so
        // the row shows the change without a rebind: a first tap adds the course and checks the
        // box, and a second tap removes it and clears the box.
        val index = coursesToDelete.indexOf(alreadyDownloadedCourse)
        if (index >= 0) {
            coursesToDelete.removeAt(index)
            editCourseCheckbox.isChecked = false
        } else {
            coursesToDelete.add(alreadyDownloadedCourse)
            editCourseCheckbox.isChecked = true
        }
    }



    /************************************
     *
     * CACHING: Need to keep a cached list of
     * golf courses in order to cross reference
     * against a given course in order to know its
     * status
     *
     ************************************/

    // Two collections here because we have 2 different objects (the course, and its details)
    private val mCachedCourses: MutableMap<Int, GolfCourseDTO> = mutableMapOf()
    /**
     * Both maps share the global layout id as key; the id on the details is converted with toInt()
     * to match the course key.
     */
    private val mCachedDetails: MutableMap<Int, GolfCourseDetailsDTO> = mutableMapOf()

    open fun setCachedCourses(courseDTOs: List<GolfCourseDTO>) {
        mCachedCourses.clear()
        // If two courses share a layout id, the later one in the list wins.
        mCachedCourses.putAll(courseDTOs.map { course -> Pair(course.GlobalLayoutId, course) })
        notifyDataSetChanged()
    }

    open fun setCachedDetails(courseDetails: List<GolfCourseDetailsDTO?>) {
        mCachedDetails.clear()
        // Null entries are dropped, so a course without details pairs with null in mCached and is
        // judged on its build id alone.
        mCachedDetails.putAll(courseDetails.filterNotNull().map { course -> Pair(course.GlobalLayoutId.toInt(), course) })
        notifyDataSetChanged()
    }

    open fun addToCache(courseDTO: GolfCourseDTO, courseDetailsDTO: GolfCourseDetailsDTO?) {
        mCachedCourses[courseDTO.GlobalLayoutId] = courseDTO
        // A null details argument leaves any details already cached for that id in place.
        if (courseDetailsDTO != null) {
            mCachedDetails.put(courseDetailsDTO.GlobalLayoutId.toInt(), courseDetailsDTO)
        }
        notifyDataSetChanged()
    }


    /** List of courses selected for deletion */
    val coursesToDelete = arrayListOf<GolfCourseDTO>()

    /**
     * Holds the download confirmation dialog while it is showing; both of its buttons set this
     * back to null.
     */
    internal var mIconClickDialog: AlertDialog? = null
    /**
     * A value of -1 means no row is downloading; the click paths set it to the clicked position.
     */
    private var activePosition: Int = -1

    fun refreshAdapter() {
        // Clears the downloading row so the next binds show icons or checkboxes again.
        activePosition = -1
        notifyDataSetChanged()
    }


    /*****************************************************
     *
     * ABSTRACT CLASS
     *
     * This class implements abstract methods in
     * [AbstractHeaderFooterRecyclerViewAdapter]
     *
     ****************************************************/

    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Every view type uses the same row layout.
        val v = inflater.inflate(R.layout.course_list_item_downloaded, viewGroup, false)
        return CourseViewHolder(v)
    }

    override fun onBindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder) {

        // The cast assumes every holder came from onCreateHolder.
        val holder = viewHolder as CourseViewHolder
        val course = getItem(position)
        val listener = mListener
        // With no item or no listener, nothing below runs for this row.
        if (course == null || listener == null) {
            return
        }

        // gather up the distance from origin
        val distance = course.getDistanceFromOrigin()
        // A value of -1 is treated like null: the distance line is hidden and its text cleared.
        if (distance != null && distance != -1L) {
            // Kilometres or miles follow the signed-in user's metric setting read at construction,
            // shown with one decimal.
            holder.distanceFromOrigin.text = UnitConversion.formatLength(
                    context,
                    distance.toDouble(),
                    if (mUseMetricSystem) LengthUnit.KILOMETER else LengthUnit.MILE,
                    UnitConversion.oneDecimalFormat,
                    true,
                    null)
            holder.distanceFromOrigin.visibility = View.VISIBLE
        } else {
            holder.distanceFromOrigin.visibility = View.GONE
            holder.distanceFromOrigin.text = ""
        }

        // Set Course/Location Name & subtitle
        if (course.name != null) {
            // The name may carry a subtitle after '~'. For example, "Oak Ridge ~ North Nine" shows
            // "Oak Ridge " as the title and the trimmed "North Nine" below it; anything after a
            // second '~' is ignored.
            val names = course.name?.split("~")
            holder.name.text = names?.get(0) ?: mNoValueText
            holder.name.isSelected = true
            holder.name.visibility = View.VISIBLE
            // Fill up the other information for course
            if (names?.size ?: 0 > 1) {
                holder.nameSubTitle.text = names?.get(1)?.trim { it <= ' ' } ?: mNoValueText
                holder.nameSubTitle.visibility = View.VISIBLE
            } else {
                holder.nameSubTitle.visibility = View.GONE
            }
        } else {
            holder.name.text = mNoValueText
            holder.name.visibility = View.VISIBLE
            holder.nameSubTitle.text = ""
            holder.nameSubTitle.visibility = View.GONE
        }

        // CITY/STATE
        val city = if (course.city != null) course.city else mNoValueText
        // The state is upper-cased with the device locale, and a missing city or state shows the
        // no-value text in the formatted line.
        val state = if (course.state != null) course.state?.uppercase(mCurrentLocale) else mNoValueText
        holder.subtitle.text = context.getString(R.string.golf_downloaded_course_city_state, city, state)

        // default settings for the view
        holder.parentViewSwitcher.visibility = View.VISIBLE
        holder.rightViewSwitcher.visibility = View.VISIBLE
        // show the icon
        holder.editCourseCheckbox.visibility = View.INVISIBLE
        // Holders are recycled, so every bind first resets the row to the not-downloaded icon and
        // tag; the cache check below may then overwrite them.
        holder.statusImg.setImageDrawable(holder.notDownloadedIcon)
        holder.itemView.tag = CourseStatus.NOT_DOWNLOADED

        // Sort out what the view is meant to show
        if (position != activePosition) {
            // Rows other than the downloading one show the delete checkbox or the status icon. The
            // active row shows the loading bar and is disabled so it cannot be tapped again.
            if (mShowDeleteIcons) {
                holder.forceCheckbox()
            } else {
                holder.forceIcon()
            }
            holder.itemView.isEnabled = true
        } else {
            // we must be actively downloading
            holder.forceLoadingBar()
            holder.itemView.isEnabled = false
        }

        // TODO: Improve this search.
        for((cached, details) in mCached) {
            // Courses are matched on layout id. mCached is rebuilt from both maps on each read,
            // and the loop stops at the first match.
            if (course.globalLayoutID != cached.GlobalLayoutId) {
                continue
            }
            // A course is up to date when the build ids agree and any cached details agree too.
            // For example, course build 7 with cached course 7 and details 7 gives DOWNLOADED,
            // while details at build 6 gives OUT_OF_DATE.
            if (course.buildID == cached.buildID &&
                (details == null || details.BuildId == course.buildID)) {

                // For downloaded courses, the search and 3D map lists hide the left switcher and
                // only retag the row; the other lists show a checkmark icon.
                if (accessStatus == AccessStatus.SEARCH_FOR_COURSE
                    || accessStatus == AccessStatus.ADD_COURSE3D) {

                    // Just show the select icon
                    holder.parentViewSwitcher.visibility = View.INVISIBLE
                    holder.itemView.tag = CourseStatus.DOWNLOADED

                } else {
                    holder.forceIcon()
                    holder.statusImg.setImageResource(R.drawable.ic_checkmark_white)
                    holder.itemView.tag = CourseStatus.DOWNLOADED
                }
            } else {
                // An out-of-date row keeps its loading bar while it is the one downloading.
                if (position != activePosition) {
                    holder.forceIcon()
                }
                holder.statusImg.setImageResource(R.drawable.ic_update)
                holder.itemView.tag = CourseStatus.OUT_OF_DATE
            }
            break
        }

        // Sort out on click listeners
        holder.statusImg.setOnClickListener { v -> onStatusImageClick(this, position, holder, listener, v) }
        // Both handlers capture this bind's position and holder and pass them, with the listener,
        // to the companion functions.
        holder.itemView.setOnClickListener { v -> onItemViewClick(this, position, holder, listener, v) }

        when(accessStatus) {
            AccessStatus.VIEW_OFFLINE -> {
                // In the offline list, rows are clickable only in delete mode. The checkbox is
                // restored from coursesToDelete because the holder may have shown another course
                // before.
                holder.itemView.isFocusable = true
                // Toggle the left layout
                if (mShowDeleteIcons) {
                    holder.itemView.isClickable = true
                    holder.parentViewSwitcher.visibility = View.VISIBLE
                    holder.forceCheckbox()
                    holder.editCourseCheckbox.isChecked =
                        coursesToDelete.contains(getItem(position))
                } else {
                    holder.itemView.isClickable = false
                    holder.parentViewSwitcher.visibility = View.INVISIBLE
                }
            }
            else -> {
                // All other lists always show the right-hand layout.
                holder.rightLayout.visibility = View.VISIBLE
            }
        }
    }

    interface OnCourseClickListener {
        /**
         * The course is null when getItem gets an out-of-range position; the status tells which
         * action the row asked for.
         */
        fun onCourseClick(course: GolfCourseDTO?, status: CourseStatus)
    }

    companion object{
        private const val TAG = "CoursesAdapter"
        @JvmStatic
        fun onStatusImageClick(adapter: CoursesAdapter, position: Int, holder: CourseViewHolder, listener: OnCourseClickListener, view: View?){
            // In the offline list, a status tap also toggles deletion; the cast needs the position
            // to be in range.
            if (adapter.accessStatus == AccessStatus.VIEW_OFFLINE) {
                val course: GolfCourseDTO = adapter.getItem(position) as GolfCourseDTO
                adapter.toggleSelection(course, holder.editCourseCheckbox)
            }
            // Downloaded rows stop here. For any other status, the right switcher moves to its
            // next child, the row's current tag is reported, and the row is disabled and marked
            // active so later binds show the loading bar.
            if (holder.itemView.tag == CourseStatus.DOWNLOADED) return
            holder.rightViewSwitcher.showNext()
            listener.onCourseClick(adapter.getItem(position), holder.itemView.tag as CourseStatus)
            holder.itemView.isEnabled = false
            adapter.activePosition = position
        }
        @JvmStatic
        fun onItemViewClick(adapter: CoursesAdapter, position: Int, holder: CourseViewHolder, listener: OnCourseClickListener, view: View?){
            when (adapter.accessStatus) {
                // In the offline list, a row tap only toggles deletion, and only in delete mode.
                AccessStatus.VIEW_OFFLINE -> if (adapter.mShowDeleteIcons) adapter.toggleSelection(adapter.getItem(position) as GolfCourseDTO, holder.editCourseCheckbox)
                // In the add offline list, downloaded and out-of-date courses are both reported as
                // DOWNLOADED, and a not-downloaded course needs confirmation first; any other tag
                // is only logged.
                AccessStatus.ADD_OFFLINE -> when (holder.itemView.tag as CourseStatus) {
                    CourseStatus.DOWNLOADED, CourseStatus.OUT_OF_DATE -> listener.onCourseClick(adapter.getItem(position), CourseStatus.DOWNLOADED)
                    CourseStatus.NOT_DOWNLOADED -> {
                        adapter.mIconClickDialog = AlertDialogADABuilder(adapter.context, 0)
                                .setMessage(R.string.golf_download_course_confirm)
                                .setPositiveButton(
                                        R.string.lbl_download
                                ) { dialog, which ->
                                    adapter.mIconClickDialog = null
                                    // Confirming runs the same steps as a status-icon tap: move
                                    // the switcher, report, disable the row and mark it active.
                                    holder.rightViewSwitcher.showNext()
                                    listener.onCourseClick(adapter.getItem(position), CourseStatus.NOT_DOWNLOADED)
                                    holder.itemView.isEnabled = false
                                    adapter.activePosition = position
                                }
                                .setNegativeButton(
                                        R.string.lbl_cancel
                                ) { dialog, which ->
                                    adapter.mIconClickDialog = null
                                }
                                .show()
                    }
                    else -> Log.wtf(TAG, "Developer has missed an option!")
                }
                AccessStatus.SEARCH_FOR_COURSE,
                AccessStatus.ADD_COURSE3D-> {
                    // The search and 3D map lists switch between starting and stopping a download
                    // by rewriting the row's tag.
                    when (holder.itemView.tag as CourseStatus) {
                        CourseStatus.NOT_DOWNLOADED, CourseStatus.OUT_OF_DATE -> {
                            listener.onCourseClick(adapter.getItem(position), CourseStatus.NOT_DOWNLOADED)
                            // activePosition is not set here. notifyItemChanged asks RecyclerView
                            // to rebind the row, and that bind sets the tag and views again from
                            // the cache.
                            holder.itemView.tag = CourseStatus.DOWNLOADING
                            holder.rightViewSwitcher.showNext()
                            adapter.notifyItemChanged(position)
                        }
                        CourseStatus.DOWNLOADED -> listener.onCourseClick(adapter.getItem(position), CourseStatus.DOWNLOADED)
                        CourseStatus.DOWNLOADING -> {
                            // A second tap reports DOWNLOADING, puts the tag back to
                            // NOT_DOWNLOADED and rebinds the row.
                            listener.onCourseClick(adapter.getItem(position), CourseStatus.DOWNLOADING)
                            holder.itemView.tag = CourseStatus.NOT_DOWNLOADED
                            adapter.notifyItemChanged(position)
                        }
                        else -> Log.wtf(TAG, "Developer has missed an option!")
                    }
                }
            }
        }
    }
}
