package com.garmin.android.apps.ui.patterns.reports.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Simple repository class that will access the data requested. In this case, a request is simply
 * a function that will return some type of data for a given key. The request is run on the
 * IO dispatcher.
 */
internal class ReportsPageRequestRepository<KeyType, ValueType>(
    private val request: ReportsPageRequest<KeyType, ValueType>
) {
    /**
     * Fixed to IO so execute may block; withContext returns to the caller's dispatcher with the
     * result, or rethrows execute's exception.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Use this method to attempt to load data with a request
     */
    suspend fun getPageData(key: KeyType): ValueType = withContext(dispatcher) {
        request.execute(key)
    }
}
