/*
 * Pairs a social profile with user settings so that both travel together through one Parcel. Each
 * part is a nested parcelable: writeToParcel writes the profile first and the settings second, and
 * the Parcel constructor reads them back in that order, passing each class's own loader. Either
 * part may be null, in which case its getter returns null and toString prints null.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialProfileAndUserSettingsDTO implements Parcelable {

    public static final Creator<SocialProfileAndUserSettingsDTO> CREATOR =
        new Creator<SocialProfileAndUserSettingsDTO>() {
            @Override
            public SocialProfileAndUserSettingsDTO createFromParcel(Parcel in) {
                return new SocialProfileAndUserSettingsDTO(in);
            }

            @Override
            public SocialProfileAndUserSettingsDTO[] newArray(int size) {
                return new SocialProfileAndUserSettingsDTO[size];
            }
        };

    private SocialProfileDTO socialProfileDTO;
    private UserSettingsDTO userSettingsDTO;

    public SocialProfileAndUserSettingsDTO() {
        super();
    }

    public SocialProfileAndUserSettingsDTO(Parcel in) {
        // Each class's loader lets readParcelable locate that type's creator. These two reads must
        // stay in writeToParcel's order, or each value would be read into the wrong type.
        socialProfileDTO = (SocialProfileDTO) in.readParcelable(SocialProfileDTO.class.getClassLoader());
        userSettingsDTO = (UserSettingsDTO) in.readParcelable(UserSettingsDTO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SocialProfileDTO getSocialProfileDTO() {
        return socialProfileDTO;
    }

    public UserSettingsDTO getUserSettingsDTO() {
        return userSettingsDTO;
    }

    public void setSocialProfileDTO(SocialProfileDTO socialProfileDTO) {
        this.socialProfileDTO = socialProfileDTO;
    }

    public void setUserSettingsDTO(UserSettingsDTO userSettingsDTO) {
        this.userSettingsDTO = userSettingsDTO;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SocialProfileAndUserSettingsDTO{");
        sb.append("socialProfileDTO=").append(socialProfileDTO);
        sb.append(", userSettingsDTO=").append(userSettingsDTO);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags pass through unchanged to both nested writes.
        dest.writeParcelable(socialProfileDTO, flags);
        dest.writeParcelable(userSettingsDTO, flags);
    }
}
