package com.garmin.android.apps.golf.v3.activity

/** Item key of the third activities list section. */
class ActivityListKeyFunction7(private val content: ActivityListActionDispatcher, private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws; the key comes from content given index and item.
        val item = items.get(index)
        return content.invoke(index, item)
    }

}
