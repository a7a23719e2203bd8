/*
 * Maps phone-call notifications. Incoming calls get exactly three actions (accept, decline,
 * reply), with their own ids and types. The first two of these become the positive and negative
 * simple actions. Silent or updated statuses are raised to NEW so the call is announced again.
 * Other notification types use the configurable mapping for advanced actions.
 */
package com.garmin.android.gncs.datamappers;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.R;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSParsedNotification;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.ArrayList;

public class DialerDataMapper extends ConfigurableDataMapper {
    /**
     * Chooses which action index to use for a call. With 2 or more actions, true gives 1 and false
     * gives 0. With one action, only true gives 0. With none, the result is -1.
     */
    public static int getIncomingCallNotificationActionIndex(boolean includeIncomingCallActions, int numActions) {
        if (numActions <= 0) {
            return -1;
        } else if (numActions == 1) {
            if (includeIncomingCallActions) {
                return 0;
            }
            return -1;
        }
        return includeIncomingCallActions ? 1 : 0;
    }

    @Override
    public void mapAdvancedActions(@NonNull GNCSParsedNotification parsedNotification, @NonNull GNCSNotificationInfo notificationInfo, @NonNull Context context) {
        if (notificationInfo.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL) {
            super.mapAdvancedActions(parsedNotification, notificationInfo, context);
            return;
        }

        // Replaces any actions from the earlier mapping and ORs bit 2 into the existing flags.
        notificationInfo.actions = new ArrayList<>(3);
        notificationInfo.actions.add(new GNCSNotificationAction(96, context.getString(R.string.accept_call), false, GNCSNotificationAction.ActionType.POSITIVE));
        notificationInfo.actions.add(new GNCSNotificationAction(97, context.getString(R.string.decline_call), false, GNCSNotificationAction.ActionType.NEGATIVE));
        notificationInfo.actions.add(new GNCSNotificationAction(95, context.getString(R.string.reply_call), true, GNCSNotificationAction.ActionType.NEUTRAL));
        notificationInfo.notificationFlags = notificationInfo.notificationFlags | 2;
    }

    @Override
    public void mapSimpleActions(@NonNull Context context, @NonNull GNCSNotificationInfo notificationInfo) {
        // With fewer than two actions the simple-action fields are left as they are. This override
        // never calls the superclass, so the package name is not stored and the configured action
        // index is not used.
        if (notificationInfo.actions.size() < 2) {
            return;
        }

        notificationInfo.positiveActionIndex = 0;
        notificationInfo.positiveAction = notificationInfo.actions.get(0).title;

        notificationInfo.negativeActionIndex = 1;
        notificationInfo.negativeAction = notificationInfo.actions.get(1).title;
    }

    @Override
    public void mapStatus(@NonNull GNCSNotificationInfo notificationInfo, @Nullable Bundle extras, @Nullable GNCSNotificationInfo prevInfo) {
        super.mapStatus(notificationInfo, extras, prevInfo);

        // Leaves other statuses as the superclass set them.
        if (notificationInfo.status == GNCSNotificationInfo.NotificationStatus.NEW_SILENT ||
                notificationInfo.status == GNCSNotificationInfo.NotificationStatus.UPDATED) {
            notificationInfo.status = GNCSNotificationInfo.NotificationStatus.NEW;
        }
    }
}
