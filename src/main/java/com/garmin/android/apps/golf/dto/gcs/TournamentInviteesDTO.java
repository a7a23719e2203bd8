/*
 * Holds one page of tournament invitees. The page number, rows per page and total rows come from
 * AbstractGCSPageableDTO, and the invitees array is parceled after them. writeToParcel lets the
 * superclass write first and the Parcel constructor lets the superclass read first, so both sides
 * must keep that order.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * List of tournament invitees
 */
public class TournamentInviteesDTO extends AbstractGCSPageableDTO {
    public TournamentInviteeDTO[] invitees;

    public static final Parcelable.Creator<TournamentInviteesDTO> CREATOR = new Parcelable.Creator<TournamentInviteesDTO>() {
        public TournamentInviteesDTO createFromParcel(final Parcel source)
        {
            return new TournamentInviteesDTO(source);
        }

        public TournamentInviteesDTO[] newArray(final int size)
        {
            return new TournamentInviteesDTO[size];
        }
    };

    public TournamentInviteesDTO() {}

    private TournamentInviteesDTO(final Parcel in)
    {
        super(in);
        // No presence flag comes before this array. A null array written by writeTypedArray comes
        // back as null from createTypedArray.
        this.invitees = in.createTypedArray(TournamentInviteeDTO.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString() {
        // Builds a one-line dump for logging. Arrays.toString prints "null" for a null invitees
        // array.
        return "PersonalLeaderboardStandingsDTO{" +
                "invitees=" + Arrays.toString(invitees) +
                ", pageNumber=" + pageNumber +
                ", rowsPerPage=" + rowsPerPage +
                ", totalRows=" + totalRows +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        // writeTypedArray calls writeToParcel on each non-null invitee with the same flags.
        dest.writeTypedArray(this.invitees, flags);
    }
}
