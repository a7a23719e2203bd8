/*
 * Encodes a KMPLong as a bare primitive long, so the encoded form matches a plain Long. Decoding
 * reads a long and wraps it again.
 */
package com.garmin.util.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KMPLongAsLongSerializer : KSerializer<KMPLong> {
  /**
   * Primitive descriptor serial names must be unique, so the fully qualified class name is used
   * here.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("com.garmin.util.common.KMPLong", PrimitiveKind.LONG)

  override fun serialize(encoder: Encoder, value: KMPLong) {
    encoder.encodeLong(value.value)
  }

  override fun deserialize(decoder: Decoder): KMPLong {
    return KMPLong(decoder.decodeLong())
  }
}
