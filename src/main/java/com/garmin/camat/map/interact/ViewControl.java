package com.garmin.camat.map.interact;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.event.Event;
import com.garmin.android.lib.base.location.Box;
import com.garmin.android.lib.base.location.Polyline;
import com.garmin.android.lib.base.location.Position;
import com.garmin.android.lib.base.location.Region;
import com.garmin.camat.map.golf.HoleOrientation;
import com.dorberel.djinni.Future;
import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Control of the map view.
 */
@Keep
public abstract class ViewControl {

    /**
     * Rotate map.
     *
     * @param delta
     *            Degree difference in coordinate system.
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void rotateBy(double delta, @NonNull final AnimationType animationType);

    /**
     * Rotate map.
     *
     * @param position
     *            New degree value in coordinate system
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void rotateTo(double position, @NonNull final AnimationType animationType);

    /**
     * Moves map by the given offsets.
     *
     * @param x moves map by x.
     * @param y moves map by y.
     * @param animationType determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void panBy(double x, double y, @NonNull final AnimationType animationType);

    /**
     * Moves map to geographic point.
     *
     * @param position
     *            New lon/lat geographic position
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void panTo(@NonNull final Position position, @NonNull final AnimationType animationType);


    /**
     * Zoom map to the given zoom level.
     *
     * @param zoomLevel
     *            The zoom level to apply.
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void zoomTo(double zoomLevel, @NonNull final AnimationType animationType);


    /**
     * Zoom in on map.
     *
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void zoomIn(@NonNull final AnimationType animationType);

    /**
     * Zoom out map.
     *
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void zoomOut(@NonNull final AnimationType animationType);

    /**
     * Sets the zoom limits so the user can configure the map zoom.
     *
     * @param zoomLimits
     *            The zoom limits used to configure the map.
     */
    public abstract void setZoomLimits(@NonNull final ZoomLimits zoomLimits);

    /**
     * Returns the zoom limits used to configure the map so the user can configure the map zoom.
     *
     * @return The zoom limits used to configure the map
     */
    @NonNull
    public abstract ZoomLimits getZoomLimits();

    /**
     * Returns the current zoom of the map.
     *
     * @return The current zoom of the map.
     */
    public abstract double getZoom();

    /**
     * Returns the current rotation of the map.
     *
     * @return The current rotation of the map.
     */
    public abstract double getRotation();

    /**
     * Returns geographic map position in center of projection.
     *
     * @return Center of projection as geographic lon/lat position
     */
    @NonNull
    public abstract Position getCenter();

    /**
     * Ensure that a geographic coordinate is visible on map.
     *
     * @param position
     *            The geographic point to be visible on map.
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void ensureVisible(@NonNull final Position position, @NonNull final AnimationType animationType);

    /**
     * Ensure that a geographic box is visible on map.
     *
     * @param box
     *            The box in geographic coordinates to be visible on map.
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void ensureVisible(@NonNull final Box box, @NonNull final AnimationType animationType);

    /**
     * Ensure that a geographic polyline is visible on map.
     *
     * @param polyline
     *            The polyline in geographic coordinates to be visible on map.
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void ensureVisible(@NonNull final Polyline polyline, @NonNull final AnimationType animationType);

    /**
     * Modify view so that geographic box is within window.
     *
     * @param box
     *            Geographic coordinate box that has to fit in the viewing area.
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void fitTo(@NonNull final Box box, @NonNull final AnimationType animationType);

    /**
     * Modify view so that geographic polyline is within window.
     *
     * @param polyline
     *            Geographic coordinate polyline that has to fit in the viewing area.
     * @param animationType
     *            Determines if Map change will be animated. Use
     *            {@link AnimationType#NONE} to change immediately.
     */
    public abstract void fitTo(@NonNull final Polyline polyline, @NonNull final AnimationType animationType);

    /**
     * Limit the panning of the view.
     *
     * @param region
     *            the region to limit panning to, or <code>null</code> to
     *            impose no limits.
     */
    public abstract void setPanLimits(@Nullable final Region region);

    /**
     * Get the limit of the panning of the view.
     *
     * @return the pan limits, or <code>null</code> if there are no limits.
     */
    @Nullable
    public abstract Region getPanLimits();

    /**
     * Sets the highlight color. Set null to remove highlight.
     *
     * @param color
     *            the highlight color, or null.
     */
    public abstract void setHighlightColor(@Nullable final Integer color);

    /**
     * Sets the blur radius of the highlight.
     *
     * @param blurRadius
     *            Blur radius of the highlight.
     */
    public abstract void setHighlightBlurRadius(float blurRadius);

    /**
     * Restricts the area of the screen in which the map is drawn.
     *
     * @param visibleArea Rectangle that defines the visible area, or null.
     */
    public abstract void setVisibleArea(@Nullable final RectF visibleArea);

    /**
     * @return the visible area that has been set.
     */
    @NonNull
    public abstract RectF getVisibleArea();

    /**
     * Determine whether the map is moving or not.
     *
     * @return true if the map is moving.
     */
    public abstract boolean getIsMoving();

    /**
     * Allows client to set the view of the map to a location in the world,
     * with a rotation and a zoom level.
     *
     * @param position The center of projection as geographic lon/lat position
     * @param rotation The degree of map rotation (heading).
     * @param zoom The zoom of the map.
     */
    public abstract void setView(@NonNull final Position position, double rotation, double zoom);

    /**
     * Returns the viewable area on the map.
     *
     * @return The bounding box.
     */
    @NonNull
    public abstract Box getBounds();

    /**
     * Returns the pixel position of a geographic point on the map.
     *
     * @param position
     *          The lon/lat geographic point to translate to pixel position on map.
     *
     * @return Pixel position of position on map by PointF.
     */
    @NonNull
    public abstract PointF project(@NonNull final Position position);

    /**
     * Returns the pixel area of a geographic box on the map.
     *
     * @param bounds
     *          The lon/lat geographic box to translate to pixel area on map.
     *
     * @return Pixel area of box by RectF.
     */
    @NonNull
    public abstract RectF project(@NonNull final Box bounds);

    /**
     * Returns the geographic position of a pixel point on the map.
     *
     * @param pixelPosition
     *          The pixel point to translate to lon/lat geographic position.
     *
     * @return Longitude/latitude geographic position of pixel point by Position.
     */
    @NonNull
    public abstract Position deproject(@NonNull final PointF pixelPosition);

    /**
     * Returns the geographic area of a pixel rectangle on the map.
     *
     * @param pixelRectangle
     *          The pixel rectangle to translate to longitude/latitude geographic area.
     *
     * @return Geographic area in longitude/latitude geographic area by Box.
     */
    @NonNull
    public abstract Box deproject(@NonNull final RectF pixelRectangle);

    /**
     * Fired at the start of any interaction that causes map movement.
     *
     * @return Event carrying an InteractionSource (the source of the movement event) when movement starts.
     */
    @NonNull
    public abstract Event<InteractionSource> getOnMovementStartEvent();

    /**
     * Fired at the end of any interaction that causes map movement.
     *
     * @return Event carrying an InteractionSource (the source of the movement event) when movement stops.
     */
    @NonNull
    public abstract Event<InteractionSource> getOnMovementStopEvent();

    /**
     * Resets any hole related settings, view positions, etc.
     */
    public abstract void resetHole();

    /**
     * Sets the view to the requested hole.
     *
     * @param courseId
     *          the course id of the course for which to reset the view.
     * @param holeNumber
     *          the hole number to which the view should be set.
     * @param animationType
     *          whether the view should animate smoothly or snap.
     * @return Future the future is satisfied with a boolean value which is true upon success.
     */
    @NonNull
    public abstract Future<Boolean> setViewToHole(final int courseId,
                                                  final byte holeNumber,
                                                  @NonNull final AnimationType animationType);

    /**
     * Same as {@link #setViewToHole(int, byte, AnimationType)}, provide a {@link HoleOrientation} to force a specific
     * orientation on the hole.
     */
    @NonNull
    public abstract Future<Boolean> setViewToHole(final int courseId,
                                                  final byte holeNumber,
                                                  @NonNull final AnimationType animationType,
                                                  @NonNull final HoleOrientation orientation);

    /**
     * Sets the view to the requested green.
     *
     * @param courseId
     *          the course id of the course for which to reset the view.
     * @param holeNumber
     *          the hole number for which the green should reset.
     * @param animationType
     *          whether the view should animate smoothly or snap.
     * @return Future the future is satisfied with a boolean value which is true upon success.
     */
    @NonNull
    public abstract Future<Boolean> setViewToGreen(final int courseId,
                                                   final byte holeNumber,
                                                   @NonNull final AnimationType animationType);

    /**
     * Same as {@link #setViewToGreen(int, byte, AnimationType)}, provide a {@link HoleOrientation} to force a specific
     * orientation on the hole.
     */
    @NonNull
    public abstract Future<Boolean> setViewToGreen(final int courseId,
                                                   final byte holeNumber,
                                                   @NonNull final AnimationType animationType,
                                                   @NonNull final HoleOrientation orientation);

    /**
     * Fired when the projection of the view changes.
     *
     * @return Triggered event at this point.
     */
    @NonNull
    public abstract Event<Unit> getProjectionChangedEvent();

    /**
     * Fired when drawing is complete.
     *
     * @return the on draw completed event.
     */
    @NonNull
    public abstract Event<Unit> getOnDrawCompleteEvent();

    /**
     * CppProxy.
     */
    @Keep
    public static final class CppProxy extends ViewControl {

        /**
         * Native reference.
         */
        private final long nativeRef;
        /**
         * AtomicBoolean indicating if this object is destroyed.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Constructor.
         *
         * @param nativeRef
         *            native reference to the actual C++ instance.
         */
        private CppProxy(final long nativeRef) {
            // A zero handle is rejected up front. Otherwise every view call below would pass 0 to
            // native code.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            // The handle is final and set exactly once; all methods forward this value.
            this.nativeRef = nativeRef;
            // Registration follows the zero check and assignment, so only proxies that were built
            // successfully tie their native object's release to their lifetime.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Native destroy.
         *
         * @param nativeRef
         *            the native reference to the actual C++ instance.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Event<Unit> getOnDrawCompleteEvent() {
            // Subscribers attach to the Event object returned from native code. This proxy holds
            // no reference to it and adds no listeners of its own.
            return native_getOnDrawCompleteEvent(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Event<Unit> getProjectionChangedEvent() {
            // This has a Unit payload, so listeners that need the new projection must query
            // getCenter, getZoom, getRotation or getBounds after it fires.
            return native_getProjectionChangedEvent(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Event<InteractionSource> getOnMovementStartEvent() {
            // The InteractionSource payload lets a listener tell a user gesture from a
            // programmatic move such as panTo or setViewToHole.
            return native_getOnMovementStartEvent(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Event<InteractionSource> getOnMovementStopEvent() {
            // This pairs with the start event and carries the same InteractionSource kind, so
            // listeners can track one movement from start to stop.
            return native_getOnMovementStopEvent(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public PointF project(@NonNull final Position position) {
            // The conversion runs synchronously against the current projection. A result taken
            // during an animation may be stale by the next frame.
            return native_project(this.nativeRef, position);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public RectF project(@NonNull final Box bounds) {
            // Java picks this overload by the static type Box, which reaches the native_project
            // variant that returns a RectF.
            return native_project(this.nativeRef, bounds);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Position deproject(@NonNull final PointF pixelPosition) {
            // This is the inverse of project(Position). A round trip can differ slightly because
            // pixels are held as floats in PointF.
            return native_deproject(this.nativeRef, pixelPosition);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Box deproject(@NonNull final RectF pixelRectangle) {
            // The overload is chosen by the RectF argument. The result is the geographic Box
            // covering that pixel rectangle.
            return native_deproject(this.nativeRef, pixelRectangle);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setView(@NonNull final Position position, final double rotation, final double zoom) {
            // Unlike the other movement methods, setView takes no AnimationType. Position,
            // rotation and zoom are set in one call.
            native_setView(this.nativeRef, position, rotation, zoom);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public double getRotation() {
            // This returns the current rotation as a double. The rotateTo and rotateBy parameters
            // describe the value in degrees.
            return native_getRotation(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Position getCenter() {
            // Native code builds a new Position for each call. While the map animates, successive
            // calls can return different centers.
            return native_getCenter(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public double getZoom() {
            // The zoom is read at call time. ZoomLimits declares 0 to 20 as its global range.
            return native_getZoom(this.nativeRef);
        }

        @Override
        public Box getBounds() {
            return native_getBounds(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setZoomLimits(@NonNull final ZoomLimits zoomLimits) {
            // The limits are forwarded unchecked. A ZoomLimits with min above max, or outside
            // 0..20, reaches native code unchanged.
            native_setZoomLimits(this.nativeRef, zoomLimits);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public ZoomLimits getZoomLimits() {
            // This returns the ZoomLimits held by native code, not the instance last passed to
            // setZoomLimits.
            return native_getZoomLimits(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setVisibleArea(@Nullable final RectF visibleArea) {
            // A null area is passed through to native code. The getter is still declared @NonNull,
            // so it returns a RectF even after null is set.
            native_setVisibleArea(this.nativeRef, visibleArea);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public RectF getVisibleArea() {
            // The rectangle is in pixels, the same kind of value project(Box) returns.
            return native_getVisibleArea(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void ensureVisible(@NonNull final Position position, @NonNull final AnimationType animationType) {
            // The ensureVisible overloads are chosen at compile time by argument type. Each one
            // reaches the native_ensureVisible variant with the same parameter type.
            native_ensureVisible(this.nativeRef, position, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void ensureVisible(@NonNull final Box box, @NonNull final AnimationType animationType) {
            // This is the Box overload. Compared with fitTo, the method name promises visibility
            // only, not that the box fills the view.
            native_ensureVisible(this.nativeRef, box, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void ensureVisible(@NonNull final Polyline polyline, @NonNull final AnimationType animationType) {
            // This is the Polyline overload, matched by static type to the native variant taking a
            // Polyline.
            native_ensureVisible(this.nativeRef, polyline, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void fitTo(@NonNull final Box box, @NonNull final AnimationType animationType) {
            // fitTo asks that the whole box lie within the viewing area, which may change zoom as
            // well as position.
            native_fitTo(this.nativeRef, box, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void fitTo(@NonNull final Polyline polyline, @NonNull final AnimationType animationType) {
            // This is the Polyline form of fitTo, dispatched to the native overload by argument
            // type.
            native_fitTo(this.nativeRef, polyline, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setPanLimits(@Nullable final Region region) {
            // Passing null removes all pan limits, as the abstract declaration states.
            native_setPanLimits(this.nativeRef, region);
        }

        /**
         * {@inheritDoc}
         */
        @Nullable
        @Override
        public Region getPanLimits() {
            // A null result means no pan limit is in place.
            return native_getPanLimits(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void rotateBy(final double delta, @NonNull final AnimationType animationType) {
            // The delta is relative to the current rotation. From 0, rotateBy(90) twice gives 180,
            // while rotateTo(90) twice stays at 90.
            native_rotateBy(this.nativeRef, delta, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void rotateTo(final double position, @NonNull final AnimationType animationType) {
            // The value here is an absolute rotation, not an offset.
            native_rotateTo(this.nativeRef, position, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void panBy(final double x, final double y, @NonNull final AnimationType animationType) {
            // The offsets are applied relative to the current view, unlike panTo, which takes an
            // absolute geographic position.
            native_panBy(this.nativeRef, x, y, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void panTo(@NonNull final Position position, @NonNull final AnimationType animationType) {
            // The target is an absolute lon/lat position. AnimationType.NONE moves there at once.
            native_panTo(this.nativeRef, position, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void zoomTo(final double zoomLevel, @NonNull final AnimationType animationType) {
            // The requested level is forwarded as is. Any clamping to the ZoomLimits happens, if
            // at all, in native code.
            native_zoomTo(this.nativeRef, zoomLevel, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void zoomIn(@NonNull final AnimationType animationType) {
            // There is no step size parameter; native code decides the increment.
            native_zoomIn(this.nativeRef, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void zoomOut(@NonNull final AnimationType animationType) {
            // This mirrors zoomIn with no step size parameter.
            native_zoomOut(this.nativeRef, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setHighlightColor(@Nullable final Integer color) {
            // A null color is forwarded as null and removes the highlight.
            native_setHighlightColor(this.nativeRef, color);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setHighlightBlurRadius(float blurRadius) {
            // The radius is forwarded unchanged; no range check happens on this side.
            native_setHighlightBlurRadius(this.nativeRef, blurRadius);
        }

        /**
         * This is a snapshot at call time. To follow transitions, subscribe to the movement start
         * and stop events instead of polling.
         */
        @Override
        public boolean getIsMoving() {
            return native_getIsMoving(this.nativeRef);
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public void resetHole() {
            // This forwards with no arguments. Which hole state is reset is decided by native
            // code.
            native_resetHole(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<Boolean> setViewToHole(final int courseId, final byte holeNumber, @NonNull final AnimationType animationType) {
            // This is the four-argument native overload with no orientation; the view's
            // orientation is left to native code.
            return native_setViewToHole(this.nativeRef, courseId, holeNumber, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<Boolean> setViewToGreen(final int courseId, final byte holeNumber, @NonNull final AnimationType animationType) {
            // This is the green counterpart of setViewToHole. The Future resolves to false when
            // the view could not be set.
            return native_setViewToGreen(this.nativeRef, courseId, holeNumber, animationType);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<Boolean> setViewToHole(final int courseId,
                                             final byte holeNumber,
                                             @NonNull final AnimationType
                                             animationType,
                                             @NonNull final HoleOrientation orientation) {
            // The extra HoleOrientation argument selects the five-argument native_setViewToHole
            // overload and forces that orientation.
            return native_setViewToHole(this.nativeRef, courseId, holeNumber, animationType, orientation);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<Boolean> setViewToGreen(final int courseId,
                                              final byte holeNumber,
                                              @NonNull final AnimationType animationType,
                                              @NonNull final HoleOrientation orientation) {
            // The HoleOrientation argument selects the five-argument native_setViewToGreen
            // overload.
            return native_setViewToGreen(this.nativeRef, courseId, holeNumber, animationType, orientation);
        }

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the OnDrawComplete
         */
        private native Event<Unit> native_getOnDrawCompleteEvent(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the ProjectionChanged
         */
        private native Event<Unit> native_getProjectionChangedEvent(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the OnMovementStart
         */
        private native Event<InteractionSource> native_getOnMovementStartEvent(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the OnMovementStop
         */
        private native Event<InteractionSource> native_getOnMovementStopEvent(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param position The position
         * @return the PointF
         */
        private native PointF native_project(long nativeRef, @NonNull Position position);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param bounds The bounds
         * @return the RectF
         */
        private native RectF native_project(long nativeRef, @NonNull Box bounds);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param pixelPosition The pixel position
         * @return the Position
         */
        private native Position native_deproject(long nativeRef, @NonNull PointF pixelPosition);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param pixelRectangle The pixel rectangle
         * @return the Box
         */
        private native Box native_deproject(long nativeRef, @NonNull RectF pixelRectangle);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param zoomLimits The zoom limits
         */
        private native void native_setZoomLimits(long nativeRef, @NonNull ZoomLimits zoomLimits);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the ZoomLimits
         */
        private native ZoomLimits native_getZoomLimits(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the "visible area"
         */
        private native RectF native_getVisibleArea(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param visibleArea The "visible area" as RectF
         */
        private native void native_setVisibleArea(long nativeRef, @Nullable RectF visibleArea);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the "isMoving" parameter
         */
        private native boolean native_getIsMoving(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the center Position
         */
        private native Position native_getCenter(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the zoom value as double
         */
        private native double native_getZoom(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the rotation as double
         */
        private native double native_getRotation(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return the bounds Box
         */
        private native Box native_getBounds(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param position The position
         * @param rotation The rotation as double
         * @param zoom The zoom as double value
         */
        private native void native_setView(long nativeRef, @NonNull Position position, final double rotation, final double zoom);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param position The position
         * @param animationType The animation type
         */
        private native void native_ensureVisible(long nativeRef, @NonNull Position position, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param box The box
         * @param animationType The animation type
         */
        private native void native_ensureVisible(long nativeRef, @NonNull Box box, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param polyline The polyline
         * @param animationType The animation type
         */
        private native void native_ensureVisible(long nativeRef, @NonNull Polyline polyline, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param box The bounding box
         * @param animationType The animation type
         */
        private native void native_fitTo(long nativeRef, @NonNull Box box, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param polyline The polyline
         * @param animationType The animation type
         */
        private native void native_fitTo(long nativeRef, @NonNull Polyline polyline, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param region The region
         */
        private native void native_setPanLimits(long nativeRef, @Nullable Region region);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @return A region
         */
        private native Region native_getPanLimits(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param delta The delta
         * @param animationType The animation type
         */
        private native void native_rotateBy(long nativeRef, final double delta, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param position The position
         * @param animationType The animation type
         */
        private native void native_rotateTo(long nativeRef, final double position, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param x x offset
         * @param y y offset
         * @param animationType The animation type
         */
        private native void native_panBy(long nativeRef, final double x, final double y, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param position The position
         * @param animationType The animation type
         */
        private native void native_panTo(long nativeRef, @NonNull Position position, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param zoomLevel The zoom level
         * @param animationType The animation type
         */
        private native void native_zoomTo(long nativeRef, final double zoomLevel, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param animationType The animation type
         */
        private native void native_zoomIn(long nativeRef, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param animationType The animation type
         */
        private native void native_zoomOut(long nativeRef, @NonNull AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param color The color
         */
        private native void native_setHighlightColor(long nativeRef, @Nullable Integer color);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param blurRadius The blur radius
         */
        private native void native_setHighlightBlurRadius(long nativeRef, float blurRadius);

        /**
         * Resets any hole related settings, view positions, etc.
         *
         * @param nativeRef
         *            the native reference.
         */
        private native void native_resetHole(long nativeRef);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param courseId the course ID.
         * @param holeNumber the hole number to set the view to.
         * @param animationType Determines if Map change will be animated.
         * @return future satisfied boolean which will be true upon success.
         */
        private native Future<Boolean> native_setViewToHole(long nativeRef,
                                                            final int courseId,
                                                            final byte holeNumber,
                                                            @NonNull final AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param courseId the course ID.
         * @param holeNumber the hole number which green to set the view to.
         * @param animationType Determines if Map change will be animated.
         * @return future satisfied boolean which will be true upon success.
         */
        private native Future<Boolean> native_setViewToGreen(long nativeRef,
                                                             final int courseId,
                                                             final byte holeNumber,
                                                             @NonNull final AnimationType animationType);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param courseId the course ID.
         * @param holeNumber the hole number to set the view to.
         * @param animationType Determines if Map change will be animated.
         * @param orientation The orientation of the hole.
         * @return future satisfied boolean which will be true upon success.
         */
        private native Future<Boolean> native_setViewToHole(long nativeRef,
                                              final int courseId,
                                              final byte holeNumber,
                                              @NonNull final AnimationType animationType,
                                              @NonNull final HoleOrientation orientation);

        /**
         * Native method.
         * @param nativeRef Native reference.
         * @param courseId the course ID.
         * @param holeNumber the hole number which green to set view to.
         * @param animationType Determines if Map change will be animated.
         * @param orientation The orientation of the hole.
         * @return future satisfied boolean which will be true upon success
         */
        private native Future<Boolean> native_setViewToGreen(long nativeRef,
                                                             final int courseId,
                                                             final byte holeNumber,
                                                             @NonNull final AnimationType
                                                                     animationType,
                                                             @NonNull final HoleOrientation
                                                                     orientation);
    }
}
