/*
 * Binds one GNCSApplicationInfo into the insert-or-replace statement that both DAO insert methods
 * use.
 */
package com.garmin.android.gncs.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.gncs.GNCSApplicationInfo;

class GNCSApplicationsDAO_Impl$1 extends EntityInsertionAdapter
{
    public final GNCSApplicationsDAO_Impl impl;

    public GNCSApplicationsDAO_Impl$1( final GNCSApplicationsDAO_Impl dao, final RoomDatabase roomDatabase ) {
        super( roomDatabase );
        impl = dao;
    }

    @Override
    public final void bind( final SupportSQLiteStatement supportSQLiteStatement, final Object o )
    {
        final GNCSApplicationInfo gncsApplicationInfo = (GNCSApplicationInfo)o;
        // Placeholder indexes are 1-based and follow the column order in createQuery: index 1 is
        // packageName and index 2 is enabled.
        if ( gncsApplicationInfo.packageName == null ) {
            supportSQLiteStatement.bindNull( 1 );
        }
        else {
            supportSQLiteStatement.bindString( 1, gncsApplicationInfo.packageName );
        }
        // The boolean is stored as 1 or 0, and the read queries interpret it by comparing against
        // 1.
        supportSQLiteStatement.bindLong( 2, gncsApplicationInfo.enabled ? 1 : 0 );
    }

    @Override
    public final String createQuery()
    {
        return "INSERT OR REPLACE INTO `application_info` (`packageName`,`enabled`) VALUES (?,?)";
    }
}
