/*
 * Parcelable sync outcome that adds a completion flag, a bit mask and failure details to the
 * device id and MAC address. writeToParcel and createFromParcel must keep the same field order:
 * id, MAC, complete byte, mask, failure name, detail, failure code.
 */
package com.garmin.android.lib.connectdevicesync;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceSyncResult extends DeviceSyncResponse implements Parcelable {
    public static final Parcelable.Creator<DeviceSyncResult> CREATOR = new Parcelable.Creator<DeviceSyncResult>() {
        @Override
        public final DeviceSyncResult createFromParcel(Parcel parcel) {
            DeviceSyncResult deviceSyncResult = new DeviceSyncResult();
            deviceSyncResult.deviceId = parcel.readLong();
            deviceSyncResult.macAddress = parcel.readString();
            // Only a byte equal to 1 counts as complete; writeToParcel writes 1 or 0.
            deviceSyncResult.complete = parcel.readByte() == 1;
            deviceSyncResult.bitMask = parcel.readLong();
            String failureName = parcel.readString();
            // valueOf throws NullPointerException for a null name and IllegalArgumentException for
            // an unknown one; both cases leave failure null.
            try {
                deviceSyncResult.failure = DeviceSync.Failure.valueOf(failureName);
            } catch (Exception e) {
                deviceSyncResult.failure = null;
            }
            deviceSyncResult.failureDetail = parcel.readString();
            // The failure code is read and dropped so the parcel position stays aligned; failure
            // is rebuilt from its name instead.
            parcel.readInt();
            return deviceSyncResult;
        }

        @Override
        public final DeviceSyncResult[] newArray(int size) {
            return new DeviceSyncResult[size];
        }
    };
    public boolean complete = false;
    public long bitMask = -1;
    public DeviceSync.Failure failure = null;
    public String failureDetail = null;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.deviceId);
        parcel.writeString(this.macAddress);
        parcel.writeByte(this.complete ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.bitMask);
        DeviceSync.Failure currentFailure = this.failure;
        parcel.writeString(currentFailure != null ? currentFailure.name() : null);
        parcel.writeString(this.failureDetail);
        DeviceSync.Failure failureForCode = this.failure;
        // Writes -1 as the code when failure is null.
        parcel.writeInt(failureForCode != null ? failureForCode.code : -1);
    }
}
