package com.garmin.android.lib.base.event

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * Connection represents a connection between an action and the caller that needs to be called when
 * the connection is disconnected.
 */
class Connection internal constructor(disconnectHandler: DisconnectHandler) {

    private val disconnectAction: () -> Unit

    init {
        val hasDisconnected = AtomicBoolean(false)
        var handler: DisconnectHandler? = disconnectHandler
        // Runs the handler at most once, whether disconnected directly or after garbage collection.
        disconnectAction = {
            if (hasDisconnected.compareAndSet(false, true)) {
                handler?.onDisconnect()
                // Dropping the handler lets whatever it captures be collected once disconnected.
                handler = null
            }
        }
        // The reference holds only disconnectAction, which never captures this Connection, so the
        // Connection stays collectable.
        val connectionReference = ConnectionReference(this, referenceQueue, disconnectAction)
        // Held in the set so the PhantomReference stays reachable until it is enqueued.
        references += connectionReference
    }

    /**
     * Calling this again, or after the cleaner ran, does nothing.
     */
    fun disconnect() {
        disconnectAction()
    }

    internal class ConnectionReference(
        connection: Connection,
        referenceQueue: ReferenceQueue<Connection>,
        val onDisconnect: () -> Unit,
    ) : PhantomReference<Connection>(connection, referenceQueue)

    companion object {
        /**
         * Shared by every Connection and drained by the single thread started below.
         */
        internal val referenceQueue = ReferenceQueue<Connection>()
        internal val references = Collections.synchronizedSet(mutableSetOf<ConnectionReference>())
        init {
            // Disconnects connections that were garbage collected without being disconnected.
            thread(block = ConnectionCleaner())
        }
    }
}
