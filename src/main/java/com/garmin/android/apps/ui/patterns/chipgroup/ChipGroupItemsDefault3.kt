package com.garmin.android.apps.ui.patterns.chipgroup

/**
 * Content type of the chip group's lazy items (the `items(list)` default): the item is looked up by
 * position and no content type is reported for it, as in SearchScreenItemsDefault3.
 */
class ChipGroupItemsDefault3(
    @JvmField val items: List<*>,
) : (Int) -> Any? {
    /**
     * An out-of-range index still throws, since get runs before null is returned.
     */
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
