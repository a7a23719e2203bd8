/*
 * Builds the lazy-list key for an in-progress row by passing the index and the item at it to the
 * dispatcher; an out-of-range index throws.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgress

/** Item key of the in-progress activities list. */
class ActivityListKeyFunction1(private val content: ActivityListActionDispatcher, private val items: List<ActivityDataInProgress>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items.get(index)
        return content.invoke(index, item)
    }

}
