/*
 * Orders launch monitor errors by the numeric value of their severity, then by the numeric value
 * of their error code. The companion object itself is the comparator, so it can be passed directly
 * where a Comparator is expected.
 */
package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.apps.golf.util.KotlinUtil
import com.garmin.proto.generated.GDILaunchMonitorProto
import java.util.Comparator

class LaunchMonitorErrorComparator {
    companion object : Comparator<GDILaunchMonitorProto.Error> {
        override fun compare(a: GDILaunchMonitorProto.Error?, b: GDILaunchMonitorProto.Error?): Int {
            // Stays 0 unless the block below runs and assigns a result.
            var compareResult : Int = 0
            KotlinUtil.ifBothNotNull(a, b) { o1: GDILaunchMonitorProto.Error, o2: GDILaunchMonitorProto.Error ->
                compareResult = when {
                    // For example, severities 2 and 1 give 1, so in an ascending PriorityQueue the
                    // severity-1 error reaches the head first.
                    o1.severity.number > o2.severity.number -> 1
                    o1.severity.number < o2.severity.number -> -1
                    else -> {
                        KotlinUtil.ifBothNotNull(o1.code,
                                o2.code) { o1, o2 ->
                            when {
                                o1.number > o2.number -> 1
                                o1.number < o2.number -> -1
                                else -> 0
                            }
                        }!!
                    }

                }
            }
            return compareResult
        }
    }
}
