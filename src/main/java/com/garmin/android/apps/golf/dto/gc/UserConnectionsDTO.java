package com.garmin.android.apps.golf.dto.gc;

import java.util.Arrays;

/**
 * Class that represents a list of the current user's connections along with the current user's user name.
 */
public class UserConnectionsDTO {

    public String fullName;
    /**
     * May be null; Arrays.toString then prints "null" rather than throwing.
     */
    public UserConnectionDTO[] userConnections;

    @Override
    public String toString() {
        return "UserConnectionsDTO{" +
                "fullName='" + fullName + '\'' +
                ", userConnections=" + Arrays.toString(userConnections) +
                '}';
    }
}
