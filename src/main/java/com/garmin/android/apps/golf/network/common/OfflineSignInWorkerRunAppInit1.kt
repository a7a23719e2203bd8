/*
 * Listens for a BizOperation's results. Only when the data is a StartupDataDTO does it start the
 * worker's post-sign-in app configuration on the IO dispatcher; any other result type is just
 * logged as an error.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.android.apps.golf.dto.gc.StartupDataDTO
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OfflineSignInWorkerRunAppInit1(private val worker: OfflineSignInWorker) : BizOperation.BizOperationListener {
    override fun onComplete(operation: BizOperation<*>) {
        val lastRunStatus = operation.status
        lastRunStatus.name.toString()
    }

    override fun onResults(operation: BizOperation<*>, source: BizOperation.ResultSource, data: Any) {
        if (data is StartupDataDTO) {
            // Because this runs in GlobalScope, the launched work is not cancelled along with this
            // listener or the operation.
            GlobalScope.launch(Dispatchers.IO) {
                worker.initializeAppConfigAfterSignIn()
            }
        } else error("OfflineSignInWorker", "runStartupOperation: onResults -> data is not of type 'StartupDataDTO'")
    }
}
