/*
 * Wraps page data in one of three load states; each state still carries data, and only Failure
 * adds a failure reason, which may be null.
 */
package com.garmin.android.apps.ui.patterns.reports.page

import com.garmin.android.apps.ui.patterns.reports.repository.ReportsPageFailure

sealed class ReportsPageStatus<T>(open val data: T) {
    data class Loading<T>(override val data: T) : ReportsPageStatus<T>(data)

    data class Success<T>(override val data: T) : ReportsPageStatus<T>(data)

    data class Failure<T>(override val data: T, val failure: ReportsPageFailure?) : ReportsPageStatus<T>(data)
}
