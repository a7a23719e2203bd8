package com.garmin.android.lib.graphics;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.system.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A native view that can be used to draw using OpenGL
 *
 * Users of this view are responsible for calling close() once the view is no longer needed.
 */
@Keep
public class NativeView extends TextureView implements Closeable, TextureView.SurfaceTextureListener {
    /** Log tag */
    private static String TAG = "NativeView";

    /**
     * A fling that follows a pinch keeps its velocity only if the pan began more than this many ms
     * before the up event. Otherwise the pan ends with zero velocity.
     */
    private static final float POST_PINCH_SETTLE_MILLISECONDS = 50;

    /**
     * 0 means there is no native peer: either edit mode, where init returns early, or after
     * close(). Every native call is guarded on this.
     */
    private long mNativeHandle = 0;
    /**
     * getBounds and getFrame overwrite and return these same instances, so a caller holding a
     * result sees it change on the next call.
     */
    private RectF mBounds = new RectF();
    private RectF mFrame = new RectF();

    /**
     * These sentinel values mean "not created". close() and destroyEglContextAndSurface() test for
     * them, so teardown can run more than once.
     */
    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;

    private GestureDetector mTapDetector;
    private ScaleGestureDetector mPinchDetector;
    private SurfaceTexture mSurfaceTexture;

    /**
     * Starts true so the first drawRect after the surface appears renders. postInvalidate sets it
     * and drawRect clears it.
     */
    private boolean mIsDirty = true;

    /**
     * Set on the first scroll of a pan. Cleared by a fling, the last pointer going up, a cancel,
     * or the start of a pinch.
     */
    private boolean mPanning = false;
    private boolean mZooming = false;
    /**
     * Reset at the start of each touch event. performDoubleTap sets it during that same event so
     * ACTION_DOWN can skip onInteractionInitiated.
     */
    private boolean mDoubleTapDetected = false;
    /**
     * Set when a pinch ends. Only the next pan's fling consults it, and ending or cancelling a pan
     * clears it.
     */
    private boolean mPreviousZoom = false;
    private boolean mSurfaceCreated = false;

    /**
     * All three are in dp. The current pan point is the initial point minus the running total:
     * initial (100, 50) with totals (20, -10) gives (80, 60).
     */
    private PointF mInitialScrollPoint = null;
    private float mCumulativeScrollDistanceX = 0;
    private float mCumulativeScrollDistanceY = 0;

    /**
     * In MotionEvent event-time milliseconds, so it is only comparable with getEventTime() values.
     */
    private long mScrollBeginTimeMilliseconds = 0;
    private boolean mGestureExclusive = false;
    /**
     * Always holds exactly one rect. onLayout overwrites it on each layout pass and passes the
     * list to the system.
     */
    private List<Rect> mGestureExclusionRects =
            new ArrayList<>(Collections.singleton(new Rect()));

    /**
     * Constructor for creating the view from code.
     * @param context The context to use.
     */
    public NativeView(final Context context) {
        super(context);
        // The view listens to its own surface texture, so EGL setup happens in
        // onSurfaceTextureAvailable, not in the constructor.
        setSurfaceTextureListener(this);
        init();
    }

    /**
     * Constructor for use during layout inflation.
     * @param context The context to use.
     * @param attrs The attributes to apply.
     */
    public NativeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        init();
    }

    /**
     * Constructor for use during layout inflation.
     * @param context The context to use.
     * @param attrs The attributes to apply.
     * @param defStyleAttr The style attributes to apply.
     */
    public NativeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
        init();
    }

    /**
     * Constructor for use during layout inflation.
     * @param context The context to use.
     * @param attrs The attributes to apply.
     * @param defStyleAttr The style attributes to apply.
     * @param defStyleRes The style to use.
     */
    public NativeView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSurfaceTextureListener(this);
        init();
    }

    /**
     * Called when the native view needs to be re-drawn immediately. Renders
     * the contents of this view into a GL context.
     * @param b The bounds of the native view, in dp, taking into account
     *          display density scaling. All geometry should be scaled by these
     *          bounds.
     */
    public void drawRect(RectF b) {
        // Nothing is drawn until onSurfaceTextureAvailable has created the EGL window surface.
        if(!mEglSurface.equals(EGL14.EGL_NO_SURFACE))
        {
            // Another context may be current on this thread, such as another NativeView's, so this
            // one is rebound before drawing.
            if (!mEglContext.equals(EGL14.eglGetCurrentContext())) {
                Logger.logOpenGl(TAG, "[OpenGL] NativeView::drawRect switching to EGL context "+mEglContext.toString());
            // On failure mIsDirty stays set, so a later postDraw retries the render.
            if (!EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
                    Logger.logError(TAG, "Couldn't update context and surface");
                    return;
                }
            }

            // Renders only when invalidated. Swapping before clearing the flag means a frame
            // counts as drawn only once it has been presented.
            if(mIsDirty) {
                drawRect(mNativeHandle, b);
                EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
                mIsDirty = false;
            }
        }
    }

    /**
     * Called when the native view needs to be re-drawn immediately. Renders
     * the contents of this view into a GL context.
     * @param b The bounds of the native view, in dp, taking into account
     *          display density scaling. All geometry should be scaled by these
     *          bounds.
     */
    native public static void drawRect(long nativeView, RectF b);

    @Override
    public void postInvalidate() {
        // Overrides the View behaviour: it marks the GL content dirty and schedules drawRect
        // instead of invalidating the view hierarchy.
        mIsDirty = true;
        postDraw();
    }

    @Keep
    public void postInvalidate(float left, float top, float right, float bottom) {
        // The region arguments are not used; the whole view is redrawn.
        mIsDirty = true;
        postDraw();
    }

    /**
     * Getter method to retrieve the native pointer to the native view.
     *
     * @return A long that represents the native pointer to the native view.
     */
    @Keep
    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Called when the view is about to be drawn.
     * @return The current dimensions of the view, in dp, taking into account
     *         display scaling. Portrait assumes width < height, and landscape
     *         will assume width > height.
     */
    public RectF getBounds() {
        // Converts pixels to dp, e.g. 1080x1920 px at scale 3 gives 360x640 dp.
        final float scale = getScaleFactor();
        mBounds.set(0.0F, 0.0F, getWidth() / scale, getHeight() / scale);

        return mBounds;
    }

    /**
     * Gets the current frame (position and dimensions) of the view, in dp,
     * taking into account display scaling. Portrait assumes width < height, and
     * landscape will assume width > height.
     * @return The current frame of the view
     */
    public RectF getFrame() {
        final float scale = getScaleFactor();
        // The position is relative to the parent, since getLeft/getTop are parent coordinates.
        mFrame.set(getLeft() / scale, getTop() / scale, getRight() / scale,
            getBottom() / scale);

        return mFrame;
    }

    /**
     * @return The display scaling of the view: a user-scalable reference size
     * intended to normalize displays. Displays with higher abstract density
     * values will have more physical pixels per logical pixel, and vice versa.
     * Dimensions are always provided and received in dp, and thus must be scaled
     * by this density.
     */
    public float getScaleFactor() {
        // 160 dpi is the baseline where 1 dp equals 1 px. For example, 420 dpi gives 2.625.
        return getContext().getResources().getDisplayMetrics().densityDpi / 160.0f;
    }

    /**
     * Called when the native view has been laid out.
     * @param changed Whether the view size or position has changed
     * @param l The new left coordinate of the view, in pixels
     * @param t The new top coordinate of the view, in pixels
     * @param r The new right coordinate of the view, in pixels
     * @param b The new bottom coordinate of the view, in pixels
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The native side is told only when position or size actually changed and a peer exists.
        if (changed && mNativeHandle != 0)
        {
            onFrameChanged(mNativeHandle);
        }
        // setSystemGestureExclusionRects exists only from API 29. Below that the exclusive flag is
        // stored but has no effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q &&
            mGestureExclusive && !mGestureExclusionRects.isEmpty()) {
            mGestureExclusionRects.get(0).set(l, t, r, b);
            setSystemGestureExclusionRects(mGestureExclusionRects);
        }

    }

    /**
     * Notifies the native view that its frame has changed.
     * @param nativeView The native view to notify
     */
    native public static void onFrameChanged(long nativeView);

    /**
     * Called when a gesture interaction with the native view has begun. This
     * is triggered on the initial touch down event, before recognizing the
     * type of gesture being performed.
     *
     * @param nativeView The native view to notify
     *
     * @return True if the interaction was consumed, false if not
     */
    native public static boolean onInteractionInitiated(long nativeView);

    /**
     * Called for a double-tap gesture.
     *
     * @param nativeView The native view to notify
     * @param point      The center of this tap gesture.
     *
     * @return True if the interaction was consumed, false if not
     */
    native public static boolean onDoubleTap(long nativeView, PointF point);

    /**
     * Called when a pinch gesture has began.
     * @param nativeView The native view to notify
     * @param point Where the gesture began, in dp.
     * @param scale The current span of the pinch gesture, in dp.
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onPinchBegin(long nativeView, PointF point, float scale);

    /**
     * Called when a pinch gesture has ended.
     * @param nativeView The native view to notify
     * @param point The location where the gesture ended, in dp.
     * @param scale The span of the pinch gesture, in dp.
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onPinchEnd(long nativeView, PointF point, float scale);

    /**
     * Called when a pinch gesture is continuing.
     * @param nativeView The native view to notify
     * @param point The location the gesture occurred, in dp.
     * @param scale The current span of the pinch gesture, in dp.
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onPinchContinue(long nativeView, PointF point, float scale);

    /**
     * Called when a pinch gesture is cancelled.
     *
     * @param nativeView The native view to notify
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onPinchCancelled(long nativeView);

    /**
     * Called when a panning gesture has begun.
     * @param nativeView The native view to notify
     * @param point The starting pan location, in dp.
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onTouchBegin(long nativeView, PointF point);

    /**
     * Called when a panning gesture has ended.
     * @param nativeView The native view to notify
     * @param point The end pan location, in dp.
     * @param velocityX The velocity of the pan gesture in the X direction, in
     *                  dp/s.
     * @param velocityY The velocity of the pan gesture in the Y direction, in
     *                  dp/s.
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onTouchEnd(long nativeView, PointF point, float velocityX,
                                            float velocityY);

    /**
     * Called when a panning gesture is continuing.
     * @param nativeView The native view to notify
     * @param point The current pan location, in dp.
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onTouchContinue(long nativeView, PointF point);

    /**
     * Called when the touch interaction is aborted by another event, such as a child view stealing
     * the touch events.
     *
     * @param nativeView The native view to notify
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onTouchCancelled(long nativeView);

    /**
     * Called when a tap gesture has occurred.
     * @param nativeView The native view to notify
     * @param point The tapped location, in dp.
     *
     * @return True if the event was consumed, false if not
     */
    native public static boolean onSingleTap(long nativeView, PointF point);

    /**
     * Creates the native peer of this view.
     */
    private static native long create(final NativeView self);

    /**
     * Notifies the native view that a drawing surface is available.
     * @param nativeView The native view to notify
     * @param scale The display scaling of the device
     * @param width The width of the surface, in pixels
     * @param height The height of the surface, in pixels
     */
    private static native void createSurface(long nativeView, float scale, int width, int height);

    /**
     * Releases the native resources of the view.
     * @param nativeView The native view to notify
     */
    private static native void destroy(long nativeView);

    /**
     * Notifies the native view that its drawing surface is gone.
     * @param nativeView The native view to notify
     */
    private static native void destroySurface(long nativeView);

    /**
     * Creates the native peer and the gesture detectors.
     */
    private void init() {
        // With no peer the handle stays 0 and the detectors stay null. onTouchEvent returns before
        // touching them, and drawing is skipped.
        if (isInEditMode()) {
            // Preview mode in IDE.
            return;
        }
        mNativeHandle = create(this);
        Context context = getContext();
        mTapDetector = new GestureDetector(context, new GestureListener());
        mPinchDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
    }

    public static long getNativeHandle2(NativeView nativeView) {
      return nativeView.mNativeHandle;
    }

    private void throwIfEglError(String message) {
        // eglGetError reports and clears the last error on the calling thread, so this must run
        // right after the EGL call it checks.
        int errorCode = EGL14.eglGetError();
        if (errorCode != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(message + "EGL error = 0x" + Integer.toHexString(errorCode));
        }
    }

    //==============================================================================================
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(final MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(final MotionEvent event) {
            // Goes through performDoubleTap so mDoubleTapDetected is set before onTouchEvent
            // handles ACTION_DOWN.
            return performDoubleTap(event);
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                               final float velocityX, final float velocityY) {
            if (mNativeHandle == 0) {
                return false;
            }
            // Only a pan this class started is ended here; a fling without a pan is consumed and
            // ignored. The tap detector runs before the ACTION_UP branch, so clearing mPanning
            // here stops that branch from ending the pan a second time.
            if (mPanning) {
                // The end point is the last tracked pan position, not e2's raw coordinates.
                final PointF point = new PointF(mInitialScrollPoint.x - mCumulativeScrollDistanceX,
                    mInitialScrollPoint.y - mCumulativeScrollDistanceY);
                final float scaleFactor = getScaleFactor();

                if (mPreviousZoom) {
                    // Example: the scroll began at 1000 ms and the up event is at 1040 ms. 40 is
                    // not above 50, so both velocities become 0.
                    final float scaledXVelocity;
                    final float scaledYVelocity;

                    // After a pinch, the velocity is only used once enough time (in ms) has
                    // passed between the start of the scroll and the current up event.
                    if (e2.getEventTime() - getScrollBeginTimeMilliseconds(NativeView.this)
                      > POST_PINCH_SETTLE_MILLISECONDS) {
                        scaledXVelocity = velocityX / scaleFactor;
                        scaledYVelocity = velocityY / scaleFactor;
                    }
                    else {
                        scaledXVelocity = 0;
                        scaledYVelocity = 0;
                    }
                    onTouchEnd(getNativeHandle2(NativeView.this), point, scaledXVelocity,
                      scaledYVelocity);
                }
                else {
                    // Velocities arrive in px/s and are sent in dp/s.
                    onTouchEnd(getNativeHandle2(NativeView.this), point, velocityX / scaleFactor,
                        velocityY / scaleFactor);
                }
                // Clearing mPreviousZoom confines the settle check to the first pan after a pinch.
                setPanning(NativeView.this, false);
                setPreviousZoom(NativeView.this, false);
            }
            return true;
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                                final float distanceY) {
            if (mNativeHandle == 0) {
                return false;
            }

            // Scrolls are ignored while pinching, so a pan and a pinch are never reported
            // together.
            if (!isZooming(NativeView.this)) {
                final float scaleFactor = getScaleFactor();

                if (!isPanning(NativeView.this)) {
                    // Save the initial scroll location, in dp
                    mInitialScrollPoint = new PointF(e1.getX() / scaleFactor, e1.getY() / scaleFactor);
                    // The first delta is measured from the down position, so it seeds the total.
                    // Down at x=300 px, first scroll at 270 px and scale 3 give start 100 dp,
                    // total 10 dp and current 90 dp.
                    mCumulativeScrollDistanceX = distanceX / scaleFactor;
                    mCumulativeScrollDistanceY = distanceY / scaleFactor;

                    mPanning = true;
                    setScrollBeginTimeMilliseconds(NativeView.this, e2.getEventTime());
                    // The begin point is the down location (e1), not where the scroll threshold
                    // was crossed.
                    onTouchBegin(getNativeHandle2(NativeView.this), mInitialScrollPoint);
                }
                else {
                    mCumulativeScrollDistanceX += distanceX / scaleFactor;
                    mCumulativeScrollDistanceY += distanceY / scaleFactor;
                }

                // Reported on every scroll, including the one that began the pan.
                final PointF currentScrollPointDp =
                        new PointF(mInitialScrollPoint.x - mCumulativeScrollDistanceX,
                                mInitialScrollPoint.y - mCumulativeScrollDistanceY);

                onTouchContinue(getNativeHandle2(NativeView.this), currentScrollPointDp);
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            // Fires only once the detector has ruled out a double tap.
            if (mNativeHandle != 0) {
                final float scaleFactor = getScaleFactor();
                return onSingleTap(getNativeHandle2(NativeView.this),
                        new PointF(e.getX() / scaleFactor, e.getY() / scaleFactor));
            }
            return false;
        }
    }

    //==============================================================================================
    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mNativeHandle == 0) {
                return false;
            }

            final float scaleFactor = getScaleFactor();

            // Continues only a pinch that onScaleBegin accepted. The span sent is absolute in dp,
            // not a ratio.
            if (isZooming(NativeView.this)) {
                onPinchContinue(getNativeHandle2(NativeView.this), new PointF(detector.getFocusX() / scaleFactor, 
                        detector.getFocusY() / scaleFactor), detector.getCurrentSpan() / scaleFactor);
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (mNativeHandle == 0) {
                return false;
            }

            final float scaleFactor = getScaleFactor();
            final PointF focalPoint = new PointF(detector.getFocusX() / scaleFactor,
                detector.getFocusY() / scaleFactor);

            // A pan in progress is cancelled, not ended, before the pinch begins.
            if (isPanning(NativeView.this)) {
                onTouchCancelled(getNativeHandle2(NativeView.this));
                setPanning(NativeView.this, false);
                setPreviousZoom(NativeView.this, false);
            }

            onPinchBegin(getNativeHandle2(NativeView.this), focalPoint,
                    detector.getCurrentSpan() / scaleFactor);

            // Returning true keeps the detector delivering onScale and onScaleEnd for this
            // gesture.
            setZooming(NativeView.this, true);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The end of a pinch is reported through onPinchCancelled; onPinchEnd is not called
            // from this class.
            if (mNativeHandle != 0 && isZooming(NativeView.this)) {
                onPinchCancelled(getNativeHandle2(NativeView.this));
                setZooming(NativeView.this, false);
                // This lets a following one-finger pan apply the post-pinch settle rule to its
                // fling.
                setPreviousZoom(NativeView.this, true);
            }
        }
    }

    /**
     * Destroys the EGL context, all EGL resources, and cleans up native
     * resources to release all outstanding memory.
     */
    @Override
    public void close() throws IOException {
        // The peer is destroyed before the EGL context, so it is released while its context still
        // exists. Zeroing the handle turns later draws and gestures into no-ops.
        if (mNativeHandle != 0) {
            destroy(mNativeHandle);
            mNativeHandle = 0;
        }

        destroyEglContextAndSurface();

        // The display is kept across surface changes and terminated only here, once the context is
        // gone.
        if (!mEglDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
            EGL14.eglTerminate(mEglDisplay);
            mEglDisplay = EGL14.EGL_NO_DISPLAY;
        }
    }

    @Override
    public void finalize() throws Throwable {
        // close() is guarded by sentinels, so running it again after an explicit close does
        // nothing.
        close();
        super.finalize();
    }

    private void destroyEglContextAndSurface() {
        // The surface and context are created together, so the context's presence stands for both.
        if (!mEglContext.equals(EGL14.EGL_NO_CONTEXT)) {
            EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
            mEglSurface = EGL14.EGL_NO_SURFACE;

            Logger.logOpenGl(TAG, "[OpenGL] NativeView::destroyEglContextAndSurface destroying EGL context " + mEglContext.toString());
            EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            mEglContext = EGL14.EGL_NO_CONTEXT;
            Logger.logOpenGl(TAG, "[OpenGL] NativeView::destroyEglContextAndSurface switching to EGL context EGL_NO_CONTEXT");
            // Unbinding lets EGL actually free the destroyed context, which it defers while the
            // context is current.
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            mSurfaceTexture = null;
        }
    }

    /**
     * Override and process the touch event passing it into the various gesture detectors
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // With no peer, the detectors may be null, so they must not be touched.
        if (mNativeHandle == 0) {
            return super.onTouchEvent(event);
        }

        // Cleared before the detectors run, so the flag reflects only this event.
        mDoubleTapDetected = false;
        // Both detectors run before the switch below, so listener callbacks such as onFling and
        // onScaleBegin update state first.
        mPinchDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);

        final int actionMasked = event.getActionMasked();
        switch (actionMasked) {
        case MotionEvent.ACTION_DOWN:
            // Only a fresh single-finger down that is not the second tap of a double tap counts as
            // a new interaction.
            if (event.getPointerCount() == 1 && !mPanning && !mZooming && !mDoubleTapDetected) {
                onInteractionInitiated(getNativeHandle2(NativeView.this));
            }
            break;

        case MotionEvent.ACTION_UP:
            // ACTION_UP is the last pointer lifting.
            if (event.getPointerCount() == 1) {
                // Reached only when no fling ended the pan, so the pan ends with zero velocity.
                if (mPanning) {
                    final PointF point = new PointF(mInitialScrollPoint.x - mCumulativeScrollDistanceX,
                        mInitialScrollPoint.y - mCumulativeScrollDistanceY);

                    onTouchEnd(getNativeHandle2(NativeView.this), point, 0, 0);
                    mPanning = false;
                    mPreviousZoom = false;
                }

                // Clears a pinch that onScaleEnd did not finish.
                if (mZooming) {
                    onPinchCancelled(getNativeHandle2(NativeView.this));
                    mZooming = false;
                }
            }
            break;

        case MotionEvent.ACTION_CANCEL:
            // On cancel both gestures are cancelled, never ended.
            if (mZooming) {
                onPinchCancelled(getNativeHandle2(NativeView.this));
                mZooming = false;
            }

            if (mPanning) {
                onTouchCancelled(getNativeHandle2(NativeView.this));
                mPanning = false;
                mPreviousZoom = false;
            }
            break;
        }

        // Once a peer exists, every event is consumed so that later events of the gesture keep
        // arriving.
        return true;
    }

    public boolean performDoubleTap(MotionEvent event) {
        if (mNativeHandle != 0) {
            final float scaleFactor = getScaleFactor();

            mDoubleTapDetected = true;
            return onDoubleTap(mNativeHandle,
                    new PointF(event.getX() / scaleFactor, event.getY() / scaleFactor));
        }
        return false;
    }

    /**
     * Posts an event to the UI thread to draw this view
     */
    public void postDraw() {
        // Every call posts its own runnable. The first one to run renders and clears mIsDirty, and
        // the rest find nothing to draw.
        post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, because close() may have happened after posting.
                if(!isInEditMode() && getNativeHandle2(NativeView.this) != 0) {
                    drawRect(getBounds());
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;

        // The display is obtained and initialised once and reused until close().
        if(mEglDisplay.equals(EGL14.EGL_NO_DISPLAY))
        {
            mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

            if (mEglDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
                throw new RuntimeException("NativeView could not obtain display");
            }

            int[] version = new int[2];
            if (!EGL14.eglInitialize(mEglDisplay, version, 0, version, 1))
            {
                // Resetting lets a later callback retry initialisation instead of using a
                // half-initialised display.
                mEglDisplay = EGL14.EGL_NO_DISPLAY;
                throw new RuntimeException("NativeView could not initialize EGL14");
            }
        }

        int[] attribs = {
                EGL14.EGL_RED_SIZE,           8,
                EGL14.EGL_GREEN_SIZE,         8,
                EGL14.EGL_BLUE_SIZE,          8,
                EGL14.EGL_ALPHA_SIZE,         8,
                EGL14.EGL_SURFACE_TYPE,       EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_RENDERABLE_TYPE,    EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };

        EGLConfig configs[] = new EGLConfig[1];
        int numConfigs[] = new int[1];

        // Only the first matching config is taken.
        if(!EGL14.eglChooseConfig(mEglDisplay, attribs, 0, configs, 0, 1, numConfigs, 0))
        {
            throw new RuntimeException("NativeView could not obtain RGBA configuration");
        }

        EGLConfig config = configs[0];

        int[] contextAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                EGL14.EGL_NONE
        };

        mEglContext = EGL14.eglCreateContext(mEglDisplay, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        throwIfEglError("Native View could not create EGL Context");

        int[] surfaceAttrs = {
                EGL14.EGL_NONE
        };


        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, config, surface, surfaceAttrs, 0);
        throwIfEglError("Native view eglCreateWindowSurface failed");

        // TextureView calls this listener on the UI thread, the same thread that runs the postDraw
        // runnables, so the binding made here is the one drawRect uses.
        if(!mEglContext.equals(EGL14.eglGetCurrentContext())) {
            Logger.logOpenGl(TAG, "[OpenGL] NativeView::onSurfaceTextureAvailable switching to EGL context "+mEglContext.getNativeHandle());
            if (!EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext))
            {
                throw new RuntimeException("NativeView eglMakeCurrent failed");
            }
        }

        // The peer is told only after the context is current, so it can issue GL calls. Width and
        // height are in pixels.
        if(mNativeHandle != 0)
            createSurface(mNativeHandle, getScaleFactor(), width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only the native surface is dropped here; EGL objects stay until close(). Returning true
        // lets TextureView release the SurfaceTexture.
        if(mNativeHandle != 0) destroySurface(mNativeHandle);
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The native surface is always torn down. It is rebuilt below only for the texture this
        // view set up; otherwise it stays down until the next available callback.
        if(mNativeHandle != 0)
            destroySurface(mNativeHandle);

        // The existing EGL window surface is reused; only the native side is recreated at the new
        // size.
        if(mNativeHandle != 0 && surface == mSurfaceTexture && !mEglSurface.equals(EGL14.EGL_NO_SURFACE))
        {
            if(!mEglContext.equals(EGL14.eglGetCurrentContext())) {
                Logger.logOpenGl(TAG, "[OpenGL] NativeView::onSurfaceTextureSizeChanged switching to EGL context "+mEglContext.toString());
                if (!EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext))
                {
                    throw new RuntimeException("NativeView eglMakeCurrent failed");
                }
            }

            createSurface(mNativeHandle, getScaleFactor(), width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Whether to mark this view as being exclusive or not.
     *
     * Exclusive gestures prevent system gestures from occurring within the bounds of this view.
     *
     * Only applicable on API 29+.
     *
     * @param gestureExclusive true to mark this view as exclusive.
     *                          false to disable an existing exclusive view.
     */
    public void setGestureExclusive(boolean gestureExclusive) {
        // Takes effect at the next layout pass, because onLayout is where the rect is applied.
        mGestureExclusive = gestureExclusive;
    }

    // Accessors used by the gesture listeners.

    public static void setPanning(NativeView nativeView, boolean panning) {
        nativeView.mPanning = panning;
    }

    public static boolean isPanning(NativeView nativeView) {
        return nativeView.mPanning;
    }

    public static void setPreviousZoom(NativeView nativeView, boolean previousZoom) {
        nativeView.mPreviousZoom = previousZoom;
    }

    public static boolean isPreviousZoom(NativeView nativeView) {
        return nativeView.mPreviousZoom;
    }

    public static void setCumulativeScrollDistanceX(NativeView nativeView,
      float cumulativeScrollDistanceX) {
        nativeView.mCumulativeScrollDistanceX = cumulativeScrollDistanceX;
    }

    public static float getCumulativeScrollDistanceX(NativeView nativeView) {
        return nativeView.mCumulativeScrollDistanceX;
    }

    public static void setCumulativeScrollDistanceY(NativeView nativeView,
      float cumulativeScrollDistanceY) {
        nativeView.mCumulativeScrollDistanceY = cumulativeScrollDistanceY;
    }

    public static float getCumulativeScrollDistanceY(NativeView nativeView) {
        return nativeView.mCumulativeScrollDistanceY;
    }

    public static void setInitialScrollPoint(NativeView nativeView, PointF initialScrollPoint) {
        nativeView.mInitialScrollPoint = initialScrollPoint;
    }

    public static PointF getInitialScrollPoint(NativeView nativeView) {
        return nativeView.mInitialScrollPoint;
    }

    public static void setZooming(NativeView nativeView, boolean isZooming) {
        nativeView.mZooming = isZooming;
    }

    public static boolean isZooming(NativeView nativeView) {
        return nativeView.mZooming;
    }

    public static void setScrollBeginTimeMilliseconds(NativeView nativeView,
      long scrollBeginTimeMilliseconds) {
        nativeView.mScrollBeginTimeMilliseconds = scrollBeginTimeMilliseconds;
    }

    public static long getScrollBeginTimeMilliseconds(NativeView nativeView) {
        return nativeView.mScrollBeginTimeMilliseconds;
    }
}
