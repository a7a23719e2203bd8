/*
 * Listens for DownloadManager completion broadcasts and forwards each completed download id to
 * every agent registered in Course3dRepository.agentsByCourseId. It does no id matching of its
 * own, so every agent receives every id. A null intent, another action, a missing id or an empty
 * map all result in no calls.
 */
package com.garmin.android.apps.golf.golfsimulator.repository

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.trace

// Broadcast receiver to get updates on the course download status.
class Course3dReceiver : BroadcastReceiver() {
    private val tag = "Course3dReceiver"

    // Called whenever a download status update is received.
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is ignored.
        intent?.apply {
            trace("${tag}_${this@Course3dReceiver.hashCode()}", "[Course3dReceiver.onReceive] >>>>>>>>>> RECEIVED BROADCAST ${action} @ ${System.currentTimeMillis()}")

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                // A missing extra gives -1, which the check below skips.
                val id = getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                debug("${tag}_${this@Course3dReceiver.hashCode()}", "[Course3dReceiver.onReceive] downloadId=$id")

                val courseDownloader = Course3dRepository
                trace(courseDownloader.logTag, "[handleDownloadUpdate] handling update for downloadId=$id")
                // The map is iterated while holding the repository object's lock, so other code
                // that locks the same object cannot change it mid-loop.
                synchronized(courseDownloader) {
                    if (id != -1L && !courseDownloader.agentsByCourseId.isEmpty()) {
                        courseDownloader.agentsByCourseId.entries.forEach {
                            val key = it.key
                            it.value.apply {
                                trace(courseDownloader.logTag, "[handleDownloadUpdate] notifying DownloadAgent for courseGlobalId=$key")
                                // Each agent gets the id whether or not it started that download.
                                this.onDownloadUpdate(id)
                            }
                        }
                    }
                }
            }
        }
    }
}
