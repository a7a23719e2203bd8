/*
 * Serializes kotlinx-datetime Instant values as strings, writing the ISO-8601 text from
 * Instant.toString and reading it back with Instant.parse, so a value goes out and comes back in
 * the same format.
 */
package kotlinx.datetime.serializers

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    /**
     * Declared as a primitive string, so formats encode an Instant as one string value rather than
     * as a structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.Instant", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Instant {
        val input = decoder.decodeString()
        // Parses with Instant.parse, which reports failures as DateTimeFormatException quoting the
        // rejected input and keeping the cause.
        return Instant.parse(input)
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }
}
