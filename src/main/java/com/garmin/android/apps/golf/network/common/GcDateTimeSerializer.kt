/*
 * Encodes a Joda DateTime as a single long of epoch milliseconds and decodes it back.
 */
package com.garmin.android.apps.golf.network.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import org.joda.time.DateTime

object GcDateTimeSerializer : KSerializer<DateTime> {
    /**
     * Declared as a primitive LONG, so formats write a bare number rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("GcDateTime", PrimitiveKind.LONG)
    override fun deserialize(decoder: Decoder): DateTime {
        return decoder.decodeLong().let {
            // The long-only constructor uses the device's default time zone, so the instant
            // round-trips but any zone from the encoding side does not; 0 decodes to the epoch
            // shown in local time.
            DateTime(
                it
            )
        }
    }

    override fun serialize(encoder: Encoder, value: DateTime) {
        encoder.encodeLong(value.millis)
    }
}
