/*
 * Carries one page of leaderboards plus the paging counters inherited from AbstractGCSPageableDTO.
 * To parcel them, the parent writes or reads its own part first, and then the typed LeaderboardDTO
 * array is appended.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class PlayerLeaderboardsDTO extends AbstractGCSPageableDTO {

    public LeaderboardDTO[] leaderboards;



    /*========== public methods ==========*/

    public PlayerLeaderboardsDTO() {

    }



    /*========== overrides ==========*/

    @Override
    public int describeContents() {

        return 0;

    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("PlayerLeaderboardsDTO{");
        sb.append("leaderboards=").append(Arrays.toString(leaderboards));
        sb.append(", pageNumber=").append(pageNumber);
        sb.append(", rowsPerPage=").append(rowsPerPage);
        sb.append(", totalRows=").append(totalRows);
        sb.append('}');

        return sb.toString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must go first because the Parcel constructor calls super(source)
        // before reading the array. Swapping the order on either side alone would misread the
        // stream.
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(leaderboards, flags);
    }



    public PlayerLeaderboardsDTO(Parcel source) {
        super(source);

        // A null array written by writeTypedArray comes back as null here, not as an empty array.
        leaderboards = source.createTypedArray(LeaderboardDTO.CREATOR);

    }

    public static final Parcelable.Creator<PlayerLeaderboardsDTO> CREATOR = new Parcelable.Creator<PlayerLeaderboardsDTO>() {

        public PlayerLeaderboardsDTO createFromParcel(Parcel source) {

            return new PlayerLeaderboardsDTO(source);

        }


        public PlayerLeaderboardsDTO[] newArray(int size) {

            return new PlayerLeaderboardsDTO[size];

        }

    };

}
