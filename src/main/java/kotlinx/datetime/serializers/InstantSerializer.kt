package kotlinx.datetime.serializers

import kotlinx.datetime.DateTimeFormatException
import kotlinx.datetime.Instant
import kotlinx.datetime.InstantKt
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    /**
     * The wire form is one string, so deserialize must accept whatever toString writes or values
     * will not round-trip.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.Instant", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Instant {
        val input = decoder.decodeString()
        // Parses the same way as Instant.parse, reporting failures as DateTimeFormatException.

        val format = DateTimeComponents.Formats.a

        try {
            return InstantKt.a(DateTimeComponents.a(format.a(input) as DateTimeComponents))
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is rewrapped; the cause is kept and the rejected input
            // is quoted in the message.
            throw DateTimeFormatException("Failed to parse an instant from '$input'", e)
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }
}
