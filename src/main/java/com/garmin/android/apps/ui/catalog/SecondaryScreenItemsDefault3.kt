package com.garmin.android.apps.ui.catalog

class SecondaryScreenItemsDefault3(
    @JvmField val `$items`: List<Any?>,
) : (Int) -> Any? {
    /**
     * An out-of-range index still throws, since get runs before null is returned.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no content type is reported for it
        this.`$items`.get(index)
        return null
    }
}
