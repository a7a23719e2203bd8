/*
 * Runs a chain of background tasks. It fetches virtual tournament details, takes the course layout
 * of the first tournament, searches the courses in that layout's club, and sets the search results
 * as the operation's result only when one course has the same layout. The constructor queues the
 * fetch task, and its callback sends non-empty JSON to a Gson parser task as a list of leaderboard
 * entries. One parser callback serves both parse stages and tells them apart by the parsed type: a
 * list starts the club search, and a search-results object ends the chain. The fields mBuildID and
 * mCourseLayoutID carry the first tournament's ids from the first parse to the search and the
 * final match.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchVirtualTournamentDetailsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.SearchGolfCoursesInSameClubTask;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardVirtualDTO;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.List;

public class FetchVirtualTournamentDetailsForDeviceOperation extends BizOperation<GolfCourseSearchResultsDTO> {

    // Tag for class identification.
    private static final String TAG = "FetchVTourny4DeviceOp";

    // BizOperation context
    private Context mContext;

    /**
     * First task of the chain, queued by the constructor.
     */
    private FetchVirtualTournamentDetailsTask mTask1;

    private FetchVirtualTournamentDetailsTask.TaskCallback mTask1Callback
            = new FetchVirtualTournamentDetailsTask.TaskCallback() {

        @Override
        public void onSucceed(@Nullable Object obj) {
            // Stays UNRECOVERABLE only for a result that is neither null, a String nor caught by
            // the earlier checks.
            OperationStatus status = OperationStatus.UNRECOVERABLE;

            if (obj == null) {
                Glog.warn2(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation status NO_DATA.");
                status = OperationStatus.NO_DATA;
                taskComplete(mTask1, status);
                return;
            }

            // The fetch result is expected as raw JSON text, which is parsed in a separate task.
            if (obj instanceof String) {
                final String JSON = (String) obj;

                if (TextUtils.isEmpty(JSON)) {
                    Glog.warn2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning operation status NO_DATA.");
                    status = OperationStatus.NO_DATA;
                    taskComplete(mTask1, status);
                    return;
                }

                Glog.debug2(TAG, "mTask1Callback:onSucceed: calling GsonParserTask with JSON = \n" + JSON);
                try {
                    // A TypeToken keeps the generic element type, so Gson builds
                    // LeaderboardVirtualDTO items and not plain maps.
                    Type typeOfT = new TypeToken<List<LeaderboardVirtualDTO>>() {}.getType();
                    mTask2 = new GsonParserTask(FetchVirtualTournamentDetailsForDeviceOperation.this, JSON, typeOfT, mTask2Callback);
                    addTask(mTask2);
                } finally {
                    // Sits in a finally block, so the fetch task is marked SUCCESS even if
                    // creating or queuing the parser throws.
                    if (mTask1 != null) taskComplete(mTask1, OperationStatus.SUCCESS);
                }
                return;
            }
            
            if (obj instanceof Array) {
                Glog.warn2(TAG, "mTask1Callback:onSucceed: Object is an Array!!!");
                return;
            }
            
            try {
                Glog.error2(TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE.");
            } finally {
                taskComplete(mTask1, status);
            }
        }
    };

    private GsonParserTask mTask2;

    /**
     * Shared by two parser tasks, so each branch below must recognise which parse stage produced
     * obj.
     */
    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {

        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {
            // The failure is logged first, but the finally block still completes the parser task
            // if building the message throws.
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("mTask2Callback:onFail: Returning operation status " + status.name() + ". ");
                sb.append(message == null ? "" : message);
                Glog.error2(TAG, sb.toString());
            } finally {
                taskComplete(mTask2, status);
            }
        }

        @Override
        public void onSucceed(@NonNull Object obj) {
            // Every return below that does not set a status reports UNRECOVERABLE through the
            // finally block.
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            boolean match = false;
            try {
                Glog.debug2(TAG, "mTask2Callback:onSucceed: obj = " + obj.toString());

                // A List can only come from the first parse, which was given the
                // List<LeaderboardVirtualDTO> type.
                if (obj instanceof List) {

                    Glog.error2(TAG, "mTask2Callback:onSucceed: 'LeaderboardVirtualDTO'. setResultData to list of LeaderboardVirtualDTOs.");

                    // Only the first tournament is used; an empty list gives null and ends with
                    // NO_DATA.
                    LeaderboardVirtualDTO obTent = ((List) obj).isEmpty() ? null : (LeaderboardVirtualDTO) ((List) obj).get(0);
                    if (obTent == null) {
                        status = OperationStatus.NO_DATA;
                        return;
                    }

                    {
                        // Missing ids become -1. For example, id 42 and course global id 1001 keep
                        // those values and start a search for layout 1001.
                        mBuildID = obTent.getId() == null ? -1 : obTent.getId();
                        mCourseLayoutID = obTent.getCourseGlobalId() == null ? -1 : obTent.getCourseGlobalId();
                        // If either id is missing, no search is started and the chain ends here as
                        // UNRECOVERABLE.
                        if (mBuildID == -1 || mCourseLayoutID == -1) {
                            return;
                        }
                        // The search result comes back through handleSearchJson, which starts the
                        // second parse.
                        mTask3 = new SearchGolfCoursesInSameClubTask(mContext, mCourseLayoutID, FetchVirtualTournamentDetailsForDeviceOperation.this, mTask3Callback);
                        addTask(mTask3);
                        status = OperationStatus.SUCCESS;
                    }
                    return;
                }

                // Any type other than a list or search results is reported as NO_DATA if it is an
                // empty array, and as UNRECOVERABLE otherwise.
                if (!(obj instanceof GolfCourseSearchResultsDTO)) {
                    if (obj instanceof Array && Array.getLength(obj) == 0) {
                        Glog.error2(TAG, "mTask2Callback:onSucceed: obj returned an empty array.'. Returning operation status NO_DATA.");
                        status = OperationStatus.NO_DATA;
                        return;
                    }

                    Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not a list of 'LeaderboardVirtualDTO[]'. Returning operation status UNRECOVERABLE.");
                    return;
                }

                GolfCourseSearchResultsDTO searchResultsDTO = (GolfCourseSearchResultsDTO) obj;
                GolfCourseDTO[] cArray = searchResultsDTO.Courses;
                // A search without courses ends with NO_DATA and sets no result.
                if (cArray == null || cArray.length <= 0) {
                    status = OperationStatus.NO_DATA;
                    {
                        return;
                    }
                }
                // This branch is reached only after the first stage set mCourseLayoutID, because
                // only that stage starts the search. Searching for 1001, a course with
                // GlobalLayoutId 1001 sets the whole search result; with no such course the status
                // stays UNRECOVERABLE.
                for (GolfCourseDTO tmp : cArray) {
                    if (tmp.GlobalLayoutId == mCourseLayoutID.intValue()) {
                        setResultData(ResultSource.SOURCE, searchResultsDTO);
                        Glog.debug2(TAG, "mTask2Callback:onSucceed: 'GolfCourseSearchResultsDTO' created buildID: " + mBuildID + " courseID:" + mCourseLayoutID);
                        match = true;
                        status = OperationStatus.SUCCESS;
                        break;
                    }
                }

                if (!match) {
                    Glog.debug2(TAG, "mTask2Callback:onSucceed: Mismatch! GolfCourseSearchResultsDTO.GlobalLayoutId != mCourseLayoutID returning status : " + status);
                }
            } finally {
                // Completes whichever parser task mTask2 holds at this point, on every return
                // path, with the status reached.
                taskComplete(mTask2, status);
            }
        }
    };

    private SearchGolfCoursesInSameClubTask mTask3;

    private SearchGolfCoursesInSameClubTask.TaskCallback mTask3Callback
            = json -> handleSearchJson(json);

    /**
     * Id of the first tournament entry, or -1 when absent; it is used only in log messages.
     */
    private int mBuildID;

    /**
     * Layout id of the first tournament; it is used as the search key and as the value each
     * returned course must match.
     */
    private Integer mCourseLayoutID;

    public FetchVirtualTournamentDetailsForDeviceOperation(@NonNull Context context,
                                                           @NonNull Priority priority,
                                                           @Nullable BizOperationListener listener) {
        super(priority, listener);
        Glog.debug2(TAG, "FetchVirtualTournamentDetailsForDeviceOperation:");

        mContext = context;

        // Queuing the fetch task here starts the chain; no other step runs until its callback
        // fires.
        mTask1 = new FetchVirtualTournamentDetailsTask(context, this, mTask1Callback);
        addTask(mTask1);
    }

    private void handleSearchJson(String json) {
        OperationStatus status = OperationStatus.SUCCESS;
        Glog.debug2(TAG, "mTask3Callback SearchGolfCoursesInSameClubTask " + json);
        // An empty search response ends the chain with NO_DATA and starts no parse.
        if (TextUtils.isEmpty(json)) {
            status = OperationStatus.NO_DATA;
            try {
                Glog.warn2(TAG, "mTask3Callback:onSucceed: JSON string is empty. Returning operation status NO_DATA for buildID: " + mBuildID + " courseID:" + mCourseLayoutID);
            } finally {
                taskComplete(mTask3, status);
            }
            return;
        }

        try {
            Glog.debug2(TAG, "mTask3Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask' forbuildID: " + mBuildID + " courseID:" + mCourseLayoutID);
            // Replaces the first parser in mTask2, so the shared callback completes this new task
            // when it finishes.
            mTask2 = new GsonParserTask(FetchVirtualTournamentDetailsForDeviceOperation.this, json, GolfCourseSearchResultsDTO.class, mTask2Callback);
            addTask(mTask2);
        } finally {
            // The search task is marked SUCCESS once the parse is queued, even before the match is
            // known; the final status comes from the parser callback.
            taskComplete(mTask3, status);
        }
    }
}
