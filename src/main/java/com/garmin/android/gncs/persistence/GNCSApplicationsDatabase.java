/*
 * Room database holding the application_info table, exposed as a process-wide singleton. init must
 * run before getInstance, which throws otherwise; init builds the database once under a class
 * lock, and later calls do nothing. Upgrades from version 1 run Migration1To2, and a version path
 * with no migration falls back to dropping and recreating the tables.
 */
package com.garmin.android.gncs.persistence;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.android.gncs.GNCSApplicationInfo;

@Database(entities = {GNCSApplicationInfo.class}, version = 2)
@TypeConverters(GNCSConverters.class)
public abstract class GNCSApplicationsDatabase extends RoomDatabase
{
    public abstract GNCSApplicationsDAO getApplicationsDAO();

    // Volatile, so a thread that sees a non-null value in the unlocked check also sees the fully
    // built database.
    public static volatile GNCSApplicationsDatabase instance;

    @NonNull
    public static GNCSApplicationsDatabase getInstance()
    {
        if (instance == null)
        {
            throw new IllegalStateException("Must call init before obtaining instance.");
        }

        return instance;
    }

    /**
     * Init must be called with a Context before {@link #getInstance()} is used.
     *
     * @param context Context to use for initialization.
     */
    public static void init(@NonNull Context context)
    {
        if (instance == null)
        {
            synchronized (GNCSApplicationsDatabase.class)
            {
                // This is checked again inside the lock because two threads can both pass the
                // outer check; only the first one builds the database.
                if (instance == null)
                {
                    // The application context is used so the singleton does not hold on to a
                    // shorter-lived context that the caller passed.
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(), GNCSApplicationsDatabase.class, "applications-database")
                            .addMigrations(new Migration1To2(1,2))
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
    }


    /**
     * Migration class used to move from schema V1 to V2.
     */

    public static class Migration1To2 extends Migration
    {

        public Migration1To2(int startVersion, int endVersion)
        {
            super(startVersion, endVersion);
        }

        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database)
        {
            // Rebuild the table with packageName as primary key, keeping existing rows.

            database.execSQL("CREATE TABLE application_info_tmp (" +
                    "`packageName` TEXT NOT NULL, " +
                    "`enabled` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`packageName`)" +
                    ")");

            // INSERT OR REPLACE copies the old rows into the new keyed table, so rows sharing a
            // packageName collapse into one instead of aborting the copy.
            database.execSQL("INSERT OR REPLACE INTO application_info_tmp " +
                    "(`packageName`, `enabled`) " +
                    "SELECT `packageName`, `enabled` " +
                    "FROM application_info");

            database.execSQL("DROP TABLE application_info");
            // The old table is dropped first, which frees its name, so the new table can take it
            // and the DAO queries still find application_info.
            database.execSQL("ALTER TABLE application_info_tmp RENAME TO application_info");
        }
    }

}
