/*
 * Records the outcome of a DownloadManager download on its matching downloaded-course database
 * record, then tells the rest of the app through a local broadcast. The inner DownloadTask looks
 * up the record by download id and queries DownloadManager for that id's status. On success,
 * readDownloadedFile loads the file into memory before the record is updated; on failure, the
 * DownloadManager reason is stored instead. Both paths retry the database update up to five times,
 * one second apart, and broadcast once a row changes. Both paths then remove the download from
 * DownloadManager, while any other status is only logged.
 */
package com.garmin.android.apps.golf.courses.downloaded

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.ParcelFileDescriptor

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import com.garmin.android.library.connectdatabase.dao.GolfDownloadedCourseDAO
import com.garmin.android.library.connectdatabase.dto.GolfDownloadedCourseDatabaseRecord
import com.garmin.glogger.Glogger

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Background operation with no result value; DownloadTask is an inner class so that each task is
 * bound to this operation instance as its owner.
 */
open class GolfCourseCheckDownloadCompleteOperation(
    priority: BizOperation.Priority,
    listener: BizOperation.BizOperationListener?,
    isBackground: Boolean
) : BizOperation<Void?>(priority, listener, isBackground) {

    /**
     * Unit of work for one download, keyed by the DownloadManager id that is passed in at
     * construction.
     */
    inner class DownloadTask(
        val downloadId: Long
    ) : BizOperationTask(this@GolfCourseCheckDownloadCompleteOperation) {

        val TAG = "GolfCourseCheckDownloadCompleteOperation " + DownloadTask::class.java.simpleName

        /**
         * Does nothing, so a running task is not stopped early and can spend up to five one-second
         * sleeps in either retry loop.
         */
        override fun cancelTask() {}

        override fun executeTask() {
            val dao = GolfDownloadedCourseDAO.getInstance()
            // With no matching record the task returns at once, so it neither queries
            // DownloadManager nor removes the download.
            val courseDatabaseRecord: GolfDownloadedCourseDatabaseRecord =
                GolfDownloadedCourseDAO.retrieveByDownloadId(downloadId) ?: run {
                    Glog.debug2(TAG, "courseDatabaseRecord null")
                    return
                }

            ScorecardShotsMapCallbacks.appendAndLog(StringBuilder("Course Name: "), courseDatabaseRecord.name, TAG)

            // The service is cast to a nullable type, so if it is missing the cursor is null too
            // and the whole status check is skipped.
            val downloadManager = GarminGolfApplication.getAppContext()
                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            val downloadQuery = DownloadManager.Query()
            // Filtering by id means the cursor holds at most one row, and only the first row is
            // read.
            downloadQuery.setFilterById(downloadId)
            val cursor = downloadManager?.query(downloadQuery)
            if (downloadManager != null && cursor != null) {
                // An empty cursor skips all handling and goes straight to closing it.
                if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val downloadManagerStatusEnum = cursor.getInt(statusIndex)
                    when (downloadManagerStatusEnum) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val applicationContext = GarminGolfApplication.getAppContext()
                            try {
                                // Clears any stored reason so that a successful download does not
                                // keep a reason from an earlier failure.
                                courseDatabaseRecord.downloadMgrStatusReasonId = null
                                // Status 5 is set first and becomes 6 below only if the file bytes
                                // could not be read.
                                courseDatabaseRecord.statusEnum = 5
                                // The file is looked up by the record's androidDownloadId, the
                                // same id used for the update and the removal below.
                                val downloadBytes = readDownloadedFile(
                                    downloadManager,
                                    courseDatabaseRecord.androidDownloadId
                                )
                                // A null result means an IOException while opening or reading the
                                // file; the update still runs, with null bytes and status 6.
                                if (downloadBytes == null) {
                                    courseDatabaseRecord.statusEnum = 6
                                }

                                val sleepTime = 1000L
                                val numOfTriesAllowed = 5
                                var tries = 0
                                var wasInterrupted = false

                                // The sleep comes before every attempt, so even the first write
                                // waits one second. If updateByDownloadId returns 0 each time,
                                // five attempts take about five seconds, the loop ends, and no
                                // broadcast is sent.
                                while (tries < numOfTriesAllowed) {
                                    try {
                                        Thread.sleep(sleepTime)
                                        val num = GolfDownloadedCourseDAO.updateByDownloadId(
                                            courseDatabaseRecord.androidDownloadId,
                                            courseDatabaseRecord.statusEnum,
                                            downloadBytes,
                                            courseDatabaseRecord.downloadMgrStatusReasonId
                                        )
                                        // A positive count means at least one row changed. Only
                                        // then is the broadcast sent, once, and the loop left.
                                        if (num > 0) {
                                            // Listeners get the course's globalLayoutId and the
                                            // new status so they can refresh that course.
                                            val intent = Intent(GolfCourseFileDownloadReceiver.Broadcasts.databaseContentChanged)
                                            intent.putExtra(
                                                GolfCourseFileDownloadReceiver.BroadcastsExtras.globalLayoutId,
                                                courseDatabaseRecord.globalLayoutId
                                            )
                                            intent.putExtra(
                                                GolfCourseFileDownloadReceiver.BroadcastsExtras.downloadStatusId,
                                                courseDatabaseRecord.statusEnum as Int
                                            )
                                            LocalBroadcastManager.getInstance(applicationContext)
                                                .sendBroadcast(intent)
                                            break
                                        }
                                        tries++
                                    } catch (e: InterruptedException) {
                                        Glog.error2(TAG, "saveCourseToDatabase: ".plus(e.message))
                                        // Remembers the interrupt and restores the flag for code
                                        // further up the stack after the loop; the interrupted
                                        // attempt still counts as one of the five.
                                        wasInterrupted = true
                                        tries++
                                    }
                                }
                                if (wasInterrupted) {
                                    Thread.currentThread().interrupt()
                                }
                            } finally {
                                // We need to delete the file from the external directory after we store the course in the database
                                downloadManager.remove(courseDatabaseRecord.androidDownloadId)
                            }
                        }
                        // Stores the DownloadManager reason code on the record, and writes status
                        // 6 with null bytes.
                        DownloadManager.STATUS_FAILED -> {
                            courseDatabaseRecord.downloadMgrStatusReasonId =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                            val applicationContext = GarminGolfApplication.getAppContext()
                            try {
                                courseDatabaseRecord.statusEnum = 6

                                val sleepTime = 1000L
                                val numOfTriesAllowed = 5
                                var tries = 0
                                var wasInterrupted = false

                                // Same timing as the success loop: up to five attempts, each
                                // preceded by a one-second sleep, ending at the first update that
                                // changes a row.
                                while (tries < numOfTriesAllowed) {
                                    try {
                                        Thread.sleep(sleepTime)
                                        val num = GolfDownloadedCourseDAO.updateByDownloadId(
                                            courseDatabaseRecord.androidDownloadId,
                                            courseDatabaseRecord.statusEnum,
                                            null,
                                            courseDatabaseRecord.downloadMgrStatusReasonId
                                        )
                                        if (num > 0) {
                                            val intent = Intent(GolfCourseFileDownloadReceiver.Broadcasts.databaseContentChanged)
                                            intent.putExtra(
                                                GolfCourseFileDownloadReceiver.BroadcastsExtras.globalLayoutId,
                                                courseDatabaseRecord.globalLayoutId
                                            )
                                            intent.putExtra(
                                                GolfCourseFileDownloadReceiver.BroadcastsExtras.downloadStatusId,
                                                courseDatabaseRecord.statusEnum as Int
                                            )
                                            LocalBroadcastManager.getInstance(applicationContext)
                                                .sendBroadcast(intent)
                                            break
                                        }
                                        tries++
                                    } catch (e: InterruptedException) {
                                        Glog.error2(TAG, "saveDownloadFailed: ".plus(e.message))
                                        // As in the success branch, the interrupt is remembered,
                                        // counted as an attempt, and re-raised on the thread after
                                        // the loop.
                                        wasInterrupted = true
                                        tries++
                                    }
                                }
                                if (wasInterrupted) {
                                    Thread.currentThread().interrupt()
                                }
                            } finally {
                                // Runs in finally, so the download entry and its file are dropped
                                // even if the update loop throws.
                                downloadManager.remove(courseDatabaseRecord.androidDownloadId)
                            }
                        }
                        else -> Glog.warn2(
                            TAG,
                            "Not handling download manager's status constant [".plus(
                                downloadManagerStatusEnum
                            ).plus("].")
                        )
                    }
                }
                // Closed after handling, whether or not a row was found.
                cursor.close()
            }
        }

        /**
         * Copies the downloaded file into a byte array through an auto-closing descriptor stream,
         * 1024 bytes at a time. For example, a 2500-byte file could be read as 1024, 1024 and 452
         * bytes, then -1 ends the loop and 2500 bytes are returned. Any IOException, including a
         * file that cannot be opened, is logged and gives null; other exceptions propagate.
         */
        fun readDownloadedFile(
            downloadManager: DownloadManager,
            downloadId: Long
        ): ByteArray? {
            var inputStream: ParcelFileDescriptor.AutoCloseInputStream? = null
            var outputStream: ByteArrayOutputStream? = null
            return try {
                val downloadedFile = downloadManager.openDownloadedFile(downloadId)
                inputStream = ParcelFileDescriptor.AutoCloseInputStream(downloadedFile)
                // Starts with 3 KB of capacity and grows as more bytes are written.
                outputStream = ByteArrayOutputStream(3 * 1024)
                val blockSize = 1024
                val block = ByteArray(blockSize)
                var bytesRead: Int
                val endOfStreamIndicator = -1
                bytesRead = inputStream.read(block, 0, blockSize)
                // read returns -1 only at end of stream, so short reads simply loop again and are
                // appended as they come.
                while (bytesRead != endOfStreamIndicator) {
                    outputStream.write(block, 0, bytesRead)
                    bytesRead = inputStream.read(block, 0, blockSize)
                }
                outputStream.flush()
                outputStream.toByteArray()
            } catch (e: IOException) {
                Glogger.getLogger("General").error(Glog.formatMessage(TAG, e.toString()))
                null
            } finally {
                // Both streams may still be null if opening failed, which the null-tolerant close
                // helpers allow for.
                closeQuietly(inputStream)
                closeQuietly(outputStream)
            }
        }

        /**
         * Ignores null and logs, rather than throws, an IOException from close, so cleanup in a
         * finally block cannot replace the caller's return value.
         */
        fun closeQuietly(closeable: ParcelFileDescriptor.AutoCloseInputStream?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    Glog.error2(TAG, "closeQuietly: ".plus(e.message))
                }
            }
        }

        /**
         * Overload for the in-memory output stream, with the same null and error handling as the
         * input-stream version.
         */
        fun closeQuietly(closeable: ByteArrayOutputStream?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    Glog.error2(TAG, "closeQuietly: ".plus(e.message))
                }
            }
        }
    }
}
