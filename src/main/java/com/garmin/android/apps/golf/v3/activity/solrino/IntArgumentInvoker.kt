package com.garmin.android.apps.golf.v3.activity.solrino

class IntArgumentInvoker(
    private val callback: ((Int) -> Unit)?,
    // Lambda variant; every variant forwards the index to the callback
    val variant: Int
) : Function2<List<*>, Int, Unit> {
    /**
     * The list argument is ignored. A null callback makes every call a no-op.
     */
    override fun invoke(p1: List<*>, p2: Int) {
        callback?.invoke(p2)
    }
}
