package com.garmin.device.filetransfer.core.tasks

import com.garmin.device.filetransfer.core.agent.AgentResult
import java.util.function.UnaryOperator

internal class ErrorResultMapper :
    UnaryOperator<Pair<AgentResult, List<*>>> {
    // A result that would reset the file is replaced by a non-retryable one carrying its exception
    override fun apply(result: Pair<AgentResult, List<*>>): Pair<AgentResult, List<*>> {
        val results = result.first
        val context = result.second
        // Only a reset-file result that has an exception becomes non-retryable; the context is
        // kept and all other results pass through unchanged.
        if (results.shouldResetFile()) {
            val exception = results.exception
            if (exception != null) {
                return Pair(AgentResult.nonRetryable(exception), context)
            }
        }
        return result
    }
}
