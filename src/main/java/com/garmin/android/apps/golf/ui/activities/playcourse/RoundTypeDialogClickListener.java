/*
 * Handles a pick in the round type dialog of PlayCourseModifyRoundSettingsActivity. The clicked
 * index selects a label from roundTypes, which is compared with the activity's mAllHoles, mFront9
 * and mBack9 labels. A match sets both the activity's roundType string and the round type on the
 * signed-in user's scorecard. The label is then shown in mRoundTypeEditText, and the dialog is
 * dismissed and its field cleared.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.DialogInterface;

import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.fit.GolfRoundType;

public final class RoundTypeDialogClickListener
	implements DialogInterface.OnClickListener
{
	public final PlayCourseModifyRoundSettingsActivity activity;
	public final String[] roundTypes;

	public RoundTypeDialogClickListener(PlayCourseModifyRoundSettingsActivity playcoursemodifyroundsettingsactivity, String as[])
	{
		activity = playcoursemodifyroundsettingsactivity;
		roundTypes = as;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		FitScorecard fitscorecard = activity.getFitScorecardForSignedInUser();
		// Without a scorecard nothing is changed and the dialog stays open.
		if (fitscorecard == null)
		{
			Glog.debug2("ModifyRoundSettings", "mRoundTypeDialog: onClick. scorecardForSignedInUser. Something is terribly wrong. Halting!");
			return;
		}

		String blah2 = roundTypes[which];
		if (blah2 != null)
		{
				if (!blah2.equals(activity.mAllHoles))
				{
					if (blah2.equals(activity.mFront9))
					{
						activity.roundType = "FRONT_9";
						fitscorecard.roundInfo.F(GolfRoundType.FRONT_9);
					} else
					if (blah2.equals(activity.mBack9))
					{
						activity.roundType = "BACK_9";
						fitscorecard.roundInfo.F(GolfRoundType.BACK_9);
					}
				} else
				{
					activity.roundType = "ALL";
					fitscorecard.roundInfo.F(GolfRoundType.ALL);
				}
		}

		activity.mRoundTypeEditText.setText(blah2);
		activity.roundTypeDialog.dismiss();
		activity.roundTypeDialog = null;
	}
}
