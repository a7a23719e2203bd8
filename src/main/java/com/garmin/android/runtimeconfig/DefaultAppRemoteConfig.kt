/*
 * Sets up the app's remote configuration through either GCRemoteConfiguration or
 * FirebaseRemoteConfiguration, then serves string and boolean lookups through
 * RemoteConfigManager's wrapper. A process-wide instance comes from getInstance, and init must run
 * before the getters, which otherwise log an error and return null. After init, the getters throw
 * IllegalStateException if the manager's wrapper is missing.
 */
package com.garmin.android.runtimeconfig

import com.garmin.android.lib.networking.oauth.OAuth1Credential
import com.garmin.connectenvironment.ConnectEnvironment

/**
 * Implements a generic default remote configuration instance for the app.
 */
class DefaultAppRemoteConfig {
    private var initialized = false

    companion object {
        private val logger = RemoteConfigUtil.createLogger("DefaultAppRemoteConfig")

        private var instance: DefaultAppRemoteConfig? = null

        @JvmStatic
        fun getInstance(): DefaultAppRemoteConfig {
            // Created on first access, so this never yields null.
            if (instance == null) {
                instance = DefaultAppRemoteConfig()
                instance!!.initialized = false
            }
            return instance!!
        }
    }

    /**
     * Initialize the default app remote config.
     *
     * @apiNote In debug mode, the cache TTL is 0, caching is disabled.
     */
    fun init(props: DefaultAppRemoteConfigInitProps) {
        val environment = props.environment
        val fetchIntervalSeconds = props.fetchIntervalSeconds
        val defaultConfigResId = props.defaultConfigResId
        val context = props.context
        val isDebug = props.isDebug

        // GC is chosen for both China environments and whenever fetching is disabled, and Firebase
        // for every other case; for example, a non-China environment with fetchEnabled false still
        // uses GC.
        val shouldUseGc = (environment == ConnectEnvironment.CHINA
                || environment == ConnectEnvironment.CHINA_TEST || !props.fetchEnabled)
        if (shouldUseGc) {
            GCRemoteConfiguration
                .Editor(context.applicationContext, defaultConfigResId)
                .apply {
                    host = "https://${environment.hostName}"
                    // Debug builds send the app secret as the service path, and other builds send
                    // the app ID.
                    servicePath = if (isDebug) props.appSecret else props.appId
                    // The four project values are trimmed of surrounding whitespace before they
                    // become the credential's fields.
                    credential = OAuth1Credential(
                        props.apiKey.trim(),
                        props.databaseUrl.trim(),
                        props.projectId.trim(),
                        props.senderId.trim()
                    )
                    cacheTtlSeconds = if (isDebug) 0L else fetchIntervalSeconds
                    extras = listOf("android", "android-china")
                }
                .commit()
        } else {
            FirebaseRemoteConfiguration
                .Editor(context.applicationContext, defaultConfigResId)
                .apply {
                    // Firebase follows the same debug rule as the GC cache TTL: zero in debug, the
                    // configured interval otherwise.
                    minimumFetchIntervalSeconds = if (isDebug) 0L else fetchIntervalSeconds
                }.commit()
        }

        // Set only after commit returns, so if an editor throws, the getters keep reporting the
        // config as not initialized.
        initialized = true
    }

    /**
     * Get the current configuration value for the key.
     */
    public fun getString(key: String): String? {
        // The flag reflects only this object's init; the wrapper is checked separately, so a
        // completed init does not mean the wrapper is set.
        if (initialized) {
            val wrapper = RemoteConfigManager.instance.wrapper
                ?: throw IllegalStateException("RemoteConfigManager has not initialized. Call config() for initialization.")
            return wrapper.delegate.getString(key)
        } else {
            logger.error("getString($key): config not initialized")
            return null
        }
    }

    /**
     * Get the current configuration value for the key.
     */
    public fun getBoolean(key: String): Boolean? {
        // Same two-stage check as getString: flag first, then the manager's wrapper.
        if (initialized) {
            val wrapper = RemoteConfigManager.instance.wrapper
                ?: throw IllegalStateException("RemoteConfigManager has not initialized. Call config() for initialization.")
            return wrapper.delegate.getBoolean(key)
        } else {
            logger.error("getBoolean($key): config not initialized")
            return null
        }
    }
}
