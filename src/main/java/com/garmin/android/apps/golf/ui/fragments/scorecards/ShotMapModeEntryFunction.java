/*
 * An RxJava BiFunction that pairs a shot map mode with the historical-shots flag in a SimpleEntry.
 * ShotsMapUpdateConsumer's type-0 path casts its input to that form and reads it with getKey and
 * getValue.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import com.garmin.android.apps.golf.ui.widget.ShotMapMode;

import io.reactivex.functions.BiFunction;

import java.util.AbstractMap;

class ShotMapModeEntryFunction implements BiFunction<ShotMapMode, Boolean, AbstractMap.SimpleEntry<ShotMapMode, Boolean>> {

	@Override
	public final AbstractMap.SimpleEntry<ShotMapMode, Boolean> apply(ShotMapMode mode, Boolean isHistoricalEnabled) throws Exception {
		return new AbstractMap.SimpleEntry<>(mode, isHistoricalEnabled);
	}
}
