/*
 * Stores string values keyed by repokey in a single SQLite table, served through this
 * ContentProvider, with static helpers that reach it through the application ContentResolver.
 * getString reads on the calling thread, while setString and removeSetting queue their work on one
 * shared single-thread executor, so writes run one at a time in submission order. The provider
 * authority and content URI are resolved lazily on first use, and the UriMatcher is then built
 * from that authority. Provider methods open the writable database lazily through ensureDb, using
 * the helper that onCreate creates.
 */
package com.garmin.android.lib.base;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.system.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Keep
@SuppressWarnings("WeakerAccess")
public class SharedSettings extends ContentProvider {

    /**
     * While false, log() prints nothing; when true, keys and values are sent to logcat at debug
     * level.
     */
    private static final boolean VERBOSE_LOGGING = false;

    /**
     * Returns defaultValue when the cursor is null, no row matches, the stored value is null, or
     * any exception is thrown. Because it reads synchronously while setString writes through the
     * executor, a value set just before may not be visible yet.
     */
    public static String getString(String repoKey, String defaultValue) {
        log("getString for key: " + repoKey);
        final String[] selectionArgs = {repoKey};
        try {
            Context context = BaseContext.appContext;
            // Try-with-resources closes the cursor; only the first row is read, and repokey is
            // UNIQUE, so at most one row can match.
            try (Cursor cursor = context.getContentResolver().query(getContentUri(), new String[]{STRINGS}, "repokey=?", selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String value = cursor.getString(0);
                    return value != null ? value : defaultValue;
                }
            }
        } catch (Exception e) {
            Logger.logException(e, "SharedSettings", "getString exception");
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Uses the same executor as setString, so a remove issued after a set for the same key runs
     * after it.
     */
    public static void removeSetting(String repoKey) {
        log("removeSetting for key: " + repoKey);
        getExecutor().execute(() -> removeSettingInternal(repoKey));
    }

    /**
     * The content URI matches STRINGS_TABLE in delete, so the selection is passed to SQLite
     * unchanged; failures are only logged and the row count is not returned.
     */
    public static void removeSettingInternal(String repoKey) {
        final String[] selectionArgs = {repoKey};
        try {
            Context context = BaseContext.appContext;
            int rowsDeleted = context.getContentResolver().delete(getContentUri(), REPOKEY + " = ?", selectionArgs);
            log("Rows deleted: " + rowsDeleted + " for key: " + repoKey);
        } catch (Exception e) {
            Logger.logException(e, "SharedSettings", "Failed to remove string");
        }
    }

    public static void setString(String repoKey, String newString) {
        log("setString for key: " + repoKey + " value: " + newString);
        getExecutor().execute(() -> setStringInternal(repoKey, newString));
    }

    /**
     * Upsert through the resolver: update first, and insert only when no row matched. For example,
     * a new key "a" gives rowsUpdated 0, so insert adds it. The strings column is NOT NULL, so a
     * null newString cannot be stored.
     */
    static void setStringInternal(String repoKey, String newString) {
        try {
            final ContentValues cv = new ContentValues();
            cv.put(REPOKEY, repoKey);
            cv.put(STRINGS, newString);
            Context context = BaseContext.appContext;
            Uri contentUri = getContentUri();
            final String[] selectionArgs = {repoKey};
            // Update the existing entry; insert a new one if no row matched.
            int rowsUpdated = context.getContentResolver().update(contentUri, cv, REPOKEY + " = ?", selectionArgs);
            if (rowsUpdated == 0) {
                if (null != context.getContentResolver().insert(contentUri, cv)) {
                    log("Successfully inserted " + repoKey + " at " + contentUri);
                }
            } else {
                log("Successfully updated " + repoKey + " at " + contentUri);
            }
        } catch (Exception e) {
            Logger.logException(e, "SharedSettings", "Failed to setString");
        }
    }

    private static void log(String s) {
        if (VERBOSE_LOGGING) {
            android.util.Log.d("SharedSettings", s);
        }
    }

    /**
     * Appended to each authority prefix and to the package name when ensureInitialized picks an
     * authority.
     */
    private static final String SUFFIX = ".SharedSettings";
    private static final String DEFAULT_AUTHORITY = "com.garmin.android.apps.gecko" + SUFFIX;
    private static final String TREAD_AUTHORITY = "com.garmin.android.driveapp.tread" + SUFFIX;
    static final String STRINGS_TABLE_NAME = "strings_table";
    static final String REPOKEY = "repokey";
    static final String STRINGS = "strings";
    static final String _ID = "_id";

    static final String DATABASE_NAME = "SharedDatabase";
    /**
     * The UNIQUE repokey lets insert's replace act as an upsert, and lets getString expect at most
     * one row.
     */
    static final String CREATE_DB_TABLE =
            " CREATE TABLE " + STRINGS_TABLE_NAME +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    " repokey TEXT UNIQUE NOT NULL" +
                    ", strings TEXT NOT NULL" +
                    " );";
    /**
     * Raising this runs onUpgrade, which drops the table and loses every stored setting.
     */
    static final int DATABASE_VERSION = 1;
    /**
     * Match codes returned by the UriMatcher: STRINGS_ID for ".../strings_table/<number>" and
     * STRINGS_TABLE for ".../strings_table".
     */
    static final int STRINGS_ID = 1;
    static final int STRINGS_TABLE = 2;

    /**
     * Opened on the first provider call by ensureDb; it is never closed or reset here.
     */
    private SQLiteDatabase db;
    /**
     * Written once under sLock; volatile lets the unlocked null check in ensureInitialized skip
     * the lock after initialization.
     */
    private static volatile String sAuthority;
    private static volatile Uri sContentUri;
    /**
     * Built lazily by getUriMatcher and cleared in ensureInitialized, so it is always built
     * against the authority that was resolved.
     */
    private static UriMatcher sUriMatcher;
    private static ExecutorService sSettingsExecutor;

    private DatabaseHelper mDbHelper;
    private static final Object sLock = new Object();

    /**
     * Synchronized on the class, so concurrent first calls create only one executor; its single
     * thread runs queued writes in order.
     */
    private synchronized static ExecutorService getExecutor() {
        if (sSettingsExecutor == null) {
            sSettingsExecutor = Executors.newSingleThreadExecutor();
        }
        return sSettingsExecutor;
    }

    /**
     * Double-checked on the provider instance. getWritableDatabase may run DatabaseHelper.onCreate
     * or onUpgrade, and this keeps that work out of the provider's onCreate. It needs mDbHelper,
     * which is set in onCreate.
     */
    private void ensureDb() {
        if (db == null) {
            synchronized (this) {
                if (db == null) {
                    db = mDbHelper.getWritableDatabase();
                }
            }
        }
    }

    /**
     * Picks the authority once per process: the first of DEFAULT_AUTHORITY and TREAD_AUTHORITY
     * that resolves to a provider, else "<packageName>.SharedSettings". If appContext is still
     * null on the first call, DEFAULT_AUTHORITY is fixed for the process, because sAuthority is
     * never reset.
     */
    private static void ensureInitialized() {
        if (sAuthority == null) {
            synchronized (sLock) {
                if (sAuthority == null) {
                    Context context = BaseContext.appContext;
                    if (context == null) {
                        sAuthority = DEFAULT_AUTHORITY;
                    } else {
                        // resolveContentProvider returns null when no provider with this authority
                        // can be resolved.
                        ProviderInfo info = context.getPackageManager().resolveContentProvider(DEFAULT_AUTHORITY, 0);
                        if (info != null) {
                            sAuthority = info.authority;
                        } else {
                            info = context.getPackageManager().resolveContentProvider(TREAD_AUTHORITY, 0);
                            if (info != null) {
                                sAuthority = info.authority;
                            } else {
                                sAuthority = context.getPackageName() + SUFFIX;
                            }
                        }
                    }
                    sContentUri = Uri.parse("content://" + sAuthority + "/" + STRINGS_TABLE_NAME);
                    sUriMatcher = null;
                    log("Lazy Initialized Authority: " + sAuthority);
                }
            }
        }
    }

    public static Uri getContentUri() {
        ensureInitialized();
        return sContentUri;
    }

    /**
     * Only the table path and the table path plus a numeric id are registered. Any other URI gives
     * NO_MATCH, which makes delete and update throw, while query and insert do not consult the
     * matcher.
     */
    private static synchronized UriMatcher getUriMatcher() {
        ensureInitialized();
        if (sUriMatcher == null) {
            sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

            sUriMatcher.addURI(sAuthority, STRINGS_TABLE_NAME, STRINGS_TABLE);
            sUriMatcher.addURI(sAuthority, STRINGS_TABLE_NAME + "/#", STRINGS_ID);
        }
        return sUriMatcher;
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Runs on every open before onCreate or onUpgrade; write-ahead logging lets reads proceed
         * while a write is in progress.
         */
        @Override
        public final void onConfigure(SQLiteDatabase db) {
            super.onConfigure(db);
            db.setForeignKeyConstraintsEnabled(true);
            db.enableWriteAheadLogging();
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_DB_TABLE);
        }

        /**
         * Ignores both versions and recreates the table empty, discarding all data.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + STRINGS_TABLE_NAME);
            sqLiteDatabase.execSQL(CREATE_DB_TABLE);
        }
    }

    /**
     * For an id URI such as ".../strings_table/5" with selection "repokey = ?", the where clause
     * becomes "_id = 5 AND (repokey = ?)"; the "#" pattern lets only digits reach that
     * concatenation. Observers of uri are notified only when rows were removed.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        ensureDb();
        int count = 0;
        switch (getUriMatcher().match(uri)) {
            case STRINGS_TABLE:
                count = db.delete(STRINGS_TABLE_NAME, selection, selectionArgs);
                break;
            case STRINGS_ID:
                String id = uri.getLastPathSegment();    //gets the id
                count = db.delete(STRINGS_TABLE_NAME, _ID + " = " + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        // Returns the same item type for every URI, including the table URI.
        return "vnd.android.cursor.item/vnd.sharedsettings." + STRINGS_TABLE_NAME;
    }

    /**
     * The target table does not depend on uri. replace deletes any row with the same repokey and
     * inserts a new one, so the _id changes. The result is the content URI plus the new row id,
     * and observers of the base content URI are notified.
     */
    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        ensureDb();
        long row = db.replace(STRINGS_TABLE_NAME, null, values);

        // replace returns -1 on failure, and AUTOINCREMENT ids start at 1, so any stored row
        // passes this check.
        if (row > 0) {
            Uri _uri = ContentUris.withAppendedId(getContentUri(), row);
            getContext().getContentResolver().notifyChange(getContentUri(), null);
            return _uri;
        }

        // Reached when replace fails; resolver callers in setStringInternal and
        // removeSettingInternal catch and log this.
        throw new SQLException("Failed to add a record into " + uri);
    }

    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database file is opened later by ensureDb.
        Context context = getContext();
        mDbHelper = new DatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        ensureDb();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(STRINGS_TABLE_NAME);
        // Every query reads the whole table filtered by selection; uri is not matched, and
        // sortOrder is not applied.
        Cursor c = qb.query(
                db,            // db
                projection,     // columns to return from the query
                selection,          // columns for the "where" clause
                selectionArgs,     // list of values for the "where" clause, which replaces the ?'s in selection string in query([])
                null,           // don't group the rows
                null,          // don't filter by row groups
                null        // The sort order
        );
        if (getContext() != null && c != null) {
            // Lets the cursor observe the notifyChange calls made by insert, update and delete.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        ensureDb();
        int count = 0;

        // Handles the URI the same way as delete: id URIs prepend "_id = <id>" to the caller's
        // selection, and unknown URIs throw.
        switch (getUriMatcher().match(uri)) {
            case STRINGS_TABLE:
                count = db.update(STRINGS_TABLE_NAME, values, selection, selectionArgs);
                break;
            case STRINGS_ID:
                count = db.update(
                        STRINGS_TABLE_NAME,
                        values,
                        _ID + " = " + uri.getLastPathSegment() +
                                (!TextUtils.isEmpty(selection) ? " AND (" +
                                        selection +
                                        ')' : ""),
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
