/*
 * Represents one page of leaderboard standings together with the current player's own standing.
 * The paging fields pageNumber, rowsPerPage and totalRows come from AbstractGCSPageableDTO. When
 * parceled, the superclass's data is written first, then the current standing, then the page
 * array, and the Parcel constructor reads them back in that order.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LeaderboardStandingsDTO extends AbstractGCSPageableDTO implements Parcelable {
    public LeaderboardStandingDTO currentPlayerStanding;
    public LeaderboardStandingDTO[] paginatedStandings;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        return "LeaderboardStandingsDTO{" +
                "currentPlayerStanding=" + currentPlayerStanding +
                ", paginatedStandings=" + Arrays.toString(paginatedStandings) +
                ", pageNumber=" + pageNumber +
                ", rowsPerPage=" + rowsPerPage +
                ", totalRows=" + totalRows +
                '}';
    }
    
    public static final Creator<LeaderboardStandingsDTO> CREATOR = new Creator<LeaderboardStandingsDTO>() {
        @Override
        public LeaderboardStandingsDTO createFromParcel(Parcel in) {
            return new LeaderboardStandingsDTO(in);
        }
        
        @Override
        public LeaderboardStandingsDTO[] newArray(int size) {
            return new LeaderboardStandingsDTO[size];
        }
    };
    
    public LeaderboardStandingsDTO() {}
    
    /**
     * super(parcel) has to run before anything else because writeToParcel lets the superclass
     * write its paging fields first.
     */
    private LeaderboardStandingsDTO(Parcel parcel) {
        super(parcel);
        // readParcelable loads the class with LeaderboardStandingDTO's class loader; a null
        // written by writeParcelable comes back as null.
        currentPlayerStanding = parcel.readParcelable(LeaderboardStandingDTO.class.getClassLoader());
        // A null array written by writeTypedArray is read back as null rather than as an empty
        // array.
        paginatedStandings = parcel.createTypedArray(LeaderboardStandingDTO.CREATOR);
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(currentPlayerStanding, i);
        parcel.writeTypedArray(paginatedStandings, i);
    }
}
