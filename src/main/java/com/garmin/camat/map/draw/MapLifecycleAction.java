/*
 * Wraps a Map and an int kind as a Kotlin Function0 whose invoke activates or deactivates that map
 * and then returns Unit.
 */
package com.garmin.camat.map.draw;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapLifecycleAction implements Function0 {
    // 0 activates the map, any other value deactivates it
    public final int kind;
    public final Map map;

    public MapLifecycleAction(Map map, int action) {
        this.kind = action;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        // Only 0 activates; for example, 1 or -1 falls through to default and deactivates.
        switch (this.kind) {
            case 0:
                this.map.activate();
                return Unit.INSTANCE;
            default:
                this.map.deactivate();
                return Unit.INSTANCE;
        }
    }
}
