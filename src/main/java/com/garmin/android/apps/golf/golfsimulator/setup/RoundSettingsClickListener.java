/*
 * Handles two round settings buttons chosen by the type given at construction. Type 0 opens
 * weather conditions: with a course set, it calls startSimulationRound with the fragment's course,
 * condition type, course, user and current conditions and launcher; without one, it starts a plain
 * WeatherConditionsActivity. Any other type reports the fragment's current conditions, tee range
 * distance and shouldPrepareWeather flag to its listener.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

import android.content.Context;
import android.content.Intent;
import android.util.Range;
import android.view.View;

import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;

public final class RoundSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final RoundSettingsFragment fragment;

    public RoundSettingsClickListener(RoundSettingsFragment roundSettingsFragment, int i) {
        this.type = i;
        this.fragment = roundSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RoundSettingsFragment roundSettingsFragment = this.fragment;
                GolfCourseDTO golfCourseDTO = roundSettingsFragment.courseDTO;
                // Only a set course takes the full start path; otherwise the activity is opened
                // with no extras.
                if (golfCourseDTO != null) {
                    Range<Float> range = WeatherConditionsActivity.ALTITUDE_RANGE;
                    WeatherConditionsActivity.Companion.startSimulationRound(roundSettingsFragment.getContext(), roundSettingsFragment.weatherConditionsType, golfCourseDTO, roundSettingsFragment.courseWeatherConditions, roundSettingsFragment.userWeatherConditions, roundSettingsFragment.currentWeatherConditions, roundSettingsFragment.launcher);
                    return;
                }
                Range<Float> range2 = WeatherConditionsActivity.ALTITUDE_RANGE;
                Context context = roundSettingsFragment.getContext();
                Intent intent = new Intent(context, WeatherConditionsActivity.class);
                // getContext() returns null when the fragment is not attached, and then nothing is
                // started.
                if (context != null) {
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                RoundSettingsFragment.Listener listener = this.fragment.listener;
                // Without a listener the click has no effect.
                if (listener != null) {
                    listener.onWeatherConditionsChanged(this.fragment.currentWeatherConditions, this.fragment.teeRangeDistance, this.fragment.shouldPrepareWeather);
                    return;
                }
                return;
        }
    }
}
