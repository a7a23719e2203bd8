package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.core.agent.AgentResult
import java.util.concurrent.TimeoutException

internal class MonitorBatchTask(val manager: CoreTransferManager) {
    suspend fun run() {
        try {
            manager.batch.monitor.get().run()
        } catch (e: TimeoutException) {
            val result =
                AgentResult.ofFailure(CoreTransferFailure.INACTIVITY_TIMEOUT, "monitorBatch timeout")
            manager.cancelActiveItem("monitorBatch timeout", result)
        } catch (e: Throwable) {
            manager.logger.warn("Unexpected error ${e.message} when monitoring batch")
        }
    }
}
