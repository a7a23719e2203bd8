/*
 * Exchanges a service ticket, built from the login token's service, for OAuth1 connect data plus
 * an MFA token. The exchange goes through a callback-style exchanger bridged into a Single. The
 * result is stored on the local-scoped account or through the system account manager, and the flow
 * is then finished. Credentials are saved first when a system account name is set. Exceptions from
 * any step are logged and passed to the caller instead of finishing.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.http.gc.GCOAuth1TicketExchanger
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.ITServiceTicket
import com.garmin.android.library.mobileauth.model.OAuth1ConnectDataWithMFA
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity.Companion.ExecutionStep.STEP_2
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity.Companion.ExecutionStep.STEP_4

import io.reactivex.Single

/**
 * Execute GC ticket exchange and save the OAuth1 connect data to the local or the system account.
 *
 * @param serviceTicket service ticket id.
 */
@Suppress("FunctionName")
internal suspend fun MFAPortalFlowActivity.xChangeTicketGC(serviceTicket: String) {
    try {
        logger.debug("exchangeTicketGC")

        // With no OAuth1 consumer configured an error is reported to the caller and this returns.
        val oAuth1Consumer = AuthenticationHelper.getConfig().getOAuth1ConnectConsumer(environment)
            ?: run {
                sendErrorToCaller("xChangeTicketGC", MFAErrorType.EXCEPTION, "No OAuth1 connect consumer configured")
                return
            }
        // loginToken must be set before this runs; if it is null, !! throws into the catch.
        val gcTicket = ITServiceTicket(loginToken!!.service, serviceTicket)
        val gcTicketExchanger = GCOAuth1TicketExchanger(
            environment,
            gcTicket,
            oAuth1Consumer,
            AuthenticationHelper.getConfig().integrityTokenProvider)
        // Single.create hands the emitter to the exchanger, which signals it from execute().
        // blockingGet then blocks the calling thread until a success or an error is emitted. An
        // emitted error is rethrown here and reaches the catch.
        val mfaTokenData = Single.create<OAuth1ConnectDataWithMFA> { emitter ->
            gcTicketExchanger.emitter = emitter
            gcTicketExchanger.execute()
        }.blockingGet()

        // save the credentials when a system account name is set
        if (systemAccountName != null) {
            // This is skipped when the MFA token data or its value is null; the !! passed to
            // finishFlow below then throws.
            mfaTokenData.mfaTokenData?.tokenVal?.also {
                val connectOAuth1Credentials = CredentialWrapper(CredentialType.OAUTH1_CONNECT, oAuth1ConnectData = mfaTokenData.oAuth1ConnectData)
                saveCredentials(connectOAuth1Credentials, it)
            }
        }

        if (isLocalScoped) {
            with(localScopedGarminAccount) {
                this.mfaTokenData = mfaTokenData.mfaTokenData
                // Only the connect data is replaced on existing credentials; without credentials,
                // a new object holding just that field is created.
                this.credentials?.also { it.oAuth1ConnectData = mfaTokenData.oAuth1ConnectData }
                    ?: kotlin.run {
                        this.credentials = Credentials(oAuth1ConnectData = mfaTokenData.oAuth1ConnectData)
                    }
            }
            // Local-scoped flows finish at STEP_4 without passing an account name.
            finishFlow(mfaTokenData.mfaTokenData!!.tokenVal!!, execStep = STEP_4)

        } else {
            logger.debug("updating sys acct...")
            with(applicationContext) {
                // The whole combined result is passed here, not only the connect data; the flow
                // then finishes with the system account name at STEP_2.
                SystemAcctMgr.updateOAuth1ConnectData(this, mfaTokenData, true)
                finishFlow(mfaTokenData.mfaTokenData!!.tokenVal!!, systemAccountName, STEP_2)
            }
        }

    } catch (e: Exception) {
        logger.error("xChangeTicketGC", e)
        sendErrorToCaller("xChangeTicketGC", MFAErrorType.EXCEPTION, e.message)
    }
}
