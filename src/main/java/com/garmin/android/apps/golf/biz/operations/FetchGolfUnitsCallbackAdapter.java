/*
 * Routes callbacks from several unrelated task and REST listener interfaces to static handlers on
 * different operation classes, all through one stored operation object. Each callback method casts
 * that object to the operation type it serves. The adapter must therefore be built with an
 * operation that matches the callback its task will invoke; a mismatch throws ClassCastException
 * at call time. Only the untyped onSucceed reads index, which picks between the elevation and
 * speed unit handlers.
 */
package com.garmin.android.apps.golf.biz.operations;

import com.garmin.android.apps.golf.biz.tasks.FetchCourseImageFromOmtTask;
import com.garmin.android.apps.golf.biz.tasks.FetchGolfUnitsTask;
import com.garmin.android.apps.golf.biz.tasks.SearchGolfCoursesInSameClubTask;
import com.garmin.android.apps.golf.biz.tasks.UpdateScorecardDetailsDBTask;
import com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity;
import com.garmin.android.apps.golf.dto.omt.CourseUpdateInfo;
import com.garmin.android.library.connectrestapi.ConnectAPIResponse;
import com.garmin.android.library.connectrestapi.ConnectAPIResponseListener;

/**
 * Adapter class around:
 * -GetDeviceInfoOperation
 * -FetchVirtualTournamentDetailsForDeviceOperation
 * -UpdateScorecardDetailsInCacheOperation
 * -FetchGolfSpeedUnitOperation
 * -FetchGolfElevationUnitOperation
 * -GolfCourseCourseViewGreenContourUpdateCheckOperation
 */
public final class FetchGolfUnitsCallbackAdapter implements
                                           ConnectAPIResponseListener,
                                           FetchGolfUnitsTask.TaskCallback,
                                           SearchGolfCoursesInSameClubTask.TaskCallback,
                                           FetchCourseImageFromOmtTask.courseUpdateCallBack,
                                           UpdateScorecardDetailsDBTask.TaskCallback
{
    public final Object operation;
    /**
     * Read only by onSucceed(Object): 1 selects the elevation-unit handler, and any other value,
     * including 0 or a negative, selects the speed-unit handler.
     */
    public final int index;

    public FetchGolfUnitsCallbackAdapter(Object operation, int index) {
        this.index = index;
        this.operation = operation;
    }

    /**
     * The ScorecardDetailsEntity overload is used when the task reports a scorecard entity, so the
     * operation must be an UpdateScorecardDetailsInCacheOperation.
     */
    @Override
    public void onSucceed(ScorecardDetailsEntity pipelineResult) {
        UpdateScorecardDetailsInCacheOperation.handleTask1Callback(((UpdateScorecardDetailsInCacheOperation)this.operation), pipelineResult);
    }

    @Override
    public void onSucceed(Object pipelineResult) {
        // For example, an adapter built with index 1 and a FetchGolfElevationUnitOperation reaches
        // onGolfUnitsFetched. The same operation with index 2 would be cast to
        // FetchGolfSpeedUnitOperation and fail.
        switch(this.index) {
            case 1:
                FetchGolfElevationUnitOperation.onGolfUnitsFetched(((FetchGolfElevationUnitOperation) this.operation), pipelineResult);
                break;
            default:
                FetchGolfSpeedUnitOperation.onFetchGolfUnitsSucceed(((FetchGolfSpeedUnitOperation) this.operation), pipelineResult);
                break;
        }
    }

    @Override
    public void onSucceed(String result) {
        FetchVirtualTournamentDetailsForDeviceOperation.handleSearchJson(((FetchVirtualTournamentDetailsForDeviceOperation)this.operation), result);
    }

    @Override
    public void onComplete(ConnectAPIResponse connectAPIResponse) {
        GetDeviceInfoOperation.CourseContourMapVersionListener.handleResult(((GetDeviceInfoOperation.CourseContourMapVersionListener)this.operation), connectAPIResponse);
    }

    @Override
    public void onResult(CourseUpdateInfo list) {
        GolfCourseCourseViewGreenContourUpdateCheckOperation.recordCourseUpdate(((GolfCourseCourseViewGreenContourUpdateCheckOperation)this.operation), list);
    }
}
