/*
 * Saves a player's golf club to the cloud as a chain of background tasks run under one
 * BizOperation. The constructor serializes either the whole club (no club id, so a new club) or a
 * six-entry patch of replace operations (club id given) and queues only that serializer task. Its
 * callback then queues a create or an edit upload, chosen by the same id check. After either
 * upload succeeds, the club list is fetched again, parsed from JSON and handed to a caching task.
 * Each callback reports its own task through taskComplete, and where it starts a follow-on task it
 * adds that task first.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.GolfGson;
import com.garmin.android.apps.golf.biz.tasks.CachePlayerClubsTask;
import com.garmin.android.apps.golf.biz.tasks.EditClubToCloudTask;
import com.garmin.android.apps.golf.biz.tasks.FetchPlayerClubsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.SaveNewClubToCloudTask;
import com.garmin.android.apps.golf.dto.gcs.PatchClubOperationDTO;
import com.garmin.android.apps.golf.dto.gcs.PatchClubPropertyDTO;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SaveGolfClubOperation extends BizOperation {
    private static final String TAG = "SaveGolfClubOp";

    /**
     * Kept so the callbacks can build the upload, fetch and cache tasks long after the constructor
     * has returned.
     */
    private Context mContext;
    /**
     * Null means the club is new and is posted whole; non-null means an existing club is patched.
     * The parser callback reads it again to pick the upload task, so it must not change between
     * construction and that callback.
     */
    private Long mClubId = null;

    /**
     * Each task is held in a field so its callback can pass that same instance to taskComplete.
     */
    private GsonParserTask mGsonParserTask;
    private SaveNewClubToCloudTask mSaveClubTask;
    private EditClubToCloudTask mEditClubTask;
    private FetchPlayerClubsTask mFetchPlayerClubsTask;
    private CachePlayerClubsTask mCachePlayerClubTask;

    private PlayerClubDTO mPlayerClubDTO;

    public SaveGolfClubOperation(@NonNull Context context, @NonNull PlayerClubDTO playerClubDTO, @NonNull Priority priority,
                                 @Nullable BizOperationListener listener, @Nullable Long clubId) {
        super(priority, listener);
        mContext = context;
        mClubId = clubId;
        mPlayerClubDTO = playerClubDTO;

        // Patch branch: the patch replaces name, model, club type, shaft length, flex type and
        // retired flag, in that order.
        if (null != mClubId) {
            //Patching.
            PatchClubOperationDTO patchClubOperation;
            // The array has exactly six slots, one per replaced property. Adding a property needs
            // a larger array and a new index, or the unfilled slot stays null inside the patch.
            PatchClubPropertyDTO[] operations = new PatchClubPropertyDTO[6];
            PatchClubPropertyDTO operation = new PatchClubPropertyDTO();
            operation.setOp("replace");
            operation.setPath("/name");
            operation.setValue(playerClubDTO.getName());
            operations[0] = operation;

            operation = new PatchClubPropertyDTO();
            operation.setOp("replace");
            operation.setPath("/model");
            operation.setValue(playerClubDTO.getModel());
            operations[1] = operation;

            operation = new PatchClubPropertyDTO();
            operation.setOp("replace");
            operation.setPath("/clubTypeId");
            // Non-text properties go through String.valueOf, so every patch value is passed as
            // text; for example a club type id of 3 is sent as "3".
            operation.setValue(String.valueOf(playerClubDTO.getClubTypeId()));
            operations[2] = operation;

            operation = new PatchClubPropertyDTO();
            operation.setOp("replace");
            operation.setPath("/shaftLength");
            // The path is "/shaftLength" but the value comes from the inches getter, so the server
            // receives whatever number that getter returns, unconverted.
            operation.setValue(String.valueOf(playerClubDTO.getShaftLengthInInches()));
            operations[3] = operation;

            operation = new PatchClubPropertyDTO();
            operation.setOp("replace");
            operation.setPath("/flexTypeId");
            operation.setValue(String.valueOf(playerClubDTO.getFlexTypeId()));
            operations[4] = operation;

            operation = new PatchClubPropertyDTO();
            operation.setOp("replace");
            operation.setPath("/retired");
            operation.setValue(String.valueOf(playerClubDTO.getRetired()));
            operations[5] = operation;

            patchClubOperation = new PatchClubOperationDTO(operations);
            mGsonParserTask = new GsonParserTask(this, patchClubOperation, mGsonParserTaskCallback);
        } else {
            //Adding
            mGsonParserTask = new GsonParserTask(this, playerClubDTO, mGsonParserTaskCallback);
        }
        // Only the serializer is queued here; every later task is added from a callback once the
        // task before it succeeds.
        addTask(mGsonParserTask);
    }

    /**
     * Receives the serialized JSON. A String result starts the create or the edit upload; any
     * other type reports the parser task as UNRECOVERABLE and queues no upload.
     */
    private GsonParserTask.TaskCallback mGsonParserTaskCallback = new GsonParserTask.TaskCallback() {

        @Override
        public void onSucceed(@NonNull Object obj) {
            OperationStatus status = OperationStatus.SUCCESS;
            if (obj instanceof String) {
                try {
                    String json = (String) obj;
                    if (null == mClubId) {
                        mSaveClubTask = new SaveNewClubToCloudTask(mContext, json, SaveGolfClubOperation.this,
                                mSaveClubTaskCallback);
                        Glog.debug2(TAG,
                                "mTask1Callback:onSucceed: 'String' created" + " json = " + json + " Adding NEW CLUB -> " +
                                        "SaveNewClubToCloudTask");
                        addTask(mSaveClubTask);
                    } else {
                        mEditClubTask = new EditClubToCloudTask(mContext, mClubId, json, SaveGolfClubOperation.this, mEditClubTaskCallback);
                        Glog.debug2(TAG,
                                "mTask1Callback:onSucceed: 'String' created" + " json = " + json + " PATCHING existing CLUB -> " +
                                        "EditClubToCloudTask " + "clubId = " + mClubId);
                        addTask(mEditClubTask);
                    }
                } finally {
                    // Runs in finally so the parser task is always reported, even if building the
                    // upload task throws. The status stays SUCCESS in that case.
                    taskComplete(mGsonParserTask, status);
                }
            } else {
                Glog.error2(TAG, "mTask1Callback:onSucceed: obj is not instanceof 'String'. Returning operation status " +
                        "UNRECOVERABLE");
                taskComplete(mGsonParserTask, OperationStatus.UNRECOVERABLE);
            }
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String userMessage) {
            try {
                Glog.error2(TAG, "mTask1Callback:onFail: Returning operation status " + status.name() + ". " +
                        (null != userMessage ? userMessage : ""));
            } finally {
                taskComplete(mGsonParserTask, status);
            }
        }
    };


    /**
     * On success the club list is fetched again so the cached copy reflects the newly created
     * club. Any failure becomes UNRECOVERABLE and ends the chain before the fetch.
     */
    private SaveNewClubToCloudTask.TaskCallback mSaveClubTaskCallback = new SaveNewClubToCloudTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {
            OperationStatus status = OperationStatus.SUCCESS;
            try {
                Glog.debug2(TAG, "mSaveClubTaskCallback:onSucceed: fetching club list from GCS.");
                mFetchPlayerClubsTask = new FetchPlayerClubsTask(mContext, false,
                        SaveGolfClubOperation.this, mFetchPlayerClubTaskCallback);
                addTask(mFetchPlayerClubsTask);
            } finally {
                // The fetch task is added before this task is reported, so the operation still has
                // pending work when the upload completes.
                taskComplete(mSaveClubTask, status);
            }
        }

        @Override
        public void onFail(@Nullable Object obj) {
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            try {
                Glog.debug2(TAG, "mSaveClubTaskCallback:onFail: ");
            } finally {
                taskComplete(mSaveClubTask, status);
            }
        }
    };


    /**
     * Mirrors the create callback for the patch upload: success triggers the same refetch, and
     * failure ends the chain as UNRECOVERABLE.
     */
    private EditClubToCloudTask.TaskCallback mEditClubTaskCallback = new EditClubToCloudTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {
            OperationStatus status = OperationStatus.SUCCESS;
            try {
                Glog.debug2(TAG, "mSaveClubTaskCallback:onSucceed: fetching club list from GCS.");
                mFetchPlayerClubsTask = new FetchPlayerClubsTask(mContext, false,
                        SaveGolfClubOperation.this, mFetchPlayerClubTaskCallback);
                addTask(mFetchPlayerClubsTask);
            } finally {
                taskComplete(mEditClubTask, status);
            }
        }

        @Override
        public void onFail(@Nullable Object obj) {
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            try {
                Glog.debug2(TAG, "mEditClubTaskCallback:onFail: ");
            } finally {
                taskComplete(mEditClubTask, status);
            }
        }
    };


    /**
     * Treats the refreshed list as optional. A null or non-string body, a null parse result or a
     * parse exception each complete the fetch with SUCCESS. Only a non-null parsed list, with a
     * context present, queues the caching task.
     */
    private FetchPlayerClubsTask.TaskCallback mFetchPlayerClubTaskCallback = new FetchPlayerClubsTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {
            OperationStatus operationStatus = OperationStatus.SUCCESS;
            if (obj == null) {
                Glog.warn2(TAG, "mFetchPlayerClubTaskCallback:onSucceed: Object is null. Returning operation status " +
                        "SUCCESS. No clubs.");
                taskComplete(mFetchPlayerClubsTask, operationStatus);
            } else if (obj instanceof String) {
                try {
                    // The anonymous TypeToken subclass keeps the generic type List<PlayerClubDTO>,
                    // which a plain class literal cannot carry. Without it Gson would not build
                    // PlayerClubDTO elements.
                    Type listType = new TypeToken<List<PlayerClubDTO>>() {
                    }.getType();
                    String json = obj.toString();
                    // Gson returns null here for an empty body, which falls to the no-clubs branch
                    // below rather than throwing.
                    List<PlayerClubDTO> playerClubList = GolfGson.getDefaultInstance().fromJson(json, listType);
                    if (null != mContext && null != playerClubList) {
                        mCachePlayerClubTask = new CachePlayerClubsTask(mContext, SaveGolfClubOperation.this,
                                playerClubList, mCachePlayerClubTaskCallback);
                        // The cache task is queued before the fetch task is reported, so the
                        // operation does not finish before caching runs.
                        addTask(mCachePlayerClubTask);
                        Glog.debug2(TAG,
                                "mFetchPlayerClubTaskCallback:onSucceed: Response body: returning SUCCESS: $playerClubList.");
                        taskComplete(mFetchPlayerClubsTask, operationStatus);
                    } else {
                        // not finding any clubs is ok
                        Glog.debug2(TAG, "mFetchPlayerClubTaskCallback:onSucceed: Response body is " +
                                "null; returning SUCCESS. OPTIONAL Task.");
                        taskComplete(mFetchPlayerClubsTask, operationStatus);
                    }
                } catch (Exception e) {
                    Glog.error2(TAG, "mFetchPlayerClubTaskCallback:onSucceed: Response body: $json. Returning SUCCESS. OPTIONAL " +
                            "Task: " + e);
                    taskComplete(mFetchPlayerClubsTask, operationStatus);
                }
            } else {
                Glog.warn2(TAG, "mFetchPlayerClubTaskCallback:onSucceed: Object is not a string. Returning operation status " +
                        "SUCCESS. No clubs.");
                taskComplete(mFetchPlayerClubsTask, operationStatus);
            }
        }
    };

    /**
     * Both outcomes report SUCCESS, so a failure to cache the list never fails a save that has
     * already reached the server.
     */
    private CachePlayerClubsTask.TaskCallback mCachePlayerClubTaskCallback = new CachePlayerClubsTask.TaskCallback() {

        @Override
        public void onSuccess() {
            Glog.debug2(TAG, "mCachePlayerClubTaskCallback : onSuccess!");
            taskComplete(mCachePlayerClubTask, OperationStatus.SUCCESS);
        }

        @Override
        public void onFailure() {
            Glog.debug2(TAG, "mCachePlayerClubTaskCallback : onFailure!");
            taskComplete(mCachePlayerClubTask, OperationStatus.SUCCESS);
        }
    };

}
