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
	public void onComplete(Object obj)
	{
		// The completion result must be a non-null Boolean, or unboxing fails.
		boolean flag = ((Boolean)obj).booleanValue();
		PlayCourseConfigOptionsActivity.UpdateUIViewsRunnable updateuiviewsrunnable = updateViewsRunnable;
		// VISIBLE when the feature is available, GONE otherwise
		int j;
		if (flag)
		{
			j = 0;
		} else
		{
			j = 8;
		}
		// The argument order is (target, visibility, mode), so 0 here is mode 0, the
		// config-options branch.
		updateuiviewsrunnable.activity.runOnUiThread(new TournamentModeVisibilityRunnable(updateuiviewsrunnable, j, 0));
	}

}
