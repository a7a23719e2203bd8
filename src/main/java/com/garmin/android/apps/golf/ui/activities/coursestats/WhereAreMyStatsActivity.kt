/*
 * Shows a fixed explanatory layout for empty course stats, with a title taken from a string
 * resource and no further state or logic.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import android.os.Bundle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity

class WhereAreMyStatsActivity : BaseGolfActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.golf_lbl_empty_course_stats_explaination_title)
        setContentFrame(R.layout.course_stats_where_are_my_stats_layout)
    }
}
