/*
 * A Function0 callback for the weather conditions activity. When the activity's current conditions
 * have type YOUR_LOCATION, it replaces them with the activity's stored yourConditions and passes
 * the activity's scope, the main dispatcher and an initYourLocationSelection block to
 * BuildersKt.c. Otherwise nothing changes, and Unit is returned in either case.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class YourLocationSelector implements Function0 {
    public final WeatherConditionsActivity activity;

    public YourLocationSelector(WeatherConditionsActivity weatherConditionsActivity) {
        this.activity = weatherConditionsActivity;
    }

    @Override
    public final Object invoke() {
        WeatherConditionsActivity weatherConditionsActivity = this.activity;
        // Any other conditions type leaves the activity untouched.
        if (weatherConditionsActivity.currentConditions.getType() == GolfSimWeatherConditionsType.YOUR_LOCATION) {
            weatherConditionsActivity.currentConditions = weatherConditionsActivity.yourConditions;
            BuildersKt.c(weatherConditionsActivity.scope, MainDispatcherLoader.dispatcher, null, new WeatherConditionsActivity$initYourLocationSelection$1$1$1$1(weatherConditionsActivity, null), 2);
        }
        return Unit.INSTANCE;
    }
}
