/*
 * Shows PlayScorecardActivity's compass view and applies the bearing captured at construction; it
 * must run on the UI thread because it changes views.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

public final class CompassVisibilityRunnable
	implements Runnable
{

	public final PlayScorecardActivity activity;
	public final float compassBearing;

	public CompassVisibilityRunnable(PlayScorecardActivity playscorecardactivity, float f)
	{
		activity = playscorecardactivity;
		compassBearing = f;
	}

	@Override
	public void run()
	{
		PlayScorecardActivity playscorecardactivity = activity;
		playscorecardactivity.mCompassVal.setVisibility(0);
		playscorecardactivity.setCompassBearing(compassBearing);
	}
}
