package com.garmin.android.lib.graphics

import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * A [CoroutineScope] that runs all of its work on a single named thread.
 */
class SingleThreadCoroutineScope(threadName: String) : CoroutineScope {
    /**
     * All coroutines in this scope run on one thread, so their work is serialized.
     */
    val dispatcher = Executors.newSingleThreadExecutor(NamedThreadFactory(threadName)).asCoroutineDispatcher()
    /**
     * With SupervisorJob, a failing child does not cancel its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
}
