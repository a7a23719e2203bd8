package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgress

/** Content type of the in-progress activities list; all items share one type. */
class ActivityListContentTypeFunction2(private val items: List<ActivityDataInProgress>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index out of range still throws here. The item itself is discarded and null returned.
        items.get(index)
        return null
    }

}
