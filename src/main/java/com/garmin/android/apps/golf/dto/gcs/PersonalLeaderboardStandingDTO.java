/*
 * Pairs a leaderboard with its standings page and one particular standing. All three travel
 * through a Parcel as nested parcelables, written and read in the order leaderboard, standings,
 * standing; a null part comes back null.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalLeaderboardStandingDTO implements Parcelable {
    public LeaderboardDTO leaderboard;
    public LeaderboardStandingsDTO standings;
    public LeaderboardStandingDTO standing;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        return "PersonalLeaderboardStandingDTO{" +
                "leaderboard=" + leaderboard +
                ", standings=" + standings +
                ", standing=" + standing +
                '}';
    }
    
    public static final Creator<PersonalLeaderboardStandingDTO> CREATOR = new Creator<PersonalLeaderboardStandingDTO>() {
        @Override
        public PersonalLeaderboardStandingDTO createFromParcel(Parcel in) {
            return new PersonalLeaderboardStandingDTO(in);
        }
        
        @Override
        public PersonalLeaderboardStandingDTO[] newArray(int size) {
            return new PersonalLeaderboardStandingDTO[size];
        }
    };
    
    /**
     * Leaves all three parts null.
     */
    public PersonalLeaderboardStandingDTO() {
    }
    
    /**
     * Reads in the same order writeToParcel writes, loading each class through its own class
     * loader.
     */
    private PersonalLeaderboardStandingDTO(Parcel parcel) {
        leaderboard = parcel.readParcelable(LeaderboardDTO.class.getClassLoader());
        standings = parcel.readParcelable(LeaderboardStandingsDTO.class.getClassLoader());
        standing = parcel.readParcelable(LeaderboardStandingDTO.class.getClassLoader());
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(leaderboard, i);
        parcel.writeParcelable(standings, i);
        parcel.writeParcelable(standing, i);
    }
}
