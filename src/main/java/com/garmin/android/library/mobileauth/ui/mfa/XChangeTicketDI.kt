/*
 * Exchanges a service ticket, paired with the login token's service, for DI OAuth2 data and an MFA
 * token. It then records them either on the local-scoped account or through the system account
 * manager before finishing the flow. Credentials are saved first, and only when a system account
 * name is set and a token value exists. Any exception, including a failed !! check, is logged and
 * sent to the caller, and the flow is not finished.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.http.di.DIOAuth2TicketExchanger
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.ITServiceTicket
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity.Companion.ExecutionStep.STEP_2
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity.Companion.ExecutionStep.STEP_4

/**
 * Execute DI ticket exchange and get oAuth2DIData.
 *
 * @param serviceTicket service ticket id.
 */
@Suppress("FunctionName")
internal suspend fun MFAPortalFlowActivity.xChangeTicketDI(serviceTicket: String) {
    try {
        logger.debug("exchangeTicketDI")

        // loginToken must already be set by the earlier login-token request; if it is null, !!
        // throws and control goes to the catch below.
        val diTicket = ITServiceTicket(loginToken!!.service, serviceTicket)
        val auth2Client = AuthenticationHelper.getConfig().getDiOAuth2Client(environment)
        // A missing DI client config throws at auth2Client!!; postForData() runs to completion before
        // anything is saved.
        val mfaTokenData = DIOAuth2TicketExchanger(environment, diTicket, auth2Client!!, AuthenticationHelper.getConfig().integrityTokenProvider).postForData()

        // save the credentials when a system account name is set
        if (systemAccountName != null) {
            // A missing MFA token or token value skips the save without an error; the !! passed to
            // finishFlow below then throws.
            mfaTokenData.mfaToken?.tokenVal?.also {
                val diOAuth2Credentials = CredentialWrapper(CredentialType.OAUTH2_DI, oAuth2DIData = mfaTokenData.diData)
                saveCredentials(diOAuth2Credentials, it)
            }
        }

        if (isLocalScoped) {
            // Existing credentials keep their other fields and only the DI data is replaced; with
            // no credentials, a new object holding just the DI data is created.
            with(localScopedGarminAccount) {
                this.mfaTokenData = mfaTokenData.mfaToken
                this.credentials?.also { it.oAuth2DIData = mfaTokenData.diData }
                    ?: kotlin.run {
                        this.credentials = Credentials(oAuth2DIData = mfaTokenData.diData)
                    }
            }
            // Local-scoped flows finish at STEP_4 without passing an account name.
            finishFlow(mfaTokenData.mfaToken!!.tokenVal!!, execStep = STEP_4)

        } else {
            logger.debug("updating sys acct...")
            with(applicationContext) {
                // The DI data is written before the MFA token, which is made active; the flow then
                // finishes with the system account name at STEP_2.
                SystemAcctMgr.updateOAuth2DIData(this, mfaTokenData.diData)
                SystemAcctMgr.updateMFATokenData(this, mfaTokenData.mfaToken, makeActive = true)
                finishFlow(mfaTokenData.mfaToken!!.tokenVal!!, systemAccountName, STEP_2)
            }
        }

    } catch (e: Exception) {
        logger.error("xChangeTicketDI", e)
        sendErrorToCaller("xChangeTicketDI", MFAErrorType.EXCEPTION, e.message)
    }
}
