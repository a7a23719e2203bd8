/*
 * Forwards results from the generic club-type fetch task and the string-to-JSON-array task to
 * callbacks held on a FetchGenericClubTypesOperation. This lets one object be registered with both
 * tasks. It keeps no state beyond that operation reference.
 */
package com.garmin.android.apps.golf.biz.operations;

import com.garmin.android.apps.golf.biz.tasks.ConvertStringToJsonArrayTask;
import com.garmin.android.apps.golf.biz.tasks.FetchGenericClubTypeListFromGCSTask;

import java.util.List;

public final class ClubTypesCallback implements FetchGenericClubTypeListFromGCSTask.TaskCallback, ConvertStringToJsonArrayTask.TaskCallback {

    public final FetchGenericClubTypesOperation operation;

    public ClubTypesCallback(FetchGenericClubTypesOperation operation) {
        this.operation = operation;
    }

    @Override
    public void onSucceed(Object pipelineResult) {
        operation.mFetchClubsCallback.onSucceed(pipelineResult);
    }

    @Override
    public void onSuccess(List genericClubTypes) {
        operation.mConvertStringToJsonArrayTaskCallback.onSuccess(genericClubTypes);
    }
}
