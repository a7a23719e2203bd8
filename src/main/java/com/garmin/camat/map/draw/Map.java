package com.garmin.camat.map.draw;

import android.graphics.RectF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.event.Action;
import com.garmin.android.lib.base.event.Event;
import com.garmin.android.lib.graphics.OglView;
import com.garmin.camat.map.config.ViewConfig;
import com.garmin.camat.map.interact.ViewControl;
import com.garmin.camat.map.layers.Layers;
import com.garmin.camat.map.nearest.Scanning;
import com.garmin.camat.map.overlay.Overlays;
import com.dorberel.djinni.Future;
import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Abstract view of a map. CppProxy is the implementation, and it forwards each call to a native
 * object.
 */
@Keep
public abstract class Map {

    /**
     * The root map's name.
     */
    @Keep
    @NonNull
    public static final String ROOT_MAP_NAME = "root_map";

    /**
     * Get the map's view configuration.
     *
     * @return The map's view configuration.
     */
    @NonNull
    public abstract ViewConfig getViewConfig();

    /**
     * Get the map's view control.
     *
     * @return The map's view control.
     */
    @NonNull
    public abstract ViewControl getViewControl();

    /**
     * Get the layers document for this map.
     *
     * @return The map's layers document.
     */
    @NonNull
    public abstract Layers getLayers();

    /**
     * Get the overlays document for this map.
     *
     * @return The map's overlays document.
     */
    @NonNull
    public abstract Overlays getOverlays();

    /**
     * Get the scanning document for this map.
     *
     * @return The map's scanning document.
     */
    @NonNull
    public abstract Scanning getScanning();

    /**
     * The frame is delivered through the returned Future, not as this call's result.
     */
    @NonNull
    public abstract Future<MapFrame> getSnapshot(@NonNull RectF sourceRect, @NonNull RectF destRect);

    /**
     * Activates this map.
     */
    public abstract void activate();

    /**
     * Deactivates this map.
     */
    public abstract void deactivate();

    /**
     * Registers an action to be run once the map is ready.
     */
    public abstract boolean onMapReady(@NonNull Action<Unit> onClear);

    /**
     * Set the active map view.
     *
     * @param mapView The map view to set as active. May be null.
     */
    public abstract void setMapView(@Nullable OglView mapView);

    /**
     * Get an event that is signaled when tiles have been added.
     *
     * @return An event that is signaled when tiles have been added.
     */
    @NonNull
    public abstract Event<Unit> getTilesAddedEvent();

    /**
     * Java proxy for a native map object.
     */
    @Keep
    public static final class CppProxy extends Map {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Handle to the native map. Every call below passes it through, and it stays fixed for the
         * proxy's life.
         */
        private final long nativeRef;

        /**
         * Only native code builds proxies, since the constructor is private. A zero handle is
         * refused before registration, so NativeObjectManager never tracks a null native object.
         * Registration lets it release the native object once this proxy is collected.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, so it needs only the handle and can run after the proxy itself has been
         * collected.
         */
        public static native void nativeDestroy(long nativeRef);

        private native void native_activate(long nativeRef);

        private native void native_deactivate(long nativeRef);

        private native Layers native_getLayers(long nativeRef);

        private native String native_getName(long nativeRef);

        private native Overlays native_getOverlays(long nativeRef);

        private native Scanning native_getScanning(long nativeRef);

        private native Future<MapFrame> native_getSnapshot(long nativeRef, RectF sourceRect, RectF destRect);

        private native Event<Unit> native_getTilesAddedEvent(long nativeRef);

        private native ViewConfig native_getViewConfig(long nativeRef);

        private native ViewControl native_getViewControl(long nativeRef);

        private native boolean native_onMapReady(long nativeRef, Action<Unit> onClear);

        private native void native_setMapView(long nativeRef, OglView mapView);

        @Override
        public void activate() {
            native_activate(nativeRef);
        }

        @Override
        public void deactivate() {
            native_deactivate(nativeRef);
        }

        @Override
        public Layers getLayers() {
            return native_getLayers(nativeRef);
        }

        @Override
        public String getName() {
            return native_getName(nativeRef);
        }

        @Override
        public Overlays getOverlays() {
            return native_getOverlays(nativeRef);
        }

        @Override
        public Scanning getScanning() {
            return native_getScanning(nativeRef);
        }

        @Override
        public Future<MapFrame> getSnapshot(RectF sourceRect, RectF destRect) {
            return native_getSnapshot(nativeRef, sourceRect, destRect);
        }

        @Override
        public Event<Unit> getTilesAddedEvent() {
            return native_getTilesAddedEvent(nativeRef);
        }

        @Override
        public ViewConfig getViewConfig() {
            return native_getViewConfig(nativeRef);
        }

        @Override
        public ViewControl getViewControl() {
            return native_getViewControl(nativeRef);
        }

        @Override
        public boolean onMapReady(Action<Unit> onClear) {
            return native_onMapReady(nativeRef, onClear);
        }

        /**
         * A null view is passed to native code as is; the abstract method allows null here.
         */
        @Override
        public void setMapView(OglView mapView) {
            native_setMapView(nativeRef, mapView);
        }
    }

    /**
     * Get the map's name.
     *
     * @return The map's name.
     */
    @NonNull
    public abstract String getName();
}
