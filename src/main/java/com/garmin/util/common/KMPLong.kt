/*
 * Wraps a Long as both a Number and a Comparable. Equality, hashing and ordering all go by the
 * wrapped value. It serializes as a plain long through KMPLongAsLongSerializer.
 */
package com.garmin.util.common

import kotlinx.serialization.Serializable

@Serializable(with = KMPLongAsLongSerializer::class)
class KMPLong(val value: Long) : Number(), Comparable<KMPLong> {

  override fun toLong() : Long {
    return value
  }

  override fun toByte() : Byte {
    return value.toByte()
  }

  override fun toDouble() : Double {
    return value.toDouble()
  }

  override fun toFloat() : Float {
    return value.toFloat()
  }

  override fun toInt() : Int {
    // Keeps only the low 32 bits, so 4294967297L becomes 1.
    return value.toInt()
  }

  override fun toShort() : Short {
    return value.toShort()
  }

  /**
   * Only another KMPLong can be equal, so KMPLong(5) never equals the boxed Long 5L.
   */
  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    }
    if(other !is KMPLong) {
      return false
    }
    val other = other.value
    return value == other
  }

  /**
   * Hashes the wrapped value, which keeps it consistent with equals for use as a map key.
   */
  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun compareTo(other: KMPLong) : Int {
    return value.compareTo(other.value)
  }

  override fun toString() : String {
    return value.toString()
  }

}
