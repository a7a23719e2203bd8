package com.garmin.android.consent

import android.content.Context
import android.net.Uri
import com.garmin.android.consent.data.ConsentTypeId

/**
 * Interface definition to be able to fetch things needed from an app module in the library
 */
interface ConsentAppDelegate {
    /**
     * Implemented by the host app to supply its version code, which the library sends with its requests.
     */
    fun getAppVersion(): Int

    /** The signed-in user's address, shown on the delete-data confirmation screen. */
    suspend fun getUserEmailAddress(): String

    /** The signed-in user's identity at the single sign-on services, which the password check is sent for. */
    fun getSsoToken(): String

    /** The image shown on top of the consent screen of [consentTypeId]; the app gives none by default. */
    fun getTopImageUri(context: Context, consentTypeId: ConsentTypeId): Uri? = null

    /** Called each time the consent screen of [consentTypeId] is shown; the app does nothing by default. */
    fun recordConsentShown(consentTypeId: ConsentTypeId) {}

    /** Called before the library asks the server to revoke [consentTypeId]; the app does nothing by default. */
    fun beforeConsentRevoked(consentTypeId: ConsentTypeId) {}

    /** Called after the server revoked [consentTypeId]; the app does nothing by default. */
    fun afterConsentRevoked(consentTypeId: ConsentTypeId) {}
}
