package com.garmin.android.partner.datasharing.ui

/** The connected-apps list's content type of an app: the list gives none, so it is null. */
internal object ConnectedAppsItemType : Function1<Any?, Any?> {
    override fun invoke(app: Any?): Any? = null
}
