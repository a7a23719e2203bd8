/*
 * Runs a diagnostic log upload and reports its progress as a single state stream. startLogUpload
 * sets UPLOADING, copies the files from the app's internal "logs" folder into a timestamped folder
 * under external "gcm_folder", and writes an HTML diagnostic report there. It then hands that
 * folder to OmtAnalyticsUtil and follows the returned WorkManager job. Every outcome goes into one
 * MediatorLiveData, which is exposed read-only as reportStates and writable as reportState.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garmin.android.apps.golf.ui.activities.settings.DiagnosticReport
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.ReportState
import com.garmin.android.lib.garminmobileanalytics.OmtAnalyticsUtil
import com.garmin.net.omtanalytics.OmtAnalytics
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.io.File

class DiagnosticReportViewModel(application: Application) : AndroidViewModel(application) {
    private val application: Application = getApplication()

    /**
     * Assigned on each startLogUpload call before it is read; reading it before the first call
     * throws.
     */
    private lateinit var zipLogFileName: String

    private val _reportState = MediatorLiveData<ReportState>()
    val reportStates: LiveData<ReportState> = _reportState
    /** The same report state, writable, for the upload work callback. */
    internal val reportState: MediatorLiveData<ReportState> get() = _reportState

    /**
     * Generates a diagnostic report and sends it through omt analytics. The result will be
     * delivered through [reportStates].
     */
    fun startLogUpload(referenceCode: String) {
        // Set synchronously before any file work, so observers see UPLOADING at once; the value
        // setter must run on the main thread.
        _reportState.value = ReportState.UPLOADING

        // getExternalFilesDir returns null when shared storage is unavailable; the upload then
        // ends in ERROR before any folder is made.
        val externalDir = application.getExternalFilesDir(null) ?: run {
            error(TAG, "External storage is null. Unable to process!")
            _reportState.value = ReportState.ERROR
            return
        }

        // The name has one-second resolution, so two calls within the same second share a folder,
        // and copyTo without overwrite throws when a same-named file is already there.
        zipLogFileName = "golf-${DateTime.now().toString("yyyyMMdd-HHmmss")}"

        // Per-report folder inside "gcm_folder" that collects the logs and the report
        val gcmFolder = File(File(externalDir, "gcm_folder"), zipLogFileName).also {
            // mkdirs creates both "gcm_folder" and the per-report folder in one call; its result
            // is not checked.
            it.mkdirs()
        }
        // takeIf yields null when "logs" is missing or not a directory, so nothing is copied and
        // the folder holds only the HTML report.
        val logsFolder = File(application.filesDir, "logs").takeIf { it.isDirectory }
        logsFolder?.listFiles()?.forEach { file ->
            file.copyTo(File(gcmFolder, file.name))
        }

        // Report building and sending run in viewModelScope, so they are cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            val diagnosticReport = DiagnosticReport(application)
            val html = diagnosticReport.createReport()

            File(gcmFolder, "diagnostics.html").writeBytes(html.toByteArray())

            // Without an OmtAnalytics delegate nothing is sent, although the prepared folder stays
            // on disk.
            val delegate = OmtAnalytics.delegate ?: run {
                _reportState.value = ReportState.ERROR
                return@launch
            }

            viewModelScope.launch {
                // An Exception from the send is logged and turned into a null work id, which sets
                // ERROR below.
                val workId = try {
                    OmtAnalyticsUtil.sendProductSupportAnalytics(delegate, referenceCode, gcmFolder)
                } catch (ex: Exception) {
                    error(TAG, "Exception occurs while send logs through omt-analytics.")
                    null
                } catch (t: Throwable) {
                    _reportState.value = ReportState.ERROR
                    throw t
                }
                // Only terminal work states change the state; enqueued, blocked or running work
                // leaves UPLOADING. The source is observed only while reportStates has an active
                // observer.
                workId?.also {
                    // The work's LiveData becomes a source of the same mediator, so its terminal
                    // states replace UPLOADING.
                    _reportState.addSource(
                        WorkManager.getInstance(application).getWorkInfoByIdLiveData(it)
                    ) { workInfo ->
                        when (workInfo?.state) {
                            WorkInfo.State.SUCCEEDED -> _reportState.value = ReportState.UPLOAD_COMPLETED
                            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED ->
                                _reportState.value = ReportState.ERROR
                            else -> Unit
                        }
                    }
                } ?: run {
                    _reportState.value = ReportState.ERROR
                }
            }
        }
    }

    companion object {
        /**
         * Log tag passed to error().
         */
        private const val TAG = "DiagReportViewModel"
    }
}
