/*
 * Declares the same three bitmap operations as the native helper, for an implementation written in
 * Java and handed to TestHelperStore.setPlatformHelper.
 */
package com.garmin.android.lib.graphics.test;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public abstract class TestHelperPlatformIntf {
    public abstract boolean checkCorners(@NonNull Bitmap test);

    public abstract @NonNull Bitmap createBitmap(int width, int height, int argb8888, boolean trueValue);

    public abstract @NonNull Bitmap echoBitmap(@NonNull Bitmap test);
}
