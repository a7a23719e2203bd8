/*
 * Turns the downloaded courses into the state of the edit screen and carries out selection and
 * deletion. A combine over four inputs rebuilds the rows on each emission: the device location,
 * the row mode, the downloaded course list and the device map size. It keeps the checked state by
 * course id, and it also works out the screen mode and the total storage used. The rebuilt rows
 * are stored in courseRows, which the selection methods change in place. Location updates start in
 * init only when location is on and fine location permission is granted, and disconnect is called
 * in onCleared.
 */
package com.garmin.android.apps.golf.v3.course.downloaded

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.location.LocationClient
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadedCourseScreenData
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowMode
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState
import com.garmin.android.apps.golf.v3.course.downloaded.data.buildLocationLabel
import com.garmin.android.apps.golf.v3.database.model.CourseInfo
import com.garmin.android.apps.golf.v3.database.repository.CourseRepositoryImpl
import com.google.android.gms.location.LocationListener
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class EditCourseViewModel : ViewModel(), LocationListener {

    private val courseRepository = CourseRepositoryImpl()

    @JvmField internal val rowModeFlow = MutableStateFlow(EditRowMode.VIEW)

    private val isMetric = UserBizMgr.isSignedInUserMeasurementSystemMetric()

    private val locationClient = LocationClient(GarminGolfApplication.getAppContext())
    private val locationFlow: MutableStateFlow<Location?> = MutableStateFlow(null)

    /**
     * This is null until the first combined emission, and the selection methods do nothing while
     * it is null. Each emission replaces it with a new list.
     */
    internal var courseRows: SnapshotStateList<EditRowState>? = null

    init {
        // If either check fails, no location is requested, so locationFlow stays null and
        // subtitles are built without a location.
        if (locationClient.isLocationEnabled &&
            ContextCompat.checkSelfPermission(
                GarminGolfApplication.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationClient.locationRequest.apply {
                setInterval(LOCATION_UPDATE_INTERVAL_MILLISECONDS)
                setPriority(100)
            }
            // Fixes arrive in onLocationChanged, at the 10 000 ms interval set above.
            locationClient.locationListener = this
            locationClient.connect()
        }
    }

    /**
     * The lambda runs each time any of the four sources emits, but only after all four have
     * emitted at least once. It also reassigns courseRows, which every collector of this flow
     * shares.
     */
    val screenDataFlow = combine(
        locationFlow,
        rowModeFlow,
        courseRepository.getDownloadedCourses(),
        courseRepository.getDownloadedDevicePremiumMapSizeInBytes()
    ) { location,
        rowMode,
        downloadedCourses: List<CourseInfo>,
        devicePremiumMapSize ->

        // Remember selected course ids
        val selectedCourseIds = courseRows
            ?.filter { it.isChecked }
            ?.map { it.courseId }
            ?.toSet()
            ?: emptySet()

        // Maps data from Flows onto our UI model, in this case EditRowState
        // maintaining selected state if needed.
        courseRows = downloadedCourses.map { it ->
            EditRowState(
                courseId = it.courseGlobalId,
                rowTitle = it.courseDto.name,
                rowSubtitle = it.courseDto.buildLocationLabel(
                    GarminGolfApplication.getAppContext(),
                    location,
                    isMetric
                ),
                mode = rowMode,
                isChecked = selectedCourseIds.contains(it.courseGlobalId)
            )
        }.toMutableStateList()

        // Calculate screen mode
        val screenMode = when {
            // An empty list comes before edit mode, so switching to edit with no courses still
            // shows the empty screen.
            courseRows?.isEmpty() == true -> ScreenMode.EMPTY
            rowMode == EditRowMode.EDIT -> ScreenMode.EDIT
            else -> ScreenMode.VIEW
        }

        // Calculate total size of downloaded 3D course files and device maps
        val course3dFilesSize = Course3dFileManager.getFolderSize(
            File(Course3dFileManager.getCourse3dDir())
        )
        // For example, a 3D folder of 2,000,000 bytes plus 500,000 bytes of device maps gives
        // 2,500,000.
        val totalSizeInBytes = course3dFilesSize + devicePremiumMapSize

        // Log the size calculation for debugging
        warn(TAG, "Total size calculation for download screen:")
        warn(TAG, "  3D course files: $course3dFilesSize bytes")
        warn(TAG, "  Device maps (premium + satellite): $devicePremiumMapSize bytes")
        warn(TAG, "  Grand total: $totalSizeInBytes bytes")

        DownloadedCourseScreenData(
            screenMode = screenMode,
            courseList = courseRows ?: listOf(),
            courseTotalSizeInByte = totalSizeInBytes
        )
    }

    /**
     * Deletes the specified courses from the device, logging any that fail.
     */
    fun deleteCourse(courseIds: List<Int>) {
        // Deletes run in sequence inside one coroutine. A failure on one id is logged and the loop
        // moves on to the next id. An empty list deletes nothing. The rows change only through a
        // new emission of the downloaded-courses flow.
        viewModelScope.launch {
            for (courseId in courseIds) {
                try {
                    courseRepository.deleteCourseById(courseId)
                } catch (e: Exception) {
                    error(TAG, "Unable to delete course with ID: $courseId")
                }
            }
        }
    }

    /** Rows show checkboxes; a tap toggles a row's selection. */
    fun toEditMode() {
        rowModeFlow.value = EditRowMode.EDIT
    }

    /** Back to the plain list, whose rows are removed by swiping. */
    fun toViewMode() {
        rowModeFlow.value = EditRowMode.VIEW
    }

    /**
     * courseRows is the list the screen shows, so replacing a row in it updates the screen
     * without a new emission, and the next emission keeps the selection.
     */
    fun toggleSelection(row: EditRowState) {
        courseRows?.let { rows ->
            val index = rows.indexOfFirst { it.courseId == row.courseId }
            // An unknown id gives -1 and leaves the rows untouched.
            if (index >= 0) {
                rows[index] = rows[index].copy(isChecked = !rows[index].isChecked)
            }
        }
    }

    /**
     * Checks every row currently in the list, and does nothing if the list has not been built yet.
     * After a later emission, a row stays checked only if its id was checked here.
     */
    fun selectAllCourses() {
        courseRows?.let { rows ->
            for (index in rows.indices) {
                rows[index] = rows[index].copy(isChecked = true)
            }
        }
    }

    /** Deletes the courses whose rows are checked. */
    fun deleteSelectedCourses() {
        // With no rows or no checked rows, this passes an empty list.
        deleteCourse(courseRows?.filter { it.isChecked }?.map { it.courseId } ?: emptyList())
    }

    override fun onCleared() {
        super.onCleared()
        // This runs whether or not init connected the client.
        locationClient.disconnect()
    }

    override fun onLocationChanged(location: Location) {
        // Each fix replaces the previous one, which reruns the combine and rebuilds every row's
        // distance subtitle.
        location?.let { locationFlow.value = it }
    }
}

private const val TAG = "EditCourseViewModel"

private const val LOCATION_UPDATE_INTERVAL_MILLISECONDS = 10000L
