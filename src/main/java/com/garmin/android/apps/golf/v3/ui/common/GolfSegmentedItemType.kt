package com.garmin.android.apps.golf.v3.ui.common

/** The segment row's content type per index: the control gives none, so every segment's type is null. */
internal class GolfSegmentedItemType(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = null
}
