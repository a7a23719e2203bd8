/*
 * Uses the configurable mapping for email notifications, then always blanks the subtitle, so a
 * configured subtitle mapping has no effect.
 */
package com.garmin.android.gncs.datamappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSParsedNotification;

/**
 * Data mapper for email notifications.
 */

public class EmailDataMapper extends ConfigurableDataMapper {
    @Override
    public void mapExtras(@NonNull final Context context, @NonNull final GNCSParsedNotification parsedNotification) {
        super.mapExtras(context, parsedNotification);

        // Clear the subtitle
        parsedNotification.notificationInfo.subTitle = "";
    }
}
