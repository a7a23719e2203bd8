package com.garmin.android.apps.golf.v3.activity.viewmodels

import com.garmin.android.apps.golf.biz.managers.UserBizMgr

class HoleShotsRefresher(
    private val viewModel: GolfActivityDetailsViewModel,
) {
    suspend fun refresh() {
        viewModel._screenData.value = viewModel._screenData.value.copy(holeShotsLoading = true)
        val manager = viewModel.scorecardManager
        val scorecardId = viewModel.launchData.scorecardId
        // Without GDPR consent, only locally stored shots are read.
        val shots = when {
            UserBizMgr.getUserGDPRConsentPreference() ->
                manager.fetchShotsFromServerOrFallback(
                    scorecardId, "IMG_1242X1920",
                )
            else -> manager.fetchShotsFromLocal(scorecardId)
        }
        // True only if some hole has a number and at least one shot; a null result gives false.
        val hasShots = shots?.getHoleShots()?.any {
            !it.shots.isNullOrEmpty() && it.holeNumber != null
        } ?: false

        viewModel._screenData.value = viewModel._screenData.value.copy(
            holeShotsDataExists = hasShots,
        )
        viewModel._screenData.value = viewModel._screenData.value.copy(holeShotsLoading = false)
    }
}
