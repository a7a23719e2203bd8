/*
 * Holds the details of one golf shot (its lie types, ids, distances, angle, putting flag and
 * strokes gained) and carries them between Android components as a Parcelable. Every field is a
 * nullable boxed value or string, so writeToParcel puts a presence marker before each field and
 * the private Parcel constructor checks that marker before reading the value. The constructor must
 * read the fields in exactly the order writeToParcel writes them, and that order is not the order
 * in which the fields are declared.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats;

import android.os.Parcel;
import android.os.Parcelable;

public class ShotOrientationDetailDTO implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance through the private Parcel
     * constructor; newArray returns an array with every slot null.
     */
    public static final Parcelable.Creator<ShotOrientationDetailDTO> CREATOR = new Parcelable.Creator<ShotOrientationDetailDTO>() {

        @Override
        public ShotOrientationDetailDTO createFromParcel(Parcel parcel) {

            return new ShotOrientationDetailDTO(parcel);
        }

        @Override
        public ShotOrientationDetailDTO[] newArray(int size) {

            return new ShotOrientationDetailDTO[size];
        }
    };

    /**
     * All fields are public and nullable. A null field is written as an absent marker, so it comes
     * back null after a parcel round trip.
     */
    public String startingLieType;
    public String endingLieType;
    public Long shotId;
    public Integer scorecardId;
    public Integer holeNumber;
    public Long clubId;
    public Float remainingDistance;
    public Float startingDistanceToHole;
    public Boolean onePuttAfter;
    public Float strokesGained;
    public Float offsetAngle;

    public ShotOrientationDetailDTO() {
    }

    //-----------------------------------------
    // Start: Parcelable
    //-----------------------------------------

    private ShotOrientationDetailDTO(Parcel parcel) {

        // The read order is remainingDistance, startingDistanceToHole, offsetAngle, shotId,
        // clubId, scorecardId, holeNumber, startingLieType, endingLieType, onePuttAfter,
        // strokesGained. Adding or moving a field means changing both this constructor and
        // writeToParcel in the same way.
        if (parcel.readByte() == 1) {
            this.remainingDistance = (Float) parcel.readValue(Float.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
            this.startingDistanceToHole = (Float) parcel.readValue(Float.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
            this.offsetAngle = (Float) parcel.readValue(Float.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
            // The writer stores the ids as raw longs, not through writeValue, so they must be read
            // back with readLong.
            this.shotId = parcel.readLong();
        }
        if (parcel.readByte() == 1) {
            this.clubId = parcel.readLong();
        }
        if (parcel.readByte() == 1) {
            this.scorecardId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
            this.holeNumber = (Integer) parcel.readValue(Integer.class.getClassLoader());
        }
        // The two lie-type fields use a 4-byte int marker instead of a byte, so the reader must
        // call readInt here to stay aligned with the writer.
        if (parcel.readInt() == 1) {
          this.startingLieType = parcel.readString();
        }
        if (parcel.readInt() == 1) {
          this.endingLieType = parcel.readString();
        }
        if (parcel.readByte() == 1) {
          this.onePuttAfter = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
          this.strokesGained = (Float) parcel.readValue(Float.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {

        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each field writes marker 1 followed by its value, or marker 0 alone. For example, if
        // only shotId = 5 is set, the parcel holds bytes 0,0,0, then 1 and long 5, then bytes 0,0,
        // then ints 0,0, then bytes 0,0.
        if (this.remainingDistance != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.remainingDistance);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.startingDistanceToHole != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.startingDistanceToHole);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.offsetAngle != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.offsetAngle);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.shotId != null) {
            dest.writeByte((byte) (1));
            // Unboxing the Long is reached only after the null check above, so it cannot throw.
            dest.writeLong(this.shotId);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.clubId != null) {
            dest.writeByte((byte) (1));
            dest.writeLong(this.clubId);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.scorecardId != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.scorecardId);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.holeNumber != null) {
            dest.writeByte((byte) (1));
            dest.writeValue(this.holeNumber);
        } else {
            dest.writeByte((byte) (0));
        }
        if (this.startingLieType != null) {
          // An int marker matches the readInt in the Parcel constructor; writing a byte here would
          // shift every later field.
          dest.writeInt(1);
          dest.writeString(this.startingLieType);
        } else {
          dest.writeInt(0);
        }
        if (this.endingLieType != null) {
          dest.writeInt(1);
          dest.writeString(this.endingLieType);
        } else {
          dest.writeInt(0);
        }
        if (this.onePuttAfter != null) {
          dest.writeByte((byte) (1));
          dest.writeValue(this.onePuttAfter);
        } else {
          dest.writeByte((byte) (0));
        }
        if (this.strokesGained != null) {
          dest.writeByte((byte) (1));
          dest.writeValue(this.strokesGained);
        } else {
          dest.writeByte((byte) (0));
        }
    }

    //-----------------------------------------
    // End: Parcelable
    //-----------------------------------------
}
