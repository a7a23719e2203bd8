/*
 * Groups statistics for the front nine, the back nine and the whole round as three RoundDTO parts,
 * and parcels them. Each part is preceded by a presence byte (0x01 present, 0x00 null). The
 * private constructor reads them back in the same fixed order: front, back, round. toString prints
 * each part, or "NULL" when absent, for logging.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

public class ScorecardStatsDTO  implements Parcelable {

    public ScorecardStatsDTO() {
    }

    private ScorecardStatsDTO(Parcel in) {
        if (in.readByte() == 0x01) {
            // readParcelable uses RoundDTO's class loader to locate the class named in the parcel
            // and its CREATOR.
            frontNine = in.readParcelable(RoundDTO.class.getClassLoader());
        } else {
            frontNine = null;
        }
        if (in.readByte() == 0x01) {
            backNine = in.readParcelable(RoundDTO.class.getClassLoader());
        } else {
            backNine = null;
        }
        if (in.readByte() == 0x01) {
            round = in.readParcelable(RoundDTO.class.getClassLoader());
        } else {
            round = null;
        }
    }

    /**
     * CREATOR is also used by ScorecardDetailsItemJsonDTO to rebuild its array of guest stats.
     */
    public static final Creator<ScorecardStatsDTO> CREATOR = new Creator<ScorecardStatsDTO>() {
        @Override
        public ScorecardStatsDTO createFromParcel(Parcel in) {
            return new ScorecardStatsDTO(in);
        }

        @Override
        public ScorecardStatsDTO[] newArray(int size) {
            return new ScorecardStatsDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public RoundDTO frontNine;
    public RoundDTO backNine;
    public RoundDTO round;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScorecardStats: {");
        sb.append("frontNine=").append(frontNine == null ? "NULL" : frontNine.toString()).append(", ");
        sb.append("backNine=").append(backNine == null ? "NULL" : backNine.toString()).append(", ");
        sb.append("round =").append(round == null ? "NULL" : round.toString());
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the constructor's read order, or the round data would
        // land in the wrong fields.
        if (frontNine == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeParcelable(frontNine, flags);
        }
        if (backNine == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeParcelable(backNine, flags);
        }
        if (round == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeParcelable(round, flags);
        }
    }
}
