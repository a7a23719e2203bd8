/*
 * Searches for golf courses in the background as two chained tasks. A search task fetches JSON,
 * and a parser task turns it into a GolfCourseSearchResultsDTO that becomes the operation's result
 * data. The three constructors pick search type 1 (location only), 2 (location and text) or 3
 * (text only), passing null for the input not used, and each runs at UI priority. An empty
 * response yields an empty results object without parsing, and a null or wrongly typed parser
 * result ends as UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.SearchForGolfCoursesTask;
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class SearchForGolfCoursesOperation extends BizOperation<GolfCourseSearchResultsDTO> {

    private static final String TAG = "SearchForGolfCoursesOp";

    /**
     * Both tasks are held in fields so their callbacks can report the same instances through
     * taskComplete.
     */
    private SearchForGolfCoursesTask mTask;
    private GsonParserTask mGSONParserTask;


    /**
     * Only success is handled here; the search task's callback type declares no failure method.
     */
    private SearchForGolfCoursesTask.TaskCallback mTaskCallback = new SearchForGolfCoursesTask.TaskCallback() {

        @Override
        public void onSucceed(@NonNull String golfCourseSearchJSON) {
            OperationStatus status = OperationStatus.SUCCESS;
            try {
                // TextUtils.isEmpty is true for both null and "", so either case skips parsing and
                // sets an empty results object. The listener still receives result data rather
                // than none.
                if (!TextUtils.isEmpty(golfCourseSearchJSON)) {
                    Class<GolfCourseSearchResultsDTO> clazz = GolfCourseSearchResultsDTO.class;
                    mGSONParserTask = new GsonParserTask(SearchForGolfCoursesOperation.this, golfCourseSearchJSON, clazz,
                            mGSONParserTaskCallback);
                    addTask(mGSONParserTask);
                } else {
                    setResultData(ResultSource.SOURCE, new GolfCourseSearchResultsDTO());
                }
            } finally {
                // The search task is reported as SUCCESS in both branches, and only after the
                // parser task, if any, has been added.
                taskComplete(mTask, status);
            }
        }

    };

    private GsonParserTask.TaskCallback mGSONParserTaskCallback = new GsonParserTask.TaskCallback() {

        @Override
        public void onSucceed(@NonNull Object obj) {
            OperationStatus status = OperationStatus.SUCCESS;
            // Guards against null despite the @NonNull annotation, which Java does not enforce at
            // run time.
            if (obj == null) {
                Glog.error2(TAG, "mGSONParserTaskCallback:onSucceed: obj is null. Returning operation status UNRECOVERABLE.");
                status = OperationStatus.UNRECOVERABLE;
                taskComplete(mGSONParserTask, status);
            } else if (obj instanceof GolfCourseSearchResultsDTO) {
                GolfCourseSearchResultsDTO golfCourseSearchResultsDTO = (GolfCourseSearchResultsDTO) obj;
                // The result is stored before the parser task is reported, so it is already set
                // when the operation finishes.
                setResultData(ResultSource.SOURCE, golfCourseSearchResultsDTO);
                Glog.debug2(TAG,
                        "mGSONParserTaskCallback:onSucceed: 'GolfCourseSearchResultsDTO' created.");
                taskComplete(mGSONParserTask, status);
            } else {
                Glog.error2(TAG,
                        "mGSONParserTaskCallback:onSucceed: obj is not instanceof 'GolfCourseSearchResultsDTO'. Returning " +
                                "operation status UNRECOVERABLE.");
                status = OperationStatus.UNRECOVERABLE;
                taskComplete(mGSONParserTask, status);
            }
        }

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String userMessage) {
            try {
                Glog.error2(TAG, "mGSONParserTaskCallback:onFail: Returning operation status " + status.name() + ". " +
                        (userMessage != null ? userMessage : ""));
            } finally {
                taskComplete(mGSONParserTask, status);
            }
        }
    };

    /**
     * Type 1 search: courses near the given location, with no search term.
     */
    public SearchForGolfCoursesOperation(@NonNull final Context context, @NonNull final Location location, final int pageNumber,
                                         final int pageSize, boolean sortAscending, boolean fetchDetailedInfoSet,
                                         @NonNull final BizOperationListener listener) {
        super(Priority.UI_PRIORITY, listener, true);
        // search type 1: by coordinates
        mTask = new SearchForGolfCoursesTask(context, 1, location, null, pageNumber,
                pageSize, sortAscending, fetchDetailedInfoSet, this, mTaskCallback);
        addTask(mTask);
    }

    public SearchForGolfCoursesOperation(@NonNull final Context context, @NonNull final Location location,
                                         @NonNull final String searchTerm, final int pageNumber, final int pageSize,
                                         boolean sortAscending, boolean fetchDetailedInfoSet,
                                         @NonNull final BizOperationListener listener) {
        super(Priority.UI_PRIORITY, listener, true);
        // search type 2: by coordinates and text
        mTask = new SearchForGolfCoursesTask(context, 2, location, searchTerm,
                pageNumber, pageSize, sortAscending, fetchDetailedInfoSet, this, mTaskCallback);
        addTask(mTask);
    }

    /**
     * Type 3 search: text only, with the location passed as null.
     */
    public SearchForGolfCoursesOperation(@NonNull final Context context, @NonNull final String searchTerm, final int pageNumber,
                                         final int pageSize, boolean sortAscending, boolean fetchDetailedInfoSet,
                                         @NonNull final BizOperationListener listener) {
        super(Priority.UI_PRIORITY, listener, true);
        // search type 3: by text
        mTask = new SearchForGolfCoursesTask(context, 3, null, searchTerm, pageNumber,
                pageSize, sortAscending, fetchDetailedInfoSet, this, mTaskCallback);
        addTask(mTask);
    }
}
