/*
 * Fetches a user's settings and social profile as two JSON strings and turns each into a DTO
 * inside one shared SocialProfileAndUserSettingsDTO, which is held as the operation's SOURCE
 * result. The constructor seeds that result and submits the settings fetch and the profile fetch
 * together as one task unit. Each fetch callback checks its payload and, for a non-empty string,
 * adds a GsonParserTask. That parser's callback parses the string into UserSettingsDTO or
 * SocialProfileDTO and stores it in the shared result. Every callback path ends by passing its own
 * task and an OperationStatus to taskComplete.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchUserSettingsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchUserSocialProfileTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO;
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO;
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.util.ArrayList;

/**
 * Fetches the user's social profile and user settings
 */
public class FetchUserSocialProfileAndUserSettingsOperation extends BizOperation<SocialProfileAndUserSettingsDTO> {

    private final static String TAG = "FetchUsrSocialSettingOp";

    /**
     * Used only in the settings callbacks' log messages; it is not passed to either fetch task.
     */
    private final String mUserDisplayName;
    /**
     * Task references are kept so each callback can hand its exact task object to taskComplete;
     * mTask2 and mTask4 stay null until the matching fetch returns a non-empty string.
     */
    private FetchUserSettingsTask mTask1;
    private GsonParserTask mTask2;
    private FetchUserSocialProfileTask mTask3;
    private GsonParserTask mTask4;

    public FetchUserSocialProfileAndUserSettingsOperation(@NonNull Context cxt, @NonNull String userDisplayName,
                                                          @NonNull Priority priority, @Nullable BizOperationListener listener) {
        super(priority, listener);
        mUserDisplayName = userDisplayName;
        SocialProfileAndUserSettingsDTO dto = new SocialProfileAndUserSettingsDTO();
        // The result DTO is created empty before any task runs, so both parser callbacks can find
        // it through getResultData(ResultSource.SOURCE) and each fill its own field; a half whose
        // fetch yields no data leaves that field unset.
        setResultData(ResultSource.SOURCE, dto);

        final ArrayList<BizOperationTask> tasks = new ArrayList<>(2);

        // Field initializers such as mTask1Callback run right after super(...) returns, so the
        // callbacks are already assigned when they are passed here.
        mTask1 = new FetchUserSettingsTask(cxt, this, mTask1Callback);
        tasks.add(mTask1);

        mTask3 = new FetchUserSocialProfileTask(cxt, this, mTask3Callback);
        tasks.add(mTask3);

        // Both fetch tasks go in as one unit; the parser tasks are added later, one at a time,
        // with addTask from the fetch callbacks.
        addTaskUnit(tasks);
    }

    private FetchUserSettingsTask.TaskCallback mTask1Callback = new FetchUserSettingsTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object object) {
            // Starts as UNRECOVERABLE so the finally block still has a status if the try exits
            // before a branch assigns one.
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            try {
                // A null and an empty string both give NO_DATA and add no parser, so a reply of ""
                // leaves the settings field of the result unset.
                if (object == null) {
                    status = OperationStatus.NO_DATA;
                    Glog.warn2(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation " +
                            "status NO_DATA for user: " + mUserDisplayName);
                } else if (object instanceof String) {
                    String userSettingsJSONStr = (String) object;
                    if (TextUtils.isEmpty(userSettingsJSONStr)) {
                        status = OperationStatus.NO_DATA;
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning operation " +
                                "status NO_DATA for user: " + mUserDisplayName);
                    } else {
                        // SUCCESS here covers only the fetch; the parse outcome is reported
                        // separately when mTask2 completes.
                        status = OperationStatus.SUCCESS;
                        Glog.debug2(TAG, "mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask' for user: " + mUserDisplayName);

                        // Add task 2 - GsonParserTask
                        Class<UserSettingsDTO> dtoClass = UserSettingsDTO.class;
                        mTask2 = new GsonParserTask(FetchUserSocialProfileAndUserSettingsOperation.this, userSettingsJSONStr, dtoClass, mTask2Callback);
                        // The finally block runs after this addTask, so the parser task is queued
                        // before taskComplete marks the fetch task done.
                        addTask(mTask2);
                    }
                } else {
                    status = OperationStatus.UNRECOVERABLE;
                    Glog.error2(TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation " +
                            "status UNRECOVERABLE for user: " + mUserDisplayName);
                }
            } finally {
                // completes this task.
                taskComplete(mTask1, status);
            }
        }
    };

    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {

        @Override
        public void onSucceed(@NonNull Object obj) {
            OperationStatus status;

            // The null and wrong-type branches both end as UNRECOVERABLE, and only a real
            // UserSettingsDTO is written into the shared result.
            if (obj == null) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation status " +
                        "UNRECOVERABLE for user: " + mUserDisplayName);
                status = OperationStatus.UNRECOVERABLE;
            } else if (obj instanceof UserSettingsDTO) {
                UserSettingsDTO userSettingsDTO = (UserSettingsDTO) obj;
                // This is the same instance seeded in the constructor, so setting its field here
                // updates the operation's result without storing it again.
                SocialProfileAndUserSettingsDTO dtoFromSource = getResultData(ResultSource.SOURCE);
                dtoFromSource.setUserSettingsDTO(userSettingsDTO);
                Glog.debug2(TAG, "mTask2Callback:onSucceed: 'UserSettingsDTO' created for user: " + mUserDisplayName);
                status = OperationStatus.SUCCESS;
            } else {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not instanceof 'UserSettingsDTO'. Returning operation status " +
                        "UNRECOVERABLE for user: " + mUserDisplayName);
                status = OperationStatus.UNRECOVERABLE;
            }

            // complete task
            taskComplete(mTask2, status);
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {
            // Forwards the status it was given unchanged; the finally block makes taskComplete run
            // even if building the log message throws.
            try {
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status " + status.name() +
                        " for user: " + mUserDisplayName + ". " + (message == null ? "" : message));
            } finally {
                taskComplete(mTask2, status);
            }
        }
    };

    /**
     * Follows the same checks as mTask1Callback, applied to the profile fetch, but its log
     * messages omit the user name.
     */
    private FetchUserSocialProfileTask.TaskCallback mTask3Callback = new FetchUserSocialProfileTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object object) {
            // Defaults to UNRECOVERABLE so taskComplete in the finally block always receives a
            // status.
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            try {
                if (object == null) {
                    status = OperationStatus.NO_DATA;
                    Glog.warn2(TAG, "mTask3Callback:onSucceed: Object is null. Returning operation " +
                            "status NO_DATA");
                } else if (object instanceof String) {
                    String socialProfileJSONStr = (String) object;
                    // An empty profile string gives NO_DATA and adds no parser, leaving the
                    // profile field of the shared result unset.
                    if (TextUtils.isEmpty(socialProfileJSONStr)) {
                        status = OperationStatus.NO_DATA;
                        Glog.warn2(TAG, "mTask3Callback:onSucceed: JSON string is empty. Returning operation " +
                                "status NO_DATA");
                    } else {
                        // SUCCESS covers the fetch only; mTask4 later reports whether the profile
                        // JSON parsed.
                        status = OperationStatus.SUCCESS;
                        Glog.debug2(TAG, "mTask3Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'");

                        // Add task 4 - GsonParserTask
                        Class<SocialProfileDTO> dtoClass = SocialProfileDTO.class;
                        // The parsed SocialProfileDTO reaches the shared result only through
                        // mTask4Callback.
                        mTask4 = new GsonParserTask(FetchUserSocialProfileAndUserSettingsOperation.this, socialProfileJSONStr, dtoClass, mTask4Callback);
                        addTask(mTask4);
                    }
                } else {
                    status = OperationStatus.UNRECOVERABLE;
                    Glog.error2(TAG, "mTask3Callback:onSucceed: Object is not a String. Returning operation " +
                            "status UNRECOVERABLE");
                }
            } finally {
                // completes this task.
                taskComplete(mTask3, status);
            }
        }
    };

    private GsonParserTask.TaskCallback mTask4Callback = new GsonParserTask.TaskCallback() {

        @Override
        public void onSucceed(@NonNull Object obj) {
            OperationStatus status;
            // The null and wrong-type branches give UNRECOVERABLE, and only a SocialProfileDTO
            // instance is stored.
            if (obj == null) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation " +
                        "status UNRECOVERABLE");
                status = OperationStatus.UNRECOVERABLE;
            } else if (obj instanceof SocialProfileDTO) {
                SocialProfileDTO socialProfileDTO = (SocialProfileDTO) obj;
                // Fetches the same DTO the settings parser writes to, so the two halves end up in
                // one result object.
                SocialProfileAndUserSettingsDTO dto = getResultData(ResultSource.SOURCE);
                dto.setSocialProfileDTO(socialProfileDTO);
                Glog.debug2(TAG, "mTask4Callback:onSucceed: 'SocialProfileDTO' created");
                status = OperationStatus.SUCCESS;
            } else {
                Glog.error2(TAG, "mTask4Callback:onSucceed: obj is not instanceof 'SocialProfileDTO'. Returning operation " +
                        "status UNRECOVERABLE");
                status = OperationStatus.UNRECOVERABLE;
            }

            // complete task
            taskComplete(mTask4, status);
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {
            // The incoming status is passed on unchanged, and the finally block completes mTask4
            // whatever happens while logging.
            try {
                Glog.error2(TAG, "mTask4Callback:onFail: Returning operation status " + status.name() + ". "
                        + (message == null ? "" : message));
            } finally {
                taskComplete(mTask4, status);
            }
        }
    };
}
