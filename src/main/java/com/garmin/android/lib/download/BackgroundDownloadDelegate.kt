/*
 * Runs background file downloads through Android's DownloadManager. Each enqueued download id maps
 * to a tracked status, and ids are grouped under caller-chosen group ids. A group is created
 * first, then queueDownload enqueues files into it and registers a completion receiver. Each
 * completion broadcast re-queries DownloadManager for that id, records SUCCESS, ERROR or
 * DOWNLOADING, and moves a finished file out of the external files directory when needed. The
 * group is then offered to finishGroup, which reports one success or failure once no member is
 * unsettled. restore rebuilds both maps from saved state, and observer calls run under a
 * ReentrantLock.
 */
package com.garmin.android.lib.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.garmin.android.lib.base.event.Action
import com.garmin.android.lib.base.system.Logger
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both maps are ConcurrentHashMaps because they are touched from the receiver callback on the main
 * thread, from IO and Default coroutines, and from callers of the public methods.
 */
class BackgroundDownloadDelegate(val mContext: Context) : BackgroundFileDownloadIntf() {

    /**
     * The helpers here take the delegate as an explicit parameter and reach its private members,
     * so the receiver and the coroutines can call them the same way.
     */
    companion object {
        var instance: BackgroundDownloadDelegate? = null

        /**
         * Reports a group once all its tracked requests are settled. The first pass returns early
         * without reporting or removing anything when any stored status is DOWNLOADING or has no
         * state, and ids missing from requests are skipped. Otherwise the second pass drops every
         * member from requests before the group itself is removed. For example, states SUCCESS and
         * ERROR give failure with two results, while SUCCESS and SUCCESS give success with an
         * empty list.
         */
        private fun finishGroup(delegate: BackgroundDownloadDelegate, groupId: String) {
            val lock = delegate.lock
            val requests = delegate.requests
            val hadData = requests.isNotEmpty()
            val requestGroups = delegate.requestGroups

            var hasErrors = false

            requestGroups[groupId]?.requestIds?.forEach { requestId ->
                val status = requests[requestId]
                if (status != null) {
                    val targetPath = status.localPath
                    when (status.state) {
                        BackgroundDownloadState.DOWNLOADING -> {
                            Logger.logVerbose(
                                "BackgroundDownloadDelegate",
                                "$targetPath is downloading"
                            )
                            // This return leaves finishGroup itself, not only the lambda, because
                            // forEach is inline. A later broadcast or restore calls finishGroup
                            // again.
                            return
                        }

                        BackgroundDownloadState.SUCCESS -> {
                            Logger.logVerbose(
                                "BackgroundDownloadDelegate",
                                "$targetPath download successful"
                            )
                        }

                        BackgroundDownloadState.ERROR -> {
                            Logger.logVerbose(
                                "BackgroundDownloadDelegate",
                                "$targetPath has an error"
                            )
                            hasErrors = true
                        }

                        null -> {
                            Logger.logVerbose(
                                "BackgroundDownloadDelegate",
                                "$targetPath has null status"
                            )
                            // A null state means no outcome has been recorded yet, so the group
                            // counts as unfinished, just as with DOWNLOADING.
                            return
                        }
                    }
                }
            }

            val resultsList = ArrayList<BackgroundDownloadResult>()

            // Results are only collected when at least one request of the group failed
            requestGroups[groupId]?.requestIds?.forEach { requestId ->
                if (hasErrors) {
                    val status = requests[requestId]
                    if (status != null) {
                        // A missing statusCode is reported as 200, so members that succeeded
                        // appear with 200 beside the codes of the failed ones.
                        val error = BackgroundDownloadResult(
                            status.url,
                            status.statusCode ?: 200
                        )
                        resultsList.add(error)
                    }
                }
                // Removal runs for every member whether or not results are collected, so a
                // finished group leaves no entries behind in requests.
                requests.remove(requestId)
            }

            // ConcurrentHashMap.remove returns the value to only the one caller that removed it.
            // When the receiver and a coroutine both reach this point for the same group, only one
            // of them notifies the observer.
            if (requestGroups.remove(groupId) != null) {
                if (hasErrors) {
                    Logger.logError(
                        "BackgroundDownloadDelegate",
                        "Reporting completion failure for background download group $groupId"
                    )
                    lock.withLock {
                        // The observer receives its own copy of the list, not the local one.
                        delegate.observer?.failure(groupId, ArrayList(resultsList))
                    }
                } else {
                    Logger.logVerbose(
                        "BackgroundDownloadDelegate",
                        "Reporting completion success for background download group $groupId"
                    )
                    lock.withLock {
                        delegate.observer?.success(groupId, ArrayList(resultsList))
                    }
                }
            }
            val requestGroupSize = requestGroups.size
            val requestsSize = requests.size
            Logger.logVerbose(
                "BackgroundDownloadDelegate",
                "hadData: $hadData mRequestGroups.size = $requestGroupSize, mRequests.size = $requestsSize"
            )
            // The receiver is unregistered only when this call emptied a map that was non-empty on
            // entry. This pairs with the registration in queueDownload and restore, which happens
            // only when the receiver is not registered.
            delegate.unregisterCompletionReceiverIfDrained(hadData)
        }

        /**
         * Queries DownloadManager for one id and copies its outcome into the matching status,
         * notifying the observer of each change. It returns silently when there is no cursor, no
         * row or no status column, and it ignores ids not held in requests. Except after the
         * asynchronous move, it does not finish groups itself, so callers follow it with
         * finishGroup.
         */
        private fun updateRequestStatus(delegate: BackgroundDownloadDelegate, requestId: Long) {
            val downloadManager = delegate.downloadManager
            val requests = delegate.requests
            val query = DownloadManager.Query().setFilterById(requestId)
            // The cursor is closed on every path out of this method, including the early returns.
            val cursor = downloadManager.query(query) ?: return
            if (!cursor.moveToFirst()) { // no row for this download
                cursor.close()
                return
            }
            val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            if (statusColumn == -1) {
                cursor.close()
                return
            }
            when (cursor.getInt(statusColumn)) {
                // Not started because of queue
                DownloadManager.STATUS_PAUSED -> {} // No action

                // Download complete, successfully or not
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val request = requests[requestId]
                    if (request != null) {
                        val url = request.url
                        val groupId = request.groupId
                        val destination = request.localPath
                        // A file already present at destination, read as a path on its own, counts
                        // as done with no move. This is checked before the external files
                        // directory, which is where enqueue placed the download.
                        if (File(destination).exists()) {
                            Logger.logVerbose(
                                "BackgroundDownloadDelegate",
                                "$destination was successfully downloaded and copied"
                            )
                            request.state = BackgroundDownloadState.SUCCESS
                            request.statusCode = HttpURLConnection.HTTP_OK
                            delegate.notifyStateUpdated(
                                groupId,
                                url,
                                BackgroundDownloadState.SUCCESS
                            )
                        } else if (!File(
                                delegate.mContext.getExternalFilesDir(null),
                                destination
                            ).exists()
                        ) {
                            // The file exists neither at the plain path nor under the external
                            // files directory, so the request is recorded as failed with status
                            // 400.
                            Logger.logError(
                                "BackgroundDownloadDelegate",
                                "$destination was supposed to be downloaded but source is missing"
                            )
                            request.state = BackgroundDownloadState.ERROR
                            request.statusCode = HttpURLConnection.HTTP_BAD_REQUEST
                            delegate.notifyStateUpdated(
                                groupId,
                                url,
                                BackgroundDownloadState.ERROR
                            )
                        } else {
                            // The copy runs on an IO coroutine so the receiver callback is not
                            // blocked. State is not changed before the move, so if it is still
                            // DOWNLOADING or unset, the finishGroup call the receiver makes right
                            // after this method returns exits early. The finishGroup at the end of
                            // this coroutine then does the reporting.
                            CoroutineScope(Dispatchers.IO).launch {
                                Logger.logVerbose(
                                    "BackgroundDownloadDelegate",
                                    "$destination is downloaded, being moved to requested location"
                                )
                                // target is the file DownloadManager wrote under the external
                                // files directory, and source is the plain requested path. The
                                // copy goes from target to source.
                                val target =
                                    File(delegate.mContext.getExternalFilesDir(null), destination)
                                val source = File(destination)
                                if (target.exists()) {
                                    // source should not exist here, because the first branch
                                    // already handled that case. A copy that still fails, for
                                    // example on a conflict or an I/O error, marks an error.
                                    try {
                                        // copyTo without overwrite throws if source already
                                        // exists. delete runs only after a successful copy, so a
                                        // failed copy leaves the downloaded file where it was.
                                        target.copyTo(source)
                                        target.delete()
                                    } catch (e: Exception) {
                                        Logger.logError(
                                            "BackgroundDownloadDelegate",
                                            "$destination could not be moved: ${e.message}"
                                        )
                                        request.state = BackgroundDownloadState.ERROR
                                        request.statusCode = HttpURLConnection.HTTP_BAD_REQUEST
                                        delegate.notifyStateUpdated(
                                            groupId,
                                            request.url,
                                            BackgroundDownloadState.ERROR
                                        )
                                        // The group is finished here as well, since the receiver's
                                        // own finishGroup ran before this error was recorded.
                                        finishGroup(delegate, groupId)
                                        return@launch
                                    }
                                }
                                // This line is also reached when target no longer exists by the
                                // time the coroutine runs; the request is then marked SUCCESS
                                // without a copy.
                                request.state = BackgroundDownloadState.SUCCESS
                                request.statusCode = HttpURLConnection.HTTP_OK
                                delegate.notifyStateUpdated(
                                    groupId,
                                    request.url,
                                    BackgroundDownloadState.SUCCESS
                                )

                                //If this was the last thing you downloaded, it's now time to report back.
                                finishGroup(delegate, groupId)
                            }
                        }
                    }
                }
                DownloadManager.STATUS_FAILED -> {
                    val request = requests[requestId]
                    if (request != null) {
                        request.state = BackgroundDownloadState.ERROR
                        // For a failed download, COLUMN_REASON holds either an HTTP status or one
                        // of DownloadManager's ERROR_ constants, which start at 1000.
                        val codeColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                        // If the reason column is missing, the state stays ERROR, but no status
                        // code is set and the observer is not told.
                        if (codeColumnIndex == -1) {
                            cursor.close()
                            return
                        }

                        val errorCode = cursor.getInt(codeColumnIndex)
                        Logger.logError(
                            "BackgroundDownloadDelegate",
                            "Error response $errorCode for download to ${request.localPath}"
                        )
                        // Only reason codes under 1000 are kept as the status code

                        if (errorCode < 1000) {
                            // For example, reason 404 is stored as 404, while
                            // ERROR_INSUFFICIENT_SPACE (1006) falls to the else branch and is
                            // stored as 400.
                            request.statusCode = errorCode
                        } else {
                            request.statusCode = HttpURLConnection.HTTP_BAD_REQUEST
                        }
                        // The !! cannot throw here because state was set to ERROR a few lines
                        // above.
                        delegate.notifyStateUpdated(request.groupId, request.url, request.state!!)
                    }
                }
                // Download in progress
                DownloadManager.STATUS_RUNNING -> {
                    val request = requests[requestId]
                    if (request != null) {
                        // Callers are the completion receiver and restore. For a restored download
                        // still in progress, this keeps it DOWNLOADING, which makes finishGroup
                        // wait.
                        request.state = BackgroundDownloadState.DOWNLOADING
                        Logger.logVerbose(
                            "BackgroundDownloadDelegate",
                            "${request.localPath} is downloading"
                        )
                        delegate.notifyStateUpdated(
                            request.groupId,
                            request.url,
                            BackgroundDownloadState.DOWNLOADING
                        )
                    }
                }
                // Download enqueued
                DownloadManager.STATUS_PENDING -> {} // No action

                // Something wrong
                else -> {} // No action
            }
            cursor.close()
        }

        /**
         * Registration is exported and requires the download-completed permission, so only
         * broadcasters holding that permission reach the receiver. Failures are logged and
         * swallowed rather than passed to the caller.
         */
        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        private fun registerReceiverSafely(
            context: Context,
            receiver: BroadcastReceiver,
            filter: IntentFilter
        ) {
            try {
                ContextCompat.registerReceiver(
                    context,
                    receiver,
                    filter,
                    "android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS",
                    null,
                    ContextCompat.RECEIVER_EXPORTED
                )
            } catch (e: Exception) {
                Logger.logError("BackgroundDownloadDelegate", "registerReceiver failed: ${e.message}")
            }
        }
    }

    private val downloadManager =
        mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * Maps a group id to its settings and member download ids. A group lives from
     * createDownloadGroup or restore until finishGroup or cancelDownloads removes it.
     */
    private val requestGroups = ConcurrentHashMap<String, BackgroundRequestGroup>()
    /**
     * Maps a DownloadManager id to its tracked status. This map also serves as the monitor that
     * guards receiverRegistered.
     */
    private val requests = ConcurrentHashMap<Long, BackgroundRequestStatus>()
    /**
     * Read and written only while lock is held.
     */
    private var observer: BackgroundFileDownloadObserverIntf? = null
    private val lock = ReentrantLock()
    private var receiverRegistered = false

    /**
     * Registers the completion receiver unless it is registered already. receiverRegistered is
     * read and written only under the requests monitor.
     */
    private fun registerCompletionReceiverIfNeeded() {
        synchronized(requests) {
            if (!receiverRegistered) {
                registerReceiverSafely(
                    mContext,
                    completionReceiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
                receiverRegistered = true
            }
        }
    }

    /**
     * Unregisters the completion receiver when the caller emptied a requests map that was
     * non-empty on entry. The exception thrown by unregisterReceiver for a receiver that is not
     * registered is ignored.
     */
    private fun unregisterCompletionReceiverIfDrained(hadData: Boolean) {
        synchronized(requests) {
            if (hadData && requests.isEmpty() && receiverRegistered) {
                // The flag is cleared before the call, so even if unregisterReceiver throws, the
                // flag stays false and the next registration attempt goes ahead.
                receiverRegistered = false
                try {
                    Logger.logVerbose("BackgroundDownloadDelegate", "safeUnregisterReceiver")
                    mContext.unregisterReceiver(completionReceiver)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Restores download groups and requests, registers the completion receiver if any request was
     * restored, then asynchronously refreshes the requests that were downloading or had no state
     * yet and finishes the restored groups.
     */
    override fun restore(aGroups: ArrayList<BackgroundDownloadGroup>, aFiles: ArrayList<BackgroundDownloadFile>) {
        Logger.logVerbose("BackgroundDownloadDelegate", "Restoring background groups and requests")
        // Groups are restored before files so that each file can add its id to an existing group.
        // A file whose group is absent is still tracked in requests but belongs to no group.
        for (group in aGroups) {
            requestGroups[group.groupId] = BackgroundRequestGroup(group.wiFiOnly)
        }

        for (file in aFiles) {
            // Ids are saved as strings, and one that does not parse as a Long is skipped.
            val requestId = file.requestId.toLongOrNull()
            if (requestId == null) {continue} else {
                requests[requestId] = BackgroundRequestStatus(file.groupId, file.url, file.localPath, file.state)
                requestGroups[file.groupId]?.requestIds?.add(requestId)
            }
        }
        // Entering the requests monitor again inside registerCompletionReceiverIfNeeded is
        // reentrant, so holding it here does not deadlock.
        synchronized(requests) {
            if (requests.isNotEmpty()) {
                registerCompletionReceiverIfNeeded()
            }
        }
        // Requests saved as DOWNLOADING or with no state yet may have finished while no receiver
        // was registered. Their state is refreshed first, and then every restored group is
        // offered to finishGroup so that completed groups get reported.
        CoroutineScope(Dispatchers.Default).launch {
            // The keys view of a ConcurrentHashMap is weakly consistent, so iterating while the
            // receiver removes entries does not throw.
            for (key in requests.keys()) {
                //If we were mid download, update our status to reflect possibly missed notifications
                val state = requests[key]?.state
                if (state == BackgroundDownloadState.DOWNLOADING || state == null) {
                    updateRequestStatus(this@BackgroundDownloadDelegate, key.toLong())
                }
            }
            for (key in requestGroups.keys()) {
                // Groups that still have DOWNLOADING members are left untouched by finishGroup and
                // finish on a later broadcast.
                finishGroup(this@BackgroundDownloadDelegate, key)
            }
        }
    }

    /**
     * Clears the observer so that it is no longer notified.
     */
    override fun clearObserver() {
        lock.withLock {
            observer = null
        }
    }

    /**
     * Replaces any earlier observer. Because this runs under lock, the observer cannot change in
     * the middle of a notification.
     */
    override fun setObserver(aObserver: BackgroundFileDownloadObserverIntf) {
        lock.withLock {
            observer = aObserver
        }
    }

    /**
     * The handler is discarded, and completion is reported only through the observer.
     */
    override fun setCompletionHandler(aCompletionHandler: Action<Unit>) {
        // NO-OP
    }

    // Download request
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun queueDownload(
        aGroupId: String,
        aSourceUrl: String,
        aHeaders: HashMap<String, String>,
        aExtra: Long?,
        aLocalPath: String
    ): String? {
        // Returns the DownloadManager id as a string, or null when the group is unknown or
        // building or enqueuing the request throws one of the caught exceptions. The file is
        // written under the app's external files directory at aLocalPath, which is why the
        // completion path looks there.
        val context = mContext
        val requests = requests
        Logger.logVerbose("BackgroundDownloadDelegate", "queueDownload from $aSourceUrl")
        val requestGroups = requestGroups
        if (requestGroups.containsKey(aGroupId)) {
            try {
                val request = DownloadManager.Request(Uri.parse(aSourceUrl))
                    .setDestinationInExternalFilesDir(
                        context, null, aLocalPath
                    )
                // If the group disappears between the containsKey check and this read, the
                // comparison is false and the download is limited to unmetered networks.
                val allowedOverMetered = requestGroups[aGroupId]?.wifiOnly == false
                request.setAllowedOverMetered(allowedOverMetered)
                for ((key, value) in aHeaders) {
                    request.addRequestHeader(key, value)
                }

                Logger.logVerbose(
                    "BackgroundDownloadDelegate",
                    "mRequestGroups.size = " + requestGroups.size + ", mRequests.size = " + requests.size
                )
                // The receiver is registered before enqueue when it is not registered yet, so the
                // completion broadcast of the first download cannot arrive unheard.
                synchronized(requests) {
                    registerCompletionReceiverIfNeeded()
                    // Enqueue and both map updates run under the requests monitor. Because of
                    // that, unregisterCompletionReceiverIfDrained cannot find the map empty after
                    // the receiver was registered for this download but before its id is stored.
                    val downloadId = downloadManager.enqueue(request)
                    requestGroups[aGroupId]?.requestIds?.add(downloadId)
                    requests[downloadId] = BackgroundRequestStatus(aGroupId, aSourceUrl, aLocalPath)
                    return downloadId.toString()
                }
            } catch (e: IllegalStateException) {
                Logger.logError("BackgroundDownloadDelegate", "Caught IllegalStateException ${e.message}")
                return null
            } catch (e: IllegalArgumentException) {
                Logger.logError("BackgroundDownloadDelegate", "Caught IllegalArgumentException ${e.message}")
                return null
            } catch (e: NullPointerException) {
                Logger.logError("BackgroundDownloadDelegate", "Caught NullPointerException ${e.message}")
                return null
            }
        } else {
            return null
        }
    }

    // Get download manager progress
    override fun downloadProgress(aGroupId: String): Float? {
        var overallBytesSoFar = 0.0f
        var overallBytesTotal = 0.0f
        val requestGroup = requestGroups[aGroupId]
        val requestIds = requestGroup?.requestIds
        var query: DownloadManager.Query
        var cursor: Cursor
        var bytesSoFar: Float
        var bytesTotal: Float
        if (requestGroup != null && requestIds != null) {
            for (queueItemKey in requestIds) {
                query = DownloadManager.Query().setFilterById(queueItemKey)
                cursor = downloadManager.query(query)
                // A download already removed from DownloadManager yields no row and adds nothing
                // to either sum.
                if (cursor.moveToFirst()) {
                    bytesSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)).toFloat()
                    bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).toFloat()
                    if (bytesTotal >= 0) {
                        overallBytesSoFar += bytesSoFar
                        overallBytesTotal += bytesTotal
                    }
                }
                cursor.close()
            }
        }
        // Progress is the byte sum over the whole group, not an average of percentages. For
        // example, 30 of 100 plus 20 of 100 gives 50 / 200 = 0.25. Rows with an unknown total (-1)
        // are left out. It returns null when the total is 0, including for an unknown group or
        // when no rows are found.
        return if (overallBytesTotal == 0.0f) null else overallBytesSoFar / overallBytesTotal
    }

    // Suspend download request
    override fun suspendDownloads(aGroupId: String): Boolean {
        // Only reports whether the group exists; no download is paused.
        if(!requestGroups.containsKey(aGroupId)) {
            return false
        }
        return true
    }

    // Resume download request
    override fun resumeDownloads(aGroupId: String): Boolean {
        // As in suspendDownloads, only the group's existence is checked, and DownloadManager is
        // not asked to resume anything.
        if(!requestGroups.containsKey(aGroupId)) {
            return false
        }
        return true
    }

    // Cancel download request
    override fun cancelDownloads(aGroupId: String): Boolean {
        Logger.logVerbose("BackgroundDownloadDelegate", "cancelDownloads")
        val downloadManager = downloadManager
        val requestGroups = requestGroups
        val requests = requests
        // Captured before the removals below for the unregister check, as in finishGroup.
        val hadData = requests.isNotEmpty()
        if(requestGroups.containsKey(aGroupId)) {
            requestGroups[aGroupId]?.requestIds?.forEach { queueItemKey ->
                downloadManager.remove(queueItemKey)
                requests.remove(queueItemKey)
            }
            requestGroups.remove(aGroupId)
            val requestGroupSize = requestGroups.size
            val requestsSize = requests.size
            Logger.logVerbose(
                "BackgroundDownloadDelegate",
                "hadData: $hadData mRequestGroups.size = $requestGroupSize, mRequests.size = $requestsSize"
            )
            // This follows the same unregister rule as finishGroup.
            unregisterCompletionReceiverIfDrained(hadData)
            return true
        }
        return false
    }

    // Create a download group with specific items
    override fun createDownloadGroup(aGroupId: String, wifiOnly: Boolean): Boolean {
        // With Data Saver enabled, the group is restricted to Wi-Fi
        val connectivityManager = mContext.getSystemService(ConnectivityManager::class.java)

        // The parameter is shadowed so the rest of the method sees the possibly raised flag. For
        // example, wifiOnly false with Data Saver enabled becomes true, and wifiOnly true stays
        // true either way.
        @Suppress("NAME_SHADOWING")
        val wifiOnly: Boolean =
            if (connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED && !wifiOnly) {
                true
            } else {
                wifiOnly
            }
        val group = BackgroundRequestGroup(wifiOnly)
        // put replaces any group already stored under the same id, and true is returned in every
        // case.
        requestGroups.put(aGroupId, group)

        return true
    }

    @Suppress("unused_parameter")
    private val completionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                Logger.logVerbose("BackgroundDownloadDelegate", "Download complete action received")
                try {
                    // The extra falls back to -1 when absent, and the check below rejects that.
                    val requestId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    Logger.logVerbose("BackgroundDownloadDelegate", "Download requestId=$requestId")
                    if (requestId >= 0) {
                        updateRequestStatus(this@BackgroundDownloadDelegate, requestId)
                        // The group is read after updateRequestStatus, which never removes entries
                        // from requests, so the lookup still finds a tracked id.
                        val groupId = requests[requestId]?.groupId
                        if(groupId != null) {
                            finishGroup(this@BackgroundDownloadDelegate, groupId)
                        }
                    }
                }
                catch (e: Exception) {
                    Logger.logError("BackgroundDownloadDelegate", "Error in intent.getLongExtra: ${e.message}")
                }
            }
        }
    }

    /**
     * Notifications use the same lock as setObserver and clearObserver, so once clearObserver
     * returns, the old observer is not called again.
     */
    private fun notifyStateUpdated(groupId: String, url: String, state: BackgroundDownloadState) {
        lock.withLock {
            observer?.fileStateUpdated(groupId, url, state)
        }
    }
}
