/*
 * Handles incoming calls with exactly two actions: the first becomes the positive action and the
 * second the negative one, with titles, indexes and action types set. Every other case is handled
 * by the parent mapping.
 */
package com.garmin.android.gncs.datamappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.ArrayList;

public class ShouldIAnswerDataMapper extends DialerDataMapper
{
	@Override
	public void mapSimpleActions(@NonNull Context context, @NonNull GNCSNotificationInfo notificationInfo)
	{
		if(notificationInfo.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL)
		{
			super.mapSimpleActions(context, notificationInfo);
		}
		else
		{
			ArrayList<GNCSNotificationAction> actions = new ArrayList<>(notificationInfo.actions);
			if(actions.size() == 2)
			{
				notificationInfo.positiveActionIndex = 0;
				notificationInfo.positiveAction = actions.get(0).title;
				// The copied list holds the same action objects as notificationInfo.actions, so
				// the actionType changes are visible there too.
				actions.get(notificationInfo.positiveActionIndex).actionType = GNCSNotificationAction.ActionType.POSITIVE;

				notificationInfo.negativeActionIndex = 1;
				notificationInfo.negativeAction = actions.get(1).title;
				actions.get(notificationInfo.negativeActionIndex).actionType = GNCSNotificationAction.ActionType.NEGATIVE;
			}
			else
			{
				super.mapSimpleActions(context, notificationInfo);
			}
		}
	}
}
