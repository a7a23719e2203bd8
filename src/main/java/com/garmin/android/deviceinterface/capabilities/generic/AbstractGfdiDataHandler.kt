/*
 * Shared base for GFDI data handlers that gives subclasses a coroutine scope, plus a logger and
 * device info that subclasses fill in themselves. Closing any connection cancels that scope, which
 * stops all work launched in it.
 */
package com.garmin.android.deviceinterface.capabilities.generic

import org.slf4j.Logger
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.RequestListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import scopes.CoroutineScopes

/**
 * Base class for GFDI data handlers.
 */
internal abstract class AbstractGfdiDataHandler(coroutineContext: CoroutineContext) : GfdiDataHandler, RequestListener {
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the scope or its sibling
     * coroutines.
     */
    protected val scope: CoroutineScope = CoroutineScopes.createNamedScope("FindMyPhoneDataHandler", coroutineContext + SupervisorJob())

    /**
     * Both lateinit fields must be assigned by the subclass, typically in start, before any use;
     * reading them earlier throws.
     */
    protected lateinit var logger: Logger
    protected lateinit var deviceInfo: DeviceInfo

    final override fun close(connectionId: String) {
        scope.cancel("FindMyPhoneDataHandler closed")
    }
}
