package com.garmin.sync.gc

/**
 * Why a download from the server failed; carried by [com.garmin.sync.gc.exception.ServerException], whose message
 * falls back to the failure's name.
 */
enum class SyncDownloadFailure {
    INVALID_SOFTWARE_UPDATE_FILE_URL,
    SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED,
    DEVICE_MESSAGE_DOWNLOAD_FAILED,
    CONTENT_DOES_NOT_EXIST,
    TEMP_FILE_WRITE_FAILED,
    UNEXPECTED_SERVER_RESPONSE,
    EMPTY_SERVER_RESPONSE,
    NO_NETWORK_CONNECTIVITY
}
