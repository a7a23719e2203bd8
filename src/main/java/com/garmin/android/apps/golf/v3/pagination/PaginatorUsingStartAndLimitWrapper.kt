package com.garmin.android.apps.golf.v3.pagination

import com.garmin.android.apps.golf.v3.activity.tournament.TournamentLambdaDispatch

/**
 * Wrapper around [Paginator] that keeps the start offset on the client side and passes it,
 * together with a fixed page size, as the start and limit parameters of [fetch].
 *
 * After each non-empty page the offset is advanced by the page size and [onFetchMoreItems]
 * is invoked; an empty page marks the end of the results, after which no further fetches
 * are made.
 *
 * @property onFetchMoreItems Callback function that is invoked with the items of each
 * non-empty page that is fetched.
 * @property fetch Suspending function that uses the start and limit parameters in order to
 * fetch a subset of the results.
 */
class PaginatorUsingStartAndLimitWrapper<Item>(
    private val onFetchMoreItems: (List<Item>) -> Unit,
    private val fetch: suspend (start: Int, limit: Int) -> List<Item>
) {
    private val PAGE_SIZE = 20
    /**
     * The offset starts at 1 and advances by PAGE_SIZE after each non-empty page, so successive
     * starts are 1, 21, 41.
     */
    private var offset = 1
    private var endReached = false

    private val paginator = Paginator<Int, Item, Unit>(
        initialKey = offset,
        onLoadUpdated = { TournamentLambdaDispatch(21)(it) },
        onRequest = { startIndex, _ ->
            runCatching { if (endReached) emptyList() else fetch(startIndex, PAGE_SIZE) }
        },
        getNextKey = { offset + PAGE_SIZE },
        onError = { },
        onSuccess = { items ->
            if (items.isEmpty()) {
                // From here on, fetch returns an empty list without calling the wrapped fetch, so
                // later calls reach no data source.
                endReached = true
            } else {
                onFetchMoreItems(items)
                // Only a non-empty page advances the offset, so an empty page leaves it at the
                // last start used.
                offset += PAGE_SIZE
            }
        }
    )

    suspend fun fetchNextPage() {
        paginator.loadNextItems(Unit)
    }

    /**
     * Starts over from the first page: the next fetchNextPage asks for offset 1 again, even after
     * the end was reached.
     */
    fun reset() {
        offset = 1
        endReached = false
        paginator.currentKey = paginator.initialKey
    }
}
