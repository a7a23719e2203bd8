package com.garmin.android.lib.connectdevicesync;

import android.util.SparseArray;

/**
 * Progress visibility policies
 */
public enum DeviceSync$ProgressVisibility{

    SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND(0),
	ALWAYS_SHOW_PROGRESS(1),
	INVISIBLE(2);

	/**
	 * Maps each int value to its constant. It is filled once in the static block, and get returns
	 * null for an unknown value.
	 */
	public static final SparseArray<DeviceSync$ProgressVisibility> visibilityByValue = new SparseArray<DeviceSync$ProgressVisibility>(DeviceSync$ProgressVisibility.values().length);
	public final int value;

	static {
		// Values must be unique; otherwise a later constant overwrites an earlier one.
		for (DeviceSync$ProgressVisibility progressVisibility : DeviceSync$ProgressVisibility.values()) {
			DeviceSync$ProgressVisibility.visibilityByValue.put(progressVisibility.value, progressVisibility);
		}
	}

	DeviceSync$ProgressVisibility(int value) {
		this.value = value;
	}

}
