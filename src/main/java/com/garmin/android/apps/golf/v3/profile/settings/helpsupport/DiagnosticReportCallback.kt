/*
 * Turns a single callback argument into a diagnostic-report action on the view model, with the
 * constructor's type choosing how the argument is read: 0 means a WorkInfo update, and any other
 * value means a String passed to startLogUpload.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.work.WorkInfo
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.ReportState

class DiagnosticReportCallback(
    private val viewModel: DiagnosticReportViewModel, private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val param = p1 as WorkInfo?
                param?.let {
                    // Only terminal outcomes change reportState; a null WorkInfo or any other
                    // state, such as RUNNING or ENQUEUED, leaves the current state as it is.
                    when (param.state) {
                        WorkInfo.State.SUCCEEDED -> viewModel.reportState.value =
                            ReportState.UPLOAD_COMPLETED

                        WorkInfo.State.FAILED -> viewModel.reportState.value = ReportState.ERROR
                        else -> {
                            return
                        }
                    }
                }
            }

            else -> {
                // A non-String argument here throws ClassCastException.
                @Suppress("UNCHECKED_CAST") viewModel.startLogUpload(p1 as String)
            }
        }
    }

}
