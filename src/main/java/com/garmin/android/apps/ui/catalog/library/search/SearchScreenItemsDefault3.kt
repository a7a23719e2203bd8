package com.garmin.android.apps.ui.catalog.library.search

/**
 * Content type of the search results' lazy items (the `items(list)` default): the item is looked up
 * by position and no content type is reported for it, as in SecondaryScreenItemsDefault3.
 */
class SearchScreenItemsDefault3(
    @JvmField val `$items`: List<Any?>,
) : (Int) -> Any? {
    /**
     * An out-of-range index still throws, since get runs before null is returned.
     */
    override fun invoke(index: Int): Any? {
        this.`$items`.get(index)
        return null
    }
}
