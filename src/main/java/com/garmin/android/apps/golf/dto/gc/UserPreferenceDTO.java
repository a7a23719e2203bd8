/*
 * Represents one key and value preference pair and parcels it as two strings, key first. The
 * nested Generator builds the two device-sync preferences: one naming the data upload originator,
 * and one holding whether device sync is allowed as the text true or false. Both the public
 * three-argument constructor and the Parcel constructor leave key and value set.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Class that wraps a preference object.
 */

public class UserPreferenceDTO implements Parcelable {

    public String key;
    public String value;

    /**
     * Builds preference DTOs for device sync settings.
     */
    public static class Generator {
        private static final String ALLOW_DEVICE_SYNC = "account.deviceSync";
        private static final String ALLOW_DEVICE_ACTOR = "X-actor";

        public UserPreferenceDTO generateGolfSyncPreferenceActorDTO(final String dataUploadOriginatorName) {
            // The leading 0 fills the public constructor's unused int slot, and that constructor
            // delegates to the private two-argument one.
            return new UserPreferenceDTO(0, ALLOW_DEVICE_ACTOR, dataUploadOriginatorName);
        }

        public UserPreferenceDTO generateGolfUserDeviceSyncPreferenceDTO(final boolean isDeviceSyncAllowed) {
            // Boolean.toString turns true into "true" and false into "false", so the value is
            // always one of those two strings.
            return new UserPreferenceDTO(0, ALLOW_DEVICE_SYNC, Boolean.toString(isDeviceSyncAllowed));
        }
    }

    /**
     * The int argument is ignored.
     */
    public UserPreferenceDTO(int ignored, String key, String value) {
        this(key, value);
    }

    /**
     * Private constructor
     * @param key String
     * @param value String
     */
    private UserPreferenceDTO(@NonNull final String key, @NonNull final String value) {
        this.key = key;
        this.value = value;
    }

    public UserPreferenceDTO(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<UserPreferenceDTO> CREATOR = new Creator<UserPreferenceDTO>() {
        @Override
        public UserPreferenceDTO createFromParcel(Parcel in) {
            return new UserPreferenceDTO(in);
        }

        @Override
        public UserPreferenceDTO[] newArray(int size) {
            return new UserPreferenceDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserPreferenceDTO{" +
                "key=" + key +
                ", value=" + value +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
