/*
 * mode selects both the type that target is cast to and what a click does. Modes 1 and 2 map the
 * same three sharing choices onto two flags, live scoring and private scorecards, on two different
 * activities. Mode 0 leaves the golf flow and relaunches from the main activity, and any other
 * mode resets score entry on PlayScorecardActivity. A target of the wrong type for its mode throws
 * ClassCastException.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.DialogInterface;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;

/** Click listener for various scorecard dialogs */
public final class ScorecardDialogClickListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final Object target;

	public ScorecardDialogClickListener(Object target, int i)
	{
		mode = i;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (mode)
		{
			case 0:
				AbstractPlayCourseActivity.IncomingScorecardServiceHandler incomingscorecardservicehandler = (AbstractPlayCourseActivity.IncomingScorecardServiceHandler)target;
				// The dialog is dismissed first; then the handler's activity finishes its affinity
				// and is unwound to the main activity and relaunched.
				dialog.dismiss();
				BaseGolfActivity basegolfactivity = incomingscorecardservicehandler.activity;
				basegolfactivity.finishGolfAffinity();
				basegolfactivity.popToMainActivityAndRelaunch();
				return;

			case 1:
				PlayCourseConfigOptionsActivity playcourseconfigoptionsactivity = (PlayCourseConfigOptionsActivity)target;
				// Index 0 means sharing during the round: live scoring is on and scorecards are
				// not private.
				if (which == 0)
				{
					playcourseconfigoptionsactivity.socialProfile.makeGolfScorecardsPrivate = Boolean.valueOf(false);
					playcourseconfigoptionsactivity.socialProfile.allowGolfLiveScoring = Boolean.valueOf(true);
					playcourseconfigoptionsactivity.mShareScorecard.setText(R.string.lbl_share_scorecard_during_round);
					playcourseconfigoptionsactivity.updateShareScorecardDetails();
				} else
				if (which == 1)
				{
					// Index 1 means sharing after the round: both flags are false.
					SocialProfileDTO socialProfileDto = playcourseconfigoptionsactivity.socialProfile;
					Boolean disabled = Boolean.valueOf(false);
					socialProfileDto.allowGolfLiveScoring = disabled;
					socialProfileDto.makeGolfScorecardsPrivate = disabled;
					playcourseconfigoptionsactivity.mShareScorecard.setText(R.string.lbl_share_scorecard_after_round);
					playcourseconfigoptionsactivity.updateShareScorecardDetails();
				} else
				if (which == 2)
				{
					// Index 2 turns sharing off: scorecards are private and live scoring is
					// disabled.
					SocialProfileDTO socialProfileDto = playcourseconfigoptionsactivity.socialProfile;
					Boolean privateFlag = Boolean.valueOf(true);
					socialProfileDto.makeGolfScorecardsPrivate = privateFlag;
					socialProfileDto.allowGolfLiveScoring = Boolean.valueOf(false);
					playcourseconfigoptionsactivity.mShareScorecard.setText(R.string.lbl_share_scorecard_off);
					playcourseconfigoptionsactivity.updateShareScorecardDetails();
				}
				// The dialog is dismissed for any index, including indexes above 2 that change
				// nothing.
				dialog.dismiss();
				return;

			case 2:
				PlayCourseModifyRoundSettingsActivity playcoursemodifyroundsettingsactivity = (PlayCourseModifyRoundSettingsActivity)target;
				// Offers the same three choices as mode 1, but writes them to this activity's own
				// makeScorecardPrivate and allowGolfLiveScoring fields and to its edit text.
				if (which == 0)
				{
					Boolean privateFlag = Boolean.valueOf(false);
					playcoursemodifyroundsettingsactivity.makeScorecardPrivate = privateFlag;
					playcoursemodifyroundsettingsactivity.allowGolfLiveScoring = Boolean.valueOf(true);
					playcoursemodifyroundsettingsactivity.mShareScorecardEditText.setText(R.string.lbl_share_scorecard_during_round);
					playcoursemodifyroundsettingsactivity.updateShareScorecardText();
				} else
				if (which == 1)
				{
					Boolean disabled = Boolean.valueOf(false);
					playcoursemodifyroundsettingsactivity.allowGolfLiveScoring = disabled;
					playcoursemodifyroundsettingsactivity.makeScorecardPrivate = disabled;
					playcoursemodifyroundsettingsactivity.mShareScorecardEditText.setText(R.string.lbl_share_scorecard_after_round);
					playcoursemodifyroundsettingsactivity.updateShareScorecardText();
				} else
				if (which == 2)
				{
					playcoursemodifyroundsettingsactivity.makeScorecardPrivate = Boolean.valueOf(true);
					playcoursemodifyroundsettingsactivity.allowGolfLiveScoring = Boolean.valueOf(false);
					playcoursemodifyroundsettingsactivity.mShareScorecardEditText.setText(R.string.lbl_share_scorecard_off);
					playcoursemodifyroundsettingsactivity.updateShareScorecardText();
				}
				// Dismisses the activity's stored shareScorecardDialog rather than the dialog
				// passed in.
				playcoursemodifyroundsettingsactivity.shareScorecardDialog.dismiss();
				return;

			default:
				PlayScorecardActivity playscorecardactivity = (PlayScorecardActivity)target;
				// Clears the score entry widget, then, only when orphanDevice is non-null, sends
				// it to hole 9 with false as its flag.
				playscorecardactivity.mScoreEntryWidget.reset();
				if (playscorecardactivity.orphanDevice != null)
				{
					playscorecardactivity.orphanDevice.navigateToHole(9, false);
				}
				return;
		}
	}
}
