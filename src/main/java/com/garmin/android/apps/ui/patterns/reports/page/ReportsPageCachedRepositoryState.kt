/*
 * Implements ReportsPageState by keeping a status flow per key in a ReportsPageStateCache and
 * filling it from repository fetches launched in the given coroutine scope. getDataAsState seeds
 * Loading and starts a fetch the first time a key is asked for, while refresh only refetches keys
 * that already have a flow. At most one fetch job per key is tracked, and it is removed from jobs
 * when it ends. A fetch writes Loading, then Success or Failure, and the non-success statuses
 * carry over the previously held data.
 */
package com.garmin.android.apps.ui.patterns.reports.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garmin.android.apps.ui.patterns.reports.repository.ReportsPageRequestRepository
import com.garmin.android.apps.ui.patterns.reports.repository.ReportsPageStateCache
import com.garmin.android.apps.ui.patterns.reports.repository.ReportsPageThrowableFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Stable
class ReportsPageCachedRepositoryState<KeyType, ValueType> internal constructor(
    private val coroutineScope: CoroutineScope,
    private val repository: ReportsPageRequestRepository<KeyType, ValueType>,
) : ReportsPageState<KeyType, ValueType> {

    /**
     * Holds the running fetch per key, so overlapping requests for the same key launch nothing
     * new.
     */
    private val jobs = mutableMapOf<KeyType, Job>()
    private val stateCache = ReportsPageStateCache<KeyType, ValueType>()

    @Composable
    override fun getDataAsState(key: KeyType): State<ReportsPageStatus<ValueType>> {
        val flow = stateCache.flows[key]?.asStateFlow() ?: run {
            // No data has been loaded for a new key yet.
            @Suppress("UNCHECKED_CAST")
            val loading = ReportsPageStatus.Loading(null as ValueType)
            // Put a Loading status into the cache, updating an existing flow or creating a new one.
            val flow = (stateCache.flows[key]?.also { it.update { loading } }
                ?: stateCache.flows.getOrPut(key) { MutableStateFlow(loading) }).asStateFlow()
            // The fetch starts during composition, but only on a cache miss, so later
            // recompositions find the flow and do not refetch.
            startFetch(key, flow)
            flow
        }
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, by
        // default.
        return flow.collectAsStateWithLifecycle()
    }

    override fun refresh(key: KeyType) {
        // A key never requested through getDataAsState has no flow, so refreshing it does nothing.
        stateCache.flows[key]?.asStateFlow()?.let { statusFlow ->
            startFetch(key, statusFlow)
        }
    }

    private fun startFetch(
        key: KeyType,
        statusFlow: StateFlow<ReportsPageStatus<ValueType>>,
    ) {
        // While a fetch for this key is active, repeated pulls or refreshes return here without
        // starting another.
        if (jobs[key]?.isActive == true) {
            return
        }

        jobs[key] = coroutineScope.launch {
            try {
                fetchPageData(
                    key = key,
                    statusFlow = statusFlow,
                    setStatusToLoadingAtStart = true,
                )
            } finally {
                // Removal runs on success, failure and cancellation alike, so a later refresh can
                // always launch again.
                jobs.remove(key)
            }
        }
    }

    private suspend fun fetchPageData(
        key: KeyType,
        statusFlow: StateFlow<ReportsPageStatus<ValueType>>,
        setStatusToLoadingAtStart: Boolean,
    ) {
        if (setStatusToLoadingAtStart) {
            stateCache.putStatus(
                key,
                ReportsPageStatus.Loading(data = statusFlow.value.data)
            )
        }
        try {
            val data = repository.getPageData(key)
            stateCache.putStatus(key, ReportsPageStatus.Success(data))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled scope ends the job instead of recording a
            // Failure.
            throw e
        } catch (t: Throwable) {
            // Any other error becomes a Failure that keeps the last data and wraps the throwable
            // with a message naming the key.
            val failure = ReportsPageStatus.Failure(
                data = statusFlow.value.data,
                failure = ReportsPageThrowableFailure(
                    message = "Fetch page data failed for key=$key",
                    throwable = t
                )
            )
            stateCache.putStatus(key, failure)
        }
    }
}
