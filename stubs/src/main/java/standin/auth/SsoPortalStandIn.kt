package standin.auth

/*
 * Stand-in for the SSO sign-in portal and the OAuth token services behind it (no library: outside
 * services). The portal's sign-in and the token exchange are not rebuilt: any user name signs in,
 * no credentials are checked. It issues fresh random OAuth1 Connect, OAuth2 IT and OAuth2 DI
 * tokens (IT access token valid one hour; DI access token one day, as the app renews a DI token
 * that ends within the hour; DI refresh token ninety days) for a customer whose GUID
 * and profile id follow from the user name, and hands the account to the app's own
 * SystemAcctMgr.createSystemAccount, which stores it and signs the app in. Nothing is sent
 * anywhere.
 */

import android.content.Context
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.model.ConnectData
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import java.util.UUID

object SsoPortalStandIn {

    private const val HOUR_MILLIS = 60L * 60L * 1000L
    private const val DI_ACCESS_MILLIS = 24L * HOUR_MILLIS
    private const val DI_REFRESH_MILLIS = 90L * 24L * HOUR_MILLIS

    /** Signs [userName] in to [environment] (or creates the account) without checking credentials. */
    fun signIn(
        context: Context,
        userName: String,
        environment: GarminEnvironment = AuthenticationHelper.getEnvironment(),
        createAccount: Boolean = false
    ): GarminAccount {
        val customerGUID = UUID.nameUUIDFromBytes(("customer:" + userName).toByteArray()).toString()
        val now = System.currentTimeMillis()
        val account = GarminAccount(
            environment = environment,
            customerGUID = customerGUID,
            customerName = userName,
            customerImageURL = null,
            connectData = ConnectData(
                userProfileID = (customerGUID.hashCode().toLong() and 0x7fffffffL),
                userDisplayNameID = customerGUID,
                userHasMBTesterRole = false,
                userRoles = setOf("ROLE_CONNECTUSER")
            ),
            credentials = Credentials(
                oAuth1ConnectData = OAuth1ConnectData(token(), token()),
                oAuth2ITData = OAuth2ITData(token(), token(), now + HOUR_MILLIS, customerGUID),
                oAuth2DIData = OAuth2DIData(setOf("CONNECT_READ", "CONNECT_WRITE"), token(), token(),
                    now + DI_ACCESS_MILLIS, now + DI_REFRESH_MILLIS)
            ),
            isSystemAcctManaged = true,
            mfaTokenData = null
        )
        SystemAcctMgr.createSystemAccount(
            context,
            account,
            if (createAccount) AuthenticationHelper.UserSignInType.IT_WEB_CREATE_ACCT
            else AuthenticationHelper.UserSignInType.IT_WEB_SIGN_IN
        )
        return account
    }

    private fun token(): String = UUID.randomUUID().toString().replace("-", "")
}
