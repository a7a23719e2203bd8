package com.garmin.android.apps.golf.biz.tasks;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.GolfGson;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.lang.reflect.Type;

/**
 * Task for JSON string from/to DTO conversion.
 */
public class GsonParserTask extends BizOperationTask {

    private static final String TAG = "GsonParserTask";

    private Object mDTO = null;
    private Type mClazz = null;
    private String mJSONStr = null;
    private TaskCallback mTaskCallback;
    /**
     * When true, the task converts JSON to a DTO using mJSONStr and mClazz. When false, it
     * converts a DTO to JSON using mDTO and mSerializeNulls. The constructor sets it once.
     */
    private boolean mIsModeCreateDTO;
    private boolean mSerializeNulls = false;

    /**
     * Provide JSON string and class to receive a dto.
     *
     * @param arbitratorOperation       Background process.
     * @param jsonString                Valid JSON string.
     * @param clazz                     Type of the DTO to create.
     * @param taskCallback              Method callback bundle.
     */
    public GsonParserTask(@NonNull BizOperation arbitratorOperation,
                          @NonNull String jsonString,
                          @NonNull Type clazz,
                          @NonNull TaskCallback taskCallback) {
        super(arbitratorOperation, true);
        // The annotations do not stop null at run time. These checks make bad input fail at
        // construction instead of inside the task, and an empty string is rejected too.
        if (TextUtils.isEmpty(jsonString)) {
            throw new IllegalArgumentException("GsonParserTask: json string cannot be null or empty");
        } else if (clazz == null) {
            throw new IllegalArgumentException("GsonParserTask: clazz cannot be null");
        } else if (taskCallback == null) {
            throw new IllegalArgumentException("GsonParserTask: taskCallback cannot be null");
        }

        mIsModeCreateDTO = true;
        mJSONStr = jsonString;
        mClazz = clazz;
        mTaskCallback = taskCallback;
    }

    /**
     * Provide dto class to receive JSON string.
     *
     * @param arbitratorOperation Background process.
     * @param dto                 DTO.
     * @param taskCallback        Method callback for JSON string.
     */
    public GsonParserTask(@NonNull BizOperation arbitratorOperation,
                          @NonNull Object dto,
                          @NonNull TaskCallback taskCallback) {
        // By default, null fields are left out of the JSON.
        this(arbitratorOperation, dto, taskCallback, false);
    }

    /**
     * Provide dto class to receive JSON string.
     *
     * @param arbitratorOperation Background process.
     * @param dto                 DTO.
     * @param taskCallback        Method callback for JSON string.
     * @param serializeNulls      If true, null values are added to JSON string during serialization.
     */
    public GsonParserTask(@NonNull BizOperation arbitratorOperation,
                          @NonNull Object dto,
                          @NonNull TaskCallback taskCallback,
                          boolean serializeNulls) {
        super(arbitratorOperation, true);
        if (dto == null) {
            throw new IllegalArgumentException("GsonParserTask: dto cannot be null");
        } else if (taskCallback == null) {
            throw new IllegalArgumentException("GsonParserTask: taskCallback cannot be null");
        }

        mIsModeCreateDTO = false;
        mDTO = dto;
        mTaskCallback = taskCallback;
        mSerializeNulls = serializeNulls;
    }

    public interface TaskCallback {
        /**
         * Returns the result, either as JSON string or DTO.
         *
         * @param response DTO or JSON string
         */
        void onSucceed(@NonNull Object response) throws InterruptedException;

        /**
         * Called with {@link BizOperation.OperationStatus}::UNRECOVERABLE when the conversion fails.
         * @param status Error status
         * @param message Error message or null
         */
        void onFail(@NonNull BizOperation.OperationStatus status, @Nullable String message);
    }

    @Override
    public void executeTask() {
        // Each task converts in one direction only, as fixed by the constructor used.
        if (mIsModeCreateDTO) {
            createDTO();
        } else {
            createJSONString();
        }
    }

    @Override
    public void cancelTask() {
        // do nothing
    }

    private void createDTO() {
        try {
            Glog.debug2(TAG, "mClazz = " + mClazz);
            // Gson failures, such as JSON that does not match the type, land in the catch and are
            // reported as UNRECOVERABLE.
            mDTO = GolfGson.getDefaultInstance().fromJson(mJSONStr, mClazz);
            Glog.debug2(TAG, "mDTO created successfully.");
            // An exception thrown by onSucceed itself, including InterruptedException, is also
            // caught and reported through onFail. In that case the callback receives both calls.
            mTaskCallback.onSucceed(mDTO);
        } catch (Exception e) {
            mTaskCallback.onFail(BizOperation.OperationStatus.UNRECOVERABLE, e.getMessage());
        }
    }

    private void createJSONString() {
        try {
            // Per the constructor's contract, the null-serializing instance writes null fields
            // into the JSON, while the default omits them.
            GolfGson gson = (mSerializeNulls ? GolfGson.getNullSerializingInstance()
                    : GolfGson.getDefaultInstance());
            // mJSONStr only ever holds the output in this mode, because the JSON-to-DTO
            // constructor is never combined with this one.
            mJSONStr = gson.gson.toJson(mDTO);

            Glog.debug2(TAG, "JSON string from " + mDTO.getClass().getSimpleName() + " created successfully.");
            mTaskCallback.onSucceed(mJSONStr);
        } catch (Exception e) {
            mTaskCallback.onFail(BizOperation.OperationStatus.UNRECOVERABLE, e.getMessage());
        }
    }

}
