/*
 * executeTask decodes synchronously on whatever thread runs the task. It uses the file when one
 * was given and exists, otherwise the drawable id when it is positive, and passes the decoded
 * Bitmap to the callback. Each constructor sets only one source, leaving the other at null or 0.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.io.File;

/**
 * Task that loads a {@link Bitmap} either from a provided {@link File} or from a local
 * Drawable resource id.
 */
public class FileToBitmapTask extends BizOperationTask {

    private TaskCallback mTaskCallback; // callback to upper layers

    private File mImageFile;
    /**
     * 0 means no resource; the file constructor leaves it at 0.
     */
    private int mDrawableResId;

    public FileToBitmapTask(@NonNull File imageFile,
                            @NonNull BizOperation arbitratorOperation,
                            @NonNull TaskCallback taskCallback) {
        super(arbitratorOperation);
        mTaskCallback = taskCallback;
        mImageFile = imageFile;
    }

    /**
     * Constructor that loads the bitmap from a local drawable resource.
     */
    public FileToBitmapTask(@DrawableRes int optionalDrawableId,
                            @NonNull BizOperation arbitratorOperation,
                            @NonNull TaskCallback taskCallback) {
        super(arbitratorOperation);
        mTaskCallback = taskCallback;
        mDrawableResId = optionalDrawableId;
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Bitmap bitmap);
    }

    @Override
    public void executeTask() {
        // When built with the file constructor, a missing file does not fall back to a resource,
        // because the id is still 0. In that case, and whenever the id is 0 or negative, the
        // callback is never called.
        if (mImageFile != null && mImageFile.exists()) {
            // BitmapFactory returns null when the data cannot be decoded, so the callback may
            // receive null.
            Bitmap bImageBitmap = BitmapFactory.decodeFile(mImageFile.getPath());
            mTaskCallback.onSucceed(bImageBitmap);
        } else if (mDrawableResId > 0) {
            Bitmap bImageBitmap = BitmapFactory.decodeResource(
                    GarminGolfApplication.Companion.getAppContext().getResources(),
                    mDrawableResId
            );
            mTaskCallback.onSucceed(bImageBitmap);
        }
    }

    @Override
    public void cancelTask() {
        // do nothing
    }
}
