package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityData

/*
 * Orders activity data by start time, most recent first.
 */
class ActivityViewModelPrepareActivityDataComparator : Comparator<ActivityData> {
    /**
     * Swapping o1 and o2 reverses natural order; a null startTime sorts last.
     */
    override fun compare(o1: ActivityData, o2: ActivityData): Int {
        return compareValues(o2.startTime, o1.startTime)
    }
}
