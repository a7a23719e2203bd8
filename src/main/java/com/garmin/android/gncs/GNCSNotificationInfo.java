package com.garmin.android.gncs;

import android.app.Notification;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One phone notification as GNCS keeps it: the row of table {@code notification_info} (columns as
 * the generated DAO reads and binds them), plus values that live only in memory while it is sent.
 */
@Entity(tableName = "notification_info")
public class GNCSNotificationInfo {

    /** The life of a notification as the device sees it. */
    public enum NotificationStatus { NEW, NEW_SILENT, UPDATED, REMOVED, DISMISSED, DNS, OFF }

    /** Notification category; value is the ANCS category id sent to the device. */
    public enum NotificationType {
        OTHER(0),
        INCOMING_CALL(1),
        MISSED_CALL(2),
        VOICEMAIL(3),
        SOCIAL(4),
        SCHEDULE(5),
        EMAIL(6),
        NEWS(7),
        HEALTH_AND_FITNESS(8),
        SMS(12),
        SMS_GRP(12),
        MMS_GRP(12),
        RCS(12),
        RCS_GRP(12),
        MEDIA(0),
        CAT1(0),
        CAT2(0),
        DATA(0),
        NOTIFICATION_IOS(0),
        MISCELLANEOUS(0),
        DIRECTIONS(10),
        NEW_SMS(12),
        FITNESS(8),
        MMS(12);

        public final byte value;

        NotificationType(int value) {
            this.value = (byte) value;
        }
    }

    @NonNull public NotificationStatus status = NotificationStatus.NEW;
    public long statusTimestamp;
    public String title;
    public String subTitle;
    public String message;
    public String positiveAction;
    public String negativeAction;
    public String phoneNumber;
    @PrimaryKey
    public String cacheKey;
    /** The id the devices know this notification by; -1 until the manager assigns one. */
    public long cacheId = -1L;
    public String notificationKey;
    public String packageName;
    public String groupKey;
    @NonNull public NotificationType type = NotificationType.OTHER;
    public long postTime;
    public long when;
    public int positiveActionIndex = -1;
    public int negativeActionIndex = -1;
    public int notificationFlags;
    public int eventFlags;
    public int extraFlags;
    public String category;
    public int priority;
    public int numEvents;
    public int isProgressUpdate;
    public boolean hasLargeIcon;
    public String conversationId;
    public boolean isSuppressed;
    @NonNull public List<GNCSNotificationAction> actions = new ArrayList<>();
    @NonNull public List<Uri> images = new ArrayList<>();

    // In memory only
    @Ignore public String subText;
    @Ignore @NonNull public List<GNCSNotificationAction> advancedActions = new ArrayList<>();
    @Ignore public int listenerStatus;
    /** Class name of the notifier that posted it, where the posting app names one. */
    @Ignore public String notifierClass;
    @Ignore public long notifUpdateTimestamp;
    /** Posted within moments of the notification it replaces. */
    @Ignore public boolean arrivedInQuickSuccession;
    /** Sent to the device without an alert. */
    @Ignore public boolean silenced;
    /** Posted again over a notification already sent, so it goes out as new in place of a modification. */
    @Ignore public boolean promotedToNew;

    /** The actions that take no typed reply. */
    @NonNull
    public List<GNCSNotificationAction> getNoReplyActions() {
        List<GNCSNotificationAction> result = new ArrayList<>();
        for (GNCSNotificationAction action : actions) {
            if (!action.requiresInput) {
                result.add(action);
            }
        }
        return result;
    }

    public boolean isGroupSummary() {
        return (notificationFlags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    /** Clearable by the user, as the system reads it: neither ongoing nor marked no-clear. */
    public boolean isRemovable() {
        return (notificationFlags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR)) == 0;
    }

    /** Still shown: neither removed, dismissed, off nor marked do-not-send. */
    public boolean isActive() {
        return status != NotificationStatus.REMOVED && status != NotificationStatus.DISMISSED
                && status != NotificationStatus.DNS && status != NotificationStatus.OFF;
    }

    /** Went to the device: neither marked do-not-send nor switched off. */
    public boolean isSentToDevice() {
        return status != NotificationStatus.DNS && status != NotificationStatus.OFF;
    }

    /**
     * Same sub title and message as other; with compareTitle also the same title.
     */
    public boolean contentMatches(@Nullable GNCSNotificationInfo other, boolean compareTitle) {
        if (other == null) {
            return false;
        }
        if (compareTitle && !TextUtils.equals(title, other.title)) {
            return false;
        }
        return TextUtils.equals(subTitle, other.subTitle) && TextUtils.equals(message, other.message);
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(message);
    }

    /**
     * Same package, type, title, sub title and message as other; with compareKey also the same
     * status bar key.
     */
    public boolean isSameNotification(@Nullable GNCSNotificationInfo other, boolean compareKey) {
        if (other == null) {
            return false;
        }
        if (compareKey && !Objects.equals(notificationKey, other.notificationKey)) {
            return false;
        }
        return Objects.equals(packageName, other.packageName) && type == other.type
                && Objects.equals(title, other.title) && Objects.equals(subTitle, other.subTitle)
                && Objects.equals(message, other.message);
    }

    /** The cache key of a status bar notification: its key within its package. */
    @NonNull
    public static String createCacheKey(@Nullable String statusBarKey, @Nullable String packageName) {
        return packageName + "|" + statusBarKey;
    }
}
