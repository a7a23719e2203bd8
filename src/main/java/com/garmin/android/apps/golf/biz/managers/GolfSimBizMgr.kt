/*
 * Converts resume-game parameters to a JSON string as a background task. dtoToJson wraps them in a
 * GsonDtoToJsonOperation, hands it to BizOperationManager with the caller's listener, and returns
 * the task ID.
 */
package com.garmin.android.apps.golf.biz.managers

import com.garmin.android.apps.golf.biz.operations.GsonDtoToJsonOperation
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimResumeGameParams
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

class GolfSimBizMgr : BaseBizManager() {
    /**
     * Converts the resume game data transfer object to a json string
     * @param params data transfer object
     */
    fun dtoToJson(
        params: GolfSimResumeGameParams,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // The returned Long is only the task ID; the JSON string is not returned here.
        return BizOperationManager.execute(
            listener,
            GsonDtoToJsonOperation(params, priority, this)
        )
    }
}
