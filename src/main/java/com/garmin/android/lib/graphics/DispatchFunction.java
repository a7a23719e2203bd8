/*
 * Computes one of three results when invoke is called, chosen by the stored case number: the
 * length of a vector, the angle of a vector, or the default EGL display for a render thread. The
 * case number decides how input is cast, so input must be of the matching type.
 */
package com.garmin.android.lib.graphics;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction implements Function0 {
    public final int caseIndex;

    public final Object input;

    public DispatchFunction(Object input, int type) {
        this.caseIndex = type;
        this.input = input;
    }

    @Override
    public Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // For example, a vector of (3, 4) gives hypot 5.0, narrowed to float.
                TwoFingerGestureDetector.Vector vector = (TwoFingerGestureDetector.Vector) this.input;
                return (float) Math.hypot(vector.x,  vector.y);
            case 1:
                // atan2 takes y first, so the result is the vector's angle in radians; for
                // example, (0, 1) gives about 1.5708.
                TwoFingerGestureDetector.Vector vector2 = (TwoFingerGestureDetector.Vector) this.input;
                return (float) Math.atan2(vector2.y,  vector2.x);
            default:
                // Any case number other than 0 or 1 lands here, so input must then be an
                // OglRenderThread.
                OglRenderThread oglRenderThread = (OglRenderThread) this.input;
                AtomicInteger threadCounter = OglRenderThread.threadCounter;
                EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                EGLDisplay sDisplay = EglUtil.INSTANCE.getDisplay();
                // The error message starts with the thread's name, so a failed display lookup
                // names the thread it came from.
                EglUtil.INSTANCE.checkEglError(oglRenderThread.threadName + " Could not get EGL Display");
                return display;
        }
    }
}
