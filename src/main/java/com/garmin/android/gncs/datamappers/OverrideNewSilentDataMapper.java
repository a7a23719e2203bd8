/*
 * Runs the inherited status mapping and then turns a NEW_SILENT result into NEW; every other
 * status passes through unchanged.
 */
package com.garmin.android.gncs.datamappers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gncs.GNCSNotificationInfo;

/**
 * Maps a NEW_SILENT status to NEW.
 */
public class OverrideNewSilentDataMapper extends ConfigurableDataMapper
{
	@Override
	public void mapStatus(@NonNull GNCSNotificationInfo info, @Nullable Bundle extras, @Nullable GNCSNotificationInfo existingNotification)
	{
		// The parent decides first, so only its final status is checked.
		super.mapStatus(info, extras, existingNotification);
		if(info.status == GNCSNotificationInfo.NotificationStatus.NEW_SILENT)
		{
			info.status = GNCSNotificationInfo.NotificationStatus.NEW;
		}
	}
}
