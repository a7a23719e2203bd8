/*
 * Requests one page of shots for a course snapshot on the side chosen by a boolean and a side
 * name, optionally limited to a hole list, and forwards the response data to the TaskCallback. The
 * constructor that takes holeNbrs uses courseShotsGet. The one without it uses
 * courseShotsNoFilterGet and sends one segment fewer. Only the snapshot ID is kept, for the
 * success log.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

public class FetchShotsForCourseTask extends GCSApiCallTask
{
    /**
     * Set in both constructors; onSucceed calls it without a null check, so a callback is
     * required.
     */
    private TaskCallback mCallback;
    private long mCourseSnapshotId;
    private static final String TAG = "FetchCourseShots";

    public interface TaskCallback
    {
        void onSucceed(Object jsonList);
    }


    public FetchShotsForCourseTask(@NonNull Context context, long courseSnapshotId, int pageNbr,
                                   boolean sideARequested, @NonNull String sideName, @NonNull String holeNbrs,
                                   @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        super(context, operation, courseShotsRequest(courseSnapshotId, pageNbr, sideARequested, sideName, holeNbrs));
        mCallback = callback;
        // Page, side and hole values are not stored, so the log shows only the snapshot ID.
        mCourseSnapshotId = courseSnapshotId;
    }

    public FetchShotsForCourseTask(@NonNull Context context, long courseSnapshotId, int pageNbr,
                                   boolean sideARequested, @NonNull String sideName,
                                   @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        super(context, operation, courseShotsShortRequest(courseSnapshotId, pageNbr, sideARequested, sideName));
        mCallback = callback;
        mCourseSnapshotId = courseSnapshotId;
    }

    private static GCSGolfAPIRequest.Builder
    courseShotsRequest(long courseSnapshotId, int pageNbr, boolean sideARequested, String sideName, String holeNbrs)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.courseShotsGet;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        // sideARequested is written with String.valueOf, giving "true" or "false": snapshot 77,
        // page 0, true, side S and holes H give {"77", "0", "true", "S", "H"}.
        requestBuilder.pathSegments = new String[] {String.valueOf(courseSnapshotId), String.valueOf(pageNbr),
        String.valueOf(sideARequested), sideName, holeNbrs};
        return requestBuilder;
    }

    private static GCSGolfAPIRequest.Builder
    courseShotsShortRequest(long courseSnapshotId, int pageNbr, boolean sideARequested, String sideName)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.courseShotsNoFilterGet;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        // Same order with the hole list dropped: {"77", "0", "true", "S"}.
        requestBuilder.pathSegments = new String[] {String.valueOf(courseSnapshotId), String.valueOf(pageNbr),
        String.valueOf(sideARequested), sideName};
        return requestBuilder;
    }

    private String getVariablesToString()
    {
        return "courseSnapshotID " + mCourseSnapshotId;
    }

    @Override // Overrides GCSApiCallTask
    public void onSucceed(@NonNull GCSGolfAPIResponse response)
    {
        ScorecardShotsMapCallbacks.appendAndLog(new StringBuilder("onSucceed: "), getVariablesToString(), TAG);
        // response.data is passed on unchanged and may be null.
        mCallback.onSucceed(response.data);
    }


}
