/*
 * Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which the registry does not serve.
 * Only the members the app calls. A plain ImageView that shows a bitmap under a crop frame (square or a
 * set ratio, moved by dragging), rotates the bitmap by quarter turns, and on startCrop cuts the framed
 * part out and writes it, compressed, to the given Uri. No animation, no handle resizing, no EXIF reading.
 */
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/** Told where the cropped image was saved, or why it was not. */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError(Throwable e);
}
