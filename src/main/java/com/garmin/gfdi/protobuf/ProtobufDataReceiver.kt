package com.garmin.gfdi.protobuf

import com.garmin.proto.generated.GDISmartProto
import com.garmin.util.coroutines.Clock
import com.google.protobuf.ExtensionRegistryLite
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Helper class used internally for gathering protobuf data and returning it via a callback.
 */
class ProtobufDataReceiver(
    internal val extensionRegistry: ExtensionRegistryLite,
    internal val clock: Clock,
    private val completion : (Result<GDISmartProto.Smart>) -> Boolean) {

    internal val startMillis = AtomicLong(clock.millis())
    private val pending = AtomicBoolean(true)
    /**
     * Collects incoming bytes until a result is delivered.
     */
    internal val dataBuffer = ByteArrayOutputStream()

    // Only the first result is delivered; later calls return false.
    internal fun complete(result: Result<GDISmartProto.Smart>): Boolean {
        // The flag flips before the callback runs, so concurrent or re-entrant calls get false and
        // the callback never runs twice.
        if (pending.compareAndSet(true, false)) {
            return completion.invoke(result)
        }
        return false
    }

}
