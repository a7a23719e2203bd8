package standin.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Google map of the Maps SDK (its map view and the map it shows, whose renderer is Google Play
 * services' own, loaded from the Play services app at run time: the app's host here, Robolectric, has none, see
 * {@link PlayServicesStandIn}). Robolectric shadows, one per class of the SDK that the app's map calls:
 * {@link MapView} answers one map, handed to each {@code getMapAsync} callback on the main thread, and takes the
 * lifecycle calls; the {@link GoogleMap} keeps its camera (target, zoom, bearing, tilt: a move or an animation ends at
 * once, and the camera idle listener is told), its map type, its UI settings (each switch kept), the markers added
 * to it (until cleared) and its marker and map click listeners; a {@link Marker} keeps its position, title, icon, tag
 * and visibility. Camera updates ({@link CameraUpdateFactory}) go to a camera position or fit bounds into the map
 * view (at 2^zoom pixels a degree, as the map engine's stand-in counts, up to zoom 21); bitmaps become marker icons
 * as they are ({@link BitmapDescriptorFactory}); {@link MapsInitializer} initializes at once with the latest renderer.
 * Nothing is drawn and no map data or tiles are read. Members the app does not call are not stood in for.
 */
public final class GoogleMapsStandIn {

    /** Google's zoom range for a normal map. */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private GoogleMapsStandIn() {
    }

    /** A delegate of the SDK's type that nothing calls: every member the app uses is stood in for above it. */
    @SuppressWarnings("unchecked")
    static <T> T noDelegate(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            throw new UnsupportedOperationException("the stand-in map has no Play services delegate: " + method);
        });
    }

    /** The map view: one map, handed over on the main thread; lifecycle calls are taken, nothing drawn. */
    @Implements(value = MapView.class, isInAndroidSdk = false)
    public static class MapViewStandIn extends ShadowViewGroup {
        @RealObject
        private MapView view;

        private GoogleMap map;

        /** The map this view shows. */
        public GoogleMap map() {
            if (map == null) {
                map = new GoogleMap(noDelegate(IGoogleMapDelegate.class));
                Shadow.<GoogleMapStandIn>extract(map).view = view;
            }
            return map;
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map()));
        }

        @Implementation
        protected void onCreate(Bundle savedInstanceState) {
        }

        @Implementation
        protected void onStart() {
        }

        @Implementation
        protected void onResume() {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onStop() {
        }

        @Implementation
        protected void onDestroy() {
        }

        @Implementation
        protected void onLowMemory() {
        }

        @Implementation
        protected void onSaveInstanceState(Bundle outState) {
        }
    }

    /** The map: camera, map type, UI settings, markers and listeners kept; nothing drawn. */
    @Implements(value = GoogleMap.class, isInAndroidSdk = false)
    public static class GoogleMapStandIn {
        MapView view;
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
        public int mapType = GoogleMap.MAP_TYPE_NORMAL;
        /** The markers on the map, in the order they were added. */
        public final List<Marker> markers = new ArrayList<>();
        private UiSettings uiSettings;
        private GoogleMap.OnCameraIdleListener cameraIdleListener;
        public GoogleMap.OnMarkerClickListener markerClickListener;
        public GoogleMap.OnMapClickListener mapClickListener;

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            camera = Shadow.<CameraUpdateStandIn>extract(update).move(camera, view);
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            moveCamera(update);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
            moveCamera(update);
            if (callback != null) {
                callback.onFinish();
            }
        }

        @Implementation
        protected void resetMinMaxZoomPreference() {
        }

        @Implementation
        protected int getMapType() {
            return mapType;
        }

        @Implementation
        protected void setMapType(int type) {
            mapType = type;
        }

        @Implementation
        protected UiSettings getUiSettings() {
            if (uiSettings == null) {
                uiSettings = ReflectionHelpers.callConstructor(UiSettings.class,
                        ClassParameter.from(IUiSettingsDelegate.class, uiSettingsKept()));
            }
            return uiSettings;
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = null;
            try {
                // The SDK's marker takes Play services' marker delegate, which the stand-in marker does without.
                for (Constructor<?> made : Marker.class.getDeclaredConstructors()) {
                    Class<?>[] takes = made.getParameterTypes();
                    if (marker == null && takes.length == 1 && takes[0].isInterface()) {
                        made.setAccessible(true);
                        marker = (Marker) made.newInstance(noDelegate(takes[0]));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (marker == null) {
                throw new IllegalStateException("no marker constructor taking its delegate");
            }
            MarkerStandIn kept = Shadow.extract(marker);
            kept.position = options.getPosition();
            kept.title = options.getTitle();
            kept.icon = options.getIcon();
            kept.visible = options.isVisible();
            kept.map = this;
            markers.add(marker);
            return marker;
        }

        @Implementation
        protected void clear() {
            for (Marker marker : markers) {
                Shadow.<MarkerStandIn>extract(marker).map = null;
            }
            markers.clear();
        }

        @Implementation
        protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            cameraIdleListener = listener;
        }

        @Implementation
        protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClickListener = listener;
        }

        @Implementation
        protected void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
            mapClickListener = listener;
        }

        /** UI settings that keep each switch (on until set, as Google's are, but the toolbar and zoom controls). */
        private static IUiSettingsDelegate uiSettingsKept() {
            HashMap<String, Boolean> switches = new HashMap<>();
            String[] gestures = {"ScrollGesturesEnabled", "ZoomGesturesEnabled", "TiltGesturesEnabled",
                    "RotateGesturesEnabled", "ScrollGesturesEnabledDuringRotateOrZoom"};
            return (IUiSettingsDelegate) Proxy.newProxyInstance(IUiSettingsDelegate.class.getClassLoader(),
                    new Class<?>[] {IUiSettingsDelegate.class}, (proxy, method, args) -> {
                        String name = method.getName();
                        if (name.equals("setAllGesturesEnabled")) {
                            for (String gesture : gestures) {
                                switches.put(gesture, (Boolean) args[0]);
                            }
                        } else if (name.startsWith("set")) {
                            switches.put(name.substring(3), (Boolean) args[0]);
                        } else if (name.startsWith("is")) {
                            return switches.getOrDefault(name.substring(2),
                                    !name.equals("isZoomControlsEnabled") && !name.equals("isMapToolbarEnabled"));
                        } else {
                            throw new UnsupportedOperationException("not a UI setting: " + method);
                        }
                        return null;
                    });
        }
    }

    /** A marker on the stand-in map. */
    @Implements(value = Marker.class, isInAndroidSdk = false)
    public static class MarkerStandIn {
        @RealObject
        private Marker marker;

        public LatLng position;
        public String title;
        public BitmapDescriptor icon;
        public boolean visible;
        public Object tag;
        /** The map it is on; null once removed or cleared. */
        GoogleMapStandIn map;

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setPosition(LatLng latLng) {
            position = latLng;
        }

        @Implementation
        protected String getTitle() {
            return title;
        }

        @Implementation
        protected void setIcon(BitmapDescriptor descriptor) {
            icon = descriptor;
        }

        @Implementation
        protected boolean isVisible() {
            return visible;
        }

        @Implementation
        protected Object getTag() {
            return tag;
        }

        @Implementation
        protected void setTag(Object value) {
            tag = value;
        }

        @Implementation
        protected void remove() {
            if (map != null) {
                map.markers.remove(marker);
                map = null;
            }
        }

        @Implementation
        @Override
        public boolean equals(Object other) {
            return other == marker;
        }

        @Implementation
        @Override
        public int hashCode() {
            return System.identityHashCode(marker);
        }
    }

    /** How a camera update moves the camera. */
    interface Move {
        CameraPosition from(CameraPosition camera, MapView view);
    }

    /** A camera update: keeps its move. */
    @Implements(value = CameraUpdate.class, isInAndroidSdk = false)
    public static class CameraUpdateStandIn {
        Move move;

        CameraPosition move(CameraPosition camera, MapView view) {
            return move.from(camera, view);
        }

        static CameraUpdate of(Move move) {
            CameraUpdate update = ReflectionHelpers.callConstructor(CameraUpdate.class,
                    ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(move)));
            Shadow.<CameraUpdateStandIn>extract(update).move = move;
            return update;
        }
    }

    /** Camera updates to a position, or to bounds fitted into the map view. */
    @Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
    public static class CameraUpdateFactoryStandIn {

        @Implementation
        public static CameraUpdate newCameraPosition(CameraPosition position) {
            return CameraUpdateStandIn.of((camera, view) -> position);
        }

        /**
         * The bounds' centre, at the largest zoom (up to 21) that shows them inside the view less the padding on each
         * side, at 2^zoom pixels a degree; a single place, or a view not laid out yet, at zoom 21.
         */
        @Implementation
        public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
            return CameraUpdateStandIn.of((camera, view) -> {
                double east = bounds.northeast.longitude;
                if (east < bounds.southwest.longitude) {
                    east += 360;
                }
                double width = east - bounds.southwest.longitude;
                double height = bounds.northeast.latitude - bounds.southwest.latitude;
                double pixelsWide = view == null ? 0 : view.getWidth() - 2 * padding;
                double pixelsHigh = view == null ? 0 : view.getHeight() - 2 * padding;
                double zoom = MAX_ZOOM;
                if (pixelsWide > 0 && pixelsHigh > 0 && (width > 0 || height > 0)) {
                    double pixelsADegree = Math.min(width > 0 ? pixelsWide / width : Double.MAX_VALUE,
                            height > 0 ? pixelsHigh / height : Double.MAX_VALUE);
                    zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(pixelsADegree) / Math.log(2)));
                }
                return new CameraPosition(bounds.getCenter(), (float) zoom, camera.tilt, camera.bearing);
            });
        }
    }

    /** Marker icons: the bitmap as it is. */
    @Implements(value = BitmapDescriptorFactory.class, isInAndroidSdk = false)
    public static class BitmapDescriptorFactoryStandIn {

        @Implementation
        public static BitmapDescriptor fromBitmap(Bitmap image) {
            return new BitmapDescriptor(ObjectWrapper.wrap(image));
        }
    }

    /** The SDK's initialization: done at once, with the latest renderer. */
    @Implements(value = MapsInitializer.class, isInAndroidSdk = false)
    public static class MapsInitializerStandIn {

        @Implementation
        public static int initialize(Context context, MapsInitializer.Renderer preferred,
                OnMapsSdkInitializedCallback callback) {
            if (callback != null) {
                callback.onMapsSdkInitialized(MapsInitializer.Renderer.LATEST);
            }
            return ConnectionResult.SUCCESS;
        }
    }
}
