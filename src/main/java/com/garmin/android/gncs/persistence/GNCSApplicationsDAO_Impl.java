/*
 * Implements GNCSApplicationsDAO on Room by hand, with one method per query. Each read builds a
 * RoomSQLiteQuery, runs it through DBUtil.query and copies the cursor into the result, then closes
 * the cursor and releases the query in finally. Each write runs inside a transaction, through
 * either the insertion adapter or the shared delete statement. The constructor builds both helpers
 * once, so every call on an instance shares them.
 */
package com.garmin.android.gncs.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.gncs.GNCSApplicationInfo;

import java.util.ArrayList;

public final class GNCSApplicationsDAO_Impl implements GNCSApplicationsDAO
{
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<GNCSApplicationInfo> __insertionAdapterOfGNCSApplicationInfo;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;
    public final GNCSConverters __gNCSConverters;

    public GNCSApplicationsDAO_Impl(GNCSApplicationsDatabase database)
    {
        this.__gNCSConverters = GNCSConverters.INSTANCE;
        this.__db = database;
        // The adapter receives this DAO and the database, and its bind method maps each
        // GNCSApplicationInfo onto the two columns of the insert statement.
        this.__insertionAdapterOfGNCSApplicationInfo = new GNCSApplicationsDAO_Impl$1( this, database );
        this.__preparedStmtOfDeleteByPackageName = new GNCSApplicationsDAO_Impl$2( database );
    }

    @Override
    public int countApplications() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire( "SELECT COUNT(packageName) FROM application_info", 0 );
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query( this.__db, acquire, false, null );
        try {
            int int1;
            // COUNT always returns exactly one row, so the else branch is only a guard; rows with
            // a null packageName are not counted.
            if (query.moveToFirst()) {
                int1 = query.getInt(0);
            }
            else {
                int1 = 0;
            }
            return int1;
        }
        finally {
            // Closing the cursor and releasing the query in finally returns the query to Room's
            // pool even when reading throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public ArrayList<String> getDisabledPackageNames() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire( "SELECT packageName FROM application_info WHERE enabled != 1", 0 );
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query( this.__db, acquire, false, null );
        final ArrayList<String> list;
        try {
            // getCount sizes the list up front, and a null packageName is kept as a null entry.
            list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                list.add(query.isNull(0) ? null : query.getString(0));
            }
        }
        finally {
            query.close();
            acquire.release();
        }
        return list;
    }

    @Override
    public void insertAll( final ArrayList<GNCSApplicationInfo> list )
    {
        __db.assertNotSuspendingTransaction();
        final RoomDatabase db = __db;
        // One transaction wraps the whole list, so if any row fails none is committed.
        // setTransactionSuccessful must run before endTransaction, otherwise the rows are rolled
        // back.
        db.beginTransaction();
        try {
            __insertionAdapterOfGNCSApplicationInfo.insert( list );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteByPackageName( final String packageName )
    {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = __preparedStmtOfDeleteByPackageName.acquire();
        // A null name binds SQL NULL, and packageName = NULL matches no row, so nothing is
        // deleted.
        if ( packageName == null ) {
            acquire.bindNull( 1 );
        }
        else {
            acquire.bindString( 1, packageName );
        }
        __db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing the statement in finally hands it back to the shared holder for the next
            // call, including when the delete throws.
            __preparedStmtOfDeleteByPackageName.release( acquire );
        }
    }

    @Override
    public GNCSApplicationInfo getByPackageName( final String packageName )
    {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire( "SELECT * FROM application_info WHERE packageName = ?", 1 );
        if ( packageName == null ) {
            acquire.bindNull( 1 );
        }
        else {
            acquire.bindString( 1, packageName );
        }
        __db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query( __db, acquire, false, null );
        try {
            // Column positions are found by name, so they do not depend on the column order of
            // SELECT *.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow( query, "packageName" );
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow( query, "enabled" );
            GNCSApplicationInfo gncsApplicationInfo;
            // Only the first row is read; since packageName is the primary key at most one row
            // exists, and when there is none the method returns null.
            if ( query.moveToFirst() ) {
                String s;
                if ( query.isNull( columnIndexOrThrow ) ) {
                    s = null;
                }
                else {
                    s = query.getString( columnIndexOrThrow );
                }
                // stored as 1 for enabled, anything else for disabled
                gncsApplicationInfo = new GNCSApplicationInfo( s, query.getInt( columnIndexOrThrow2 ) == 1 );
            }
            else {
                gncsApplicationInfo = null;
            }
            return gncsApplicationInfo;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insert( final GNCSApplicationInfo info )
    {
        __db.assertNotSuspendingTransaction();
        final RoomDatabase db = __db;
        db.beginTransaction();
        try {
            // Follows the same transaction pattern as insertAll, and an existing row with the same
            // packageName is replaced by the adapter's REPLACE statement.
            __insertionAdapterOfGNCSApplicationInfo.insert( info );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
