/*
 * Handles a click on PlayScorecardActivity's camera orientation control. If the current mode has
 * ordinal 1 or 2, the activity switches back to DEFAULT_LOCATION; at ordinal 0 the click does
 * nothing.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.view.View;

import com.garmin.android.apps.golf.enums.BriviVanCameraOrientationMode;

public final class CameraOrientationClickListener
	implements View.OnClickListener
{

	public final PlayScorecardActivity activity;

	public CameraOrientationClickListener(PlayScorecardActivity playscorecardactivity)
	{
		activity = playscorecardactivity;
	}

	@Override
	public void onClick(View view)
	{
		PlayScorecardActivity playscorecardactivity = activity;
		int i = activity.cameraOrientationMode.ordinal();
		switch (i)
		{
			case 1:
				// Ordinal 1 also hides the compass view (4 is View.INVISIBLE) before the mode is
				// switched.
				playscorecardactivity.mCompassVal.setVisibility(4);
				playscorecardactivity.setCameraOrientationMode(BriviVanCameraOrientationMode.DEFAULT_LOCATION);
				return;
			case 2:
				activity.setCameraOrientationMode(BriviVanCameraOrientationMode.DEFAULT_LOCATION);
				return;
			default:
				return;
		}
	}
}
