/*
 * Holds a settings record made of an id, the user's data and the user's sleep data. It parcels the
 * id as a boxed value and the two nested objects as parcelables. The nested Generator builds
 * update objects that fill a single unit field inside a fresh UserDataDTO and leave id, userSleep
 * and every other data field null. Its three overloads choose that field by argument type: a
 * measurement system, a length unit for distance or elevation, or a speed unit.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.enums.GolfSpeedUnitsEnum;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.MeasurementSystemEnum;
import com.garmin.android.apps.golf.util.Units;

/**
 * Class that wraps user data settings object.
 */
public class UserSettingsDTO implements Parcelable {

    public Integer id;
    public UserDataDTO userData;
    public UserSleepDTO userSleep;

    public String key;
    public String value;

    public UserSettingsDTO() {

    }

    /**
     * Reads id, userData and userSleep in the order writeToParcel writes them. Each readParcelable
     * uses the nested type's class loader to find its CREATOR, and a null written by
     * writeParcelable comes back as null.
     */
    public UserSettingsDTO(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userData = in.readParcelable(UserDataDTO.class.getClassLoader());
        userSleep = in.readParcelable(UserSleepDTO.class.getClassLoader());
    }

    public static final Creator<UserSettingsDTO> CREATOR = new Creator<UserSettingsDTO>() {
        @Override
        public UserSettingsDTO createFromParcel(Parcel in) {
            return new UserSettingsDTO(in);
        }

        @Override
        public UserSettingsDTO[] newArray(int size) {
            return new UserSettingsDTO[size];
        }
    };

    public static class Generator {
        private static final String TAG = Generator.class.getSimpleName();

        public UserSettingsDTO generateGolfMeasurementSystemUserSettingsDTO(@NonNull MeasurementSystemEnum measurementSystemEnum) {
            UserSettingsDTO userSettingsDTO = new UserSettingsDTO();
            userSettingsDTO.userData = new UserDataDTO();
            // Stores the enum's key text, not the constant's name, in measurementSystem.
            userSettingsDTO.userData.measurementSystem = measurementSystemEnum.key;
            return userSettingsDTO;
        }

        /**
         * For distance, METER maps to "metric" and every other length unit to "statute_us", stored
         * in golfDistanceUnit. Otherwise YARD gives "yard", FOOT gives "foot" and anything else
         * gives "meter", stored in golfElevationUnit. Example: (FOOT, true) yields
         * golfDistanceUnit "statute_us", while (FOOT, false) yields golfElevationUnit "foot". A
         * null lengthUnit throws NullPointerException at equals or at the switch.
         */
        public UserSettingsDTO generateGolfMeasurementSystemUserSettingsDTO(@NonNull Units.LengthUnit lengthUnit, boolean isDistanceUnit) {
            String value;
            if (isDistanceUnit) {
                MeasurementSystemEnum measurementSystemEnum =
                        MeasurementSystemEnum.STATUTE_US;
                if (lengthUnit.equals(Units.LengthUnit.METER)) {
                    value = "metric";
                } else {
                    value = "statute_us";
                }
            } else {
                switch (lengthUnit) {
                    case YARD:
                        value = "yard";
                        break;
                    case FOOT:
                        value = "foot";
                        break;
                    default:
                        value = "meter";
                }
            }
            Glog.debug2(TAG, "generateGolfMeasurementSystemUserSettingsDTO : returned value = " + value);
            UserSettingsDTO userSettingsDTO = new UserSettingsDTO();
            userSettingsDTO.userData = new UserDataDTO();
            // The same flag that chose the mapping picks the target field, so each value lands in
            // the field whose vocabulary it came from.
            if (isDistanceUnit) {
                userSettingsDTO.userData.golfDistanceUnit = value;
            } else {
                userSettingsDTO.userData.golfElevationUnit = value;
            }
            return userSettingsDTO;
        }

        public UserSettingsDTO generateGolfMeasurementSystemUserSettingsDTO(@NonNull Units.SpeedUnit speedUnit) {
            String value;
            // Selected by the speed unit's position in its enum
            switch (speedUnit.ordinal()) {
                // Ordinal 0 gives MPS, 2 gives KMPH, and 1 or any other ordinal gives MPH.
                // Reordering the Units.SpeedUnit constants changes the result.
                case 0:
                    value = GolfSpeedUnitsEnum.MPS.key;
                    break;
                case 2:
                    value = GolfSpeedUnitsEnum.KMPH.key;
                    break;
                default:
                    value = GolfSpeedUnitsEnum.MPH.key;
            }

            Glog.debug2(TAG, "generateGolfMeasurementSystemUserSettingsDTO : returned value = " + value);

            UserSettingsDTO userSettingsDTO = new UserSettingsDTO();
            userSettingsDTO.userData = new UserDataDTO();
            userSettingsDTO.userData.golfSpeedUnit = value;

            Glog.debug2(TAG, "userSettingsDTO = " + userSettingsDTO);
            return userSettingsDTO;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserSettingsDTO{" +
                "id=" + id +
                ", userDataDTO=" + userData +
                ", userSleep=" + userSleep +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null id round-trips through the Parcel constructor.
        dest.writeValue(id);
        dest.writeParcelable(userData, flags);
        dest.writeParcelable(userSleep, flags);
    }
}
