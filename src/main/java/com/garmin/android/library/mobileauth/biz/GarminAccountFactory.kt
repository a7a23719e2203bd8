/*
 * Builds a GarminAccount from a profile-retriever response and whichever tokens the caller holds,
 * inside Single.create so the work runs on each subscription and the account reaches the
 * subscriber through onSuccess.
 */
package com.garmin.android.library.mobileauth.biz

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GCUserProfileRetrieverResponse
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MFATokenData
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import io.reactivex.Single

class GarminAccountFactory {

    /**
     * Created on first use and shared by all the Singles this factory instance returns.
     */
    val logger by lazy { MobileAuthUtil.createLogger("GarminAccountFactory") }

    /**
     * Token and MFA arguments that are left out default to null and go into the account as they
     * are.
     */
    fun create(
        environment: GarminEnvironment,
        gcUserProfileRetrieverResponse: GCUserProfileRetrieverResponse,
        oAuth1ConnectData: OAuth1ConnectData? = null,
        oAuth2DIData: OAuth2DIData?,
        mfaTokenData: MFATokenData? = null,
        mode: AuthenticationHelper.Mode = AuthenticationHelper.Mode.DEFAULT,
    ) =
        Single.create<GarminAccount> {
            // parse profile retriever response
            val connectData = gcUserProfileRetrieverResponse.toConnectData()
            // The profile id doubles as the account's customer GUID, e.g. userProfileID 12345
            // gives "12345".
            val customerGUID = connectData.userProfileID.toString()
            // prepare credentials
            val credentials = Credentials(oAuth1ConnectData, null, oAuth2DIData)

            // The IT slot of Credentials is left null here, and true fills the position where
            // GarminAcctDeserializer passes isPersisted.
            val account = GarminAccount(
                environment, customerGUID,
                gcUserProfileRetrieverResponse.customerName,
                gcUserProfileRetrieverResponse.customerImageURL,
                connectData,
                credentials,
                true,
                mfaTokenData
            )
            logger.debug("success")
            it.onSuccess(account)
        }
}
