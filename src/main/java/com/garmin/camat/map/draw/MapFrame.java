/*
 * Describes one rendered map image as an abstract frame: the Bitmap with its width and height, the
 * set of layer ids it captured, optional georeference data, and conversions between a geographic
 * Position and an image PointF in both directions. CppProxy backs every method with a native call
 * that receives its stored nativeRef, so the frame's data lives on the native side and each getter
 * asks for it again on every call. The proxy constructor is private, so no Java code outside the
 * class can create one.
 */
package com.garmin.camat.map.draw;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.location.Position;
import com.dorberel.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class MapFrame {

    /**
     * Returns a HashSet of layer ids, the same Integer set type that the snapshot and Mercator
     * requests take as their layers.
     */
    @NonNull
    public abstract HashSet<Integer> getCapturedLayers();

    @NonNull
    public abstract Bitmap getImage();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * May return null, so callers must check for null before reading the center, scale or
     * rotation.
     */
    @Nullable
    public abstract GeoreferenceData getGeoreference();

    /**
     * project and deproject run in opposite directions: project maps a Position to a PointF in the
     * frame, and deproject maps a PointF back to a Position.
     */
    @NonNull
    public abstract PointF project(@NonNull Position pos);

    @NonNull
    public abstract Position deproject(@NonNull PointF vec);

    /**
     * Java proxy for a native map frame.
     */
    @Keep
    public static final class CppProxy extends MapFrame {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero reference is rejected with a RuntimeException before registration, so a
            // constructed proxy never holds zero.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        private native Position native_deproject(long nativeRef, PointF vec);

        private native HashSet<Integer> native_getCapturedLayers(long nativeRef);

        private native GeoreferenceData native_getGeoreference(long nativeRef);

        private native int native_getHeight(long nativeRef);

        private native Bitmap native_getImage(long nativeRef);

        private native int native_getWidth(long nativeRef);

        private native PointF native_project(long nativeRef, Position pos);

        @Override
        public Position deproject(PointF vec) {
            return native_deproject(nativeRef, vec);
        }

        @Override
        public HashSet<Integer> getCapturedLayers() {
            return native_getCapturedLayers(nativeRef);
        }

        @Override
        public GeoreferenceData getGeoreference() {
            return native_getGeoreference(nativeRef);
        }

        @Override
        public int getHeight() {
            return native_getHeight(nativeRef);
        }

        @Override
        public Bitmap getImage() {
            return native_getImage(nativeRef);
        }

        @Override
        public int getWidth() {
            return native_getWidth(nativeRef);
        }

        @Override
        public PointF project(Position pos) {
            return native_project(nativeRef, pos);
        }
    }
}
