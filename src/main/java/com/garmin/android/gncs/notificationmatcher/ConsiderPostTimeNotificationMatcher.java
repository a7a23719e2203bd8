package com.garmin.android.gncs.notificationmatcher;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSNotificationInfo;

/**
 * A matcher that matches notifications within 60 seconds of each other, using post time as
 * a secondary factor when neither notification has a timestamp.
 */
public class ConsiderPostTimeNotificationMatcher extends NotificationMatcher {

	@Override
	public final boolean matches(@NonNull GNCSNotificationInfo n1, @NonNull GNCSNotificationInfo n2) {

		// Post times decide only when both timestamps are 0. The range is inclusive here: a
		// difference of exactly 60000 matches, where the base test rejects it.
		if (n1.postTime == 0 && n2.postTime == 0) {
			long diff = n1.postTime - n2.postTime;
			return diff >= -60000 && diff <= 60000;
		}

		return super.matches(n1, n2);
	}
}
