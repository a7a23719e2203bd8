/*
 * Drives key-based page loading: each loadNextItems call requests items for currentKey, then on
 * success advances the key through getNextKey before handing the items to onSuccess.
 */
package com.garmin.android.apps.golf.v3.pagination

class Paginator<Key, Item, RequestParameter>(
    internal val initialKey: Key,
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key, requestParameter: RequestParameter) -> Result<List<Item>>,
    private val getNextKey: suspend () -> Key,
    private val onError: suspend (Throwable?) -> Unit,
    private val onSuccess: suspend (items: List<Item>) -> Unit
) {
    internal var currentKey = initialKey
    private var isMakingRequest = false
    suspend fun loadNextItems(requestParameter: RequestParameter) {
        // Drops a call made while another request is still running.
        if (isMakingRequest) {
            return
        }

        isMakingRequest = true
        onLoadUpdated(true)
        val result = onRequest(currentKey, requestParameter)
        isMakingRequest = false
        val items = result.getOrElse {
            // On failure the key stays unchanged, so the next call retries the same page.
            onError(it)
            onLoadUpdated(false)
            return
        }

        currentKey = getNextKey()

        onSuccess(items)
        onLoadUpdated(false)
    }
}
