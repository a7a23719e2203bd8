/*
 * Listens for map events and reacts in one of two ways chosen by kind, with target and argument
 * holding different types per kind. Kind 0 treats target as an Android Handler and argument as a
 * Function0, and posts that callback on each event. Every other kind treats target as a Compose
 * MutableDoubleState and argument as a Map, and copies the map's current rotation into the state.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableDoubleState;

import com.garmin.android.lib.base.event.EventHandler;
import com.garmin.camat.map.draw.Map;
import com.garmin.camat.map.interact.InteractionSource;

import kotlin.Unit;

public final class MapInteractionHandler implements EventHandler {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MapInteractionHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // com.garmin.android.lib.base.event.EventHandler
    public final void onEvent(Object event) {
        switch (this.kind) {
            case 0:
                Handler handler = (Handler) this.target;
                Function0 callback = (Function0) this.argument;
                // An event that is not an InteractionSource throws ClassCastException here, before
                // anything is posted.
                InteractionSource interactionSource = (InteractionSource) event;
                handler.post(new ComposeCallbackRunnable(callback, 1));
                return;
            default:
                // The Unit event carries no data, so the rotation is read from the map's view
                // control again on each event.
                MutableDoubleState mutableDoubleState = (MutableDoubleState) this.target;
                Map map = (Map) this.argument;
                Unit unit = (Unit) event;
                // The view control reports its rotation in degrees, and it is stored as it is.
                mutableDoubleState.setDoubleValue(map.getViewControl().getRotation());
                return;
        }
    }
}
