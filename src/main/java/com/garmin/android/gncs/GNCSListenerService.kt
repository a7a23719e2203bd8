/*
 * Receives notification listener callbacks from the system and forwards each posted or removed
 * notification to a list of modules, catching each module's exceptions so one failure does not
 * stop the rest. The companion object holds state shared across service instances: the config, the
 * connected instance, one handler thread with its handler, the modules and extra lifecycle
 * listeners. config must be set before the listener connects, because internalInit builds modules
 * only when both config and the instance are present. Disconnecting tears everything down, so the
 * next connection starts a fresh handler thread.
 */
package com.garmin.android.gncs

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.music.AdvancedMusicControlModule
import com.garmin.android.util.GNCSCoreUtil
import java.util.concurrent.CopyOnWriteArrayList

open class GNCSListenerService : NotificationListenerService() {

    companion object {
        var config : GNCSListenerServiceConfig? = null
        /**
         * Set by the first attemptRebind and cleared on connect, so a second attemptRebind before
         * any connection falls through to the component toggle.
         */
        private var rebinding = false
        @SuppressLint("StaticFieldLeak")
        private var instance: GNCSListenerService? = null
        fun isConnected() = instance != null
        private var handlerThread: HandlerThread? = null
        private var handler: Handler? = null
        private val modules = ArrayList<NotificationListenerServiceModule>(2)

        // additional listeners attached to modules
        val listeners = CopyOnWriteArrayList<SmartNotifOSServiceLifecycleCallback>()

        /**
         * Rebinds in two stages. The first call unbinds any live instance and requests a rebind; a
         * repeated call while that request is still pending disables and re-enables the service
         * component without killing the app. Does nothing when config is unset.
         */
        @SuppressLint("ObsoleteSdkInt")
        fun attemptRebind() {
            val cfg = config ?: return
            val componentName = ComponentName(cfg.context, GNCSListenerService::class.java)
            if (!rebinding) {
                instance?.run {
                    GNCSCoreUtil.logDebug("GNCSListenerService.attemptRebind -> requestUnbind()")
                    requestUnbind()
                }

                GNCSCoreUtil.logDebug("GNCSListenerService.attemptRebind -> requestRebind()")
                rebinding = true
                NotificationListenerService.requestRebind(componentName)
            } else {
                // workaround: toggle the component off and on again to force a rebind
                try {
                    GNCSCoreUtil.logDebug("GNCSListenerService.attemptRebind (workaround) -> rebinding = $rebinding")
                    with(cfg.context.packageManager) {
                        setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )

                        // Cleared between the two toggles so a later call starts again with a
                        // plain rebind request.
                        rebinding = false

                        setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }

                } catch (e: Exception) {
                    GNCSCoreUtil.logException("GNCSListenerService.attemptRebind", e)
                    // bury
                }
            }
        }

        /**
         * Returns false only for low-RAM devices on API level 29 or lower; newer API levels, and
         * devices whose ActivityManager is unavailable, count as supported.
         */
        fun isSupported(context: Context) : Boolean {
            if (Build.VERSION.SDK_INT <= 29) {
                (context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.run {
                    if (isLowRamDevice) {
                        return false
                    }
                }
            }

            return true
        }

        /**
         * Returns early without config or a connected instance. Otherwise the running handler
         * thread is reused and modules are rebuilt from the current config flags. For example,
         * with broadcasting and music control both enabled, the list ends up holding two modules
         * that share one handler.
         */
        @Synchronized
        fun internalInit() {
            with(config ?: return) {
                val thisRef = instance ?: return

                if (handlerThread != null && handler != null) {
                    GNCSCoreUtil.logWarning("GNCSListenerService.internalInit -> handlerThread already running")

                } else {
                    handlerThread = HandlerThread("GNCSListenerService")
                        .apply { start() }
                    handler = Handler(handlerThread!!.looper)
                    GNCSCoreUtil.logDebug("GNCSListenerService.internalInit -> handlerThread created and running")
                }

                modules.clear()

                if (notificationBroadcastingEnabled) {
                    val module = SmartNotificationsModule(thisRef, handler!!)
                    modules.add(module)
                    module.enable(listeners)
                    GNCSCoreUtil.logDebug("GNCSListenerService.internalInit -> GNCSSmartNotificationsModule")
                }

                if (musicControlEnabled) {
                    val module = AdvancedMusicControlModule(thisRef, handler!!)
                    modules.add(module)
                    module.enable(listeners)
                    GNCSCoreUtil.logDebug("GNCSListenerService.internalInit -> AdvancedMusicControlModule")
                }
            }
        }
    }

    final override fun onNotificationPosted(sbn: StatusBarNotification?) {
        onNotificationPosted(sbn, null)
    }

    /**
     * A fresh Ranking is filled from rankingMap when one is given. On the single-argument path it
     * stays unfilled and is still passed to every module.
     */
    final override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        sbn ?: return

        val ranking = NotificationListenerService.Ranking()
        rankingMap?.getRanking(sbn.key, ranking)

        modules.forEach {
            try {
                it.postNotification(sbn, ranking)
            } catch (e: Exception) {
                GNCSCoreUtil.logException("GNCSListenerService.onNotificationPosted", e)
            }
        }
    }

    final override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        sbn ?: return

        modules.forEach {
            try {
                it.removeNotification(sbn)
            } catch (e: Exception) {
                GNCSCoreUtil.logException("GNCSListenerService.onNotificationRemoved", e)
            }
        }
    }

    /**
     * Drops the ranking map and reuses the single-argument path, since modules take only the
     * notification on removal.
     */
    final override fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        onNotificationRemoved(sbn)
    }

    final override fun onListenerConnected() {
        // Cancels this app's notification with id 98 on each connection.
        NotificationManagerCompat.from(applicationContext).cancel(98)

        rebinding = false
        instance = this
        internalInit()
    }

    final override fun onListenerDisconnected() {
        GNCSCoreUtil.logDebug("GNCSListenerService.onListenerDisconnected")

        // Cleared first so isConnected reports false and internalInit returns early while teardown
        // runs.
        instance = null

        modules.forEach {
            try {
                it.disconnect(listeners)
            } catch (e: Exception) {
                GNCSCoreUtil.logException("GNCSListenerService.onListenerDisconnected", e)
            }
        }
        modules.clear()

        // Drops pending messages and quits the thread. Both fields are nulled so the next
        // internalInit creates a new thread instead of logging the already-running warning.
        handler?.run{
            removeCallbacksAndMessages(null)
            handler = null
        }

        handlerThread?.run {
            quit()
            handlerThread = null
        }
    }
}
