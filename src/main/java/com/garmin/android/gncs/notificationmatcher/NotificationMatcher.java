package com.garmin.android.gncs.notificationmatcher;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSNotificationInfo;

import java.util.HashMap;

/**
 * A matcher that matches two notifications whose timestamps lie less than 60 seconds apart.
 */
public class NotificationMatcher {

	/**
	 * Shared default instance.
	 */
	@NonNull
	public static final NotificationMatcher DEFAULT;
	
	@SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
	public final static HashMap cache;
	
	static {
		cache = new HashMap();
		DEFAULT = new NotificationMatcher();
	}

	/**
	 * Symmetric, so argument order does not matter. Timestamps 59999 apart match; 60000 apart do
	 * not.
	 */
	public boolean matches(@NonNull GNCSNotificationInfo n1, @NonNull GNCSNotificationInfo n2) {
		return Math.abs(n1.postTime - n2.postTime) < 60000;
	}
}
