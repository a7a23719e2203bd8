/*
 * Registers a system account from an IT service ticket when the Completable is subscribed, with
 * every step running blocking on the subscribing thread. It first refuses if a system account
 * already exists. It then gets a GarminAccount in one of two ways, chosen by which OAuth client
 * credential types are configured: a direct exchange through ITTicketForCredentialExchanger, or a
 * DI OAuth2 ticket exchange followed by a profile fetch and the account factory. On the
 * create-account flow it also enqueues a timezone save. Finally it creates the system account,
 * refreshes the age status and completes the observer.
 */
package com.garmin.android.library.mobileauth.biz

import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.http.di.DIOAuth2TicketExchanger
import com.garmin.android.library.mobileauth.http.gc.GCUserProfileRetriever
import com.garmin.android.library.mobileauth.http.gc.SaveUserTimezoneWorker
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.GCUserProfileRetrieverResponse
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.ITServiceTicket
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import org.slf4j.Logger

/**
 * A Handler that creates a system account when user signs in or signs up using the
 * IT service ticket.
 */
@WorkerThread
internal class CreateSysAcctHandler(
    private val ctx: AuthenticationActivity,
    private val theITServiceTicket: ITServiceTicket,
    private val createAcct: Boolean,
) : Completable() {

    /**
     * Assigned at the start of subscribeActual, so reading it before subscription throws.
     */
    private lateinit var logger: Logger
    private lateinit var signInType: AuthenticationHelper.UserSignInType

    override fun subscribeActual(observer: CompletableObserver) {
        logger = MobileAuthUtil.createLogger("CreateSysAcctHandler")

        // Passed to createSystemAccount: true gives IT_WEB_CREATE_ACCT, false gives
        // IT_WEB_SIGN_IN.
        signInType = if (createAcct) {
            AuthenticationHelper.UserSignInType.IT_WEB_CREATE_ACCT
        } else {
            AuthenticationHelper.UserSignInType.IT_WEB_SIGN_IN
        }

        // A system account must not exist yet.
        if (null != SystemAcctMgr.getSystemAccount(ctx)) {
            // Reported before any exchange, so no network call is made when an account is already
            // present.
            val errMsg = "system account already exists"
            logger.error(errMsg)
            observer.onError(IllegalStateException(errMsg))
            return
        }

        val config = AuthenticationHelper.getConfig()
        val env = AuthenticationHelper.getEnvironment()

        // The same observer goes to the exchanger, and the DI path reports its errors through the
        // exchanger's copy.
        val exchanger = ITTicketForCredentialExchanger(
            ctx,
            theITServiceTicket,
            createAcct,
            config,
            env,
            observer,
        )

        // Both ticket fields are checked before either exchange path starts.
        exchanger.requireNotBlank("serviceUrl", theITServiceTicket.serviceUrl)
        exchanger.requireNotBlank("serviceTicket", theITServiceTicket.serviceTicket)

        val oauthClientConfig = config.oAuthClientConfig
        val hasSocc2 = oauthClientConfig.hasConfig(CredentialType.OAUTH2_IT)
        val hasOCC1 = oauthClientConfig.hasConfig(CredentialType.OAUTH1_CONNECT)
        val hasOCC2 = oauthClientConfig.hasConfig(CredentialType.OAUTH2_DI)

        var acct: GarminAccount? = null
        // Example: only OAUTH2_IT configured takes the direct path, while OAUTH2_IT together with
        // OAUTH2_DI, or any other mix, takes the DI path.
        if (hasSocc2 && !hasOCC1 && !hasOCC2) {
            // Only OAuth2 IT is configured: the exchanger turns the service ticket into the account.
            acct = exchanger.exchangeForAccount()
        } else {
            // Otherwise, exchange the service ticket for OAuth2 DI data,
            // then fetch the user profile with it.

            var diData: OAuth2DIData? = null     // needed in 'isCreateAcctWebFlow'
            var error: Throwable? = null
            try {
                val logger = exchanger.logger

                logger.debug("forOAuth2DI: calling 'DIOAuth2TicketExchanger'...")

                // A missing DI client for this environment throws here, and the catch below turns
                // that into an observer error.
                val oauth2Client = config.getDiOAuth2Client(env)!!

                val result = DIOAuth2TicketExchanger(
                    env,
                    theITServiceTicket,
                    oauth2Client,
                    config.integrityTokenProvider,
                ).postForData().also { diData = it.diData }

                logger.debug("forOAuth2DI: calling 'GCUserProfileRetriever'...")

                val retriever = GCUserProfileRetriever(env, null, null, result.diData)
                // blockingGet runs the request on the calling worker thread, and any failure is
                // rethrown into the catch below.
                val response = Single.create<GCUserProfileRetrieverResponse> { emitter ->
                    retriever.emitter = emitter
                    retriever.execute()
                }.blockingGet()

                // The factory's Single is also read with blockingGet, so its failure lands in the
                // same catch.
                acct = GarminAccountFactory().create(
                    environment = env,
                    gcUserProfileRetrieverResponse = response!!,
                    oAuth2DIData = result.diData,
                    mfaTokenData = result.mfaToken,
                ).blockingGet()
            } catch (error2: Throwable) {
                error = error2
            }

            // Runs only when the exchange and profile steps succeeded. diData was set by the also
            // block, so the !! holds on this path.
            if (error == null && createAcct) {
                try {
                    exchanger.logger.debug("forOAuth2DI: isCreateAcctWebFlow TRUE, enqueuing 'SaveTimezoneWorker'...")
                    SaveUserTimezoneWorker.enqueue(
                        ctx,
                        env.baseUrl,
                        AuthenticationHelper.userAgent,
                        AuthenticationHelper.appVersion,
                        diData!!.accessToken,
                    )
                } catch (error2: Throwable) {
                    error = error2
                }
            }

            // Both the exchange error and the enqueue error meet here, so only the last one
            // recorded is reported.
            if (error != null) {
                exchanger.logger.error("forOAuth2DI", error)
                // Clearing acct stops the system account from being created for a half-finished
                // sign-in.
                acct = null
                // Any error is handed to the observer once. acct is null on this path, so the
                // block below never sends a second terminal event.
                exchanger.observer?.onError(error) ?: throw error
            }
        }

        // Runs only with a non-null account. On the DI error path the observer has already
        // received onError.
        acct?.let { nonNullAcct ->
            try {
                SystemAcctMgr.createSystemAccount(ctx, nonNullAcct, signInType)

                // Completable.blockingGet returns the failure instead of throwing it, so a failed
                // age refresh is only logged and sign-in still completes.
                fetchAgeStatus().blockingGet()?.let { error ->
                    logger.warn("fetchAgeStatus", error)
                }

                logger.debug("onComplete")
                observer.onComplete()
            } catch (error: Throwable) {
                // Failures from createSystemAccount reach the observer as its single terminal
                // event.
                logger.error("", error)
                observer.onError(error)
            }
        }
    }

    // Refreshes the customer's age status on the IO dispatcher.
    private fun fetchAgeStatus(): Completable = rxCompletable(Dispatchers.IO) {
        CustomerAgeManager().fetchAgeStatus()
    }
}
