package com.garmin.android.music

/**
 * One entity update in the Apple Media Service layout that the device's music control expects:
 * entity id, attribute id, entity update flags, then the attribute's value.
 */
class AMSEntityUpdate(
    val entityId: Byte,
    val attributeId: Byte,
    val flags: Byte,
    val value: ByteArray,
) {
    fun toMessage(): ByteArray = byteArrayOf(entityId, attributeId, flags) + value
}
