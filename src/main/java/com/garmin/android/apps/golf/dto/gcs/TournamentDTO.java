/*
 * Pairs a leaderboard with the list of tournament invitees and parcels them. Unlike the other DTOs
 * here, it writes no presence bytes. It relies on writeParcelable and readParcelable handling null
 * themselves, and leaderboard is always read before invitees.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

public class TournamentDTO implements Parcelable {

    public TournamentDTO() {
    }

    private TournamentDTO(Parcel in) {
        // The read order must match writeToParcel: leaderboard first, then invitees.
        leaderboard = in.readParcelable(LeaderboardDTO.class.getClassLoader());
        invitees = in.readParcelable(TournamentInviteesDTO.class.getClassLoader());
    }

    public static final Creator<TournamentDTO> CREATOR = new Creator<TournamentDTO>() {
        @Override
        public TournamentDTO createFromParcel(Parcel in) {
            return new TournamentDTO(in);
        }

        @Override
        public TournamentDTO[] newArray(int size) {
            return new TournamentDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public LeaderboardDTO leaderboard;
    public TournamentInviteesDTO invitees;

    @Override
    public String toString() {
        return "TournamentDTO{" +
                "invitees=" + invitees +
                ", leaderboard=" + leaderboard +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name, or a null marker when the field is null, so
        // readParcelable can return null for that field.
        dest.writeParcelable(leaderboard, flags);
        dest.writeParcelable(invitees, flags);
    }
}
