/*
 * Persists whether swing video playback should loop by delegating to the data store helper.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import com.garmin.android.apps.golf.datastore.SolriNoDataStoreHelper

internal suspend fun applyVideoPlaybackLoop(
    dataStoreHelper: SolriNoDataStoreHelper,
    value: Boolean,
) = dataStoreHelper.setVideoPlaybackLoop(value)
