/*
 * Serializes an enum that implements IntBackedEnum as its int value and decodes an int back to the
 * matching constant. The descriptor declares a primitive int named after the enum class.
 */
package com.garmin.android.apps.golf.network.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class IntEnumSerializer<T>(private val clazz: Class<T>): KSerializer<T> where T: Enum<T>, T: IntBackedEnum {
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T {
        return try {
            val orderVal = decoder.decodeInt()
            // Duplicate values resolve to the first declared constant. For example, with constants
            // of values 1 and 2, an input of 2 decodes to the second; an unmatched 5, or an
            // IllegalArgumentException from decoding, yields null through the unchecked cast.
            clazz.enumConstants?.firstOrNull { it.value == orderVal }
        } catch (e:IllegalArgumentException) {
            null
        } as T
    }

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(clazz.name, PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: T) {
        value?.let {
            encoder.encodeInt(it.value)
        }
    }
}
