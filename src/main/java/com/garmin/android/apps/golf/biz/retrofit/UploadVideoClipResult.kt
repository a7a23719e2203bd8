/*
 * Uploads one video clip as multipart parts to a caller-given URL through the passed-in service,
 * and returns a RetrofitResult of Unit.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.common.VideoFileUploadDownloadService

import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.garmin.android.apps.golf.network.common.safeApiResult

internal suspend fun SolriNoRetrofitManager.uploadVideoClipResult(
    service: VideoFileUploadDownloadService,
    uploadURL: String,
    partMap: LinkedHashMap<String, RequestBody>,
    filePart: MultipartBody.Part,
): RetrofitResult<Unit> = safeApiResult {
    // The LinkedHashMap keeps the form parts in the order the caller inserted them.
    service.uploadVideoClip(uploadURL, partMap, filePart)
}
