/*
 * Holds a service status report: a status string, a maintenance flag, maintenance start and end
 * times kept as plain strings, and a banner message. Some accessors use other names than the
 * fields; for example, getStartTime reads MaintenanceStart, and the one-argument isMaintenance
 * sets the flag. Parceling writes the status, then the flag as a single byte, then the two times
 * and the banner, and the Parcel constructor reads the values back in that same order.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

public class GCStatusDTO implements Parcelable {

    public static final Creator<GCStatusDTO> CREATOR = new Creator<GCStatusDTO>() {
        @Override
        public GCStatusDTO createFromParcel(Parcel source) {
            return new GCStatusDTO(source);
        }

        @Override
        public GCStatusDTO[] newArray(int size) {
            return new GCStatusDTO[size];
        }
    };

    private String Status;
    private Boolean Maintenance;
    private String MaintenanceStart;
    private String MaintenanceEnd;
    private String BannerMessage;

    public String getBannerMessage() {
        return BannerMessage;
    }

    public String getEndTime() {
        return MaintenanceEnd;
    }

    public String getStartTime() {
        return MaintenanceStart;
    }

    public String getStatus() {
        return Status;
    }

    public GCStatusDTO() {
    }

    public boolean isMaintenance() {
        return Maintenance;
    }

    public GCStatusDTO(Parcel in) {
        Status = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes, so
        // after unparceling the flag holds a value and is not null.
        Maintenance = in.readByte() != 0;
        MaintenanceStart = in.readString();
        MaintenanceEnd = in.readString();
        BannerMessage = in.readString();
    }

    public void setBannerMessage(String bannerMessage) {
        BannerMessage = bannerMessage;
    }

    public void setEndTime(String endTime) {
        MaintenanceEnd = endTime;
    }

    public void setStartTime(String startTime) {
        MaintenanceStart = startTime;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        // Several labels printed here differ from the field names (mStatus for Status,
        // MaintenanceBannerMessage for BannerMessage), so search log output by these labels.
        final StringBuilder sb = new StringBuilder("GCStatusDTO{");
        sb.append("mStatus='").append(Status).append('\'');
        sb.append(", mMaintenance='").append(Maintenance).append('\'');
        sb.append(", MaintenanceStart='").append(MaintenanceStart).append('\'');
        sb.append(", MaintenanceEnd='").append(MaintenanceEnd).append('\'');
        sb.append(", MaintenanceBannerMessage='").append(BannerMessage).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        // The flag takes one byte, 1 for true and 0 for false, and it must stay second in the
        // sequence to match the constructor's reads.
        dest.writeByte((byte) (Maintenance ? 1 : 0));
        dest.writeString(MaintenanceStart);
        dest.writeString(MaintenanceEnd);
        dest.writeString(BannerMessage);
    }

    /**
     * Sets the flag that isMaintenance() returns; the primitive argument is boxed, so this method
     * never stores null.
     */
    public void isMaintenance(boolean maintenance) {
        Maintenance = maintenance;
    }
}
