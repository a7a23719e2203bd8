/*
 * Pairs a ClubTrackHoleShotDTO with a course snapshot id and a course name, and moves the three
 * through a Parcel. Each is a one-byte flag, 0 for null and 1 for present, followed by its value.
 * The constructor that reads them is private, so a Parcel is turned back into this object only
 * through CREATOR.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats;

import android.os.Parcel;
import android.os.Parcelable;

public class LongestDriveDTO implements Parcelable {

    public ClubTrackHoleShotDTO  holeShot;
    public Integer               courseSnapshotId;
    public String                courseName;

    public static final Creator<LongestDriveDTO> CREATOR = new Creator<LongestDriveDTO>() {
        public LongestDriveDTO createFromParcel(final Parcel source)
        {
            return new LongestDriveDTO(source);
        }

        public LongestDriveDTO[] newArray(final int size)
        {
            return new LongestDriveDTO[size];
        }
    };

    public LongestDriveDTO() {}

    private LongestDriveDTO(final Parcel in)
    {
        if (in.readByte() == 0) {
            this.holeShot = null;
        }
        else {
            // readParcelable uses the stored class name and this loader to reach
            // ClubTrackHoleShotDTO.CREATOR. That class's own flag layout is then read from inside
            // this one.
            this.holeShot = in.readParcelable(ClubTrackHoleShotDTO.class.getClassLoader());
        }
        if (in.readByte() == 0) {
            this.courseSnapshotId = null;
        }
        else {
            // A plain int follows the flag with no type tag, matching the writeInt in
            // writeToParcel.
            this.courseSnapshotId = in.readInt();
        }
        if (in.readByte() == 0) {
            this.courseName = null;
        }
        else {
            this.courseName = in.readString();
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if (holeShot == null) {
            dest.writeByte((byte)0);
        }
        else {
            dest.writeByte((byte)1);
            // The nested hole shot writes its own flags and fields inside this parcel, directly
            // after this class's flag byte.
            dest.writeParcelable(holeShot, flags);
        }
        if (courseSnapshotId == null) {
            dest.writeByte((byte)0);
        }
        else {
            dest.writeByte((byte)1);
            // Unboxing happens only in this branch, where courseSnapshotId is known to be
            // non-null.
            dest.writeInt(courseSnapshotId);
        }
        if (courseName == null) {
            dest.writeByte((byte)0);
        }
        else {
            dest.writeByte((byte)1);
            dest.writeString(courseName);
        }

    }

}
