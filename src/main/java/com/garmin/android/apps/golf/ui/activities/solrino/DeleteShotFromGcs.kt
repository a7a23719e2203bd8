package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.biz.retrofit.SolriNoRetrofitManager

// The shared retrofit manager is created on first use
internal suspend fun SolriNoSessionManager.deleteShotFromGcs(
    shotKey: String,
    sessionKey: String
) = (SolriNoSessionManager.retrofitManager
    ?: SolriNoRetrofitManager.getInstance().also { SolriNoSessionManager.retrofitManager = it })
    .deleteSimShotByClientKeyFromGCS(sessionKey, shotKey)
