package com.garmin.android.apps.golf.v3.activity

/** Content type of the third activities list section; all items share one type. */
class ActivityListContentTypeFunction8(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index out of range still throws; otherwise null is returned for every item.
        items.get(index)
        return null
    }

}
