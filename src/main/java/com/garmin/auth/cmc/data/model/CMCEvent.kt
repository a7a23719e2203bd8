/*
 * Models each kind of event as one case of a sealed class, so a `when` over CMCEvent can be
 * exhaustive; cases with payload are data classes and the stateless ones are data objects with
 * generated equality and text.
 */
package com.garmin.auth.cmc.data.model

sealed class CMCEvent {

    data class RegisterChildAccount(val guid: String) : CMCEvent()

    data class ChildAccountCreated(
        val userId: Long, val guid: String, val fullName: String?, val countryCode: String?
    ) : CMCEvent() {
        // Text and hash list the guid before the user id.
        override fun hashCode(): Int {
            var result = guid.hashCode()
            result = 31 * result + userId.hashCode()
            // A null fullName or countryCode contributes 0, so the hash stays defined when either
            // field is missing.
            result = 31 * result + (fullName?.hashCode() ?: 0)
            result = 31 * result + (countryCode?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ChildAccountCreated(guid=$guid, userId=$userId, fullName=$fullName, countryCode=$countryCode)"
    }

    data class Alert(val type: AlertType, val message: String, val button: String?) : CMCEvent()

    data object ReloadWebView : CMCEvent()

    data object UserExit : CMCEvent()

    data object ValidBirthDate : CMCEvent()

    data object OnPageLoad : CMCEvent()

    data class GlobalSignOut(val reason: SignOutReason) : CMCEvent()

    data class ExternalLink(val urlStr: String) : CMCEvent()

    data class Unknown(val message: String) : CMCEvent()
}
