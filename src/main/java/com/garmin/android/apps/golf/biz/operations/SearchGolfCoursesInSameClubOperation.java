/*
 * Looks up golf courses in the same club as a given course layout and stores the parsed search
 * results on the operation. Three constructors differ in how much is known: location plus build
 * ID, layout and hole count; the same without location; or the layout ID alone. Each passes
 * exactly those values to a matching SearchGolfCoursesInSameClubTask overload. When that task
 * returns non-empty JSON, a GsonParserTask is queued to build a GolfCourseSearchResultsDTO, which
 * the parser callback stores as result data. Empty JSON ends the search with NO_DATA, a null or
 * wrongly typed parse result with UNRECOVERABLE, and a parser failure with the status it reports.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.SearchGolfCoursesInSameClubTask;
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class SearchGolfCoursesInSameClubOperation extends BizOperation<GolfCourseSearchResultsDTO> {

    private static final String TAG = "SrchCourseInSameClubOp";

    /**
     * Created in every constructor; mTask2 stays null unless the search returns non-empty JSON.
     */
    private SearchGolfCoursesInSameClubTask mTask1;
    private GsonParserTask mTask2;

    /**
     * These four fields are read only by log messages. Fields a constructor does not set keep
     * their defaults, so for the shorter constructors the logs show location and holeCount as null
     * and buildID as 0.
     */
    private Location location;
    private int buildID;
    private int courseLayoutID;
    /**
     * Because it is boxed, an unset count logs as null rather than 0; the int constructor
     * parameters are autoboxed on assignment.
     */
    private Integer holeCount;

    /**
     * location may be null here and is handed to the task as is.
     */
    public SearchGolfCoursesInSameClubOperation(@NonNull Context context, @Nullable Location location, int buildID, int courseLayoutID, int holeCount, @NonNull Priority priority, @Nullable BizOperationListener bizOperationListener) {
        super(priority, bizOperationListener);
        this.location = location;
        this.buildID = buildID;
        this.courseLayoutID = courseLayoutID;
        this.holeCount = holeCount;

        // mTask1Callback is a field initializer, so it is already assigned when any constructor
        // body passes it to the task.
        mTask1 = new SearchGolfCoursesInSameClubTask(context, location, buildID, courseLayoutID, holeCount, this, mTask1Callback);
        addTask(mTask1);
    }

    /**
     * Same as the first constructor but without a location, so the location field stays null.
     */
    public SearchGolfCoursesInSameClubOperation(@NonNull Context context, int buildID, int courseLayoutID, int holeCount, @NonNull Priority priority, @Nullable BizOperationListener bizOperationListener) {
        super(priority, bizOperationListener);
        this.buildID = buildID;
        this.courseLayoutID = courseLayoutID;
        this.holeCount = holeCount;

        mTask1 = new SearchGolfCoursesInSameClubTask(context, buildID, courseLayoutID, holeCount, this, mTask1Callback);
        addTask(mTask1);
    }

    /**
     * Only the layout ID is known. buildID remains 0 and holeCount null, which is what the log
     * lines then report.
     */
    public SearchGolfCoursesInSameClubOperation(@NonNull Context context, int courseLayoutID, @NonNull Priority priority, @Nullable BizOperationListener bizOperationListener) {
        super(priority, bizOperationListener);
        this.courseLayoutID = courseLayoutID;

        mTask1 = new SearchGolfCoursesInSameClubTask(context, courseLayoutID, this, mTask1Callback);
        addTask(mTask1);
    }

    //region TASK CALLBACKS
    private SearchGolfCoursesInSameClubTask.TaskCallback mTask1Callback = new SearchGolfCoursesInSameClubTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable String jsonString) {
            // isEmpty covers both a null and a zero-length string, so either one completes the
            // search task with NO_DATA and no parser is queued.
            if (TextUtils.isEmpty(jsonString)) {
                try {
                    Glog.warn2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning operation status " + OperationStatus.NO_DATA.name() + " for location:" + location + " buildID: " + buildID + " courseID:" + courseLayoutID + " holeCount:" + holeCount);
                } finally {
                    taskComplete(mTask1, OperationStatus.NO_DATA);
                }

            } else {
                // The parser is queued first. The finally still marks the search task SUCCESS even
                // if constructing or adding the parser throws.
                try {
                    Glog.debug2(TAG, "mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask' for location:" + location + " buildID: " + buildID + " courseID:" + courseLayoutID + " holeCount:" + holeCount);

                    Class<GolfCourseSearchResultsDTO> cls = GolfCourseSearchResultsDTO.class;
                    mTask2 = new GsonParserTask(SearchGolfCoursesInSameClubOperation.this, jsonString, cls, mTask2Callback);
                    addTask(mTask2);
                } finally {
                    taskComplete(mTask1, OperationStatus.SUCCESS);
                }
            }
        }
    };

    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onFail(@NonNull OperationStatus operationStatus, @Nullable String errorMessage) {
            // The parser's status is forwarded unchanged; a null error message adds nothing after
            // the trailing ". ".
            try {
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status " + operationStatus.name() + " location:" + location + " buildID: " + buildID + " courseID:" + courseLayoutID + " holeCount:" + holeCount + ". " + (errorMessage == null ? "" : errorMessage));
            } finally {
                taskComplete(mTask2, operationStatus);
            }
        }

        @Override
        public void onSucceed(@NonNull Object obj) {
            // Checked despite @NonNull: a null result counts as UNRECOVERABLE, as does an object
            // of any other type in the last branch.
            if (obj == null) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation status " + OperationStatus.UNRECOVERABLE.name() + " for location:" + location + " buildID: " + buildID + " courseID:" + courseLayoutID + " holeCount:" + holeCount);
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
            } else if (obj instanceof GolfCourseSearchResultsDTO) {
                GolfCourseSearchResultsDTO dto = (GolfCourseSearchResultsDTO) obj;
                // The results are stored under ResultSource.SOURCE before the second task is
                // marked SUCCESS.
                setResultData(ResultSource.SOURCE, dto);
                Glog.debug2(TAG, "mTask2Callback:onSucceed: 'GolfCourseSearchResultsDTO' created for location:" + location + " buildID: " + buildID + " courseID:" + courseLayoutID + " holeCount:" + holeCount);
                taskComplete(mTask2, OperationStatus.SUCCESS);
            } else {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not instanceof 'GolfCourseSearchResultsDTO'. Returning operation status " + OperationStatus.UNRECOVERABLE.name() + " for location:" + location + " buildID: " + buildID + " courseID:" + courseLayoutID + " holeCount:" + holeCount);
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
            }
        }
    };
    //endregion

}
