package com.garmin.android.apps.golf.v3.course.downloaded.enum_

/** How the course download screen searches: by the typed name, or for courses near the user. */
enum class SearchMode {
    Name,
    Location
}
