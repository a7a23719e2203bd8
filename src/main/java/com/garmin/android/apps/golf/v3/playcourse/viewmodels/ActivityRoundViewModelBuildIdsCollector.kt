package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the cached outdated state if present, otherwise checks the front and back nine build IDs.
 */
internal suspend fun ActivityRoundViewModel.collectBuildOutdated(collector: FlowCollector<Boolean>) {
    // A cached true or false skips the network checks. Only null triggers them.
    val url = skuImageOption2Url
    if (url != null) {
        collector.emit(url)
    } else {
        areBuildIdsOutdated(collector)
    }
}
