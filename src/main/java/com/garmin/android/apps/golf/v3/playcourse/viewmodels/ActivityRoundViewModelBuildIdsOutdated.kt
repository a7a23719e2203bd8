package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.supervisorScope

/**
 * Determines whether front or back nine has a newer build available. Emits `true` if either course update check is
 * positive, `false` otherwise, and nothing if either check gives no result. The result is cached in
 * [ActivityRoundViewModel.skuImageOption2Url].
 */
internal suspend fun ActivityRoundViewModel.areBuildIdsOutdated(collector: FlowCollector<Boolean>) {
    // Both checks run concurrently. A failing child does not cancel its sibling, but await
    // rethrows that failure.
    supervisorScope {
        val front = async { isFrontUpdateAvailable() }
        val back = async { isBackUpdateAvailable() }
        val frontOutdated = front.await()
        val backOutdated = back.await()

        // A result is cached only when both halves answer, so a failed check runs again on the
        // next collect.
        if (frontOutdated != null && backOutdated != null) {
            val outdated = frontOutdated || backOutdated
            skuImageOption2Url = outdated
            collector.emit(outdated)
        }
    }
}
