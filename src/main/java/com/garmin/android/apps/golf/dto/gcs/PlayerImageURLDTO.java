/*
 * Holds an image's size label and URL as two nullable strings and moves them through an Android
 * Parcel. writeToParcel and the private Parcel constructor, which is reached only through CREATOR,
 * share one layout: a presence byte and then the string, with url first and size second.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerImageURLDTO  implements Parcelable {

    public String size;
    public String url;



    /*========== public methods ==========*/

    public PlayerImageURLDTO() {

    }



    /*========== overrides ==========*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerImageURLDTO{");
        sb.append("size='").append(size).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Each field gets a presence byte: 1 followed by the string when it is set, or 0 alone when it
     * is null. The reader uses that byte to decide whether a string follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (null != url) {
            dest.writeByte((byte) 1);
            dest.writeString(url);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != size) {
            dest.writeByte((byte) 1);
            dest.writeString(size);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<PlayerImageURLDTO> CREATOR = new Parcelable.Creator<PlayerImageURLDTO>() {

        public PlayerImageURLDTO createFromParcel(Parcel source) {

            return new PlayerImageURLDTO(source);

        }


        public PlayerImageURLDTO[] newArray(int size) {

            return new PlayerImageURLDTO[size];

        }

    };


    private PlayerImageURLDTO(Parcel source) {

        byte read = source.readByte();

        // Any byte other than 1 leaves url null and reads nothing more for it, so the next byte is
        // correctly taken as size's flag.
        if (1 == read) {
            url = source.readString();
        }

        read = source.readByte();

        if (1 == read) {
            size = source.readString();
        }

    }

}
