/*
 * Builds each activities-list row key from the dispatcher, given the index and the item at it; an
 * out-of-range index throws from List.get.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityData

/** Item key of the activities list. */
class ActivityListKeyFunction4(private val content: ActivityListActionDispatcher, private val items: List<ActivityData>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items.get(index)
        return content.invoke(index, item)
    }

}
