/*
 * Two small callbacks that use a Context. Kind 0 opens the system location settings screen through
 * an Intent with the LOCATION_SOURCE_SETTINGS action and returns Unit. Any other kind returns the
 * result of NetworkUtil.isNetworkAvailable for the context instead of Unit.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import android.content.Context;
import android.content.Intent;

import com.garmin.android.framework.util.NetworkUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationSettingsOrNetworkAction implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final Context context;

    public LocationSettingsOrNetworkAction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            default:
                // Callers using this kind get the availability result as the return value, so they
                // cannot treat the result as Unit.
                return NetworkUtil.isNetworkAvailable(this.context);
        }
    }
}
