package com.garmin.android.partner.datasharing.ui

/** The connected-apps list's content type per index: [itemType] of the app at that index. */
@Suppress("UNCHECKED_CAST")
internal class ConnectedAppsContentType(
    private val itemType: Function1<*, *>,
    private val apps: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = (itemType as (Any?) -> Any?)(apps[index])
}
