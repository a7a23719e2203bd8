/*
 * Holds one page of TournamentDTO entries on top of the paging fields in AbstractGCSPageableDTO.
 * The superclass part is parceled first and the tournaments array after it. The Parcel constructor
 * reads in the same order, starting with super(in).
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * List of tournaments
 */
public class TournamentsDTO extends AbstractGCSPageableDTO implements Parcelable {

    public TournamentDTO[] tournaments;

    public static final Creator<TournamentsDTO> CREATOR = new Creator<TournamentsDTO>() {
        public TournamentsDTO createFromParcel(final Parcel source)
        {
            return new TournamentsDTO(source);
        }

        public TournamentsDTO[] newArray(final int size)
        {
            return new TournamentsDTO[size];
        }
    };

    public TournamentsDTO() {}

    private TournamentsDTO(final Parcel in)
    {
        super(in);
        // A null tournaments array survives the round trip as null without an extra flag, because
        // writeTypedArray and createTypedArray encode null themselves.
        this.tournaments = in.createTypedArray(TournamentDTO.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString() {
        // Arrays.toString relies on each TournamentDTO's own toString for the element text.
        return "TournamentsDTO{" +
                "tournaments=" + Arrays.toString(tournaments) +
                ", pageNumber=" + pageNumber +
                ", rowsPerPage=" + rowsPerPage +
                ", totalRows=" + totalRows +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(this.tournaments, flags);
    }
}
