/*
 * Builds a paged request for a player's played events and forwards the raw response data to the
 * caller. Each of the four constructors picks one of four endpoints by which filters it is given:
 * course and leaderboard type, leaderboard type alone, course alone, or neither. Every request
 * path starts with the page number and page size and ends with the look-ahead days string, with
 * the course ID and leaderboard type in between when they are present. The constructors store the
 * paging and filter values only for logging, and onSucceed logs them again before handing
 * response.data to the TaskCallback.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

/**
 * FetchPlayedEventsTask fetches the played events for the player.
 */
public class FetchPlayedEventsTask extends GCSApiCallTask
{
    /**
     * Tag shared by the constructor debug log and the success log.
     */
    private static final String TAG = "FetchPlayedEventsTsk";

    /**
     * Caller's hook for a successful fetch; it receives the response data as an untyped object,
     * which the caller has to interpret.
     */
    public interface TaskCallback
    {
        void onSucceed(@Nullable Object jsonList);
    }

    private int mPageNbr;
    private int mPerPage;
    /**
     * Stays 0 when a constructor without a course ID is used, so the log then shows courseGlobalID
     * 0.
     */
    private long mCourseGlobalID;
    /**
     * Stays null in the constructors without a leaderboard type, and the log prints it as null.
     */
    private String mLeaderboardType;
    private TaskCallback mTaskCallback;

    public FetchPlayedEventsTask(@NonNull Context context,
                                 int pageNbr, int perPage,
                                 long courseGlobalID, String leaderboardType, @NonNull String daysToLookAhead,
                                 @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        // The request is built by a static helper because the superclass call must come first and
        // cannot use instance fields; this constructor selects the endpoint that filters by both
        // course and leaderboard type.
        super(context, operation, requestWithCourse(pageNbr, perPage, courseGlobalID, leaderboardType, daysToLookAhead));
        mPageNbr = pageNbr;
        mPerPage = perPage;
        mCourseGlobalID = courseGlobalID;
        mLeaderboardType = leaderboardType;
        mTaskCallback = callback;
        Glog.debug2(TAG, getVariablesToString());
    }

    public FetchPlayedEventsTask(@NonNull Context context,
                                 int pageNbr, int perPage,
                                 String leaderboardType, @NonNull String daysToLookAhead,
                                 @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        // Leaderboard-only variant; mCourseGlobalID is left at 0.
        super(context, operation, requestWithLeaderboard(pageNbr, perPage, leaderboardType, daysToLookAhead));
        mPageNbr = pageNbr;
        mPerPage = perPage;
        mLeaderboardType = leaderboardType;
        mTaskCallback = callback;
        Glog.debug2(TAG, getVariablesToString());
    }

    public FetchPlayedEventsTask(@NonNull Context context,
                                 int pageNbr, int perPage,
                                 long courseGlobalID, @NonNull String daysToLookAhead,
                                 @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        // Course-only variant; mLeaderboardType is left null.
        super(context, operation, requestCourseOnly(pageNbr, perPage, courseGlobalID, daysToLookAhead));
        mPageNbr = pageNbr;
        mPerPage = perPage;
        mCourseGlobalID = courseGlobalID;
        mTaskCallback = callback;
        Glog.debug2(TAG, getVariablesToString());
    }

    public FetchPlayedEventsTask(@NonNull Context context,
                                 int pageNbr, int perPage, @NonNull String daysToLookAhead,
                                 @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        // Unfiltered variant; both filter fields keep their defaults, so the log reads
        // courseGlobalID 0, leaderboardType null.
        super(context, operation, requestPageOnly(pageNbr, perPage, daysToLookAhead));
        mPageNbr = pageNbr;
        mPerPage = perPage;
        mTaskCallback = callback;
        Glog.debug2(TAG, getVariablesToString());
    }

    private static GCSGolfAPIRequest.Builder
        requestWithCourse(int pageNbr, int perPage,
                                           long courseGlobalID, String leaderboardType, String daysToLookAhead)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.playedEventsForCourseAndLeaderboardGet;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        // Segment order is page, page size, course, type, days: page 2, 20 per page, course 1234,
        // type T and days 7 become {"2", "20", "1234", "T", "7"}.
        requestBuilder.pathSegments = new String[] {String.valueOf(pageNbr), String.valueOf(perPage),
            String.valueOf(courseGlobalID), leaderboardType, daysToLookAhead};
        return requestBuilder;
    }

    private static GCSGolfAPIRequest.Builder
        requestWithLeaderboard(int pageNbr, int perPage,
                                           String leaderboardType, String daysToLookAhead)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.playedEventsForLeaderboardGet;
        // Same order without the course ID, for example {"1", "10", leaderboardType,
        // daysToLookAhead}.
        requestBuilder.pathSegments = new String[] {String.valueOf(pageNbr), String.valueOf(perPage),
            leaderboardType, daysToLookAhead};
        return requestBuilder;
    }

    private static GCSGolfAPIRequest.Builder
        requestCourseOnly(int pageNbr, int perPage,
                                           long courseGlobalID, String daysToLookAhead)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.playedEventsForCourseGet;
        // The course ID takes the third place that the leaderboard type holds in the
        // leaderboard-only request.
        requestBuilder.pathSegments = new String[] {String.valueOf(pageNbr), String.valueOf(perPage),
            String.valueOf(courseGlobalID), daysToLookAhead};
        return requestBuilder;
    }

    private static GCSGolfAPIRequest.Builder
        requestPageOnly(int pageNbr, int perPage, String daysToLookAhead)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.playedEventsGet;
        requestBuilder.pathSegments = new String[] {String.valueOf(pageNbr), String.valueOf(perPage),
            daysToLookAhead};
        return requestBuilder;
    }

    /**
     * daysToLookAhead is not kept in a field, so it never appears in this text.
     */
    private String getVariablesToString()
    {
        return "pageNbr " + mPageNbr + ", perPage " + mPerPage + ", courseGlobalID " + mCourseGlobalID +
            ", leaderboardType " + mLeaderboardType;
    }

    @Override // Overrides GCSApiCallTask
    public void onSucceed(@NonNull GCSGolfAPIResponse response)
    {
        ScorecardShotsMapCallbacks.appendAndLog(new StringBuilder("onSucceed: "), getVariablesToString(), TAG);
        // response.data is passed through unchanged and may be null, as the callback's @Nullable
        // parameter allows.
        mTaskCallback.onSucceed(response.data);
    }

}
