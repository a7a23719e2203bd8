/*
 * Static facade over the notification DAO from GNCSNotificationDatabase. Each call fetches the
 * database singleton and forwards one query or insert. Group lookups treat an empty group key as
 * no group and return without touching the database.
 */
package com.garmin.android.gncs.persistence

import android.text.TextUtils

import com.garmin.android.gncs.GNCSNotificationInfo

object CacheManager {
    @JvmStatic
    fun getActiveNotifications(type: GNCSNotificationInfo.NotificationType):
            List<GNCSNotificationInfo> {
        return  GNCSNotificationDatabase
            .getInstance()
            .notificationDAO
            .getPendingByType(type)
    }

    @JvmStatic
    fun findFirstNotificationInGroup(groupKey: String): GNCSNotificationInfo? {
        // Reuses getNotificationsByGroup, so an empty key yields null without a query. The result
        // is the first group summary in DAO order, not simply the first row.
        val list = this.getNotificationsByGroup(groupKey)
        return list.firstOrNull {
            it.isGroupSummary()
        }
    }

    @JvmStatic
    fun getNotificationByKey(cacheKey: String): GNCSNotificationInfo? {
        return GNCSNotificationDatabase
            .getInstance()
            .notificationDAO
            .getByCacheKey(cacheKey)
    }

    @JvmStatic
    fun getNotificationsByGroup(groupKey: String): List<GNCSNotificationInfo> {
        return  if (TextUtils.isEmpty(groupKey)) emptyList()
                else
                    GNCSNotificationDatabase
                        .getInstance()
                        .notificationDAO
                        .getByGroupKey(groupKey)
    }

    /**
     * True only for a non-empty key with at least two stored rows. A count of 1 gives false, while
     * 2 or more gives true.
     */
    @JvmStatic
    fun hasMultipleInGroup(groupKey: String) =
        (!TextUtils.isEmpty(groupKey) &&
                GNCSNotificationDatabase
                    .getInstance()
                    .notificationDAO
                    .getCountByGroupKey(groupKey) >= 2)

    @JvmStatic
    fun storeNotification(ni: GNCSNotificationInfo)
    {
        GNCSNotificationDatabase
            .getInstance()
            .notificationDAO
            .insert(ni)
    }
}
