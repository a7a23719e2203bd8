/*
 * Bundles a leaderboard, its comment summary and its standings so the three can pass through a
 * Parcel as one object. Each part is written with writeParcelable and read back with
 * readParcelable in the order leaderboard, comment summary, standings. Only the parcel constructor
 * is declared, and it is private.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaderboardWithSummaryDTO implements Parcelable {
    public LeaderboardDTO leaderboard;
    public CommentSummaryDTO commentSummary;
    public LeaderboardStandingsDTO standings;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        return "LeaderboardWithSummaryDTO{" +
                "leaderboard=" + leaderboard +
                ", commentSummary=" + commentSummary +
                ", standings=" + standings +
                '}';
    }
    
    public static final Creator<LeaderboardWithSummaryDTO> CREATOR = new Creator<LeaderboardWithSummaryDTO>() {
        @Override
        public LeaderboardWithSummaryDTO createFromParcel(Parcel in) {
            return new LeaderboardWithSummaryDTO(in);
        }
        
        @Override
        public LeaderboardWithSummaryDTO[] newArray(int size) {
            return new LeaderboardWithSummaryDTO[size];
        }
    };
    
    /**
     * Must read in the same order writeToParcel writes. Each nested object is loaded through its
     * own class's class loader, and any part written as null comes back null.
     */
    private LeaderboardWithSummaryDTO(Parcel parcel) {
        leaderboard = parcel.readParcelable(LeaderboardDTO.class.getClassLoader());
        commentSummary = parcel.readParcelable(CommentSummaryDTO.class.getClassLoader());
        standings = parcel.readParcelable(LeaderboardStandingsDTO.class.getClassLoader());
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(leaderboard, i);
        parcel.writeParcelable(commentSummary, i);
        parcel.writeParcelable(standings, i);
    }
}
