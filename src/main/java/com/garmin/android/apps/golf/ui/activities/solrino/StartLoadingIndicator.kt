package com.garmin.android.apps.golf.ui.activities.solrino

internal fun SolriNoActivity.startLoadingIndicator()
{
    // Hides the camera while the loading indicator shows.
    showLoadingIndicator(
        0,
        true,
        hideCamera = true
    )
}
