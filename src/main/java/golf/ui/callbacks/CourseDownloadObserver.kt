/*
 * Observes the map of 3D course download statuses keyed by course id and reacts by kind. Kinds 0
 * and 1 forward every entry to a Course3dDownloadConsumer for a PlayScorecardActivity, with the
 * consumer's kind swapped (0 becomes 1, 1 becomes 0). The callback constructor sets kind 2, so
 * that observer watches a single course and reports it found or not found.
 */
package golf.ui.callbacks

import androidx.lifecycle.Observer
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardActivity

class CourseDownloadObserver : Observer<Map<Int, Course3dDownloadStatus>> {

    val kind: Int
    val target: Any?
    val courseId: Int

    constructor(courseId: Int, callback: Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO>) {
        kind = 2
        this.courseId = courseId
        target = callback
    }

    constructor(target: PlayScorecardActivity, courseId: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.courseId = courseId
    }

    override fun onChanged(map: Map<Int, Course3dDownloadStatus>) {
        when (kind) {
            0 -> map.forEach(
                Course3dDownloadConsumer(target as PlayScorecardActivity, courseId, 1)
            )
            1 -> map.forEach(
                Course3dDownloadConsumer(target as PlayScorecardActivity, courseId, 0)
            )
            else -> {
                val callback = target as Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO>
                // A course missing from the map gives a null state, which matches neither branch,
                // so nothing is reported.
                val status = map[courseId]
                val state = status?.downloadState
                // State 2 means the course is available; 3 and 4 mean it cannot be found.
                if (state == 2) {
                    // courseDetailsDto must be present for a found course or !! throws; only this
                    // path removes the repository's status observer, while not-found results leave
                    // it registered.
                    callback.onFound(courseId, status.courseDetailsDto!!)
                    Course3dRepository.downloadStatusLiveData
                        .removeObserver(Course3dRepository.courseDownloadStatusObserver)
                } else if (state == 4 || state == 3) {
                    callback.onNotFound(courseId)
                }
            }
        }
    }
}
