/*
 * Shows a three-page pager below a range control that displays its current page. One remembered
 * pager state is shared by both. The control reads it through PagerStateRangeControlState, using a
 * formatter that turns zero-based indices into one-based titles. The Pager draws from that same
 * state.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.pager.Pager
import com.garmin.android.apps.ui.patterns.pager.PagerStateRangeControlState
import com.garmin.android.apps.ui.patterns.pager.rememberPagerState
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControl
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControlTitleFormatter

@Composable
fun PagerExamples() {
    Column(
        modifier = Modifier
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda gives 3 pages, and the Pager call below also passes 3.
        val pagerState = rememberPagerState(pageCount = { 3 })
        // Shows page indices starting at 1
        val pagerRangeControlTitleFormatter = remember {
            object : PagerRangeControlTitleFormatter<Int> {
                override fun format(value: Int): String {
                    // Shifts zero-based indices to one-based titles, so index 0 shows "1" and
                    // index 2 shows "3".
                    return (value + 1).toString()
                }
            }
        }
        val pagerRangeControlState = PagerStateRangeControlState(pagerState, pagerRangeControlTitleFormatter)

        PagerRangeControl(
            modifier = Modifier.fillMaxWidth(),
            state = pagerRangeControlState
        )

        // weight(1f, true) lets the pager fill the Column height left under the control; page
        // labels add 1 to match the control's titles.
        Pager(
            modifier = Modifier.weight(1f, true),
            state = pagerState,
            3
        ) { page ->
            Text(text = "This is page: " + (page + 1))
        }
    }
}
