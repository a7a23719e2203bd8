/*
 * Holds a downloaded file's directory, name, size and optional HTTP status code.
 */
package com.garmin.sync.gc

data class DownloadResponse(
    val fileDir: String,
    val fileName: String,
    val fileSize: Long,
    val httpCode: Int?
)
