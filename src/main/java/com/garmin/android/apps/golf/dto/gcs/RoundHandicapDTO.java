/*
 * Holds one player's handicap, its type, the player's profile id and the tee box. These are
 * parcelled with Parcel's generic value and string writers instead of presence flags.
 * writeToParcel and the Parcel constructor share the order playerProfileId, teeBox, handicapType,
 * handicap.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

public class RoundHandicapDTO implements Parcelable {

    public Integer handicap;
    public String handicapType;
    public Long playerProfileId;
    public String teeBox;



    /*========== overrides ==========*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RoundHandicapDTO{");
        sb.append("handicap=").append(handicap);
        sb.append(", playerProfileId=").append(playerProfileId);
        sb.append(", teeBox='").append(teeBox).append('\'');
        sb.append(", handicapType='").append(handicapType).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so a null Long or Integer round-trips as
        // null without a separate flag byte.
        dest.writeValue(playerProfileId);
        dest.writeString(teeBox);
        dest.writeString(handicapType);
        dest.writeValue(handicap);
    }

    public static final Parcelable.Creator<RoundHandicapDTO> CREATOR = new Parcelable.Creator<RoundHandicapDTO>() {

        public RoundHandicapDTO createFromParcel(Parcel source) {

            return new RoundHandicapDTO(source);

        }


        public RoundHandicapDTO[] newArray(int size) {

            return new RoundHandicapDTO[size];

        }

    };


    public RoundHandicapDTO() {

    }

    public RoundHandicapDTO(Parcel source) {

        // readValue returns Object, so the cast restores the boxed type. A null written earlier
        // comes back as null, and the cast still succeeds.
        playerProfileId = (Long) source.readValue(Long.class.getClassLoader());
        teeBox = source.readString();
        handicapType = source.readString();
        handicap = (Integer) source.readValue(Integer.class.getClassLoader());

    }

}
