/*
 * Holds a thread-safe set of StatusBarNotificationListener subscribers, where adding a duplicate
 * has no effect. The injector configuration binds this class to a factory that constructs it.
 */
package com.garmin.android.gncs

import com.garmin.android.framework.util.designpattern.Factory
import com.garmin.android.framework.util.inject.Configuration
import java.util.concurrent.CopyOnWriteArraySet

class StatusBarNotificationListenerManager {

    val listeners = CopyOnWriteArraySet<StatusBarNotificationListener>()

    class InjectorConfiguration : Configuration() {
        override fun configure() {
            bindings.put(
                StatusBarNotificationListenerManager::class.java,
                Factory<StatusBarNotificationListenerManager> { StatusBarNotificationListenerManager() }
            )
        }
    }
}
