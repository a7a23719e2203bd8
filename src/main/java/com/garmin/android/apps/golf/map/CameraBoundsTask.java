/*
 * Moves or animates a GoogleMap camera to show a LatLngBounds, as a task the adapter runs once it
 * has a map. When zoom is above 1, it asks for a bounds update with no padding. If the map cannot
 * take that update yet, it registers a layout listener on the adapter's map view, carrying the
 * same map and bounds, and stops. Otherwise it centres on the midpoint of the bounds at a fixed
 * zoom. In both paths, the animated flag picks animateCamera over moveCamera.
 */
package com.garmin.android.apps.golf.map;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Positions the map camera on the given bounds, either through a bounds update or by centring
 * on them at a fixed zoom level.
 */
public final class CameraBoundsTask implements GoogleMapAdapter.MapTask {
   public final GoogleMapAdapter adapter;
   /**
    * Used only as a switch: values above 1.0 take the bounds path and anything else takes the
    * centring path, so it never becomes the camera zoom itself.
    */
   public final double zoom;
   public final LatLngBounds bounds;
   public final boolean animated;

    public CameraBoundsTask(GoogleMapAdapter adapter, double zoom, LatLngBounds bounds, boolean animated) {
        this.adapter = adapter;
        this.zoom = zoom;
        this.bounds = bounds;
        this.animated = animated;
    }

    @Override
    public final void run(GoogleMap gmap) {
        GoogleMapAdapter adapter = this.adapter;
        if (zoom > 1.0d) {
            try {
                if (animated) {
                    gmap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                } else {
                    gmap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                }
                return;
            } catch (RuntimeException e) {
                // The map has no size yet, retry once the layout is done
                if (adapter.mapView.getViewTreeObserver().isAlive()) {
                    adapter.mapView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new GoogleMapAdapter$4(adapter, gmap, bounds));
                }
                return;
            }
        }
        double two = 2;
        double s_lng = bounds.southwest.longitude;
        double ret_lng;
        // Bounds crossing the antimeridian
        if (s_lng <= bounds.northeast.longitude) {
            ret_lng = bounds.northeast.longitude;
        } else {
            // Shifting the east edge by 360 keeps the midpoint between the two edges: southwest
            // 170 and northeast -170 give 190, so the centre is (170 + 190) / 2 = 180.
            ret_lng = bounds.northeast.longitude + 360;
        }
        // Math.log(1.0) is 0, so this always evaluates to 16 whatever the bounds.
        double zoomLevel = 16.0d - (Math.log(1.0d) / Math.log(two));
        CameraPosition.Builder builder = new CameraPosition.Builder();
        double northLat = bounds.northeast.latitude;
        double nec_lat = bounds.southwest.latitude;
        double ret_lat = (nec_lat + northLat) / two;
        double ret_ln = (ret_lng + bounds.southwest.longitude) / two;
        builder.target(new LatLng(ret_lat, ret_ln));
        builder.zoom((float) zoomLevel);
        CameraPosition position = builder.build();
        if (animated) {
            gmap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        } else {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            gmap.moveCamera(update);
        }
    }
}
