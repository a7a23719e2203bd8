/*
 * Saves a Bitmap to a file by compressing it into a sibling ".tmp" file, then renaming that file
 * onto the target only when compression reports success; on failure the temporary file is deleted.
 * The JPEG and PNG helpers only choose the format, and the boolean result is the compression
 * outcome.
 */
package com.garmin.android.lib.graphics;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.garmin.android.lib.base.system.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Keep
public class ImageUtils {
    public static final String TAG = ImageUtils.class.getSimpleName();

    public static boolean writeBitmap(final Bitmap bitmap, final String pathName, final Bitmap.CompressFormat compressFormat) {
        boolean ok = false;

        File targetFile = new File(pathName);
        File dir = targetFile.getParentFile();
        // Creates any missing parent directories so the temporary file can be opened.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }

        File tmpFile = new File(targetFile.getAbsolutePath() + ".tmp");
        OutputStream os = null;

        try {
            os = new FileOutputStream(tmpFile);
            // Quality 100 is the highest JPEG setting; PNG is lossless and ignores it.
            ok = bitmap.compress(compressFormat, 100, os);
            if (ok) {
                tmpFile.renameTo(targetFile);
            } else {
                tmpFile.delete();
            }
        } catch (FileNotFoundException e) {
            // A file that cannot be opened leaves ok false, so the caller gets false.
            Logger.d(TAG, "Failed to open " + pathName + " for writing");
        } finally {
            // The stream is flushed and closed on every path; errors there are only logged and do
            // not change the returned result.
            if (os != null) {
                try {
                    os.flush();
                } catch (IOException e) {
                    Logger.d(TAG, "Failed to close image writing stream");
                }
                try {
                    os.close();
                } catch (IOException e) {
                    Logger.d(TAG, "Failed to close image writing stream: " + e);
                }
            }
        }
        return ok;
    }

    public static boolean writeBitmapJpeg(final Bitmap bitmap, final String pathName) {
        return writeBitmap(bitmap, pathName, Bitmap.CompressFormat.JPEG);
    }

    public static boolean writeBitmapPng(final Bitmap bitmap, final String pathName) {
        return writeBitmap(bitmap, pathName, Bitmap.CompressFormat.PNG);
    }
}
