/*
 * Holds one hole's number, an image URL, a pin LocationDTO and an array of ShotDTO, and moves them
 * through a Parcel. Each field is a one-byte flag, 0 for null and 1 for present, followed by its
 * value. The Parcel constructor checks the flags in the same order that writeToParcel writes them.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.android.apps.golf.dto.gcs.LocationDTO;
import com.garmin.android.apps.golf.dto.gcs.ShotDTO;

public class ClubTrackHoleShotDTO implements Parcelable {
    public Integer       holeNumber;
    public String        holeImageUrl;
    public LocationDTO   pinPosition;
    public ShotDTO[]     shots;

    public ClubTrackHoleShotDTO() {}

    public ClubTrackHoleShotDTO(Parcel in) {

        // The first three reads treat any byte other than 0 as present, while the shots read
        // requires 1. writeToParcel only writes 0 or 1, so both tests agree.
        if (in.readByte() == 0) {
            this.holeNumber = null;
        }
        else {
            // holeNumber is stored with writeInt, which writes no type tag, so only the flag
            // carries whether it is null.
            this.holeNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            this.holeImageUrl = null;
        }
        else {
            this.holeImageUrl = in.readString();
        }
        if (in.readByte() == 0) {
            this.pinPosition = null;
        }
        else {
            this.pinPosition = in.readParcelable(LocationDTO.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            // If the shots flag is not 1, shots stays null without an explicit assignment.
            this.shots = in.createTypedArray(ShotDTO.CREATOR);
        }
    }

    public static final Creator<ClubTrackHoleShotDTO> CREATOR = new Creator<ClubTrackHoleShotDTO>() {
        public ClubTrackHoleShotDTO createFromParcel(final Parcel source)
        {
            return new ClubTrackHoleShotDTO(source);
        }

        public ClubTrackHoleShotDTO[] newArray(final int size)
        {
            return new ClubTrackHoleShotDTO[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (holeNumber == null) {
            dest.writeByte((byte)0);
        }
        else {
            dest.writeByte((byte)1);
            // Unboxing here cannot meet null, because the branch above catches that case.
            dest.writeInt(holeNumber);
        }
        if (holeImageUrl == null) {
            dest.writeByte((byte)0);
        }
        else {
            dest.writeByte((byte)1);
            dest.writeString(holeImageUrl);
        }
        if (pinPosition == null) {
            dest.writeByte((byte)0);
        }
        else {
            dest.writeByte((byte)1);
            // The class name written here is resolved on read with LocationDTO's class loader.
            dest.writeParcelable(pinPosition, flags);
        }
        if (shots == null) {
            dest.writeByte((byte)0);
        }
        else {
            dest.writeByte((byte)1);
            dest.writeTypedArray(shots, flags);
        }

    }

}
