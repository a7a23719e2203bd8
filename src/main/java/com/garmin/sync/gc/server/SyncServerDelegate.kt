package com.garmin.sync.gc.server

/**
 * An interface for the download of data from the server
 */

interface SyncServerDelegate {

    /**
     * Downloads data from the specified location.
     *
     * @param handle Id of the device the data is downloaded for.
     * @param originalUri Location of the file content.
     * @param authenticationToken Token used to authenticate the download request.
     * @param additionalHeaders Headers to send with the download request.
     * @return Server response that encapsulates the response code, data (if successful) and an exception (if not).
     */
    suspend fun downloadFromAbsoluteUrl(
        handle: Long,
        originalUri: String,
        authenticationToken: String?,
        additionalHeaders: Map<String, String>): GcSyncResponse
    /**
     * Downloads data from the specified location.
     *
     * @param handle Id of the device the data is downloaded for.
     * @param absoluteUri Location of the file content.
     * @param authenticationToken Token used to authenticate the download request.
     * @param additionalHeaders Headers to send with the download request.
     * @return Server response that encapsulates the response code, data (if successful) and an exception (if not).
     */
    suspend fun downloadFromPath(
        handle: Long,
        absoluteUri: String,
        authenticationToken: String?,
        additionalHeaders: Map<String, String>): GcSyncResponse
}
