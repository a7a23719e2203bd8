/*
 * Declares the Room queries over the application_info table, which has one row per packageName
 * with an enabled flag. Both inserts use REPLACE, so writing a package that already exists
 * overwrites its row instead of failing.
 */
package com.garmin.android.gncs.persistence;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmin.android.gncs.GNCSApplicationInfo;

import java.util.ArrayList;

@Dao
public interface GNCSApplicationsDAO
{
    @Query( "SELECT COUNT(packageName) FROM application_info" )
    int countApplications();

    @Query( "SELECT * FROM application_info WHERE packageName = :packageName" )
    GNCSApplicationInfo getByPackageName( String packageName );

    /**
     * Returns every row whose enabled value is not 1, which matches getByPackageName treating only
     * 1 as enabled.
     */
    @Query( "SELECT packageName FROM application_info WHERE enabled != 1" )
    ArrayList<String> getDisabledPackageNames();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll( ArrayList<GNCSApplicationInfo> infos );

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert( GNCSApplicationInfo info );

    @Query( "DELETE FROM application_info where packageName = :packageName" )
    void deleteByPackageName( String packageName );

}
