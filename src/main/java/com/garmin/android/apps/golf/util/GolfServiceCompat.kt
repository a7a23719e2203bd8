package com.garmin.android.apps.golf.util

import android.content.Context
import android.content.Intent

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.deviceInteraction.GFDIServiceInitiator
import com.garmin.android.apps.golf.remoteservice.GolfHostConfiguration
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.utils.ServiceTypeCompat
import com.garmin.android.gfdi.configuration.GdiClientConfigurationUtil
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.device.multilink.reliable.MLRInitializer
import com.garmin.glogger.Glogger

import java.util.concurrent.atomic.AtomicBoolean

object GolfServiceCompat {
    @JvmField internal val initialized = AtomicBoolean(false)

    /**
     * Once initialized, this skips the lock. A null context falls back to the application context.
     */
    @JvmStatic
    fun getGdi(
        context: Context? = null,
    ): Gdi {
        return if (initialized.get()) {
            Gdi.getInstance(context ?: GarminGolfApplication.getAppContext())
        } else {
            initGdi(context ?: GarminGolfApplication.getAppContext())
        }
    }

    /**
     * The flag is set only after golfHostConfiguration is assigned, so the unlocked check in
     * getGdi never returns a Gdi that is still missing its host configuration.
     */
    fun initGdi(context: Context): Gdi = synchronized(initialized) {
        if (!initialized.get()) {
            // Initialize Multilink Reliable early
            MLRInitializer.initialize(true)
            GFDIServiceInitiator.initSyncInitializer()

            val clientConfiguration = GdiClientConfigurationUtil.fromClientConfig(context)
            // Collect golf configuration
            val golfHostConfiguration = GolfHostConfiguration()

            // Holding Gdi.lock across the null check and getInstance means the client
            // configuration is applied only when this call creates the instance. If the instance
            // already exists, the configuration is ignored.
            val gdi = synchronized(Gdi.lock) {
                // NOTE: This will ensure that golf client config only gets set
                // on first creation in Golf, subsequence uses of this method
                // of init will ignore the config parameter.
                if (Gdi.instance == null) {
                    if (clientConfiguration != null) {
                        Gdi.clientConfiguration = clientConfiguration
                        ServiceTypeCompat.updateRealTimeDataTypes(clientConfiguration)
                    }
                }
                Gdi.getInstance(context)
            }

            val logger = Gdi.logger
            // A host configuration set elsewhere is replaced, with only a warning logged.
            if (gdi.golfHostConfiguration != null) {
                logger.warn("Overwriting non-null HostConfiguration")
            }
            gdi.golfHostConfiguration = golfHostConfiguration
            initialized.set(true)
        }

        Gdi.getInstance(context)
    }

    /**
     * Is the NotificationService on
     */
    @JvmStatic
    fun isNotificationServiceOn(context: Context): Boolean {

        // check if notification access is enabled
        val access = SmartNotificationsUtil.isNotificationAccessEnabled(context)

        // check if GNCS service bound
        val bound = GNCSListenerService.isConnected()

        // check for usable SDKs
        val idSuppported = CompanionDeviceUtils.supportsDevicePresence()

        // check if companion device service connected
        val idConnected = (CompanionDeviceUtils.supportsDevicePresence()
                && CompanionDeviceUtils.observedAddresses.size > 0)

        Glogger.getLogger("GDeviceServices")
            .debug("notificationServiceOn() -> notificationAccessEnabled=[$access], notificationServiceBound=[$bound], companionDeviceServiceEnabled=[$idSuppported],companionDeviceServiceConnected=[$idConnected]")

        // The service counts as on if either a companion device is supported with at least one
        // observed address, or notification access is granted and GNCS is bound.
        return if (((idSuppported && idConnected) || (access && bound))) {
            true
        } else {
            false
        }
    }

    /**
     * Starts the given service intent if available (notification service on or app in the foreground).
     *
     * @return `true` if the service could be started, `false` otherwise.
     */
    @JvmStatic
    fun startServiceIfAvailable(
        context: Context,
        serviceIntent: Intent,
    ): Boolean {
        // When neither condition holds, nothing is started and false is returned. Android 8 and
        // later rejects startService from the background.
        return if (isNotificationServiceOn(context) || ForegroundListener.getInstance().isForeground) {
            context.startService(serviceIntent)
            true
        } else {
            false
        }
    }

}
