package com.garmin.android.apps.golf.v3.activity.enums

/** Loading state of a paged activity list. */
enum class PageLoadingState {
    None,
    LoadingFirstPage,
    LoadingNextPage,
    FilteringActivities,
    Searching,
    LoadingError
}
