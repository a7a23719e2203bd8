package com.garmin.android.apps.golf.v3.profile.settings.developer

// Content type of each target distance row; every row has the same (null) type.
class TargetDistancesKeyLambda(
    val items: List<Float>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Discarded read: any index outside items throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
