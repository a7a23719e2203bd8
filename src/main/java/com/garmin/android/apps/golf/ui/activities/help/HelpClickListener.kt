/*
 * Handles clicks on a help screen: selector 0 starts ProductSupportActivity, 1 starts
 * DiagnosticReportActivity, and any other value opens the golf course report form URL through
 * WebUtil; the clicked view is ignored.
 */
package com.garmin.android.apps.golf.ui.activities.help

import android.content.Intent
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.WebUtil

class HelpClickListener(
    val activity: HelpActivity,
    val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> activity.startActivity(Intent(activity, ProductSupportActivity::class.java))
            1 -> activity.startActivity(Intent(activity, DiagnosticReportActivity::class.java))
            else -> WebUtil.openUrl(
                activity,
                activity.getString(R.string.url_report_golf_course_form)
            )
        }
    }
}
