/*
 * One-argument callback that pairs a fixed LatLng with the CameraPositionState it is called with
 * and returns whatever MapComponentsExample2Kt$MapComponentsExample2$2$1.moveCamera returns for
 * them.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.compose.CameraPositionState;

import kotlin.jvm.functions.Function1;

public final class CameraPositionMover implements Function1 {
    public final LatLng position;

    public CameraPositionMover(LatLng position) {
        this.position = position;
    }

    @Override
    public final Object invoke(Object stateArg) {
        // An argument that is not a CameraPositionState fails here with ClassCastException.
        CameraPositionState cameraPositionState = (CameraPositionState) stateArg;
        return MapComponentsExample2Kt$MapComponentsExample2$2$1.moveCamera(this.position, cameraPositionState);
    }
}
