package com.garmin.android.library.mobileauth.model

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Represents a user account.
 *
 * @property environment Represents the environment where the account resides.
 * @property customerGUID The global unique ID (GUID) associated with the user's account.
 * @property customerName The user's account name.
 * @property customerImageURL The URL of the user's account profile image.
 * @property connectData Connect data pertaining to the user's account.
 * @property credentials Tokens for the user's account.
 * @property isSystemAcctManaged True if the account is managed by the system (Android) account. Otherwise, it is false.
 * @property mfaTokenData Multi-factor authentication token data.
 */
data class GarminAccount(
    val environment: GarminEnvironment,
    val customerGUID: String,
    var customerName: String,
    var customerImageURL: String?,
    var connectData: ConnectData?,
    var credentials: Credentials?,
    var isSystemAcctManaged: Boolean,
    var mfaTokenData: MFATokenData?
) {

    /**
     * toJson never writes isSystemAcctManaged, so it is prefixed here; the JSON that follows is
     * indented four spaces.
     */
    override fun toString(): String = "isSystemAcctManaged -> $isSystemAcctManaged\n\n" + toJson(this).toString(4)

    companion object {

        /**
         * Serializes an account object to JSON.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toJson(account: GarminAccount): JSONObject {
            val jsonObj = JSONObject()

            // Stored by enum constant name, so renaming a GarminEnvironment constant changes the
            // serialized value.
            jsonObj.put("environment", account.environment.name)
            jsonObj.put("customerGUID", account.customerGUID)
            jsonObj.put("customerName", account.customerName)
            // A null image URL is left out rather than written as null.
            account.customerImageURL?.let {
                jsonObj.put("customerImageURL", it)
            }

            account.connectData?.also {
                val temp = JSONObject()
                temp.put("userProfileID", it.userProfileID)
                temp.put("userDisplayNameID", it.userDisplayNameID)
                temp.put("userHasMBTesterRole", it.userHasMBTesterRole)
                // Roles become a JSON array in the set's iteration order.
                temp.put("userRoles", JSONArray(it.userRoles))
                jsonObj.put("connectData", temp)
            }

            account.credentials?.also {
                var temp: JSONObject? = null

                // temp stays null when credentials hold no token at all.
                if (it.oAuth1ConnectData != null || it.oAuth2ITData != null || it.oAuth2DIData != null) {
                    temp = JSONObject()

                    it.oAuth1ConnectData?.also { oAuth1ConnectData ->
                        val oAuthJSONObj = JSONObject()
                        oAuthJSONObj.put("userToken", oAuth1ConnectData.userToken)
                        oAuthJSONObj.put("userSecret", oAuth1ConnectData.userSecret)
                        temp.put("oAuth1ConnectData", oAuthJSONObj)
                    }

                    it.oAuth2ITData?.also { oAuth2ITData ->
                        val oAuthJSONObj = JSONObject()
                        oAuthJSONObj.put("accessToken", oAuth2ITData.accessToken)
                        oAuthJSONObj.put("accessTokenExpireDateUTC", oAuth2ITData.accessTokenExpireDateUTCMins)
                        oAuthJSONObj.put("refreshToken", oAuth2ITData.refreshToken)
                        temp.put("oAuth2ITData", oAuthJSONObj)
                    }

                    it.oAuth2DIData?.also { oAuth2DIData ->
                        val oAuthDiJSONObj = JSONObject()
                        // Only scopes is guarded by a null check among the DI fields.
                        oAuth2DIData.scopes?.also { oAuthDIAsJSONArray ->
                            oAuthDiJSONObj.put("scopes", JSONArray(oAuthDIAsJSONArray))
                        }
                        oAuthDiJSONObj.put("accessToken", oAuth2DIData.accessToken)
                        oAuthDiJSONObj.put("refreshToken", oAuth2DIData.refreshToken)
                        oAuthDiJSONObj.put("accessTokenExpireDateUTC", oAuth2DIData.accessTokenExpireDateUTC)
                        oAuthDiJSONObj.put("refreshTokenExpireDateUTC", oAuth2DIData.refreshTokenExpireDateUTC)
                        temp.put("oAuth2DIData", oAuthDiJSONObj)
                    }
                }

                // org.json removes the key when the value is null, so credentials with no tokens
                // produce no "credentials" entry.
                jsonObj.put("credentials", temp)
            }

            account.mfaTokenData?.also {
                val temp = JSONObject()
                temp.put("tokenVal", it.tokenVal)
                temp.put("tokenExpiryUTC", it.tokenExpiryUTC)
                jsonObj.put("mfaTokenData", temp)
            }

            return jsonObj
        }
    }
}
