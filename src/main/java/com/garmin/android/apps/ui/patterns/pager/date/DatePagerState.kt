package com.garmin.android.apps.ui.patterns.pager.date

import androidx.compose.runtime.Stable
import com.garmin.android.apps.ui.patterns.pager.PagerState
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateInterval
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

@Stable
class DatePagerState(
    @JvmField val pagerState: PagerState,
    val pagerConfig: DatePagerConfig,
    val cache: DatePagerStateCache?,
) {
    val currentInterval: DateInterval
        get() = pagerConfig.pageIndexMapper.let {
            it.strategy.intervalAt(
                it.referenceStartDate,
                pagerState.foundationState.currentPage,
            )
        }

    /**
     * Order matters: the current date is stored under the old type before the type changes, and
     * the type must be set before the interval, mapper and page count are rebuilt from it.
     */
    fun setIntervalType(value: DateIntervalType) {
        rememberDate(
            state = this,
            date = currentInterval.start,
        )
        pagerConfig.apply {
            intervalTypeState.value = value
            pagerInterval.value =
                intervalState.value.end.let { end ->
                    DateInterval(
                        start = intervalType.strategy.computeStartDate(
                            minStartDate = intervalState.value.start,
                            fixedEndDate = end,
                        ),
                        end = end,
                    )
                }
            // A plain var, not state, so readers only see the new mapper when the type-state write
            // above triggers recomposition.
            pageIndexMapper = DatePagerPageIndexMapper(
                referenceStartDate = pagerInterval.value.start,
                strategy = intervalType.strategy,
            )
            // Clamped to at least one page, as in DatePagerConfig.
            this.pageCount.intValue = intervalType.strategy.intervalRatio(
                startDate = pagerInterval.value.start,
                endDate = pagerInterval.value.end,
            )
                .toInt()
                .coerceIn(minimumValue = 1, maximumValue = Int.MAX_VALUE)
        }
    }

    /**
     * The initial state of the pager. Specifies the oldest date ([initialPagerInterval] start),
     * the default pagination ([initialIntervalType]), and today's date ([initialIntervalTypeDate]).
     *
     * @param [initialIntervalType] The default pagination.
     * @param [initialIntervalTypeDate] Default value: today.
     */
    data class InitialValues(
        val initialIntervalType: DateIntervalType = DateIntervalType.ONE_DAY,
        val initialPagerInterval: DateInterval = DateInterval(
            start = kotlinx.datetime.LocalDate.fromEpochDays(0),
            end = Clock.System.todayIn(TimeZone.currentSystemDefault()),
        ),
        val initialIntervalTypeDate: LocalDate = initialPagerInterval.end,
    )

    /**
     * **Not intended for direct use.**
     *
     * Returns the date that the pager should jump to in order to show a date that matches
     * the current interval type.
     */
    val savedDate: kotlinx.datetime.LocalDate
        get() = pagerConfig.pagerInterval.value.end.let { date ->
            this.cache?.let {
                // The first read for a type stores the interval end, and later reads return it
                // until rememberDate overwrites it. Without a cache this is always the end.
                it.cache.getOrPut(pagerConfig.intervalType) { date }
            }
                ?: date
        }

    /**
     * Remember the current date given the current pagination, so we can navigate back to this
     * date when the pagination is restored.
     */
    fun rememberDate(state: DatePagerState, date: kotlinx.datetime.LocalDate) {
        // Keyed by the type at call time, so the date must be remembered before the type switches.
        // With no cache nothing is stored.
        val intervalType = state.pagerConfig.intervalType
        state.cache?.let {
            it.cache.put(intervalType, date)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != DatePagerState::class.java) return false

        other as DatePagerState

        return when {
            pagerState != other.pagerState -> false
            // DatePagerConfig has no equals override, so only states sharing one config instance
            // are equal.
            pagerConfig != other.pagerConfig -> false
            cache != other.cache -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = pagerState.hashCode()
        result = 31 * result + pagerConfig.hashCode()
        result = 31 * result + (cache?.hashCode() ?: 0)
        return result
    }
}
