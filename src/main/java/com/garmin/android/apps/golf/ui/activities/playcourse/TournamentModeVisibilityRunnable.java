/*
 * Runnable that applies one int to one of three screens, with mode choosing the target's type.
 * Modes 0 and 1 use it as the visibility of the tournament mode layout and info views on
 * PlayCourseConfigOptionsActivity and PlayCourseModifyRoundSettingsActivity. Any other mode passes
 * it to showHole on PlayScorecardActivity.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

public final class TournamentModeVisibilityRunnable
	implements Runnable
{
	public final int mode;
	public final Object target;
	public final int visibility;

	/**
	 * The int value comes before the mode in the argument list, so a call with (target, 8, 0)
	 * means visibility GONE in mode 0.
	 */
	public TournamentModeVisibilityRunnable(Object target, int i, int i1)
	{
		mode = i1;
		this.target = target;
		visibility = i;
	}

	@Override
	public void run()
	{
		switch (mode)
		{
			case 0:
				PlayCourseConfigOptionsActivity playcourseconfigoptionsactivity = ((PlayCourseConfigOptionsActivity.UpdateUIViewsRunnable)target).activity;
				playcourseconfigoptionsactivity.mTournamentModeLayout.setVisibility(visibility);
				playcourseconfigoptionsactivity.mTournamentModeInfo.setVisibility(visibility);
				break;
			case 1:
				PlayCourseModifyRoundSettingsActivity playcoursemodifyroundsettingsactivity = (PlayCourseModifyRoundSettingsActivity)target;
				playcoursemodifyroundsettingsactivity.mTournamentModeLayout.setVisibility(visibility);
				playcoursemodifyroundsettingsactivity.mTournamentModeInfo.setVisibility(visibility);
				break;
			default:
				PlayScorecardActivity playscorecardactivity = ((PlayScorecardActivity.TournamentModeCompletedRunnable)target).activity;
				// Here the value is one more than the index given to showHole, so a value of 5
				// calls showHole(4).
				playscorecardactivity.showHole(visibility - 1);
				break;
		}
	}
}
