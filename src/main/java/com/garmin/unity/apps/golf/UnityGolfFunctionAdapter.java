/*
 * Wraps four unrelated one-argument handlers as a Kotlin Function1. The id chooses the handler,
 * and target is the object it runs against. Unlike GolfSimulatorMapper, invoke returns whatever
 * the handler returns rather than Unit.
 */
package com.garmin.unity.apps.golf;

import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO;
import com.garmin.proto.generated.GDILaunchMonitorProto;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class UnityGolfFunctionAdapter implements Function1 {
    public final int id;
    public final Object target;

    public UnityGolfFunctionAdapter(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Both target and value are cast in each branch. Id 0 needs a
        // GolfSimulatorActivity$createAndSendShotConfigRequest$1$1 and a ShotConfigResponse. Id 1
        // needs a UnityGolfHolesFragment and a Float, and id 2 a UnityGolfHolesViewModel and a
        // Pair. Any other id needs a UnityGolfShotMapFragment and a HoleShotsSetDTO. A mismatch
        // throws ClassCastException.
        switch (this.id) {
            case 0:
                return GolfSimulatorActivity$createAndSendShotConfigRequest$1$1.onShotConfigResponse((GolfSimulatorActivity$createAndSendShotConfigRequest$1$1) this.target, (GDILaunchMonitorProto.ShotConfigResponse) value);
            case 1:
                return UnityGolfHolesFragment.onFloatValueChanged((UnityGolfHolesFragment) this.target, (Float) value);
            case 2:
                return UnityGolfHolesViewModel.onHolesPairLoaded((UnityGolfHolesViewModel) this.target, (Pair) value);
            default:
                return UnityGolfShotMapFragment.applyHistoricalShots((UnityGolfShotMapFragment) this.target, (HoleShotsSetDTO) value);
        }
    }
}
