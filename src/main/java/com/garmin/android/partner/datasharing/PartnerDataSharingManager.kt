package com.garmin.android.partner.datasharing

/** Holds the host app's [PartnerDataSharingDelegate]; the app sets it once at start-up. */
object PartnerDataSharingManager {

    lateinit var delegate: PartnerDataSharingDelegate
        private set

    @JvmStatic
    fun initialize(delegate: PartnerDataSharingDelegate) {
        this.delegate = delegate
    }

    /** The parts of a partner's connect deep link: the request token and where to go back to. */
    data class UrlComponents(
        val oauthToken: String,
        val oauthCallback: String?
    )
}
