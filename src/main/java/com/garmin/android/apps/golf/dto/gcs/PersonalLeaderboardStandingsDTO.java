/*
 * Represents one page of PersonalLeaderboardStandingDTO entries, with pageNumber, rowsPerPage and
 * totalRows inherited from AbstractGCSPageableDTO. When parceled, the superclass writes its paging
 * data first and the entry array follows.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class PersonalLeaderboardStandingsDTO extends AbstractGCSPageableDTO implements Parcelable {
    public PersonalLeaderboardStandingDTO[] personalLeaderboardStandings;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        return "PersonalLeaderboardStandingsDTO{" +
                "personalLeaderboardStandings=" + Arrays.toString(personalLeaderboardStandings) +
                ", pageNumber=" + pageNumber +
                ", rowsPerPage=" + rowsPerPage +
                ", totalRows=" + totalRows +
                '}';
    }
    
    public static final Creator<PersonalLeaderboardStandingsDTO> CREATOR = new Creator<PersonalLeaderboardStandingsDTO>() {
        @Override
        public PersonalLeaderboardStandingsDTO createFromParcel(Parcel in) {
            return new PersonalLeaderboardStandingsDTO(in);
        }
        
        @Override
        public PersonalLeaderboardStandingsDTO[] newArray(int size) {
            return new PersonalLeaderboardStandingsDTO[size];
        }
    };
    
    public PersonalLeaderboardStandingsDTO() {}
    
    /**
     * super(parcel) runs first to consume the paging data the superclass wrote ahead of the array.
     */
    private PersonalLeaderboardStandingsDTO(Parcel parcel) {
        super(parcel);
        // Each element is rebuilt with PersonalLeaderboardStandingDTO.CREATOR; a null array
        // written by writeToParcel comes back null.
        personalLeaderboardStandings = parcel.createTypedArray(PersonalLeaderboardStandingDTO.CREATOR);
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedArray(personalLeaderboardStandings, i);
    }
}
