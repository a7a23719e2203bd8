package com.garmin.sync.gc.exception

import com.garmin.sync.gc.SyncDownloadFailure
import com.garmin.sync.util.HttpTransferException

/**
 * Exception to hold some information about the server
 *
 * @property failure [SyncDownloadFailure] failure type of this exception
 *
 * @param message for the exception. If null or empty will default to the enum name
 */
class ServerException(val failure: SyncDownloadFailure,
                      message: String?,
                      override val url: String? = null,
                      override val responseCode: Int? = null) : Exception(if (message.isNullOrEmpty()) failure.name else message), HttpTransferException
