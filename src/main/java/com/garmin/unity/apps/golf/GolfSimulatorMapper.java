/*
 * Lets plain activity handlers be passed where a Kotlin single-argument function is expected. The
 * activity is bound at construction and always passed first, ahead of the value.
 */
package com.garmin.unity.apps.golf;

import com.garmin.proto.generated.GDILaunchMonitorProto;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 for several activity callbacks. id fixes the argument type: 0 ShotConfigResponse,
 * 1 and 3 Long, 2 String, anything else Pair. Each handler returns nothing, so the result is Unit.
 */
public final class GolfSimulatorMapper implements Function1 {
    /**
     * Set once at construction, so the branch that invoke takes never changes for this object.
     */
    public final int id;
    public final GolfSimulatorActivity activity;

    public GolfSimulatorMapper(GolfSimulatorActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Each cast is checked only at run time. A value of the wrong type for the id throws
        // ClassCastException before the handler runs; for example, id 1 given a String fails
        // there. A null value passes every cast and reaches the handler.
        switch (this.id) {
            case 0:
                GolfSimulatorActivity.logShotConfigResponse(this.activity, (GDILaunchMonitorProto.ShotConfigResponse) value);
                return Unit.INSTANCE;
            case 1:
                GolfSimulatorActivity.onNotificationTickFetchWeather(this.activity, (Long) value);
                return Unit.INSTANCE;
            case 2:
                GolfSimulatorActivity.onBatteryUpdaterReady(this.activity, (String) value);
                return Unit.INSTANCE;
            case 3:
                GolfSimulatorActivity.onResumeTick(this.activity, (Long) value);
                return Unit.INSTANCE;
            default:
                GolfSimulatorActivity.onGameReadinessChanged(this.activity, (Pair) value);
                return Unit.INSTANCE;
        }
    }
}
