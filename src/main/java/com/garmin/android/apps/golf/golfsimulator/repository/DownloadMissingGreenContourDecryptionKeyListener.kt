/*
 * Handles the green contours download path fetch that precedes a contours key download. When the
 * fetch completes, it clears the agent's briviVanJobId. It then asks the agent's key manager for
 * the contours key using the URL stored from results.
 */
package com.garmin.android.apps.golf.golfsimulator.repository

import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

/**
 * Listener for the green contours download path; downloads the green contours
 * decryption key once the path is known.
 */
class DownloadMissingGreenContourDecryptionKeyListener(
    private val courseId: Int,
    private val agent: Course3dDownloadAgent
) : BizOperation.BizOperationResultListener<Any> {

    override fun onComplete(
        operationHandle: Long,
        operationStatus: BizOperation.OperationStatus)
    {
        agent.briviVanJobId = -1

        debug(agent.logTag, "downloadMissingGreenContourDecryptionKey: fetchBriviVanDownloadPath.onComplete: status=$operationStatus")
        val keyManager = agent.keyManager
        val url = agent.briviVanDownloadUrl

        // Both the key manager and a URL are needed. If either is missing, the agent is told the
        // key succeeded, which starts its satellite imagery stage.
        if (keyManager != null && url != null) {
            keyManager.downloadAndSaveBriviVanKey(courseId.toString(), url)
        } else {
            debug(agent.logTag, "downloadMissingGreenContourDecryptionKey: mBriviVanDownloadUrl is null or mCourse3dKeyManager is null.")
            agent.onResult(true)
        }
    }

    override fun onResults(
        operationHandle: Long,
        source: BizOperation.ResultSource,
        data: Any)
    {
        debug(agent.logTag, "downloadMissingGreenContourDecryptionKey: fetchBriviVanDownloadPath.onResults: data=$data")
        // Only a non-empty String result is stored on the agent.
        if (data is String && data.isNotEmpty()) {
            agent.briviVanDownloadUrl = data
        }
    }
}
