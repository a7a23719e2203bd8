/*
 * Holds one shot-type category's strokes-gained figures and ratings for a player and for a group,
 * along with a trend string, and passes them through a Parcel. Each nullable field is written as a
 * presence byte followed by its value when present. The Parcel constructor reads the fields in the
 * same order they are declared and written.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats;

import android.os.Parcel;
import android.os.Parcelable;

public class StrokesGainedRatingsDTO implements Parcelable {

    public static final Parcelable.Creator<StrokesGainedRatingsDTO> CREATOR = new Parcelable.Creator<StrokesGainedRatingsDTO>() {

        @Override
        public StrokesGainedRatingsDTO createFromParcel(Parcel parcel) {

            return new StrokesGainedRatingsDTO(parcel);
        }

        @Override
        public StrokesGainedRatingsDTO[] newArray(int size) {

            return new StrokesGainedRatingsDTO[size];
        }
    };

    /**
     * Every field is nullable; a null field is written as a 0 marker and comes back null after the
     * round trip.
     */
    public String statShotType;
    public String trend;
    public Float playerStrokesGained;
    public Float groupStrokesGained;
    public Float playerRating;
    public Float groupRating;

    public StrokesGainedRatingsDTO() {
    }

    /**
     * Each byte marker decides whether a value follows. The constructor must consume the fields in
     * the same order as writeToParcel, or the later values would be read from the wrong bytes.
     */
    public StrokesGainedRatingsDTO(Parcel parcel) {

        if (parcel.readByte() == 1) {
            this.statShotType = parcel.readString();
        }
        if (parcel.readByte() == 1) {
            this.trend = parcel.readString();
        }
        if (parcel.readByte() == 1) {
            // readValue returns the Float that writeValue wrote, read back using its type tag.
            this.playerStrokesGained = (Float) parcel.readValue(Float.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
            this.groupStrokesGained = (Float) parcel.readValue(Float.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
            this.playerRating = (Float) parcel.readValue(Float.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
            this.groupRating = (Float) parcel.readValue(Float.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A 1 marker is followed by the value. A 0 marker stands alone, which is why the reader
        // checks the marker before reading anything else.
        if (this.statShotType != null) {
            dest.writeByte((byte) (1));
            dest.writeString(this.statShotType);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.trend != null) {
            dest.writeByte((byte) (1));
            dest.writeString(this.trend);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.playerStrokesGained != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.playerStrokesGained);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.groupStrokesGained != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.groupStrokesGained);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.playerRating != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.playerRating);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.groupRating != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.groupRating);
        } else {
            dest.writeByte((byte) (0));
        }
    }
}
