/*
 * Rotates the map's view to the stored angle each time it runs, with no animation, so the rotation
 * can be posted to a Handler and applied later.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import com.garmin.camat.map.draw.MapViewModel;
import com.garmin.camat.map.interact.AnimationType;

public final class MapRotationTask implements Runnable {
    public final /* synthetic */ MapViewModel mapModel;
    public final /* synthetic */ float rotation;

    public MapRotationTask(MapViewModel mapViewModel, float f) {
        this.mapModel = mapViewModel;
        this.rotation = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.mapModel.getMap().getViewControl().rotateTo(this.rotation, AnimationType.NONE);
    }
}
