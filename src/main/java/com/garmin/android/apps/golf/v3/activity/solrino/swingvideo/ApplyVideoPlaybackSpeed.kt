/*
 * Persists the chosen swing video playback speed by delegating to the data store helper.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import com.garmin.android.apps.golf.datastore.SolriNoDataStoreHelper

internal suspend fun applyVideoPlaybackSpeed(
    dataStoreHelper: SolriNoDataStoreHelper,
    value: Float,
) = dataStoreHelper.setVideoPlaybackSpeed(value)
