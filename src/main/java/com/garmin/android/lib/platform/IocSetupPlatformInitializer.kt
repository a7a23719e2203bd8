/*
 * Registers the platform services with the IOC container. The companion's init adds this class to
 * LocatorInitializer.dependencyClasses when the class is initialized, dependencies() makes the
 * base initializer run first, and create() passes a new IocStaticsImpl to IocContainer.setUp.
 * IocStaticsImpl builds every provider in its field initializers, and its accessors return those
 * same instances.
 */
package com.garmin.android.lib.platform

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.garmin.android.lib.base.IocSetupBaseInitializer
import com.garmin.camat.thirdparty.infectorpp.LocatorInitializer
import com.garmin.camat.thirdparty.infectorpp.SetupInitializer

@Keep
class IocSetupPlatformInitializer : SetupInitializer {
    companion object {
        /**
         * Runs at class initialization, not on each create call.
         */
        init {
            LocatorInitializer.dependencyClasses.add(IocSetupPlatformInitializer::class.java)
        }
    }

    override fun create(context: Context) {
        with(IocStaticsImpl(context)) {
            IocContainer.setUp(this)
        }
    }

    /**
     * The base setup must run before this one.
     */
    override fun dependencies() = listOf(IocSetupBaseInitializer::class.java)

    inner class IocStaticsImpl(context: Context) : IocStatics() {
        // Shared instance, created once under the companion's lock
        private val accessibilityUtilities: AccessibilityUtilities =
            AccessibilityUtilities.instance ?: synchronized(AccessibilityUtilities) {
                // The second check inside the lock lets only one of two racing threads create the
                // instance.
                AccessibilityUtilities.instance
                    ?: AccessibilityUtilities().also { AccessibilityUtilities.instance = it }
            }
        // Throws ClassCastException if the application context is not an Application.
        private val appUtilities = AppUtilitiesProvider(context.applicationContext as Application)
        private val screenScaleProvider = ScreenScaleProvider()
        private val webUtilities = WebUtilitiesProvider(context)
        private val smsUtilities = SmsUtilitiesProvider(context)
        private val idleTimerUtilities = IdleTimerUtilitiesProvider(context)
        private val backgroundTaskDelegate = BackgroundTaskDelegate(context)

        // Nothing to start, because every provider was already built when this object was
        // constructed.
        override fun startStatics() {
            // no op
        }

        override fun accesibilitySettingsBroadcaster(): AccessibilitySettingsBroadcasterIntf = accessibilityUtilities
        override fun appUtilities(): AppUtilitiesIntf = appUtilities
        override fun backgroundTaskScheduler(): BackgroundTaskSchedulerIntf = backgroundTaskDelegate
        override fun idleTimerUtilities(): IdleTimerUtilitiesIntf = idleTimerUtilities
        override fun screenScaleProvider(): ScreenScaleProviderIntf = screenScaleProvider
        override fun smsUtilities(): SmsUtilitiesIntf = smsUtilities
        override fun webUtilities(): WebUtilitiesIntf = webUtilities
    }
}
