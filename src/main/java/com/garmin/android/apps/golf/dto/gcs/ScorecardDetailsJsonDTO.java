/*
 * Wraps an array of scorecard detail items together with an array of course snapshot items, and
 * parcels both. Each array is written as one count byte followed, only when non-zero, by a typed
 * array. Details come first, then snapshots. A count of 0 stands for both null and empty, so after
 * a round trip either case becomes a zero-length array, never null.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data transfer object for SCORECARD wrapper JSON object
 */

public class ScorecardDetailsJsonDTO implements Parcelable {

    public ScorecardDetailsJsonDTO() {
    }

    private ScorecardDetailsJsonDTO(Parcel in) {
        // The count byte sizes the array before readTypedArray fills it, so it must agree with the
        // length that writeTypedArray recorded.
        scorecardDetails = new ScorecardDetailsItemJsonDTO[in.readByte()];
        // A count of 0 means nothing else was written for this array, so the read is skipped and
        // the field stays an empty array.
        if (scorecardDetails.length > 0) {
            in.readTypedArray(scorecardDetails, ScorecardDetailsItemJsonDTO.CREATOR);
        }
        // Snapshots are read only after the detail items, mirroring the write order.
        courseSnapshots = new CourseSnapshotItemDTO[in.readByte()];
        if (courseSnapshots.length > 0) {
            in.readTypedArray(courseSnapshots, CourseSnapshotItemDTO.CREATOR);
        }
    }

    public static final Creator<ScorecardDetailsJsonDTO> CREATOR = new Creator<ScorecardDetailsJsonDTO>() {
        @Override
        public ScorecardDetailsJsonDTO createFromParcel(Parcel in) {
            return new ScorecardDetailsJsonDTO(in);
        }

        @Override
        public ScorecardDetailsJsonDTO[] newArray(int size) {
            return new ScorecardDetailsJsonDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ScorecardDetailsItemJsonDTO[] scorecardDetails;
    public CourseSnapshotItemDTO[] courseSnapshots;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScorecardDetailsJsonDTO: {");
        sb.append("scorecardDetails=").append(scorecardDetails);
        sb.append(", courseSnapshots=").append(courseSnapshots);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null and empty both collapse to a single 0x00 byte.
        if (null == scorecardDetails || scorecardDetails.length == 0) {
            dest.writeByte((byte) (0x00));
        } else {
            // For example, three items produce count byte 3, then the typed array with its own
            // length and each item's parcel.
            dest.writeByte((byte) (scorecardDetails.length));
            dest.writeTypedArray(scorecardDetails, flags);
        }
        if (null == courseSnapshots || courseSnapshots.length == 0) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (courseSnapshots.length));
            dest.writeTypedArray(courseSnapshots, flags);
        }
    }
}
