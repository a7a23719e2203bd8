package com.garmin.unity.apps.golf;

import com.garmin.proto.generated.GDILaunchMonitorProto;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 for several activity callbacks. id fixes the argument type: 0 ShotConfigResponse,
 * 1 and 3 Long, 2 String, anything else Pair. The result is whatever the chosen handler returns.
 */
public final class GolfSimulatorMapper implements Function1 {
    public final int id;
    public final GolfSimulatorActivity activity;

    public GolfSimulatorMapper(GolfSimulatorActivity golfSimulatorActivity, int id) {
        this.id = id;
        this.activity = golfSimulatorActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return GolfSimulatorActivity.logShotConfigResponse(this.activity, (GDILaunchMonitorProto.ShotConfigResponse) obj);
            case 1:
                return GolfSimulatorActivity.onNotificationTickFetchWeather(this.activity, (Long) obj);
            case 2:
                return GolfSimulatorActivity.onBatteryUpdaterReady(this.activity, (String) obj);
            case 3:
                return GolfSimulatorActivity.onResumeTick(this.activity, (Long) obj);
            default:
                return GolfSimulatorActivity.onGameReadinessChanged(this.activity, (Pair) obj);
        }
    }
}
