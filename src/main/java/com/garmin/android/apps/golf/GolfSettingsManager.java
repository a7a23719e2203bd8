/*
 * Pairs each Connect server environment with the base host used for golf requests in that
 * environment, and names the pair used in production.
 */
package com.garmin.android.apps.golf;

import com.garmin.connectenvironment.ConnectEnvironment;

public class GolfSettingsManager {

    public static class ServerEnvironment {

        public final ConnectEnvironment connectEnvironment;

        public final String baseUrl;

        public ServerEnvironment(
                ConnectEnvironment connectEnvironment,
                String baseUrl) {
            this.connectEnvironment = connectEnvironment;
            this.baseUrl = baseUrl;
        }
    }

    /**
     * Eight entries, and several environments share the same staging host. The hosts carry no
     * scheme and end with a slash.
     */
    public static final ServerEnvironment[] environments = {
            new ServerEnvironment(ConnectEnvironment.AQUA, "omtstg.golf.example/"),
            new ServerEnvironment(ConnectEnvironment.TEST, "omttest.golf.example/"),
            new ServerEnvironment(ConnectEnvironment.DEMO, "omtdemo.golf.example/"),
            new ServerEnvironment(ConnectEnvironment.PINK, "omtstg.golf.example/"),
            new ServerEnvironment(ConnectEnvironment.BLUE, "omtstg.golf.example/"),
            new ServerEnvironment(ConnectEnvironment.RED, "omtstg.golf.example/"),
            new ServerEnvironment(ConnectEnvironment.PROD, "omt.golf.example/"),
            new ServerEnvironment(ConnectEnvironment.CHINA, "omt-cn.golf.example/")
    };

    /**
     * Chosen by position, not by lookup: index 6 is the PROD entry, so inserting or reordering
     * entries before it changes which environment this refers to.
     */
    public static final ServerEnvironment productionEnvironment = environments[6];

}
