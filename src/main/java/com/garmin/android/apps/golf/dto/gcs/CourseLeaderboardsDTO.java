/*
 * Combines the inherited paging counters with an array of leaderboard entries. The Parcel
 * constructor and writeToParcel handle the three paging values first through super and then the
 * array, so both sides must keep that order.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level container for Leaderboard json data, paging included
 */
public class CourseLeaderboardsDTO extends AbstractGCSPageableDTO {
    public LeaderboardDTO[] leaderboards;

    /**
     * Declared here because the abstract parent has no CREATOR of its own.
     */
    public static final Creator<CourseLeaderboardsDTO> CREATOR = new Creator<CourseLeaderboardsDTO>() {
        @Override
        public CourseLeaderboardsDTO createFromParcel(Parcel in) {
            return new CourseLeaderboardsDTO(in);
        }

        @Override
        public CourseLeaderboardsDTO[] newArray(int size) {
            return new CourseLeaderboardsDTO[size];
        }
    };

    public CourseLeaderboardsDTO() {
    }

    private CourseLeaderboardsDTO(Parcel in) {
        super(in);
        // createTypedArray builds each element through LeaderboardDTO.CREATOR, and it returns null
        // when the writer passed a null array, because writeTypedArray records that case.
        leaderboards = in.createTypedArray(LeaderboardDTO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        super.writeToParcel(dst, flags);
        dst.writeTypedArray(leaderboards, flags);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("CourseLeaderboardsDTO").append('{');
        builder.append("leaderboards").append('=').append(leaderboards).append(", ");
        builder.append("pageNumber").append('=').append(pageNumber).append(", ");
        builder.append("rowsPerPage").append('=').append(rowsPerPage).append(", ");
        builder.append("totalRows").append('=').append(totalRows);
        builder.append('}');

        return builder.toString();
    }

}
