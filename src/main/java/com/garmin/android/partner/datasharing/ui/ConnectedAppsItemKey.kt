package com.garmin.android.partner.datasharing.ui

/** The connected-apps list's key per index: [keyFunction] of the app at that index. */
@Suppress("UNCHECKED_CAST")
internal class ConnectedAppsItemKey(
    private val keyFunction: Function1<*, *>,
    private val apps: List<*>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = (keyFunction as (Any?) -> Any)(apps[index])
}
