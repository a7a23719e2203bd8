package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.lifecycle.ViewModel
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the developer screen that adds a fake activity: the course picked for it from the
 * downloaded courses, which the navigation hands back under "selected_course_id". Null until one is
 * picked.
 */
class DeveloperAddFakeActivityViewModel : ViewModel() {

    private val _selectedCourse = MutableStateFlow<RowState?>(null)
    val selectedCourse: StateFlow<RowState?> = _selectedCourse.asStateFlow()

    fun setSelectedCourse(course: RowState) {
        _selectedCourse.value = course
    }
}
