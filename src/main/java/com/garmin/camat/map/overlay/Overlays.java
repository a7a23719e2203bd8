/*
 * Declares the operations that place, change and remove line and marker overlays on a map. Each
 * overlay is keyed by an OverlayId and, where it is drawn, placed in a rendering layer by an
 * OverlayZOrder. A line is a Polyline or an ArcShape styled by solid or textured attributes, which
 * gives four addLine overloads; a marker takes MarkerAttributes. CppProxy implements each call by
 * forwarding its stored native handle and the arguments to a native method of the same name, with
 * no Java-side work. Removal takes only the id, so the id used when adding an overlay is needed to
 * change or remove it.
 */
package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.location.Polyline;
import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class Overlays {
    /**
     * The z-order picks the layer and depth; for example, OverlayZOrder.DEFAULT_LINE passes range
     * OVERLAY_RANGE_6 with depth 0.
     */
    public abstract void addLine(@NonNull OverlayId overlayId, @NonNull Polyline polyline,
                                 @NonNull SolidLineAttributes attributes, @NonNull OverlayZOrder zOrder);
    public abstract void addLine(@NonNull OverlayId overlayId, @NonNull Polyline polyline,
                                 @NonNull TextureLineAttributes attributes, @NonNull OverlayZOrder zOrder);
    public abstract void addLine(@NonNull OverlayId overlayId, @NonNull ArcShape shape,
                                 @NonNull SolidLineAttributes attributes, @NonNull OverlayZOrder zOrder);
    public abstract void addLine(@NonNull OverlayId overlayId, @NonNull ArcShape shape,
                                 @NonNull TextureLineAttributes attributes, @NonNull OverlayZOrder zOrder);
    /**
     * Restyles an existing line by id and takes no geometry; geometry goes through
     * updateLinePoints instead.
     */
    public abstract void updateLineAttributes(@NonNull OverlayId overlayId,
                                              @NonNull SolidLineAttributes attributes, @NonNull OverlayZOrder zOrder);
    public abstract void updateLineAttributes(@NonNull OverlayId overlayId,
                                              @NonNull TextureLineAttributes attributes, @NonNull OverlayZOrder zOrder);
    /**
     * Passes new geometry for the line with this id, a polyline here or an arc in the next
     * overload; no style or z-order goes with it.
     */
    public abstract void updateLinePoints(@NonNull OverlayId mOverlayId, @NonNull Polyline points);
    public abstract void updateLinePoints(@NonNull OverlayId mOverlayId, @NonNull ArcShape shape);
    public abstract void removeLine(@NonNull OverlayId overlayId);
    /**
     * Markers have a single attribute type, so unlike lines there is one add method and one update
     * method, each with its z-order.
     */
    public abstract void addMarker(@NonNull OverlayId overlayId, @NonNull MarkerAttributes attributes,
                                   @NonNull OverlayZOrder zOrder);
    public abstract void updateMarker(@NonNull OverlayId overlayId, @NonNull MarkerAttributes attributes,
                                      @NonNull OverlayZOrder zOrder);
    public abstract void removeMarker(@NonNull OverlayId overlayId);

    /**
     * Proxy over a native overlay object. Every method reads nativeRef, which is final and set
     * once in the constructor, so one proxy keeps targeting the same native object.
     */
    @Keep
    public static final class CppProxy extends Overlays {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * Four native methods share the name native_addLine and differ only in parameter types.
         * Java picks one by the static types of the arguments, so the native side must tell the
         * four apart by their signatures.
         */
        private native void native_addLine(long nativeRef, OverlayId overlayId, Polyline polyline,
                                           SolidLineAttributes attributes, OverlayZOrder zOrder);

        /**
         * Solid-styled polyline: forwards to the matching overload with the handle first.
         */
        @Override
        public void addLine(OverlayId overlayId, Polyline polyline,
                            SolidLineAttributes attributes, OverlayZOrder zOrder) {
            native_addLine(this.nativeRef, overlayId, polyline, attributes, zOrder);
        }

        private native void native_addLine(long nativeRef, OverlayId overlayId, Polyline polyline,
                                           TextureLineAttributes attributes, OverlayZOrder zOrder);

        @Override
        public void addLine(OverlayId overlayId, Polyline polyline,
                            TextureLineAttributes attributes, OverlayZOrder zOrder) {
            native_addLine(this.nativeRef, overlayId, polyline, attributes, zOrder);
        }

        private native void native_addLine(long nativeRef, OverlayId overlayId, ArcShape shape,
                                           SolidLineAttributes attributes, OverlayZOrder zOrder);

        /**
         * Arc variants pass the ArcShape itself, so its center, radius, start angle and span reach
         * native code in one object.
         */
        @Override
        public void addLine(OverlayId overlayId, ArcShape shape,
                            SolidLineAttributes attributes, OverlayZOrder zOrder) {
            native_addLine(this.nativeRef, overlayId, shape, attributes, zOrder);
        }

        private native void native_addLine(long nativeRef, OverlayId overlayId, ArcShape shape,
                                           TextureLineAttributes attributes, OverlayZOrder zOrder);

        @Override
        public void addLine(OverlayId overlayId, ArcShape shape,
                            TextureLineAttributes attributes, OverlayZOrder zOrder) {
            native_addLine(this.nativeRef, overlayId, shape, attributes, zOrder);
        }

        private native void native_updateLineAttributes(long nativeRef, OverlayId overlayId,
                                                        SolidLineAttributes attributes, OverlayZOrder zOrder);

        @Override
        public void updateLineAttributes(OverlayId overlayId,
                                         SolidLineAttributes attributes, OverlayZOrder zOrder) {
            native_updateLineAttributes(this.nativeRef, overlayId, attributes, zOrder);
        }

        private native void native_updateLineAttributes(long nativeRef, OverlayId overlayId,
                                                        TextureLineAttributes attributes, OverlayZOrder zOrder);

        @Override
        public void updateLineAttributes(OverlayId overlayId,
                                         TextureLineAttributes attributes, OverlayZOrder zOrder) {
            native_updateLineAttributes(this.nativeRef, overlayId, attributes, zOrder);
        }

        private native void native_updateLinePoints(long nativeRef, OverlayId mOverlayId, Polyline points);

        @Override
        public void updateLinePoints(OverlayId mOverlayId, Polyline points) {
            native_updateLinePoints(this.nativeRef, mOverlayId, points);
        }

        private native void native_updateLinePoints(long nativeRef, OverlayId mOverlayId, ArcShape shape);

        @Override
        public void updateLinePoints(OverlayId mOverlayId, ArcShape shape) {
            native_updateLinePoints(this.nativeRef, mOverlayId, shape);
        }

        /**
         * Takes only the id; nothing is looked up or checked in Java before the native call.
         */
        private native void native_removeLine(long nativeRef, OverlayId overlayId);

        @Override
        public void removeLine(OverlayId overlayId) {
            native_removeLine(this.nativeRef, overlayId);
        }

        private native void native_addMarker(long nativeRef, OverlayId overlayId,
                                             MarkerAttributes attributes, OverlayZOrder zOrder);

        @Override
        public void addMarker(OverlayId overlayId, MarkerAttributes attributes, OverlayZOrder zOrder) {
            native_addMarker(this.nativeRef, overlayId, attributes, zOrder);
        }

        private native void native_updateMarker(long nativeRef, OverlayId overlayId,
                                                MarkerAttributes attributes, OverlayZOrder zOrder);

        @Override
        public void updateMarker(OverlayId overlayId, MarkerAttributes attributes, OverlayZOrder zOrder) {
            native_updateMarker(this.nativeRef, overlayId, attributes, zOrder);
        }

        private native void native_removeMarker(long nativeRef, OverlayId overlayId);

        @Override
        public void removeMarker(OverlayId overlayId) {
            native_removeMarker(this.nativeRef, overlayId);
        }

        /**
         * Private constructor: a zero handle throws before nativeRef is assigned or registered, so
         * every proxy that exists carries a non-zero handle.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and handle-based, so it can be called with a saved nativeRef without holding the
         * proxy object itself.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
