package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityData

/** Content type of the activities list; all items share one type. */
class ActivityListContentTypeFunction5(private val items: List<ActivityData>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index out of range still throws here; the item is discarded and null returned.
        items.get(index)
        return null
    }

}
