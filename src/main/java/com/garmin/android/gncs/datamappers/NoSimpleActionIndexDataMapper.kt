/*
 * Overrides the simple action index lookup to return -2 for every action list.
 */
package com.garmin.android.gncs.datamappers

import com.garmin.android.gncs.persistence.GNCSNotificationAction

class NoSimpleActionIndexDataMapper : ConfigurableDataMapper() {

    override fun getSimpleActionIndex(actions: List<GNCSNotificationAction>): Int {
        return -2
    }

}
