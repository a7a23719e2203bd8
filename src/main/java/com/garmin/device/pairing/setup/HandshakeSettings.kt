/*
 * Holds handshake settings keyed by int in a mutable map. They are parcelled as a count followed
 * by key and setting pairs. deepCopy builds a new map of copied settings, so a put on the copy
 * leaves the original untouched. createFromParcel rebuilds the map as a LinkedHashMap in the order
 * the pairs were written.
 */
package com.garmin.device.pairing.setup

import android.os.Parcel
import android.os.Parcelable

/**
 * A plain data-class copy() shares this same map reference, so a put through either instance shows
 * in both. Only deepCopy separates them.
 */
data class HandshakeSettings(private val settings: MutableMap<Int, HandshakeSetting> = mutableMapOf()) : Parcelable {
    fun deepCopy(): HandshakeSettings {
        val copiedSettings = mutableMapOf<Int, HandshakeSetting>()
        for (e in settings) {
            copiedSettings[e.key] = e.value.deepCopy()
        }
        return copy(settings = copiedSettings)
    }

    override fun describeContents() = 0

    operator fun get(key: Int): HandshakeSetting? = settings[key]

    fun put(key: Int, value: HandshakeSetting) {
        settings[key] = value
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(settings.size)
            for (entry in settings) {
                writeInt(entry.key)
                // Each setting writes its own fields inline, right after its key, which is the
                // layout createFromParcel reads back.
                entry.value.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HandshakeSettings> {
        override fun createFromParcel(parcel: Parcel): HandshakeSettings {
            val size = parcel.readInt()
            val settings = LinkedHashMap<Int, HandshakeSetting>(size)
            for (i in 0 until size) {
                settings[parcel.readInt()] = HandshakeSetting.CREATOR.createFromParcel(parcel)
            }
            return HandshakeSettings(settings)
        }

        override fun newArray(size: Int): Array<HandshakeSettings?> = arrayOfNulls(size)
    }
}
