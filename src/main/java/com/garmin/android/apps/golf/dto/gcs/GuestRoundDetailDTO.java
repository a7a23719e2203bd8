/*
 * Carries one guest's round details (name, handicap, tee information and an array of scorecard
 * holes) across Android Parcel boundaries. writeToParcel and the private Parcel constructor form a
 * matched pair: each field is preceded by a presence byte, 0 for null or 1 when a value follows,
 * and the fields are read back in exactly the order they were written. The public no-argument
 * constructor leaves every field null for callers to fill in.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * Parcelable details of a guest's round.
 */
public class GuestRoundDetailDTO implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With the presence byte convention, a null field writes only 0. For name null and
        // handicap 12, the parcel holds 0, then 1 followed by the boxed 12.
        if (name == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(name);
        }
        if (handicap == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(handicap);
        }
        if (teeName == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(teeName);
        }
        if (teeBoxType == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(teeBoxType);
        }
        if (teeBoxRating == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(teeBoxRating);
        }
        if (teeBoxSlope == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(teeBoxSlope);
        }
        if (holes == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            // Each hole is written through its own writeToParcel with the same flags, and
            // createTypedArray in the constructor reverses this through ScorecardHoleDTO.CREATOR.
            dest.writeTypedArray(holes, flags);
        }
    }

    /**
     * The framework uses this to rebuild instances and arrays from a parcel; newArray only
     * allocates a null-filled array of the given size.
     */
    public static final Parcelable.Creator<GuestRoundDetailDTO> CREATOR = new Parcelable.Creator<GuestRoundDetailDTO>() {
        public GuestRoundDetailDTO createFromParcel(Parcel in) {
            return new GuestRoundDetailDTO(in);
        }

        public GuestRoundDetailDTO[] newArray(int size) {
            return (new GuestRoundDetailDTO[size]);
        }

    };

    public String name;
    public Short handicap;
    public String teeName;
    public String teeBoxType;
    public Short teeBoxRating;
    public Short teeBoxSlope;
    public ScorecardHoleDTO[] holes;

    public GuestRoundDetailDTO() {
        super();
    }

    private GuestRoundDetailDTO(Parcel in) {
        super();

        // Reads must follow the write order field for field, because adding a field in one method
        // but not the other shifts every later read. Any byte other than 1 leaves the field null.
        if (in.readByte() == 1) {
            this.name = ((String) in.readValue((String.class.getClassLoader())));
        }
        if (in.readByte() == 1) {
            this.handicap = ((Short) in.readValue((Short.class.getClassLoader())));
        }
        if (in.readByte() == 1) {
            this.teeName = ((String) in.readValue((String.class.getClassLoader())));
        }
        if (in.readByte() == 1) {
            this.teeBoxType = ((String) in.readValue((String.class.getClassLoader())));
        }
        if (in.readByte() == 1) {
            this.teeBoxRating = ((Short) in.readValue((Short.class.getClassLoader())));
        }
        if (in.readByte() == 1) {
            this.teeBoxSlope = ((Short) in.readValue((Short.class.getClassLoader())));
        }
        if (in.readByte() == 1) {
            this.holes = ((ScorecardHoleDTO[]) in.createTypedArray(ScorecardHoleDTO.CREATOR));
        }
    }

}
