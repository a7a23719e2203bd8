/*
 * Completion callback for the tournament mode availability check. It turns the Boolean result into
 * a visibility and posts a mode 0 TournamentModeVisibilityRunnable to the UI thread of the
 * activity held by updateViewsRunnable.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProviderCompat;

public final class TournamentModeCompletionListener
	implements SubscriptionProviderCompat.Completion
{

	public final PlayCourseConfigOptionsActivity.UpdateUIViewsRunnable updateViewsRunnable;

	public TournamentModeCompletionListener(PlayCourseConfigOptionsActivity.UpdateUIViewsRunnable runnable)
	{
		updateViewsRunnable = runnable;
	}

	@Override
	public void onComplete(Object result)
	{
		// The result must be a non-null Boolean; anything else throws on the cast or on unboxing.
		boolean available = ((Boolean)result).booleanValue();
		// VISIBLE when the feature is available, GONE otherwise
		int visibility;
		if (available)
		{
			visibility = 0;
		} else
		{
			visibility = 8;
		}
		updateViewsRunnable.activity.runOnUiThread(new TournamentModeVisibilityRunnable(updateViewsRunnable, visibility, 0));
	}

}
