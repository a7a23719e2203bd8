package com.garmin.android.apps.golf.golfsimulator.repository

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.garmin.android.apps.golf.service.GolfServiceSession.waitFor
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows

/**
 * The started app's receiver of the system's finished downloads for 3D courses, declared in the manifest. The agent
 * is given a course file's job as its enqueue keeps one.
 */
class Course3dReceiverTest : StartedAppScreens() {

    /** A course file's failed download reported by DOWNLOAD_COMPLETE ends the course's download with its error. */
    @Test
    fun failedFileDownloadEndsTheCourseDownload() {
        val downloads = app.getSystemService(DownloadManager::class.java)
        val request = DownloadManager.Request(Uri.parse("https://example.com/courses/1001/holes.zip"))
        val id = downloads.enqueue(request)
        val agent = Course3dRepository.agentsByCourseId.getOrPut(1001) {
            Course3dDownloadAgent(Course3dRepository.appContext, Course3dRepository, 1001)
        }
        agent.downloadIds.add(id)
        agent.pendingRequests.add(Pair(id, request))
        val statuses = mutableListOf<Course3dDownloadStatus>()
        val observer = Observer<Map<Int, Course3dDownloadStatus>> { it[1001]?.let(statuses::add) }
        Course3dRepository.downloadStatusLiveData.observeForever(observer)

        Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        waitFor("the course download never ended") { 1001 !in Course3dRepository.agentsByCourseId }
        assertEquals(Course3dDownloadStatus.DownloadState.COMPLETED_ERROR, statuses.last().downloadState)
        Course3dRepository.downloadStatusLiveData.removeObserver(observer)
    }
}
