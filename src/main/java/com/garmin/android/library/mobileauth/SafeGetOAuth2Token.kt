package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returns the access token, or "" on any failure: an unsuccessful response, a missing token, an
 * unsupported type or any thrown Exception other than cancellation, which is rethrown. It never returns null.
 */
private suspend fun safeGetOAuth2Token(
    functionName: String,
    credentialType: CredentialType,
    block: suspend () -> Any?
): String? {
    try {
        AuthenticationHelper.logCredentialRequest(functionName, credentialType)
        // Runs before block(), so if credentials are unavailable the fetch is skipped and the
        // catches below handle it.
        AuthenticationHelper.ensureCredentialsAvailable(credentialType)
        val credentials = block()

        val token = when (credentialType) {
            CredentialType.OAUTH2_DI -> {
                credentials as OAuth2DICredentialsResponse
                val ret = if (credentials.success) {
                    credentials.diData?.accessToken ?: ""
                } else {
                    AuthenticationHelper.logger.error("$functionName -> error = ${credentials.error}")
                    ""
                }
                ret
            }
            CredentialType.OAUTH2_IT -> {
                credentials as OAuth2ITCredentialsResponse
                val ret = if (credentials.success) {
                    credentials.itData?.accessToken ?: ""
                } else {
                    AuthenticationHelper.logger.error("$functionName -> error = ${credentials.error}")
                    ""
                }
                ret
            }
            else -> {
                // Caught below like any other Exception, so the caller gets "" instead of this
                // error.
                throw IllegalArgumentException("credentialType $credentialType not recognized OAuth2 type")
            }
        }

        return token
    } catch (e: IllegalAccountStateException) {
        AuthenticationHelper.logger.error("$functionName -> $e")
    } catch (e: IllegalAccessException) {
        AuthenticationHelper.logger.error("$functionName -> $e")
    } catch (e: RateLimitException) {
        AuthenticationHelper.logger.error("$functionName -> $e")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        AuthenticationHelper.logger.error("$functionName -> $e")
    }

    // Apart from rethrown cancellation, every catch above logs and then falls through to this empty-string result.
    return ""
}

/**
 * The signed-in account's OAuth2 IT access token, refreshed first with [refresh]; "" when it can't be had.
 */
internal suspend fun AuthenticationHelper.runOAuth2IT(functionName: String, refresh: Boolean): String? =
    safeGetOAuth2Token(functionName, CredentialType.OAUTH2_IT) {
        if (refresh) refreshOAuth2ITCredentials() else getOAuth2ITCredentials()
    }

suspend fun AuthenticationHelper.getITAccessToken(): String? = runOAuth2IT("getITAccessToken", false)

suspend fun AuthenticationHelper.refreshITAccessToken(): String = runOAuth2IT("refreshITAccessToken", true) ?: ""

/**
 * The signed-in account's OAuth2 DI access token; "" when it can't be had.
 */
suspend fun AuthenticationHelper.getDIAccessToken(): String? =
    safeGetOAuth2Token("getDIAccessToken", CredentialType.OAUTH2_DI) { getOAuth2DICredentials() }

suspend fun AuthenticationHelper.refreshDIAccessToken(): String =
    safeGetOAuth2Token("refreshDIAccessToken", CredentialType.OAUTH2_DI) { refreshOAuth2DICredentials() } ?: ""
