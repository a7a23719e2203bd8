package com.garmin.android.runtimeconfig

import android.content.Context
import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.RemoteConfigComponent
import org.slf4j.Logger

/**
 * Remote configuration served by Firebase Remote Config (its "firebase" namespace), with the
 * defaults of an XML resource. A fetch within [minimumFetchIntervalSeconds] of the last one keeps
 * the current values.
 */
class FirebaseRemoteConfiguration(
    context: Context,
    @XmlRes defaultResId: Int,
    private val minimumFetchIntervalSeconds: Long
) : RemoteConfiguration() {

    val firebaseRemoteConfig: FirebaseRemoteConfig =
        FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).get("firebase")

    init {
        firebaseRemoteConfig.setDefaultsAsync(defaultResId)
    }

    override fun fetch() {
        val lastFetch = firebaseRemoteConfig.info.a()
        if (lastFetch > 0 && System.currentTimeMillis() - lastFetch < minimumFetchIntervalSeconds * 1000) {
            logger.debug("fetchConfig: last fetch is still fresh")
            notifyChanged()
            return
        }
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task -> onFetchComplete(this, task) }
    }

    override fun getBoolean(key: String): Boolean = firebaseRemoteConfig.getBoolean(key)

    override fun getString(key: String): String = firebaseRemoteConfig.getString(key)

    override fun getInfo(): FirebaseRemoteConfigInfo = firebaseRemoteConfig.info

    /** Tells the observers that the values may have changed. */
    internal fun notifyChanged() {
        setChanged()
        notifyObservers()
    }

    class Editor(
        private val context: Context,
        @XmlRes private val xmlResId: Int
    ) : RemoteConfigManager.AbstractEditor() {
        /** Fetches closer together than this keep the current values; the default is one hour. */
        var minimumFetchIntervalSeconds: Long = 3600

        override fun provider(): RemoteConfigManager.Provider = RemoteConfigManager.Provider.Firebase

        override fun build(): RemoteConfiguration =
            FirebaseRemoteConfiguration(context, xmlResId, minimumFetchIntervalSeconds)
    }

    companion object {
        val logger: Logger = RemoteConfigUtil.createLogger("FirebaseRemoteConfiguration")

        fun describeFetchStatus(status: Int): String = when (status) {
            FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS -> "SUCCESS"
            FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET -> "NO_FETCH_YET"
            FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE -> "FAILURE"
            FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED -> "THROTTLED"
            else -> "UNKNOWN($status)"
        }

        /** Logs how the fetch ended; the observers hear of it either way. */
        fun onFetchComplete(configuration: FirebaseRemoteConfiguration, task: Task<*>) {
            val status = describeFetchStatus(configuration.firebaseRemoteConfig.info.b())
            if (task.isSuccessful) {
                logger.debug("fetchConfig: 'fetch' result -> $status")
            } else {
                logger.warn("fetchConfig: 'fetch' unsuccessful $status", task.exception)
            }
            configuration.notifyChanged()
        }
    }
}
