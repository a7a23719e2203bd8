package com.garmin.androiddynamicsettings.app.initialization

import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkTunnel

interface AppCoordinator {
    /**
     * Adds no members beyond NetworkTunnel; it only marks the consumer app's tunnel.
     */
    interface ConsumerAppTunnel: NetworkTunnel

    interface RegisterForUpdates {
        /**
         * Called when the registration is disposed.
         */
        fun onDispose()
    }
}
