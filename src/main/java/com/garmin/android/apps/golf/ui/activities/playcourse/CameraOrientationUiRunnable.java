/*
 * Runnable for PlayScorecardActivity whose behaviour is chosen by mode. Mode 0 sets the camera
 * button's icon and accessibility text from the activity's camera orientation mode, then shows or
 * hides the compass to match. Mode 1 shows the score entry widget, and any other mode hides it.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.res.Resources;

import com.garmin.android.apps.golf.R;

import kotlin.NoWhenBranchMatchedException;

public final class CameraOrientationUiRunnable
	implements Runnable
{

	public final int mode;
	public final PlayScorecardActivity activity;

	public CameraOrientationUiRunnable(PlayScorecardActivity playscorecardactivity, int i)
	{
		mode = i;
		activity = playscorecardactivity;
	}

	@Override
	public void run()
	{
		switch (mode)
		{
			case 0:
			{
				PlayScorecardActivity playscorecardactivity1 = activity;
				int k = activity.cameraOrientationMode.ordinal();
				int l;
				switch (k)
				{
					case 0:
						l = R.drawable.ic_arrow_filled;
						break;
					case 1:
						l = R.drawable.ic_arrow_outlined;
						break;
					case 2:
						l = R.drawable.ic_arrow_align_to_compass;
						break;
					default:
						// Each of the three ordinals has its own icon; an ordinal above 2 throws
						// instead of leaving the button unchanged.
						throw new NoWhenBranchMatchedException();
				}
				playscorecardactivity1.mCameraVal.setImageResource(l);
				PlayScorecardActivity playscorecardactivity2 = activity;
				Resources resources = activity.getResources();
				int i = activity.cameraOrientationMode.ordinal();
				int j;
				switch (i)
				{
					case 0:
						j = R.string.golf_lbl_green_contours_reset_location_accessibility_text;
						break;
					case 1:
						j = R.string.golf_lbl_green_contours_free_roam_button_accessibility_text;
						break;
					case 2:
						j = R.string.golf_lbl_green_contours_align_to_compass_accessibility_text;
						break;
					default:
						throw new NoWhenBranchMatchedException();
				}
				playscorecardactivity2.mCameraVal.setContentDescription(resources.getString(j));
				// Ordinal 0 sets the bearing to zero and hides the compass (4 is View.INVISIBLE);
				// ordinal 2 calls changeToAlignToCompassMode and shows the compass; ordinal 1
				// leaves the compass as it is.
				i = activity.cameraOrientationMode.ordinal();
				switch (i)
				{
					case 0:
						activity.setCompassBearing(0.0F);
						activity.mCompassVal.setVisibility(4);
						return;
					case 2:
						activity.orphanDevice.changeToAlignToCompassMode();
						activity.mCompassVal.setVisibility(0);
						return;
					default:
						return;
				}
			}
			case 1:
			{
				PlayScorecardActivity playscorecardactivity = activity;
				playscorecardactivity.mScoreEntryWidget.setVisibility(0);
				break;
			}
			default:
			{
				PlayScorecardActivity playscorecardactivity = activity;
				// 8 is View.GONE, so the widget also gives up its space in the layout.
				playscorecardactivity.mScoreEntryWidget.setVisibility(8);
				break;
			}
		}
	}
}
