/*
 * Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which the registry does not serve.
 * Only the members the app calls. A plain ImageView that shows a bitmap under a crop frame (square or a
 * set ratio, moved by dragging), rotates the bitmap by quarter turns, and on startCrop cuts the framed
 * part out and writes it, compressed, to the given Uri. No animation, no handle resizing, no EXIF reading.
 */
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/** Told of the cropped bitmap before it is saved (the type of startCrop's second argument). */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
