/*
 * Drives repeated redraws of a view for a set time: while the linear 0-to-1 animator runs, every
 * animation frame invalidates the view. startTimer and stopTimer post their work to the view's
 * handler, so the animator is only touched on that thread, and both do nothing while the view has
 * no handler. getDeltaTime reports the seconds elapsed since its previous call or the latest timer
 * start.
 */
package com.garmin.android.lib.graphics;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

@Keep
public class RenderTimer {

    View mView;
    ValueAnimator mAnimator;
    long mPreviousTime = 0;

    public RenderTimer(final View view) {
        mView = view;
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                view.invalidate();
            }
        });
    }

    public float getDeltaTime() {
        long curTime = System.currentTimeMillis();
        long dt = curTime - mPreviousTime;

        mPreviousTime = curTime;

        // Milliseconds to seconds, so calls 250 ms apart give 0.25.
        return dt / 1000.0f;
    }

    public void startTimer(final double seconds) {
        final Handler handler = mView.getHandler();

        if (handler != null) {
            handler.post(new Runnable() {
                public void run() {
                    if (mAnimator.isStarted()) {
                        mAnimator.cancel();
                    }
                    mPreviousTime = System.currentTimeMillis();
                    // Seconds become whole milliseconds by truncation, so 0.0125 s gives 12 ms.
                    mAnimator.setDuration((long)(seconds * 1000));
                    mAnimator.start();
                }
            });
        }
    }

    public void stopTimer() {
        final Handler handler = mView.getHandler();

        if (handler != null) {
            handler.post(new Runnable() {
                public void run() {
                    mAnimator.end();
                }
            });
        }
    }
}
