/*
 * Keeps one process-wide cached copy of the notification preferences in front of a shared retrofit
 * manager that is created on first use. Reads return the cached copy unless a refresh is forced or
 * nothing is cached yet. Otherwise they fetch and store the response. Writes send the request and
 * then cache the request itself, so a later read returns what was sent without a fetch. The mutex
 * guards each cache read and write separately, while network calls run unlocked.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import com.garmin.android.apps.golf.dto.gc.NotificationPreferencesDTO
import com.garmin.android.apps.golf.v3.retrofit.NotificationsRetrofitManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NotificationSettingsProvider {
    private var cachedPreferences: NotificationPreferencesDTO? = null
    private val mutex = Mutex()

    /**
     * The cache is returned unless forceRefresh is set or nothing is cached yet. The lock covers
     * only the cache read; the network fetch runs outside it.
     */
    suspend fun getNotificationPreferences(forceRefresh: Boolean): NotificationPreferencesDTO {
        mutex.withLock {
            val cached = cachedPreferences
            if (!forceRefresh && cached != null) {
                return cached
            }
        }
        // If no shared manager exists yet, one is created and stored in the shared instance so
        // later calls reuse it.
        var manager = NotificationsRetrofitManager.instance
        if (manager == null) {
            manager = NotificationsRetrofitManager()
            NotificationsRetrofitManager.instance = manager
        }
        val response = manager.getNotificationPreferences()
        // If the fetch throws, this line is not reached and the previous cache stays in place.
        updateCache(response)
        return response
    }

    private suspend fun updateCache(preference: NotificationPreferencesDTO?) {
        mutex.withLock {
            cachedPreferences = preference
        }
    }

    suspend fun updateNotificationPreferences(request: NotificationPreferencesDTO) {
        var manager = NotificationsRetrofitManager.instance
        if (manager == null) {
            manager = NotificationsRetrofitManager()
            NotificationsRetrofitManager.instance = manager
        }
        manager.updateNotificationPreferences(request)
        // The cache changes only after the update call returns, so a failed update leaves the old
        // preferences cached.
        updateCache(request)
    }
}
