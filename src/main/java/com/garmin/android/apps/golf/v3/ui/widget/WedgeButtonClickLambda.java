/*
 * Turns a wedge button press into a no-argument callback that runs the onPress action from params
 * and returns true.
 */
package com.garmin.android.apps.golf.v3.ui.widget;

import kotlin.jvm.functions.Function0;

public final class WedgeButtonClickLambda implements Function0<Boolean> {
    public final WedgeButtonParams params;

    public WedgeButtonClickLambda(WedgeButtonParams params) {
        this.params = params;
    }

    @Override
    public final Boolean invoke() {
        params.getOnPress().invoke();
        return Boolean.TRUE;
    }
}
