package com.garmin.device.sharing.management.dtos

import android.os.Parcelable

/** A device registered to the user on the server, as its JSON parsers give it. */
interface IRegisteredDeviceDto : Parcelable {
    val deviceId: Long
    val applicationKey: String?
    val partNumber: String?
    val partNumberPartial: String?
    val imageUrl: String?
    val productDisplayName: String?
    val displayName: String?
}
