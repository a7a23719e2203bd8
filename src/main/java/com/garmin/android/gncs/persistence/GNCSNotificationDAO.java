/*
 * Room data-access interface for the notification_info table. Insert and delete work on whole
 * notification objects, with an insert replacing any row that has the same primary key. The
 * queries select, count, sum or delete rows by type, status, cache id, cache key, package name or
 * group key, or list all rows in order. Several queries treat the statuses NEW, NEW_SILENT and
 * UPDATED as pending. Pruning removes only REMOVED or DNS rows whose status time is older than a
 * given cutoff.
 */
package com.garmin.android.gncs.persistence;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmin.android.gncs.GNCSNotificationInfo;

import java.util.ArrayList;

@Dao
public interface GNCSNotificationDAO {

    /**
     * With REPLACE, inserting a notification whose primary key already exists overwrites the
     * stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GNCSNotificationInfo notificationInfo);

    @Delete
    void delete(GNCSNotificationInfo notificationInfo);

    @Query("SELECT * FROM notification_info WHERE type = :notificationType")
    ArrayList<GNCSNotificationInfo> getByType();

    /**
     * Adds up numEvents across every row of the given type, so one group of rows can count as many
     * events.
     */
    @Query("SELECT SUM(numEvents) FROM notification_info WHERE type = :notificationType")
    int getEventCountByType(@NonNull GNCSNotificationInfo.NotificationType notificationType);

    @Query("DELETE FROM notification_info WHERE type = :notificationType")
    void deleteByType();

    /** Deletes every stored notification. */
    @Query("DELETE FROM notification_info")
    void clearNotifications();

    @Query("SELECT MAX(cacheId) FROM notification_info")
    int getMaxCacheId();

    @Query("SELECT * FROM notification_info WHERE cacheId = :cacheId")
    GNCSNotificationInfo getByCacheId(long cacheId);

    /**
     * when is backquoted because WHEN is an SQL keyword. Rows come back in ascending order of that
     * column.
     */
    @Query("SELECT * FROM notification_info ORDER BY `when`")
    ArrayList<GNCSNotificationInfo> getAllOrderedByWhen();

    /**
     * A row counts as pending while its status is NEW, NEW_SILENT or UPDATED.
     */
    @Query("SELECT * FROM notification_info WHERE status IN ('NEW', 'NEW_SILENT', 'UPDATED')")
    ArrayList<GNCSNotificationInfo> getPending();

    @Query("SELECT * FROM notification_info WHERE type = :notificationType AND status IN ('NEW', 'NEW_SILENT', 'UPDATED')")
    ArrayList<GNCSNotificationInfo> getPendingByType(@NonNull GNCSNotificationInfo.NotificationType notificationType);

    @Query("SELECT * FROM notification_info WHERE category = :category AND status IN ('NEW', 'NEW_SILENT', 'UPDATED')")
    ArrayList<GNCSNotificationInfo> getPendingByCategory();

    @Query("SELECT * FROM notification_info WHERE status = 'REMOVED'")
    ArrayList<GNCSNotificationInfo> getRemoved();

    /**
     * Deletes only rows already in REMOVED or DNS status whose statusTimestamp is strictly below
     * pruneDate. Pending rows are kept whatever their age.
     */
    @Query("DELETE FROM notification_info WHERE status IN ('REMOVED', 'DNS') AND statusTimestamp < :pruneDate")
    void deleteRemovedBefore(long pruneDate);

    @Query("SELECT * FROM notification_info WHERE cacheKey = :cacheKey")
    GNCSNotificationInfo getByCacheKey(String cacheKey);

    @Query("SELECT * FROM notification_info WHERE packageName = :packageName")
    ArrayList<GNCSNotificationInfo> getByPackageName(@NonNull String packageName);

    @Query("SELECT * FROM notification_info WHERE groupKey = :groupKey")
    ArrayList<GNCSNotificationInfo> getByGroupKey(@NonNull String groupKey);

    /**
     * Counts the rows sharing groupKey without loading them.
     */
    @Query("SELECT COUNT(*) FROM notification_info WHERE groupKey = :groupKey")
    int getCountByGroupKey(@NonNull String groupKey);
}
