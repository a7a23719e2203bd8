/*
 * Declares an abstract source of map images, each returned as a Future of MapFrame: one image
 * built from MercatorRequestParams, one from source and destination rectangles plus a Box surface
 * extent, and two per-hole variants, along with the snapshot's Overlays. CppProxy implements every
 * method by calling a matching native method with its stored nativeRef as the first argument, so
 * the Java object only carries the reference and the images come back from the native side. Its
 * private constructor refuses a zero reference, so each proxy holds a nonzero one and no Java code
 * outside the class can create it.
 */
package com.garmin.camat.map.draw;

import android.graphics.RectF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.location.Box;
import com.garmin.camat.map.overlay.Overlays;
import com.dorberel.djinni.Future;
import com.dorberel.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class MapSnapshot {

    @NonNull
    public abstract Future<MapFrame> getMercatorImage(@NonNull MercatorRequestParams mercatorParams);

    @NonNull
    public abstract Future<MapFrame> getRenderedMapImage(@NonNull RectF sourceRect,
                                                         @NonNull RectF destRect,
                                                         @NonNull Box surfaceExtent);

    /**
     * The first five parameter types match those of the overload below, so Java chooses between
     * the two overloads by argument count alone; the other overload adds an index and an aspect
     * and names its byte argument holeColor.
     */
    @NonNull
    public abstract Future<MapFrame> getHoleImage(int holeId,
                                                  byte holeType,
                                                  @NonNull RectF sourceRect,
                                                  @NonNull RectF destRect,
                                                  @NonNull HashSet<Integer> layers);

    /**
     * index is a boxed Integer, not an int, so it reaches the native call as an object; NonNull
     * only triggers lint warnings and does not stop a null at run time.
     */
    @NonNull
    public abstract Future<MapFrame> getHoleImage(int holeId,
                                      byte holeColor,
                                      @NonNull RectF sourceRect,
                                      @NonNull RectF destRect,
                                      @NonNull HashSet<Integer> layers,
                                      @NonNull Integer index,
                                      float aspect);

    @NonNull
    public abstract Overlays getOverlays();

    /**
     * Java proxy for a native map snapshot.
     */
    @Keep
    public static final class CppProxy extends MapSnapshot {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * Forwards to the five-argument native overload, passing the byte holeType through
         * unchanged.
         */
        @Override
        public Future<MapFrame> getHoleImage(int holeId, byte holeType, RectF sourceRect, RectF destRect,
                                             HashSet<Integer> layers) {
            return native_getHoleImage(nativeRef, holeId, holeType, sourceRect, destRect, layers);
        }

        /**
         * Forwards all seven values to the seven-argument native overload, with index still boxed.
         */
        @Override
        public Future<MapFrame> getHoleImage(int holeId, byte holeColor, RectF sourceRect, RectF destRect,
                                             HashSet<Integer> layers, Integer index, float aspect) {
            return native_getHoleImage(nativeRef, holeId, holeColor, sourceRect, destRect, layers, index, aspect);
        }

        /**
         * Zero is refused before registration, so every forwarding call below receives a nonzero
         * nativeRef.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        private native Future<MapFrame> native_getHoleImage(long nativeRef, int holeId, byte holeType,
                                                            RectF sourceRect, RectF destRect,
                                                            HashSet<Integer> layers);

        private native Future<MapFrame> native_getHoleImage(long nativeRef, int holeId, byte holeColor,
                                                            RectF sourceRect, RectF destRect,
                                                            HashSet<Integer> layers, Integer index, float aspect);

        private native Future<MapFrame> native_getMercatorImage(long nativeRef, MercatorRequestParams mercatorParams);

        private native Overlays native_getOverlays(long nativeRef);

        private native Future<MapFrame> native_getRenderedMapImage(long nativeRef, RectF sourceRect, RectF destRect,
                                                                   Box surfaceExtent);

        /**
         * The request object is passed as is and is not copied here, so changes to its
         * package-private fields made before the call reaches native code carry through.
         */
        @Override
        public Future<MapFrame> getMercatorImage(MercatorRequestParams mercatorParams) {
            return native_getMercatorImage(nativeRef, mercatorParams);
        }

        @Override
        public Overlays getOverlays() {
            return native_getOverlays(nativeRef);
        }

        @Override
        public Future<MapFrame> getRenderedMapImage(RectF sourceRect, RectF destRect, Box surfaceExtent) {
            return native_getRenderedMapImage(nativeRef, sourceRect, destRect, surfaceExtent);
        }
    }
}
