/*
 * Rebuilds a GarminAccount from a JSON string on a worker thread. The environment and customerName
 * keys are required, and deserialize throws when either is absent, while every other key falls
 * back to a default or to null. Connect data, each kind of credential and the MFA token are read
 * from their own nested objects, and a section whose object is missing ends up null rather than
 * empty. The isPersisted flag is not read from the JSON but passed straight through to the
 * account.
 */
package com.garmin.android.library.mobileauth.biz

import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.model.ConnectData
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MFATokenData
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import org.json.JSONObject

internal class GarminAcctDeserializer(
    private val isPersisted: Boolean,
    private val jsonStr: String
) {
    @Suppress("CyclomaticComplexMethod")
    @WorkerThread
    fun deserialize(): GarminAccount {
        // Malformed JSON throws JSONException here, before any field is read.
        val jsonAccount = JSONObject(jsonStr)
        // The GUID is also copied into the IT token data below as its customerId.
        val customerGUID = jsonAccount.optString("customerGUID", "")

        // The stored name must match a GarminEnvironment constant exactly, otherwise valueOf
        // throws.
        val environment = GarminEnvironment.valueOf(
            jsonAccount.getString("environment"))
        val customerName = jsonAccount.getString("customerName")
        // A missing or blank URL becomes null rather than an empty string.
        val customerImageURL = jsonAccount.optString("customerImageURL").takeUnless { it.isNullOrBlank() }

        // ConnectData
        val connectData: ConnectData? = run {
            // /BEGIN ConnectData
            val jsonConnectData: JSONObject? = jsonAccount.optJSONObject("connectData")
            if (jsonConnectData != null) {
                // Unlike the opt calls around it, getString can throw on an element that cannot be
                // read as a string, and a missing array ends up as an empty set in ConnectData.
                val userRoles: Set<String>? = jsonConnectData.optJSONArray("userRoles") ?.run {
                    (0 until length()).map {
                        getString(it)
                    }.toSet()
                }
                val userProfileId: Long = jsonConnectData.optLong("userProfileID", 0L)
                val userDisplayNameID: String = jsonConnectData.optString("userDisplayNameID", "")
                val userHasMBTesterRole: Boolean = jsonConnectData.optBoolean("userHasMBTesterRole", false)

                ConnectData(userProfileId, userDisplayNameID, userHasMBTesterRole, userRoles ?: emptySet())
            } else {
                null
            }
            // /END ConnectData
        }

        // Credentials
        var oAuth1ConnectData: OAuth1ConnectData? = null
        var oAuth2ITData: OAuth2ITData? = null
        var oAuth2DIData: OAuth2DIData? = null
        var credentials: Credentials? = null

        val jsonCredentials = jsonAccount.optJSONObject("credentials")
        if (jsonCredentials != null) {
            val jsonOAuth1ConnectData = jsonCredentials.optJSONObject("oAuth1ConnectData")
            if (jsonOAuth1ConnectData != null) {
                val userToken = jsonOAuth1ConnectData.optString("userToken", "")
                val userSecret = jsonOAuth1ConnectData.optString("userSecret", "")

                oAuth1ConnectData = OAuth1ConnectData(userToken = userToken, userSecret = userSecret)
            }

            val jsonOAuth2DIData = jsonCredentials.optJSONObject("oAuth2DIData")
            if (jsonOAuth2DIData != null) {
                val jsonArrayScopes = jsonOAuth2DIData.optJSONArray("scopes")
                // Scopes stay null, not empty, when the array is missing, and OAuth2DIData
                // receives that null.
                val scopes: Set<String>? = jsonArrayScopes?.let {
                    (0 until it.length()).map {
                        jsonArrayScopes.getString(it)
                    }.toSet()
                }
                val accessToken: String = jsonOAuth2DIData.optString("accessToken", "")
                val refreshToken: String = jsonOAuth2DIData.optString("refreshToken", "")
                val accessTokenExpireDateUTC: Long = jsonOAuth2DIData.optLong("accessTokenExpireDateUTC", 0L)
                val refreshTokenExpireDateUTC: Long = jsonOAuth2DIData.optLong("refreshTokenExpireDateUTC", 0L)

                oAuth2DIData = OAuth2DIData(scopes, accessToken, refreshToken, accessTokenExpireDateUTC, refreshTokenExpireDateUTC)
            }

            val jsonOAuth2ITData = jsonCredentials.optJSONObject("oAuth2ITData")
            if (jsonOAuth2ITData != null) {
                val accessToken: String = jsonOAuth2ITData.optString("accessToken", "")
                // The IT expiry is read from the same accessTokenExpireDateUTC key the DI block
                // uses, into the field named accessTokenExpireDateUTCMins.
                val accessTokenExpireDateUTCMins: Long = jsonOAuth2ITData.optLong("accessTokenExpireDateUTC", 0L)
                val refreshToken: String = jsonOAuth2ITData.optString("refreshToken", "")

                oAuth2ITData = OAuth2ITData(
                    accessTokenExpireDateUTCMins = accessTokenExpireDateUTCMins,
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                    customerId = customerGUID,
                )
            }

            // Credentials stay null unless at least one token block was present, so an empty
            // credentials object yields no Credentials at all.
            if (oAuth1ConnectData != null || oAuth2ITData != null || oAuth2DIData != null) {
                credentials = Credentials(oAuth1ConnectData, oAuth2ITData, oAuth2DIData)
            }
        }

        // MFATokenData
        val jsonMFA = jsonAccount.optJSONObject("mfaTokenData")
        var mfaTokenData: MFATokenData? = null
        if (jsonMFA != null) {
            val tokenVal = jsonMFA.optString("tokenVal", "")
            // A missing token value becomes an empty string, which DIOAuth2UsingOtherAppGCOAuth1
            // treats as no MFA token.
            val tokenExpiryUTC = jsonMFA.optLong("tokenExpiryUTC", 0L)
            mfaTokenData = MFATokenData(tokenVal, tokenExpiryUTC)
        }

        // Arguments follow the same positional order GarminAccountFactory uses, with isPersisted
        // in the slot where the factory passes true.
        return GarminAccount(environment, customerGUID, customerName, customerImageURL, connectData, credentials, isPersisted, mfaTokenData)
    }
}
