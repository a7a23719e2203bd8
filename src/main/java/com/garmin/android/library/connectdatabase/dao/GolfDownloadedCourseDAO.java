package com.garmin.android.library.connectdatabase.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.library.connectdatabase.GCMCacheManager;
import com.garmin.android.library.connectdatabase.dto.GolfDownloadedCourseDatabaseRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This data access object interfaces with the golf_downloaded_course table.
 */
public class GolfDownloadedCourseDAO extends AbstractBaseQuery {

    public static final Logger logger = LoggerFactory.getLogger("GolfDownloadedCourseDAO");
    public static GolfDownloadedCourseDAO instance;

    /**
     * Singleton accessor method for this class
     *
     * @return instance of this class
     */
    public static GolfDownloadedCourseDAO getInstance() {
        if (instance == null) {
            // All data methods are static, so this instance carries no state of its own.
            instance = new GolfDownloadedCourseDAO();
        }
        return instance;
    }

    /**
     * Gets all golf courses that have a name
     *
     * @return a map with the key being of the global layout id and the value the golf course record
     */
    @NonNull
    public static LinkedHashMap<Integer, GolfDownloadedCourseDatabaseRecord> retrieveAll() {
        Cursor cursor = null;
        LinkedHashMap<Integer, GolfDownloadedCourseDatabaseRecord> courseDatabaseRecordList = null;
        try {
            SQLiteDatabase db = GCMCacheManager.getInstance().database;
            // Sorted by name, then country, state and city, using SQLite's default case-sensitive
            // BINARY ordering unless a column declares another collation. Rows without a name are
            // left out.
            cursor = db.query("golf_downloaded_course",
                    null,
                    "name IS NOT NULL",
                    null,
                    null,
                    null,
                    "name asc, country asc, state asc, city asc");

            if (cursor != null && cursor.moveToFirst()) {
                // Capacity is the row count, though duplicate ids can leave the map smaller.
                courseDatabaseRecordList = new LinkedHashMap<>(cursor.getCount());
                GolfDownloadedCourseDatabaseRecord tempGolfDownloadedCourseDatabaseRecord =
                        recordFromCursor(cursor);
                courseDatabaseRecordList.put(tempGolfDownloadedCourseDatabaseRecord.globalLayoutId,
                        tempGolfDownloadedCourseDatabaseRecord);

                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    tempGolfDownloadedCourseDatabaseRecord = recordFromCursor(cursor);
                    // A later row with an id already in the map replaces the value but keeps the
                    // key's first position in the LinkedHashMap. Rows that share a global layout
                    // id across map types therefore collapse to the last one read, shown where the
                    // first one sorted.
                    courseDatabaseRecordList.put(tempGolfDownloadedCourseDatabaseRecord.globalLayoutId,
                            tempGolfDownloadedCourseDatabaseRecord);
                }
            }
        } catch (SQLException e) {
            logger.error("retrieveAll", e);
        } finally {
            closeCursor(cursor);
        }
        // The result is never null: an empty table and a logged SQLException both give an empty
        // map.
        if (courseDatabaseRecordList == null) {
            courseDatabaseRecordList = new LinkedHashMap<>(0);
        }
        return courseDatabaseRecordList;
    }

    /**
     * Insert all of the properties of a golf course into the database, with the download status set to 3
     *
     * @param androidDownloadId            id for the android download manager
     * @param buildId                      id of the associated metadata
     * @param globalLayoutId               global id of the golf course
     * @param downloadMgrStatusReasonId    reason status for the android download manager
     * @param name                         name of the golf course
     * @param street                       street address of the golf course
     * @param city                         city of the golf course
     * @param state                        state of the golf course
     * @param postalCode                   postal code of the golf course
     * @param country                      country of the golf course
     * @param semiCircleLatitude           latitude of the golf course in semicircles
     * @param semiCircleLongitude          longitude of the golf course in semicircles
     * @param websiteURL                   URL of the website of the golf course
     * @param email                        contact email of the golf course
     * @param telephone                    phone number of the golf course
     * @param telephoneExt                 phone extension of the contact of the golf course
     * @param designer                     designer of the golf course
     * @param yearDesigned                 year designed
     * @param holeCount                    number of holes at the golf course
     * @param membershipType               membership type of the golf course
     * @param version                      version of the golf course
     * @param mapType                      map's type
     */
    public static void insertRecord(@Nullable Long androidDownloadId,
                                    @Nullable Integer buildId,
                                    @Nullable Integer globalLayoutId,
                                    @Nullable Integer downloadMgrStatusReasonId,
                                    @Nullable String name,
                                    @Nullable String street,
                                    @Nullable String city,
                                    @Nullable String state,
                                    @Nullable String postalCode,
                                    @Nullable String country,
                                    @Nullable Integer semiCircleLatitude,
                                    @Nullable Integer semiCircleLongitude,
                                    @Nullable String websiteURL,
                                    @Nullable String email,
                                    @Nullable String telephone,
                                    @Nullable String telephoneExt,
                                    @Nullable String designer,
                                    @Nullable String yearDesigned,
                                    @Nullable Integer holeCount,
                                    int membershipType,
                                    @Nullable Integer version,
                                    int mapType) {

        final ContentValues values = new ContentValues(23);
        values.put("android_download_id", androidDownloadId);
        values.put("build_id", buildId);
        values.put("global_layout_id", globalLayoutId);
        values.put("download_mgr_status_reason_id", downloadMgrStatusReasonId);
        // New rows always start with download status 3, and no binary is stored at insert time.
        values.put("download_status_id", 3);
        // Milliseconds since the epoch; both update methods refresh it on every write.
        values.put("saved_timestamp", System.currentTimeMillis());
        values.put("name", name);
        values.put("street", street);
        values.put("city", city);
        values.put("state", state);
        values.put("postal_code", postalCode);
        values.put("country", country);
        // A null coordinate is stored as 0, not NULL, so readers cannot tell a missing position
        // from 0 semicircles.
        values.put("semi_circle_latitude",
                semiCircleLatitude == null ? 0 : semiCircleLatitude);
        values.put("semi_circle_longitude",
                semiCircleLongitude == null ? 0 : semiCircleLongitude);
        values.put("website_url", websiteURL);
        values.put("email", email);
        values.put("telephone", telephone);
        values.put("telephone_extension", telephoneExt);
        values.put("designer", designer);
        values.put("year_designed", yearDesigned);
        values.put("hole_count", holeCount);
        values.put("membership_type_id", membershipType);
        values.put("map_type", mapType);
        values.put("version", version);

        try {
            // The null column hack only applies when values is empty, and here values always holds
            // every column. Failures are logged and swallowed, so the caller cannot tell whether
            // the row was written.
            GCMCacheManager.getInstance().database.insertOrThrow("golf_downloaded_course", "blah", values);
        } catch (Exception e) {
            logger.error("insert", e);
        }
    }

    /**
     * Deletes the golf course record in the database for the given global layout id and map type
     *
     * @param mapType           map type
     * @param globalLayoutId    id of the global layout
     */
    public static void deleteRecord(int mapType, @NonNull Integer globalLayoutId) {

        try {
            SQLiteDatabase db = GCMCacheManager.getInstance().database;
            // Only the row for this map type is removed; other map types of the same layout stay.
            db.delete("golf_downloaded_course",
                    "global_layout_id=? and map_type=?",
                    new String[]{String.valueOf(globalLayoutId), String.valueOf(mapType)});
        } catch (Exception e) {
            logger.error("delete", e);
        }
    }

    /**
     * Returns the golf course with the associated global layout id
     *
     * @param mapType           map type
     * @param globalLayoutId    id for the global layout
     *
     * @return golf course associated with the global layout id, null if it does not exist
     */
    public static GolfDownloadedCourseDatabaseRecord retrieveByGlobalLayoutId(int mapType, @NonNull Integer globalLayoutId) {

        final String[] selectionArgs = {String.valueOf(globalLayoutId), String.valueOf(mapType)};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = GCMCacheManager.getInstance().database;
            cursor = db.query("golf_downloaded_course",
                    null,
                    "global_layout_id=? and global_layout_id is not null and map_type=?",
                    selectionArgs,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // If several rows match, the first one the cursor returns is used; there is no
                // ORDER BY.
                return recordFromCursor(cursor);
            }
        } catch (SQLException e) {
            logger.error("retrieveByGlobalLayoutID(" + globalLayoutId + ", " + mapType +")", e);
        } finally {
            closeCursor(cursor);
        }

        return null;
    }

    /**
     * Returns the golf course with the associated android download id
     *
     * @param androidDownloadId    id for the android download manager
     *
     * @return golf course associated with the android download id, null if it does not exist
     */
    @Nullable
    public static GolfDownloadedCourseDatabaseRecord retrieveByDownloadId(@NonNull Long androidDownloadId) {

        final String[] selectionArgs = {String.valueOf(androidDownloadId)};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = GCMCacheManager.getInstance().database;
            cursor = db.query("golf_downloaded_course",
                    null,
                    "android_download_id=? and android_download_id is not null",
                    selectionArgs,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // With several matching rows, the first one the cursor returns is used.
                return recordFromCursor(cursor);
            }
        } catch (SQLException e) {
            logger.error("retrieveByDownloadID", e);
        } finally {
            closeCursor(cursor);
        }

        return null;
    }

    /**
     * Checks that there is a golf course entry with the given global layout id and map type
     *
     * @param globalLayoutId    id of the global layout
     * @param mapType           map type
     *
     * @return true if it exists, otherwise false
     */
    public static boolean recordExists2(int globalLayoutId, int mapType) throws SQLException {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = GCMCacheManager.getInstance().database;
            cursor = db.query("golf_downloaded_course",
                    new String[]{"_id"},
                    "global_layout_id=? and map_type=?",
                    new String[]{String.valueOf(globalLayoutId), String.valueOf(mapType)},
                    null,
                    null,
                    null);
            // Only _id is fetched because existence is all that is checked. The SQLException is
            // rethrown after logging, unlike in the insert, update and delete methods.
            return (cursor != null && cursor.moveToFirst());
        } catch (SQLException e) {
            logger.error("recordExists(" + globalLayoutId + ", " + mapType + ")", e);
            throw e;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Updates the golf course entry in the database that has the given android download id,
     * clears its android download id and sets the other properties
     *
     * @param androidDownloadId             id for the android download manager of the entry to update
     * @param downloadStatusId              new download status id
     * @param binary                        new binary for the golf course set
     * @param downloadMgrStatusReason       new reason for the status of the android download manager
     *
     * @return number of rows affected
     */
    public static int updateByDownloadId(@NonNull final long androidDownloadId,
                                         int downloadStatusId,
                                         @Nullable byte[] binary,
                                         @Nullable final Integer downloadMgrStatusReason) {
        int rowsAffected = 0;

        // Both the match and the cleared value use android_download_id, so this update runs once
        // per download.
        final String[] selectionArgs = {String.valueOf(androidDownloadId)};

        try {
            final SQLiteDatabase db = GCMCacheManager.getInstance().database;
            final ContentValues values = new ContentValues(5);
            // The WHERE clause is matched against the old value, so it is fine to clear the
            // download id in the same update. Afterwards the row can no longer be found by this
            // id, and a repeat call returns 0.
            values.put("android_download_id", (Long)null);
            values.put("download_mgr_status_reason_id", downloadMgrStatusReason);
            values.put("download_status_id", downloadStatusId);
            values.put("binary", binary);
            values.put("saved_timestamp", System.currentTimeMillis());
            // Every row carrying this download id is updated. A result of 0 means either no match
            // or an exception that was logged and swallowed.
            rowsAffected = db.update("golf_downloaded_course",
                    values,
                    "android_download_id =?",
                    selectionArgs);
        } catch (Exception e) {
            logger.error("updateByDownloadID", e);
        }
        return rowsAffected;
    }

    /**
     * Updates the golf course entry in the database and sets all of the properties associated
     * with the global layout id and map type
     *
     * @param androidDownloadId         id for the android download manager
     * @param buildId                   id of the associated metadata
     * @param globalLayoutId            global id of the golf course
     * @param downloadMgrStatusReason   reason status for the android download manager
     * @param statusId                  new download status id
     * @param name                      name of the golf course
     * @param street                    street address of the golf course
     * @param city                      city of the golf course
     * @param state                     state of the golf course
     * @param postalCode                postal code of the golf course
     * @param country                   country of the golf course
     * @param semiCircleLatitude        latitude of the golf course in semicircles
     * @param semiCircleLongitude       longitude of the golf course in semicircles
     * @param websiteURL                URL of the website of the golf course
     * @param email                     contact email of the golf course
     * @param telephone                 phone number of the golf course
     * @param telephoneExt              phone extension of the contact of the golf course
     * @param designer                  designer of the golf course
     * @param yearDesigned              year designed
     * @param holeCount                 number of holes at the golf course
     * @param membershipType            membership type of the golf course
     * @param version                   version of the golf course
     * @param mapType                   map type
     * @param binary                    binary data
     */
    public static void updateByGlobalLayoutId(@Nullable final Long androidDownloadId,
                                              @Nullable final Integer buildId,
                                              @NonNull final Integer globalLayoutId,
                                              @Nullable final Integer downloadMgrStatusReason,
                                              int statusId,
                                              @Nullable final String name,
                                              @Nullable final String street,
                                              @Nullable final String city,
                                              @Nullable final String state,
                                              @Nullable final String postalCode,
                                              @Nullable final String country,
                                              @Nullable final Integer semiCircleLatitude,
                                              @Nullable final Integer semiCircleLongitude,
                                              @Nullable final String websiteURL,
                                              @Nullable final String email,
                                              @Nullable final String telephone,
                                              @Nullable final String telephoneExt,
                                              @Nullable final String designer,
                                              @Nullable final String yearDesigned,
                                              @Nullable final Integer holeCount,
                                              final int membershipType,
                                              @Nullable final Integer version,
                                              final int mapType,
                                              @Nullable byte[] binary) {

        final String[] selectionArgs = {String.valueOf(globalLayoutId), String.valueOf(mapType)};
        try {
            final SQLiteDatabase db = GCMCacheManager.getInstance().database;
            final ContentValues values = new ContentValues(22);
            values.put("android_download_id", androidDownloadId);
            values.put("build_id", buildId);
            // Always written, so passing null clears any stored binary. global_layout_id and
            // map_type are not written because they form the match key.
            values.put("binary", binary);
            values.put("download_mgr_status_reason_id", downloadMgrStatusReason);
            values.put("download_status_id", statusId);
            values.put("saved_timestamp", System.currentTimeMillis());
            values.put("name", name);
            values.put("street", street);
            values.put("city", city);
            values.put("state", state);
            values.put("postal_code", postalCode);
            values.put("country", country);
            // As in insertRecord, null coordinates are written as 0.
            values.put("semi_circle_latitude",
                    semiCircleLatitude == null ? 0 : semiCircleLatitude);
            values.put("semi_circle_longitude",
                    semiCircleLongitude == null ? 0 :semiCircleLongitude);
            values.put("website_url", websiteURL);
            values.put("email", email);
            values.put("telephone", telephone);
            values.put("telephone_extension", telephoneExt);
            values.put("designer", designer);
            values.put("year_designed", yearDesigned);
            values.put("hole_count", holeCount);
            values.put("membership_type_id", membershipType);
            values.put("version", version);

            // No row is inserted when nothing matches. Neither the row count nor any exception
            // reaches the caller.
            db.update("golf_downloaded_course",
                    values,
                    "global_layout_id =? and map_type =?",
                    selectionArgs);
        } catch (Exception e) {
            logger.error("updateByGlobalLayoutID", e);
        }
    }

    /**
     * Gets the golf courses with download status 5 that have a name and a binary,
     * keeping only the first one for each global layout id
     *
     * @return    list of golf courses with download status 5
     */
    @NonNull
    public static ArrayList<GolfDownloadedCourseDatabaseRecord> retrieveUniqueByDownloadStatus() throws SQLException {

        ArrayList<GolfDownloadedCourseDatabaseRecord> courseDatabaseRecordList = null;

        final StringBuilder selection = new StringBuilder(
                "download_status_id=? and name is not null")
                .append(" and binary is not null");
        // Only rows with status 5 that also have a name and a binary qualify.
        final String[] selectionArgs = {String.valueOf(5)};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = GCMCacheManager.getInstance().database;
            cursor = db.query("golf_downloaded_course",
                    null,
                    selection.toString(),
                    selectionArgs,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // Duplicates are removed only after the cursor is closed, so this list may shrink
                // below its capacity.
                courseDatabaseRecordList = new ArrayList<>(cursor.getCount());
                courseDatabaseRecordList.add(recordFromCursor(cursor));

                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    courseDatabaseRecordList.add(recordFromCursor(cursor));
                }
            }
        } catch (SQLException e) {
            // The SQLException is rethrown after logging, so callers must handle it. A query with
            // no rows gives an empty list, never null.
            logger.error("retrieveAllWithDownloadStatus(5)", e);
            throw e;
        } finally {
            closeCursor(cursor);
        }

        if (courseDatabaseRecordList == null) {
            courseDatabaseRecordList = new ArrayList<>(0);
        }

        int size = courseDatabaseRecordList.size();
        for (int i = 0; i < size; ++i) {
            int next = i + 1;
            for (int n = next; n < size; ++n) {
                // Keeps the first record for each global layout id, in cursor order, and drops the
                // later ones. The query has no ORDER BY, so SQLite decides which duplicate
                // survives. globalLayoutId is filled from getInt, so it is never null here.
                if (courseDatabaseRecordList.get(i).globalLayoutId.equals(courseDatabaseRecordList.get(n).globalLayoutId)) {
                    courseDatabaseRecordList.remove(n);
                    --size;
                    // After a removal the next element shifts into slot n, so n and size step back
                    // to recheck that slot. Example: ids 7, 7, 7, 9 shrink to 7, 9, with n staying
                    // at 1 through both removals.
                    --n;
                }
            }
            i = next - 1;
        }
        return courseDatabaseRecordList;
    }

    /**
     * Gets the binary for a particular golf course record
     *
     * @param globalLayoutId    id of the global layout that corresponds to the golf course
     * @param buildId           id associated with the metadata
     * @param mapType           map type
     *
     * @return    binary of the golf course
     */
    @Nullable
    public static byte[] retrieveBinary(int globalLayoutId, int buildId, int mapType) throws SQLException {
        byte[] binary = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = GCMCacheManager.getInstance().database;
            cursor = db.query("golf_downloaded_course",
                    new String[]{"binary"},
                    "global_layout_id=? and build_id=? and map_type=?",
                    new String[]{String.valueOf(globalLayoutId), String.valueOf(buildId), String.valueOf(mapType)},
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // Returns the blob of the first matching row, or null when no row matches.
                binary = cursor.getBlob(cursor.getColumnIndex("binary"));
            }
        } catch (SQLException e) {
            logger.error("retrieveBinary", e);
            throw e;
        } finally {
            closeCursor(cursor);
        }
        return binary;
    }


    /**
     * Creates a golf course record from the cursor passed in. This should not close the cursor.
     *
     * @param cursor    cursor to create the model objects from
     * @return    golf course record
     */
    @NonNull
    public static GolfDownloadedCourseDatabaseRecord recordFromCursor(@NonNull Cursor cursor) {

        // Reads only the current row and never moves or closes the cursor. Every column is looked
        // up by name, so the cursor must come from a query that returns all columns; a missing
        // column gives index -1 and the read fails.
        final GolfDownloadedCourseDatabaseRecord golfDownloadedCourseDatabaseRecord = new GolfDownloadedCourseDatabaseRecord();
        golfDownloadedCourseDatabaseRecord.androidDownloadId = cursor.getLong(
                cursor.getColumnIndex("android_download_id"));
        golfDownloadedCourseDatabaseRecord.buildId = cursor.getInt(
                cursor.getColumnIndex("build_id"));
        golfDownloadedCourseDatabaseRecord.globalLayoutId = cursor.getInt(
                cursor.getColumnIndex("global_layout_id"));
        golfDownloadedCourseDatabaseRecord.statusEnum = cursor.getInt(
                cursor.getColumnIndex("download_status_id"));
        golfDownloadedCourseDatabaseRecord.savedTimestamp = cursor.getLong(
                cursor.getColumnIndex("saved_timestamp"));
        golfDownloadedCourseDatabaseRecord.membershipType = cursor.getInt(
                cursor.getColumnIndex("membership_type_id"));

        golfDownloadedCourseDatabaseRecord.semiCircleLatitude = cursor.getInt(
                cursor.getColumnIndex("semi_circle_latitude"));
        golfDownloadedCourseDatabaseRecord.semiCircleLongitude = cursor.getInt(
                cursor.getColumnIndex("semi_circle_longitude"));

        golfDownloadedCourseDatabaseRecord.name = getNullableString(cursor,
                cursor.getColumnIndex("name"));
        golfDownloadedCourseDatabaseRecord.street = getNullableString(cursor,
                cursor.getColumnIndex("street"));
        golfDownloadedCourseDatabaseRecord.city = getNullableString(cursor,
                cursor.getColumnIndex("city"));
        golfDownloadedCourseDatabaseRecord.state = getNullableString(cursor,
                cursor.getColumnIndex("state"));
        golfDownloadedCourseDatabaseRecord.postalCode = getNullableString(cursor,
                cursor.getColumnIndex("postal_code"));
        golfDownloadedCourseDatabaseRecord.country = getNullableString(cursor,
                cursor.getColumnIndex("country"));
        golfDownloadedCourseDatabaseRecord.websiteUrl = getNullableString(cursor,
                cursor.getColumnIndex("website_url"));
        golfDownloadedCourseDatabaseRecord.email = getNullableString(cursor,
                cursor.getColumnIndex("email"));
        golfDownloadedCourseDatabaseRecord.telephone = getNullableString(cursor,
                cursor.getColumnIndex("telephone"));
        golfDownloadedCourseDatabaseRecord.telephoneExtension = getNullableString(cursor,
                cursor.getColumnIndex("telephone_extension"));
        golfDownloadedCourseDatabaseRecord.designer = getNullableString(cursor,
                cursor.getColumnIndex("designer"));
        golfDownloadedCourseDatabaseRecord.yearDesigned = getNullableString(cursor,
                cursor.getColumnIndex("year_designed"));
        golfDownloadedCourseDatabaseRecord.version = cursor.getInt(
                cursor.getColumnIndex("version"));

        // Only these two columns are null-checked. A NULL here leaves the field as the new record
        // set it, instead of being read as a number.
        int tempIndex = cursor.getColumnIndex("download_mgr_status_reason_id");
        if (!cursor.isNull(tempIndex)) {
            golfDownloadedCourseDatabaseRecord.downloadMgrStatusReasonId = cursor.getInt(tempIndex);
        }
        tempIndex = cursor.getColumnIndex("hole_count");
        if (!cursor.isNull(tempIndex)) {
            golfDownloadedCourseDatabaseRecord.holeCount = cursor.getInt(tempIndex);
        }

        return golfDownloadedCourseDatabaseRecord;
    }
}
