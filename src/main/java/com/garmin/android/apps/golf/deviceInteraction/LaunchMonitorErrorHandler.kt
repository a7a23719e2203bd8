/*
 * Base for launch monitor error handlers tied to an activity. Every instance shares one
 * pending-error queue, whose head is the error the comparator ranks lowest, and one error-showing
 * flag.
 */
package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.proto.generated.GDILaunchMonitorProto
import java.util.PriorityQueue

abstract class LaunchMonitorErrorHandler(context: BaseGolfActivity): LaunchMonitorErrorNotifier
{
    companion object {
        val pendingErrors = PriorityQueue<GDILaunchMonitorProto.Error>(LaunchMonitorErrorComparator)
        var errorShowing = false
    }
    val activity : BaseGolfActivity

    abstract fun handleError(error: GDILaunchMonitorProto.Error, handle: Long)

    init {
        activity = context
    }
}
