package com.garmin.gfdi

import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class is a decorator to [GfdiCustomProtobufLogger]. It makes the [GfdiCustomProtobufLogger]
 * safer to use by running each call on its own coroutine and ignoring any exception thrown by the
 * wrapped logger.
 */
internal class SafeGfdiCustomProtobufLogger(
    private val customLogger: GfdiCustomProtobufLogger,
) : SafeGfdiCustomLogger(customLogger, Dispatchers.Default), GfdiCustomProtobufLogger {

    /**
     * CoroutineScope adds a plain Job when the context has none. One uncaught failure in any child
     * would cancel that Job, and every later launch on this scope would then never run. This is
     * why each method below catches every Throwable.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + CoroutineName("GfdiCustomProtobufLogger")
    )

    override fun onProtobufEvent(requestId: Int, smart: Smart) {
        // The caller returns before the wrapped logger runs. Dispatchers.Default is a thread pool,
        // so two calls made in order may reach the wrapped logger in either order; a response can
        // be logged before its request.
        scope.launch {
            try {
                // The same Smart instance is handed to another thread, so the caller must not
                // change it after this call returns.
                customLogger.onProtobufEvent(requestId, smart)
            } catch (exception: Throwable) {
                // Nothing to do with this exception. Since we launch the update on a separate
                // coroutine, the exceptions are propagated to the parent coroutine. In order to
                // prevent that from crashing the caller, we add a try/catch block
                // around this logic.
            }
        }
    }

    override fun onProtobufRequest(requestId: Int, smart: Smart) {
        scope.launch {
            try {
                customLogger.onProtobufRequest(requestId, smart)
            } catch (exception: Throwable) {
                // Nothing to do with this exception. Since we launch the update on a separate
                // coroutine, the exceptions are propagated to the parent coroutine. In order to
                // prevent that from crashing the caller, we add a try/catch block
                // around this logic.
            }
        }
    }

    override fun onProtobufResponse(requestId: Int, smart: Smart) {
        scope.launch {
            try {
                customLogger.onProtobufResponse(requestId, smart)
            } catch (exception: Throwable) {
                // Nothing to do with this exception. Since we launch the update on a separate
                // coroutine, the exceptions are propagated to the parent coroutine. In order to
                // prevent that from crashing the caller, we add a try/catch block
                // around this logic.
            }
        }
    }

    override fun onProtobufNotification(requestId: Int, smart: Smart) {
        scope.launch {
            try {
                customLogger.onProtobufNotification(requestId, smart)
            } catch (exception: Throwable) {
                // Nothing to do with this exception. Since we launch the update on a separate
                // coroutine, the exceptions are propagated to the parent coroutine. In order to
                // prevent that from crashing the caller, we add a try/catch block
                // around this logic.
            }
        }
    }

    override fun onProtobufStatus(requestId: Int, smart: Smart) {
        scope.launch {
            try {
                customLogger.onProtobufStatus(requestId, smart)
            } catch (exception: Throwable) {
                // Nothing to do with this exception. Since we launch the update on a separate
                // coroutine, the exceptions are propagated to the parent coroutine. In order to
                // prevent that from crashing the caller, we add a try/catch block
                // around this logic.
            }
        }
    }

    /**
     * This call gets no ordering guarantee over message calls made afterwards. The wrapped logger
     * may see a message before the registry is delivered.
     */
    override fun registerExtensions(extensionRegistry: ExtensionRegistryLite) {
        scope.launch {
            try {
                customLogger.registerExtensions(extensionRegistry)
            } catch (exception: Throwable) {
                // Nothing to do with this exception. Since we launch the update on a separate
                // coroutine, the exceptions are propagated to the parent coroutine. In order to
                // prevent that from crashing the caller, we add a try/catch block
                // around this logic.
            }
        }
    }
}
