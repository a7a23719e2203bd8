/*
 * Four report page states share the view model's coroutine scope. Each one wraps a repository
 * built from a single request lambda that takes a DateInterval, suspends for two seconds, then
 * returns a pair whose second element is the Instant the request finished. Only the first element
 * differs: the current local date-time, the interval start, every date in the interval, or the
 * dates at seven-day steps.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateInterval
import com.garmin.android.apps.ui.patterns.pager.date.interval.dates
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageCachedRepositoryState
import com.garmin.android.apps.ui.patterns.reports.repository.ReportsPageRequest
import com.garmin.android.apps.ui.patterns.reports.repository.ReportsPageRequestRepository
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

/**
 * Example view model exposing cached report page states, each produced from a date interval
 * after a simulated loading delay.
 */
class ReportsPagerExampleViewModel : ViewModel() {
    val currentPageState = ReportsPageCachedRepositoryState(
        this.viewModelScope,
        ReportsPageRequestRepository(ReportsPageRequest<DateInterval, Pair<LocalDateTime, Instant>> {
            delay(2000L)
            // One clock read feeds both elements, so the local date-time in the default zone and
            // the Instant describe the same moment; the interval argument is not used here.
            val now = Clock.System.now()
            now.toLocalDateTime(TimeZone.currentSystemDefault()) to now
        })
    )

    val detailsPageState = ReportsPageCachedRepositoryState(
        this.viewModelScope,
        ReportsPageRequestRepository(ReportsPageRequest<DateInterval, Pair<LocalDate, Instant>> {
            delay(2000L)
            it.start to Clock.System.now()
        })
    )

    val dailySummaryPageState = ReportsPageCachedRepositoryState(
        this.viewModelScope,
        ReportsPageRequestRepository(ReportsPageRequest<DateInterval, Pair<List<LocalDate>, Instant>> {
            delay(2000L)
            it.dates().toList() to Clock.System.now()
        })
    )

    val weeklySummaryPageState = ReportsPageCachedRepositoryState(
        this.viewModelScope,
        ReportsPageRequestRepository(ReportsPageRequest<DateInterval, Pair<List<LocalDate>, Instant>> {
            // For an interval whose day offsets run from 0 to 14, only offsets 0, 7 and 14 pass,
            // keeping the start, start plus 7 days and start plus 14 days.
            delay(2000L)
            // Keep only dates that fall on whole weeks from the interval start.
            it.dates().filter { date ->
                it.start.daysUntil(date) % 7 == 0
            }.toList() to Clock.System.now()
        })
    )
}
