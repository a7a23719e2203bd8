/*
 * Holds the settings chosen when starting a round, each with a default so that an empty
 * constructor call gives a usable value.
 */
package com.garmin.android.apps.golf.v3.startActivity.data

import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption

/**
 * Because this is a data class, equality and copy also cover the dismiss callback field.
 */
data class StartARoundSettingData(
    val validHoleRange: List<Int> = emptyList(),
    val startingHoleNumber: Int = 1,
    val shareScorecardOption: ShareScorecardOption = ShareScorecardOption.DEFAULT,
    val showScore: Boolean = true,
    val tournamentMode: Boolean = false,
    val includeScorecardInStats: Boolean = false,
    val activeRoundInfo: ActivityResumeInfo? = null,
    val isDeviceUploadDisabled: Boolean = false,
    val isPermissionNeededBannerDismissed: Boolean = false,
    val onPermissionNeededBannerDismissed: () -> Unit = {}
)
