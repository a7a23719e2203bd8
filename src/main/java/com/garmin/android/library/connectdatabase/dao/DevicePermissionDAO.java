/*
 * Query class holding a logger and a shared instance that callers create on demand; it defines no
 * queries.
 */
package com.garmin.android.library.connectdatabase.dao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DevicePermissionDAO extends AbstractBaseQuery {

    public static final Logger logger = LoggerFactory.getLogger("DevicePermissionDAO");

    public static DevicePermissionDAO instance;

    public DevicePermissionDAO() {
    }
}//class
