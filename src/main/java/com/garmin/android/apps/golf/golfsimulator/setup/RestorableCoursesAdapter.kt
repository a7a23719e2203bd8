package com.garmin.android.apps.golf.golfsimulator.setup

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.ui.adapters.courses.CourseViewHolder
import com.garmin.android.apps.golf.ui.adapters.courses.CoursesAdapter

/**
 * A [CoursesAdapter] that also shows the downloads in progress: a course with a status in
 * [downloadStatuses] (keyed by its layout id), and not cached as downloaded, shows the status bar
 * at the status's progress.
 */
class RestorableCoursesAdapter(context: Context, accessStatus: AccessStatus) :
    CoursesAdapter(context, accessStatus) {

    val downloadStatuses = HashMap<Int, Course3dDownloadStatus>()

    @set:JvmName("setCachedCoursesList")
    var cachedCourses: List<GolfCourseDTO> = emptyList()
        set(value) {
            field = value
            setCachedCourses(value)
        }

    @set:JvmName("setCachedDetailsList")
    var cachedDetails: List<GolfCourseDetailsDTO?> = emptyList()
        set(value) {
            field = value
            setCachedDetails(value)
        }

    /** A failed or cancelled download: the course's row goes back to its plain state. */
    fun removeDownloadStatus(courseId: Int) {
        downloadStatuses.remove(courseId)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder) {
        super.onBindViewHolder(position, viewHolder)
        val course = getItem(position) ?: return
        val downloadStatus = downloadStatuses[course.GlobalLayoutId] ?: return
        val holder = viewHolder as CourseViewHolder
        // A course cached since (its download completed) shows as downloaded.
        if (holder.itemView.tag == CourseStatus.DOWNLOADED) return
        holder.itemView.tag = CourseStatus.DOWNLOADING
        holder.forceStatusBar(downloadStatus.progress.toInt())
    }
}
