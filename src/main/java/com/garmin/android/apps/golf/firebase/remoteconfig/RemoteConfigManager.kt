package com.garmin.android.apps.golf.firebase.remoteconfig

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.runtimeconfig.DefaultAppRemoteConfig
import com.garmin.android.runtimeconfig.DefaultAppRemoteConfigInitProps
import com.google.firebase.FirebaseApp
import java.time.LocalDate

class RemoteConfigManager {

    internal val overrides: MutableMap<String, Any> = mutableMapOf()

    /**
     * An override is used only if it is a Boolean; any other type falls through to Remote Config.
     * A missing remote value gives false.
     */
    fun isBirthdateAmcEnabled() = getOverride(AMC_ENABLED_KEY)
        .let { override -> override as? Boolean }
        ?: DefaultAppRemoteConfig.getInstance()
            .getBoolean(AMC_ENABLED_KEY) ?: false

    fun isCaEnabled() = getOverride(CA_ENABLED_KEY)
        .let { override -> override as? Boolean }
        ?: DefaultAppRemoteConfig.getInstance()
            .getBoolean(CA_ENABLED_KEY) ?: false

    fun isFlwEnabled() = getOverride(FLW_ENABLED_KEY)
        .let { override -> override as? Boolean }
        ?: DefaultAppRemoteConfig.getInstance()
            .getBoolean(FLW_ENABLED_KEY) ?: false

    fun getChinaSubscriptionFeatureFlagState(): ChinaSubscriptionFeatureFlagState {
        // An override that is not a String is ignored in favour of the remote value.
        val enableCsScope = getOverride(CS_ENABLED_SCOPE_KEY) as? String
            ?: DefaultAppRemoteConfig.getInstance().getString(CS_ENABLED_SCOPE_KEY)
        return if (enableCsScope == null) {
            error(TAG, "getChinaSubscriptionFeatureFlagState: failed to retrieve value from Remote Config")
            ChinaSubscriptionFeatureFlagState.DISABLED
        } else {
            try {
                // valueOf needs the exact, case-sensitive constant name. Any other string falls
                // back to DISABLED instead of throwing.
                val enumVal = ChinaSubscriptionFeatureFlagState.valueOf(enableCsScope)
                debug(TAG, "getChinaSubscriptionFeatureFlagState: $enableCsScope")
                enumVal
            } catch (e: IllegalArgumentException) {
                error(
                    TAG,
                    "getChinaSubscriptionFeatureFlagState: no enum for Remote Config string: $enableCsScope, exception: ${e.message}"
                )
                ChinaSubscriptionFeatureFlagState.DISABLED
            }
        }
    }

    fun getHomeTeeHeroAppReleaseDate(): LocalDate? {
        val appReleaseStr = getOverride(HTH_APP_RELEASE_KEY) as? String
            ?: DefaultAppRemoteConfig.getInstance().getString(HTH_APP_RELEASE_KEY)

        // An empty string is treated the same as a missing value.
        if (appReleaseStr.isNullOrEmpty()) {
            debug(TAG, "homeTeeHeroAppReleaseDate: null or empty")
            return null
        }

        return try {
            // Expects the ISO local date form year-month-day. Any other text is caught below and
            // yields null.
            val date = LocalDate.parse(appReleaseStr)
            debug(TAG, "homeTeeHeroAppReleaseDate: $date")
            date
        } catch (e: Exception) {
            error(TAG, "homeTeeHeroAppReleaseDate: failed to parse Remote Config string: $appReleaseStr: $e")
            null
        }
    }

    /**
     * Get the value of a remote config variable that has been override by a call to [setOverride]
     * Overrides are honored if current user has the "ROLE_MBTESTER" Connect role.
     * @param key Key of remote config variable for which an override value shall be retrieved.
     * @return Override value as an [Any?]
     */
    fun getOverride(key: String): Any? {

        // Check if users is allowed overrides:
        if (!UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")) {
            // Stored overrides are kept but hidden whenever the signed-in user lacks the role. The
            // role is checked on every call, so signing out hides overrides set earlier.
            return null
        }

        return overrides[key]
    }

    /**
     * Set the value override for a remote config variable
     * Overrides are honored if current user has the "ROLE_MBTESTER" Connect role.
     * @param value Value override for a remote config variable. If null, override reverts to
     * Default Firebase remote config value.
     * @param key Key of remote config variable for which the override shall be used.
     */
    fun setOverride(value: Any?, key: String) {

        // Check if users is allowed overrides:
        if (!UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")) {
            // The call is silently ignored for other users, so nothing is stored.
            return
        }

        if (value != null) {
            overrides[key] = value
        } else {
            overrides.remove(key)
        }
    }

    /**
     * This is suspend because the user token and secret are fetched asynchronously. The tester
     * role is read once here to set debug mode.
     */
    suspend fun setup() {

        // The Firebase project ID is used as both appId and appSecret.
        val projectId = FirebaseApp.getInstance().options.projectId ?: "example-firebase-project"

        val initParams = DefaultAppRemoteConfigInitProps.Builder()
            .setEnvironment(AppAuthHelper.getConnectEnvironment())
            .setContext(GarminGolfApplication.getAppContext())
            .setDefaultConfigResId(R.xml.remote_config_defaults)
            .setIsDebug(UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER"))
            .setAppId(projectId)
            .setAppSecret(projectId)
            .setOAuthConsumerKey((GarminGolfApplication.getOAuth1ConsumerKey() ?: "").trim())
            .setOAuthConsumerSecret((GarminGolfApplication.getOAuth1ConsumerSecret() ?: "").trim())
            .setOAuthToken((AppAuthHelper.getConnectUserTokenAsync() ?: "").trim())
            .setOAuthTokenSecret((AppAuthHelper.getConnectUserSecretAsync() ?: "").trim())
            .build()

        // Initialize the remote config library
        DefaultAppRemoteConfig.getInstance().init(initParams)
    }

    companion object {

        private const val TAG = "RemoteConfigManager"
        private const val AMC_ENABLED_KEY = "BIRTHDATE_AMC_ENABLED"
        private const val CA_ENABLED_KEY = "CA_ENABLED"
        private const val FLW_ENABLED_KEY = "FLW_ENABLED"
        private const val CS_ENABLED_SCOPE_KEY = "ENABLE_CS_SCOPE"
        private const val HTH_APP_RELEASE_KEY = "HTH_APP_RELEASE"

        @Volatile
        private var instance: RemoteConfigManager? = null

        fun getInstance(): RemoteConfigManager {
            // Double-checked locking makes this a singleton. @Volatile publishes the write to
            // other threads, and the second null check inside the lock stops two threads from each
            // creating an instance.
            return instance ?: synchronized(RemoteConfigManager::class.java) {
                instance ?: RemoteConfigManager().also {
                    instance = it
                }
            }
        }
    }
}
