/*
 * Serializes lists in a way that tolerates null elements when decoding. The element serializer is
 * made nullable, and decoded nulls are then filtered out. Subclasses only supply the element
 * serializer.
 */
package com.garmin.android.apps.golf.network.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class CustomListSerializer<T : Any>(serializer: KSerializer<T>) : KSerializer<List<T>> {
    /**
     * Making elements nullable lets an array like [1, null, 2] decode instead of failing, and
     * filterNotNull then turns it into [1, 2].
     */
    private val mSerializer: KSerializer<List<T?>> = ListSerializer(serializer.nullable)
    override val descriptor: SerialDescriptor
        get() = mSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        return mSerializer.deserialize(decoder).filterNotNull()
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        // A List<T> is accepted as a List<T?> through covariance, so encoding reuses the same
        // serializer and writes no nulls.
        mSerializer.serialize(encoder, value)
    }
}
