package com.garmin.android.lib.base.test;

import com.garmin.android.lib.base.event.EventHandler;

import kotlin.Unit;

/**
 * Handler for events whose payload is Unit, which carries no data.
 */
public final class UnitEventHandler implements EventHandler<Unit> {

    // Forwards a void event to the Java test helper.
    @Override
    public void onEvent(Unit val) {
        JavaTestHelper.onVoidEventNotified(val);
    }
}
