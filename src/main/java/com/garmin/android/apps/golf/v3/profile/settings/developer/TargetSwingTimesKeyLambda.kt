package com.garmin.android.apps.golf.v3.profile.settings.developer

// Content type of each target swing time row; every row has the same (null) type.
class TargetSwingTimesKeyLambda(
    val items: List<Pair<Double, Double>>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Discarded read: any index outside items throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
