package com.garmin.android.apps.golf.dto.gc;

import java.util.Arrays;

/**
 * Class that represents a list of user profiles based on a display name search.
 */
public class UserSearchDTO {

    /**
     * May be null; Arrays.toString then prints "null".
     */
    public UserConnectionDTO[] profileList;

    @Override
    public String toString() {
        return "UserSearchDTO{" +
                "profileList=" + Arrays.toString(profileList) +
                '}';
    }
}
