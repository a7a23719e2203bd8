/*
 * Lists failure outcomes as one sealed type: three cases carry a message or guid, the other five
 * are data objects.
 */
package com.garmin.auth.cmc.data.model

sealed class CMCPortalError {

    data class Serialization(val message: String) : CMCPortalError()

    data class ChildRegistration(val guid: String) : CMCPortalError()

    data class Error(val message: String) : CMCPortalError()

    data object NoMFAToken : CMCPortalError()
    data object Unauthorized : CMCPortalError()
    data object NoInternet : CMCPortalError()
    data object InoperableWebViewApp : CMCPortalError()

    data object FailedToLoadCMC : CMCPortalError()
}
