package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.proto.generated.GDILaunchMonitorProto
import kotlin.jvm.internal.Ref

class ComparisonFunction(
    val result: Ref.IntRef,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Other kinds need two Ints, and the division truncates toward zero: (5500 - 2000) / 1000 = 3,
     * (1000 - 2500) / 1000 = -1.
     */
    override fun invoke(o1: Any?, o2: Any?) {
        // kind 0: 1 if the first error is more severe, else 0; otherwise the difference divided by 1000
        when (kind) {
            0 -> result.element =
                if ((o1 as GDILaunchMonitorProto.Error).severity.number > (o2 as GDILaunchMonitorProto.Error).severity.number) 1 else 0
            else -> result.element = ((o1 as Int) - (o2 as Int)) / 1000
        }
    }
}
