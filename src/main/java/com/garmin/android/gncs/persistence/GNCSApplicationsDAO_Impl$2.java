/*
 * Supplies the shared delete-by-package statement that deleteByPackageName acquires, binds and
 * releases on each call.
 */
package com.garmin.android.gncs.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class GNCSApplicationsDAO_Impl$2 extends SharedSQLiteStatement
{
    @Override
    public final String createQuery()
    {
        return "DELETE FROM application_info where packageName = ?";
    }

    public GNCSApplicationsDAO_Impl$2( final RoomDatabase roomDatabase ) {
        super( roomDatabase );
    }
}
