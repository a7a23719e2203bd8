/*
 * Exchanges a service ticket for IT OAuth2 data and a new MFA token in one request. The response
 * is rejected unless it is HTTP 200 with valid token data. The result is then saved and stored on
 * the local-scoped account or the system account before the flow finishes. Each rejection is an
 * exception whose message begins with the response code. Every exception is logged and sent to the
 * caller.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.http.it.ITAuth2UsingTicketRequest
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.ITAuth2Response
import com.garmin.android.library.mobileauth.model.ITServiceTicket
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity.Companion.ExecutionStep.STEP_2
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity.Companion.ExecutionStep.STEP_4

/**
 * Execute exchange of an IT ticket for an updated MfaTokenData and oAuth2ITData.
 *
 * @param serviceTicket service ticket id.
 */
@Suppress("FunctionName")
internal suspend fun MFAPortalFlowActivity.xChangeTicketIT(serviceTicket: String) {
    try {
        logger.debug("xChangeTicketIT")

        val mobileEnv = environment
        // A missing IT OAuth2 client config throws here, before any request is made.
        val itClientId = AuthenticationHelper.getConfig().getItOAuth2Client(environment)!!.id
        val itTicket = ITServiceTicket(loginToken!!.service, serviceTicket)
        val itResp = ITAuth2UsingTicketRequest(mobileEnv, itClientId, itTicket).execute() as ITAuth2Response

        // For example, a 401 with error "denied" gives the message "response 401: denied"; with no
        // error text, it is "response 401: ".
        if (itResp.httpResponseCode != 200) {
            throw Exception("response ${itResp.httpResponseCode}: ${itResp.error ?: ""}")
        }
        // A 200 response without token data still fails, with a message naming the missing object.
        val respTokenData = itResp.mfaTokenData ?: throw Exception("response ${itResp.httpResponseCode}: null 'mfaTokenData' obj")

        // The token value and IT data are unwrapped only after the validity check; a null in
        // either throws into the catch.
        if (respTokenData.isValid) {
            val t = respTokenData.tokenVal!!
            val itCrd = itResp.oAuth2ITData!!

            // save the credentials when a system account name is set
            if (systemAccountName != null) {
                val itOAuth2Credentials = CredentialWrapper(CredentialType.OAUTH2_IT, oAuth2ITData = itCrd)
                // The credentials are saved before any account update, keyed by the token value t.
                saveCredentials(itOAuth2Credentials, t)
            }

            if (isLocalScoped) {
                with(localScopedGarminAccount) {
                    this.mfaTokenData = respTokenData
                    // Existing credentials keep their other fields and only the IT data is
                    // replaced; otherwise, new credentials holding just the IT data are created.
                    this.credentials?.also { it.oAuth2ITData = itCrd }
                        ?: kotlin.run {
                            this.credentials = Credentials(oAuth2ITData = itCrd)
                        }
                }
                // Local-scoped flows finish at STEP_4 without passing an account name.
                finishFlow(t, execStep = STEP_4)

            } else {
                logger.debug("updating sys acct...")
                with(applicationContext) {
                    // The IT data is written before the MFA token; the flow then finishes with the
                    // system account name at STEP_2.
                    SystemAcctMgr.updateOAuth2ITData(this, itCrd)
                    SystemAcctMgr.updateMFATokenData(this, respTokenData, true)
                    finishFlow(t, systemAccountName, STEP_2)
                }
            }
        } else {
            // The invalid token data's string form is included in the message that reaches the
            // caller.
            throw Exception("response ${itResp.httpResponseCode}: invalid -> $respTokenData")
        }
    } catch (e: Exception) {
        logger.error("xChangeTicketIT", e)
        sendErrorToCaller("xChangeTicketIT", MFAErrorType.EXCEPTION, e.message)
    }
}
