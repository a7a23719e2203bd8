/*
 * Bundles one scorecard's detail with its statistics, an array of guest statistics and an int
 * array of shot counts, and flattens them into a Parcel. Each of the four fields is preceded by a
 * presence byte (0x01 present, 0x00 null). The private constructor, reached only through CREATOR,
 * reads them back in the same order: scorecard, stats, guest stats, then shot counts.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ScorecardDetailsItemJsonDTO implements Parcelable {

    public ScorecardDetailsItemJsonDTO() {
    }

    /**
     * This constructor is private, so CREATOR is the only way to rebuild an instance from a
     * Parcel.
     */
    private ScorecardDetailsItemJsonDTO(Parcel in) {
        if (in.readByte() == 0x01) {
            // readParcelable reads the class name that writeParcelable stored and uses this class
            // loader to find that class's CREATOR.
            scorecard = in.readParcelable(ScorecardDetailDTO.class.getClassLoader());
        } else {
            scorecard = null;
        }
        if (in.readByte() == 0x01) {
            scorecardStats = in.readParcelable(ScorecardStatsDTO.class.getClassLoader());
        } else {
            scorecardStats = null;
        }
        if (in.readByte() == 0x01) {
            // Guest stats are rebuilt element by element through ScorecardStatsDTO.CREATOR,
            // matching writeTypedArray on the writer side.
            guestScorecardStats = in.createTypedArray(ScorecardStatsDTO.CREATOR);
        } else {
            guestScorecardStats = null;
        }
        if (in.readByte() == 0x01) {
            // createIntArray reads the length written by writeIntArray and then that many ints.
            shotCounts = in.createIntArray();
        } else {
            shotCounts = null;
        }
    }

    public static final Creator<ScorecardDetailsItemJsonDTO> CREATOR = new Creator<ScorecardDetailsItemJsonDTO>() {
        @Override
        public ScorecardDetailsItemJsonDTO createFromParcel(Parcel in) {
            return new ScorecardDetailsItemJsonDTO(in);
        }

        @Override
        public ScorecardDetailsItemJsonDTO[] newArray(int size) {
            return new ScorecardDetailsItemJsonDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ScorecardDetailDTO scorecard;
    public ScorecardStatsDTO scorecardStats;
    public ScorecardStatsDTO[] guestScorecardStats;
    public int[] shotCounts;

    /**
     * Null members print as "NULL", and the int array prints through Arrays.toString, for example
     * shotCounts=[4, 5, 3].
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScorecardDetails: {");
        sb.append("scorecard=").append(scorecard == null ? "NULL" : scorecard.toString()).append(", ");
        sb.append("scorecardStats=").append(scorecardStats == null ? "NULL" : scorecardStats.toString()).append(", ");
        sb.append("shotCounts=").append(shotCounts == null ? "NULL" : Arrays.toString(shotCounts));
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (scorecard == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeParcelable writes the object's class name before its contents, so the reader
            // can pick the right CREATOR.
            dest.writeParcelable(scorecard, flags);
        }
        if (scorecardStats == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeParcelable(scorecardStats, flags);
        }
        if (guestScorecardStats == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeTypedArray(guestScorecardStats, flags);
        }
        if (shotCounts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeIntArray(shotCounts);
        }
    }
}
