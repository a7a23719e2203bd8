/*
 * Holds a device GUID plus application, mobile device and operating system details. Gson
 * serializes it under the @SerializedName keys, and it also travels through an Android Parcel. The
 * secondary constructors chain down to the primary one, taking device details from the running
 * device and OS details from OperationSystemInfo. writeToParcel and CREATOR must handle the four
 * parts in the same order, because a Parcel carries no field names.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.lib.garminmobileanalytics.OperationSystemInfo
import com.google.gson.annotations.SerializedName

data class ClientInfo(
    @SerializedName("DeviceGuid")
    val androidDeviceGuid: String,
    @SerializedName("ApplicationInfo")
    val applicationInfo: VersionInfo,
    @SerializedName("MobileDeviceInfo")
    private val mobileDeviceInfo: MobileDeviceInfo,
    @SerializedName("OperatingSystemInfo")
    val operatingSystemInfo: VersionInfo
) : Parcelable {

    /**
     * Device details come from MobileDeviceInfo's no-argument constructor, so a ClientInfo built
     * here describes the device it was created on.
     */
    constructor(androidDeviceGuid: String, applicationInfo: VersionInfo) : this(
        androidDeviceGuid,
        applicationInfo,
        MobileDeviceInfo(),
        VersionInfo(OperationSystemInfo.osName.value, OperationSystemInfo.version.value)
    )

    /**
     * Wraps appName and appVersion in one VersionInfo, then continues through the two-argument
     * constructor.
     */
    constructor(androidDeviceGuid: String, appName: String, appVersion: String) : this(
        androidDeviceGuid, VersionInfo(appName, appVersion)
    )
    val applicationName: String get() = applicationInfo.name

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(androidDeviceGuid)
        applicationInfo.writeToParcel(out, flags)
        mobileDeviceInfo.writeToParcel(out, flags)
        operatingSystemInfo.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientInfo> = object : Parcelable.Creator<ClientInfo> {
            override fun createFromParcel(p: Parcel): ClientInfo {
                return ClientInfo(
                    p.readString()!!,
                    VersionInfo.CREATOR.createFromParcel(p),
                    MobileDeviceInfo.CREATOR.createFromParcel(p),
                    VersionInfo.CREATOR.createFromParcel(p)
                )
            }

            override fun newArray(size: Int): Array<ClientInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
