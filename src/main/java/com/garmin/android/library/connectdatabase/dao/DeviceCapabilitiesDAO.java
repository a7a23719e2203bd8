/*
 * Room DAO interface for device capabilities that declares no query methods.
 */
package com.garmin.android.library.connectdatabase.dao;

import androidx.room.Dao;

@Dao
public interface DeviceCapabilitiesDAO {
}//interface
