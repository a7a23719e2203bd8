/*
 * Persists one IT OAuth response as a Gson JSON string in a private SharedPreferences file and
 * reads it back on demand. One lazily created instance is shared, and it opens that preferences
 * file from the application context when it is first built.
 */
package com.garmin.android.apps.golf.ittokens

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import com.garmin.android.apps.golf.GarminGolfApplication
import com.google.gson.Gson

/*
    Singleton for storing the IT OAuth token

*/
class GarminGolfITTokenCredentials private constructor() {
    companion object {

        private const val IT_TOKEN_PREFERENCES = "gcm_it_tokens_preferences"
        private const val KEY_IT_OAUTH_TOKEN = "key_it_oauth_token"

        @JvmStatic
        val instance: GarminGolfITTokenCredentials by lazy {
            GarminGolfITTokenCredentials()
        }
    }

    private val preferences: SharedPreferences = GarminGolfApplication.getAppContext()
        .getSharedPreferences(IT_TOKEN_PREFERENCES, MODE_PRIVATE)

    fun clear() {
        // Removes every key in this preferences file, not only the token, and apply writes the
        // change asynchronously.
        preferences.edit().clear().apply()
    }

    fun getItOAuthToken(): ITOAuthResponse? {
        val tokenString = preferences.getString(KEY_IT_OAUTH_TOKEN, "")
        val gson = Gson()
        return gson.fromJson(tokenString, ITOAuthResponse::class.java)
    }

    fun saveItOAuthToken(itOAuthResponse: ITOAuthResponse){
        val gson = Gson()
        preferences.edit().putString(KEY_IT_OAUTH_TOKEN, gson.toJson(itOAuthResponse)).apply()
    }

}
