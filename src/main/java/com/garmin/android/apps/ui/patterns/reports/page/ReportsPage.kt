/*
 * Shows one key's report status as a pull-to-refresh page and hands the current status to the
 * caller's content. The status State comes from the ReportsPageState, and a local loading flag
 * drives the refresh indicator. Pulling sets that flag and calls refresh(key). The Box fills its
 * space, applies the caller's modifier, and adds vertical scrolling only when scrollable is true.
 */
package com.garmin.android.apps.ui.patterns.reports.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import com.garmin.android.apps.ui.conditional

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <KeyType, ValueType> ReportsPage(
    key: KeyType,
    reportsPageState: ReportsPageState<KeyType, ValueType>,
    modifier: Modifier,
    scrollable: Boolean = true,
    content: @Composable BoxScope.(status: ReportsPageStatus<ValueType>) -> Unit,
) {
    val status = reportsPageState.getDataAsState(key)
    // Keying remember on the status value resets the flag on every new status. A pull turns the
    // indicator on at once, and the next emitted status turns it back off unless that status is
    // Loading.
    val loading = remember(status.value) {
        mutableStateOf(status.value is ReportsPageStatus.Loading)
    }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = loading.value,
        onRefresh = {
            loading.value = true
            reportsPageState.refresh(key)
        }
    )
    // verticalScroll comes after pullRefresh, so the scroll container sits inside the pull-refresh
    // handler, which receives the scroll deltas the container leaves unconsumed at its top.
    val scrollModifier = Modifier
        .fillMaxSize()
        .then(modifier)
        .pullRefresh(pullRefreshState)
        .conditional(scrollable) { verticalScroll(rememberScrollState()) }

    Box(
        modifier = scrollModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The indicator is emitted before content in the same Box, so the maximal zIndex keeps it
        // drawn above the content.
        PullRefreshIndicator(
            refreshing = loading.value,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(Float.MAX_VALUE),
        )
        content(status.value)
    }
}
