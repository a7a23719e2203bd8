/*
 * Carries one user's profile details together with that user's connection state toward the current
 * user, and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one format. For each field, in a fixed sequence, an int flag is written: 1
 * followed by the value when the field is set, or 0 alone when it is null, so nulls survive the
 * round trip. Both methods must keep the same sequence, which differs from the declaration order
 * because requestViewed travels last. CREATOR is what the platform calls to rebuild instances.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Class that represents the amalgamation of a user's profile information and that user's connection with the
 * current user in a single DTO.
 */
public class UserConnectionDTO implements Parcelable {

    public Long userId;
    public String displayName;
    public String fullName;
    public String location;
    public String profileImageUrlMedium;
    public String profileImageUrlSmall;
    public Long connectionRequestId;
    /**
     * Declared here but written and read last, after userPro, in the parcel format.
     */
    public Boolean requestViewed;
    public Integer userConnectionStatus;
    public String[] userRoles;
    public Integer profileVisibility;
    public Boolean userPro;

    /**
     * Leaves every field null, for callers that fill the public fields directly.
     */
    public UserConnectionDTO() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each readInt consumes one
     * presence flag, and a field whose flag is not 1 stays null without consuming any value bytes.
     * Example: a parcel written with only userId set holds 1, the long, then eleven 0 flags, which
     * gives back an object with userId set and the other eleven fields null.
     */
    public UserConnectionDTO(Parcel in) {
        if (in.readInt() == 1) {
            userId = in.readLong();
        }

        if (in.readInt() == 1) {
            displayName = in.readString();
        }

        if (in.readInt() == 1) {
            fullName = in.readString();
        }

        if (in.readInt() == 1) {
            location = in.readString();
        }

        if (in.readInt() == 1) {
            profileImageUrlMedium = in.readString();
        }

        if (in.readInt() == 1) {
            profileImageUrlSmall = in.readString();
        }

        if (in.readInt() == 1) {
            connectionRequestId = in.readLong();
        }

        if (in.readInt() == 1) {
            userConnectionStatus = in.readInt();
        }

        if (in.readInt() == 1) {
            // createStringArray rebuilds the array from the length and elements laid down by
            // writeStringArray.
            userRoles = in.createStringArray();
        }

        if (in.readInt() == 1) {
            profileVisibility = in.readInt();
        }

        if (in.readInt() == 1) {
            // Booleans travel as a single byte, so 1 reads as true and any other byte reads as
            // false.
            userPro = in.readByte() == 1;
        }

        if (in.readInt() == 1) {
            requestViewed = in.readByte() == 1;
        }
    }

    @Override
    public String toString() {
        return "UserConnectionDTO{" +
                "connectionRequestId=" + connectionRequestId +
                ", requestViewed= " + requestViewed +
                ", userId=" + userId +
                ", displayName='" + displayName + '\'' +
                ", fullName='" + fullName + '\'' +
                ", location='" + location + '\'' +
                ", profileImageUrlMedium='" + profileImageUrlMedium + '\'' +
                ", profileImageUrlSmall='" + profileImageUrlSmall + '\'' +
                ", userConnectionStatus=" + userConnectionStatus +
                ", userRoles=" + Arrays.toString(userRoles) +
                ", profileVisibility=" + profileVisibility +
                ", userPro=" + userPro +
                '}';
    }

    public static final Creator<UserConnectionDTO> CREATOR = new Creator<UserConnectionDTO>() {
        @Override
        public UserConnectionDTO createFromParcel(Parcel in) {
            return new UserConnectionDTO(in);
        }

        @Override
        public UserConnectionDTO[] newArray(int size) {
            return new UserConnectionDTO[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcelled content holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Writes a presence flag before every field so the reader can tell null from a value; the
     * order here defines the format the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if (userId != null) {
            dest.writeInt(1);
            dest.writeLong(userId);
        } else {
            dest.writeInt(0);
        }

        if (displayName != null) {
            dest.writeInt(1);
            dest.writeString(displayName);
        } else {
            dest.writeInt(0);
        }

        if (fullName != null) {
            dest.writeInt(1);
            dest.writeString(fullName);
        } else {
            dest.writeInt(0);
        }

        if (location != null) {
            dest.writeInt(1);
            dest.writeString(location);
        } else {
            dest.writeInt(0);
        }

        if (profileImageUrlMedium != null) {
            dest.writeInt(1);
            dest.writeString(profileImageUrlMedium);
        } else {
            dest.writeInt(0);
        }

        if (profileImageUrlSmall != null) {
            dest.writeInt(1);
            dest.writeString(profileImageUrlSmall);
        } else {
            dest.writeInt(0);
        }

        if (connectionRequestId != null) {
            dest.writeInt(1);
            dest.writeLong(connectionRequestId);
        } else {
            dest.writeInt(0);
        }

        if (userConnectionStatus != null) {
            dest.writeInt(1);
            dest.writeInt(userConnectionStatus);
        } else {
            dest.writeInt(0);
        }

        // writeStringArray stores the length and then each element, matching createStringArray on
        // the read side.
        if (userRoles != null) {
            dest.writeInt(1);
            dest.writeStringArray(userRoles);
        } else {
            dest.writeInt(0);
        }

        if (profileVisibility != null) {
            dest.writeInt(1);
            dest.writeInt(profileVisibility);
        } else {
            dest.writeInt(0);
        }

        if (userPro != null) {
            dest.writeInt(1);
            // Encodes the Boolean as 1 or 0 to match the byte comparison in the Parcel
            // constructor.
            dest.writeByte((byte) (userPro ? 1 : 0));
        } else {
            dest.writeInt(0);
        }

        if (requestViewed != null) {
            dest.writeInt(1);
            dest.writeByte((byte) (requestViewed ? 1 : 0));
        } else {
            dest.writeInt(0);
        }
    }
}
