/*
 * Rotates the image in a lazily created CropImageView by a quarter turn: variant 0 by minus 90
 * degrees and any other variant by plus 90. The view is taken from the Lazy on each call, so the
 * first rotation also creates it and later calls reuse that same instance.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile;

import com.isseiaoki.simplecropview.CropImageView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RotateImageAction implements Function0 {
    public final int variant;
    public final Lazy cropImageView;

    public RotateImageAction(Lazy lazy, int i) {
        this.variant = i;
        this.cropImageView = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((CropImageView) this.cropImageView.getValue()).rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                return Unit.INSTANCE;
            default:
                ((CropImageView) this.cropImageView.getValue()).rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                return Unit.INSTANCE;
        }
    }
}
