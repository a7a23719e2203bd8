package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.pager.date.DatePager
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerPageData
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerStateRangeControlState
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType
import com.garmin.android.apps.ui.patterns.pager.date.rememberDatePagerState
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControl
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControlTitleFormatter

/**
 * The catalog's "Date Pager Navigation" page, the date form of [PagerExamples]: a row of one chip
 * per interval type (the examples' chip row, [ExampleCallbackDispatcher] kind 0) that sets the
 * pager's interval type, the range control over the date pager, and the date pager, each page
 * showing its interval type and interval.
 */
@Composable
fun DatePagerExamples() {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val datePagerState = rememberDatePagerState()
        // Titles come straight from the page key, as the reports pager's do.
        val titleFormatter = remember {
            object : PagerRangeControlTitleFormatter<DatePagerPageData> {
                override fun format(value: DatePagerPageData): String = value.pageKey.toString()
            }
        }
        val intervalType = datePagerState.pagerConfig.intervalType
        val onSelect: (DateIntervalType) -> Unit = { datePagerState.setIntervalType(it) }

        LazyRow(modifier = Modifier.fillMaxWidth()) {
            ExampleCallbackDispatcher(0, intervalType, onSelect).invoke(this)
        }

        PagerRangeControl(
            Modifier.fillMaxWidth(),
            DatePagerStateRangeControlState(datePagerState, titleFormatter)
        )

        // One page composed on each side of the current one, the pager's plainest setting.
        DatePager(Modifier.weight(1f, true), datePagerState, 1) { type, interval ->
            Text(text = "$type: $interval")
        }
    }
}
