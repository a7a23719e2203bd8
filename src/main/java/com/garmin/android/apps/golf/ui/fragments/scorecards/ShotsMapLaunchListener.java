/*
 * Opens ScorecardShotsMapActivity for one hole when its view is clicked. The hole index is the
 * position of this listener's HoleShotsDTO in the set's list. The course, back-nine, scorecard and
 * snapshot ids come from the fragment's scorecard detail, reached through the
 * DisplayShotsRunnable. Each id that is missing is sent as -1, and hole pars and the hole list are
 * attached only when present.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO;
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO;
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardShotsMapActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class ShotsMapLaunchListener implements View.OnClickListener {

	public final ScorecardDetailsFragment.DisplayShotsRunnable displayShotsRunnable;
	public final HoleShotsSetDTO holeShotsSet;
	public final HoleShotsDTO holeShots;

	public ShotsMapLaunchListener(ScorecardDetailsFragment.DisplayShotsRunnable runnable, HoleShotsSetDTO holeShotsSet, HoleShotsDTO holeShots) {
		this.displayShotsRunnable = runnable;
		this.holeShotsSet = holeShotsSet;
		this.holeShots = holeShots;
	}

	@Override
	public final void onClick(View v) {
		// indexOf compares with equals and returns -1 if holeShots is not in the list. That -1 is
		// passed to the activity unchanged.
		int holeIndex = holeShotsSet.getHoleShots().indexOf(holeShots);
		ScorecardDetailsFragment fragment = displayShotsRunnable.getFragment();
		ScorecardDetailDTO scorecardDetail = fragment.scorecardDetail;

		ScorecardHoleDTO[] holeArray = scorecardDetail == null ? null : scorecardDetail.holes;
		// The array is copied into an ArrayList because putParcelableArrayListExtra accepts only
		// that type.
		ArrayList<ScorecardHoleDTO> holes = holeArray != null ? new ArrayList<>(Arrays.asList(holeArray)) : null;

		Integer courseSnapshotId = scorecardDetail == null ? null : scorecardDetail.courseSnapshotId;
		// Each boxed id is null-checked before unboxing, so a missing detail or id becomes -1
		// instead of throwing.
		int courseId = scorecardDetail != null && scorecardDetail.courseGlobalId != null ? scorecardDetail.courseGlobalId : -1;
		int backNineCourseId = scorecardDetail != null && scorecardDetail.backNineGlobalCourseId != null ? scorecardDetail.backNineGlobalCourseId : -1;
		long scorecardId = scorecardDetail != null && scorecardDetail.id != null ? scorecardDetail.id.longValue() : -1L;

		// Hole pars are kept as one digit character per hole
		short[] holePars = null;
		char[] parDigits = fragment.golfCardHoleScores;
		if (parDigits != null && parDigits.length != 0) {
			holePars = new short[parDigits.length];
			for (int i = 0; i < parDigits.length; i++) {
				// Each char is parsed on its own, so '4' becomes 4. A non-digit char makes
				// Short.valueOf throw NumberFormatException and the click fails.
				holePars[i] = Short.valueOf(String.valueOf(parDigits[i]));
			}
		}

		Context activity = fragment.getActivity();
		// A missing snapshot id becomes -1, the same as the other ids.
		int snapshotId = courseSnapshotId != null ? courseSnapshotId : -1;
		Intent intent = new Intent(activity, ScorecardShotsMapActivity.class);
		intent.putExtra("extra.hole.index", holeIndex);
		intent.putExtra("extra.course.id", courseId);
		intent.putExtra("extra.back_nine.course.id", backNineCourseId);
		intent.putExtra("extra.scorecard.id", scorecardId);
		intent.putExtra("extra.coursesnapshot.id", snapshotId);
		if (holePars != null && holePars.length != 0) {
			intent.putExtra("extra.course.hole.pars", holePars);
		}
		if (holes != null) {
			intent.putParcelableArrayListExtra("extra.scorecard.holes", holes);
		}
		activity.startActivity(intent);
	}
}
