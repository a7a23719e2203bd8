package com.garmin.android.lib.download

/**
 * Holds the background request status.
 */
data class BackgroundRequestStatus(
    val groupId: String,
    val url: String,
    val localPath: String,
    var state: BackgroundDownloadState? = null,
    var statusCode: Int? = null
)
