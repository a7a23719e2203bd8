package com.garmin.android.apps.golf.v3.shotMap

import com.garmin.android.apps.golf.util.NetworkingUtil

/**
 * Runs [launching] when the phone has internet access; without it, asks for the no-internet
 * dialog instead. The progress bar is shown only while the check runs.
 */
fun launchingWithNetworkConnectivityCheck(
    setIsShowingProgressBar: (Boolean) -> Unit,
    setIsShowingNoInternetDialog: (Boolean) -> Unit,
    launching: () -> Unit,
) {
    setIsShowingProgressBar(true)
    val isNetworkAvailable = NetworkingUtil.isNetworkAvailable()
    setIsShowingProgressBar(false)
    if (isNetworkAvailable) {
        launching()
    } else {
        setIsShowingNoInternetDialog(true)
    }
}
