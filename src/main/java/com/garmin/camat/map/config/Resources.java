/*
 * Reports whether resources are available, as a boolean to poll and as a Unit Event for
 * subscribers.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.event.Event;

import kotlin.Unit;

@Keep
public abstract class Resources {
    public abstract boolean getResourcesAvailable();

    @NonNull
    public abstract Event<Unit> getResourcesAvailableEvent();
}
