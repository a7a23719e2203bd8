/*
 * Uploads a profile image by chaining three background tasks, each added from the previous task's
 * success callback. A file or drawable is decoded to a Bitmap, the Bitmap is uploaded for the
 * given display name, and the returned JSON is parsed into a list of UserProfileImageDTO, which
 * becomes the operation's result. Each callback reports its own task complete with a status. A
 * null, empty or unexpected result ends the chain with NO_DATA or UNRECOVERABLE instead of adding
 * the next task.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FileToBitmapTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.UploadUserProfileImageTask;
import com.garmin.android.apps.golf.dto.gc.UserProfileImageDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Operation that takes a File or drawable resource and executes a task sequence to upload it to GC.
 *  <ol>
 *     <li>{@link FileToBitmapTask}: Converts file or drawable to a {@link Bitmap} for upload and then adds task (2)</li>
 *     <li>{@link UploadUserProfileImageTask}: Upload {@link Bitmap} to GC</li>
 *     <li>{@link GsonParserTask}: Deserialize GC response</li>
 *  </ol>
 */
public class UploadUserProfileImageOperation extends BizOperation<List<UserProfileImageDTO>> {
    private static final String TAG = "UploadUserProfileImgOp";

    /**
     * Held weakly so the operation does not keep the Context alive. contextRef.get() may return
     * null by the time the upload task is built, and that null is passed on to
     * UploadUserProfileImageTask.
     */
    private WeakReference<Context> contextRef;
    private FileToBitmapTask mTask1;
    private UploadUserProfileImageTask mTask2;
    private GsonParserTask mTask3;
    private String userDisplayName;

    public UploadUserProfileImageOperation(@NonNull Context context,
                                           @NonNull String userDisplayName,
                                           @NonNull File file,
                                           @NonNull Priority priority,
                                           @Nullable BizOperationListener listener)
    {
        super(priority, listener);
        contextRef = new WeakReference<>(context);
        this.userDisplayName = userDisplayName;
        // Field initializers, including fileToBitmapCallback, run after super(...) and before this
        // line, so the callback handed to the task is not null.
        mTask1 = new FileToBitmapTask(file, this, fileToBitmapCallback);
        addTask(mTask1);
    }

    public UploadUserProfileImageOperation(@NonNull Context context,
                                           @NonNull String userDisplayName,
                                           @DrawableRes int drawableRes,
                                           @NonNull Priority priority,
                                           @Nullable BizOperationListener listener)
    {
        super(priority, listener);
        contextRef = new WeakReference<>(context);
        this.userDisplayName = userDisplayName;
        // This follows the same chain as the File constructor; only the source of the bitmap
        // differs.
        mTask1 = new FileToBitmapTask(drawableRes, this, fileToBitmapCallback);
        addTask(mTask1);
    }

    private FileToBitmapTask.TaskCallback fileToBitmapCallback = new FileToBitmapTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Bitmap bitmap) {
            // A null bitmap ends the chain with NO_DATA: no upload task is added, so no later
            // callback runs.
            if (bitmap == null) {
                taskComplete(mTask1, OperationStatus.NO_DATA);
            } else {
                mTask2 = new UploadUserProfileImageTask(contextRef.get(), userDisplayName, bitmap, UploadUserProfileImageOperation.this, uploadTaskCallback);
                // The upload task is added before the decode task is reported complete, so the
                // operation already holds the next task when the first is marked done.
                addTask(mTask2);
                taskComplete(mTask1, OperationStatus.SUCCESS);
            }
        }
    };

    private UploadUserProfileImageTask.TaskCallback uploadTaskCallback = new UploadUserProfileImageTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object obj) {
            OperationStatus status = OperationStatus.SUCCESS;
            // The finally block reports task 2 complete once with whatever status was settled,
            // even if logging or task creation throws.
            try {
                if (obj == null) {
                    status = OperationStatus.NO_DATA;
                    Glog.warn2(TAG, "mTask2Callback:onSucceed: Object is null. Returning operation status " + status.name());
                }
                else if (!(obj instanceof String)) {
                    status = OperationStatus.UNRECOVERABLE;
                    Glog.error2(TAG, "mTask2Callback:onSucceed: Object is not a String. Returning operation status " + status.name());
                }
                else {
                    String jsonStr = (String) obj;
                    // TextUtils.isEmpty treats both null and an empty string as empty. The string
                    // is already known to be non-null here, so only an empty string leads to
                    // NO_DATA.
                    if (TextUtils.isEmpty(jsonStr)) {
                        status = OperationStatus.NO_DATA;
                        Glog.warn2(TAG, "mTask2Callback:onSucceed: JSON string is empty. Returning operation status " + status.name());
                    } else {
                        // Parse JSON
                        Glog.debug2(TAG, "mTask2Callback:onSucceed: JSON string NOT empty. Adding task '" + GsonParserTask.class.getSimpleName() + '\'');
                        // No need to check for null 'jsonStr'
                        Type t = new TypeToken<List<UserProfileImageDTO>>(){}.getType();
                        // The TypeToken captures List<UserProfileImageDTO> so the parser can build
                        // a typed list. The status stays SUCCESS, and task 3 continues the chain.
                        mTask3 = new GsonParserTask(UploadUserProfileImageOperation.this, jsonStr, t, gsonParserCallback);
                        addTask(mTask3);
                    }
                }
            }
            finally {
                taskComplete(mTask2, status);
            }
        }
    };

    private GsonParserTask.TaskCallback gsonParserCallback = new GsonParserTask.TaskCallback() {

        @Override
        public void onSucceed(@NonNull Object obj) {
            OperationStatus status;
            // A null result is still checked for and is reported as UNRECOVERABLE.
            if (obj == null) {
                status = OperationStatus.UNRECOVERABLE;
                Glog.error2(TAG, "mTask3Callback:onSucceed: obj is null. Returning operation status " + status.name());
            }
            else if (obj instanceof List) {
                // Only the outer type is checked: any List is stored as the operation result under
                // ResultSource.SOURCE.
                status = OperationStatus.SUCCESS;
                List listObjs = (List) obj;
                setResultData(ResultSource.SOURCE, listObjs);
                Glog.debug2(TAG, "mTask3Callback:onSucceed: 'UserProfileImageDTO' created");
            }
            else {
                status = OperationStatus.UNRECOVERABLE;
                Glog.error2(TAG, "mTask3Callback:onSucceed: obj is not instanceof 'UserProfileImageDTO'. Returning operation status " + status.name());
            }
            taskComplete(mTask3, status);
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String msg) {
            // The parser's failure status is passed through unchanged, and the finally block makes
            // sure taskComplete runs even if building the log message throws.
            try {
                Glog.error2(TAG, "mTask3Callback:onFail: Returning operation status " + status.name() + ". " + (msg == null ? "" : msg));
            }
            finally {
                taskComplete(mTask3, status);
            }
        }
    };
}
