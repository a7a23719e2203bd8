/*
 * Routes a course-details callback to one of two ScorecardService methods, chosen by kind. When
 * course details arrive, onComplete casts the stored target to the type that branch expects. It
 * then passes that target, the stored completion callback and the new details to the service.
 */
package com.garmin.android.apps.golf.service;

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.fit.FitScorecard;

/**
 * Forwards callback from retrieving course details to one of the ScorecardService handle* methods
 */
public final class CourseUpdateForwarder implements ScorecardService.CourseUpdateCallback {
    public final int kind;
    public final ScorecardService service;
    public final Object target;
    public final ScorecardService.OnCompleteCallback callback;


    public CourseUpdateForwarder(ScorecardService service, Object target, ScorecardService.OnCompleteCallback callback, int kind) {
        this.kind = kind;
        this.service = service;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onComplete(GolfCourseDetailsDTO courseDetailsDTO) {

        // Kind 0 expects a FitScorecard target, and any other kind expects a GolfCourseDetailsDTO,
        // so a target that does not match its kind fails with ClassCastException.
        switch (kind) {
            case 0: {

                FitScorecard fitScorecard = (FitScorecard) target;
                ScorecardService.OnCompleteCallback callback = this.callback;
                service._lambda_checkForCourseUpdates(fitScorecard, callback, courseDetailsDTO);
                return;
            }
            default: {
                GolfCourseDetailsDTO courseDTO = (GolfCourseDetailsDTO) target;
                ScorecardService.OnCompleteCallback callback = this.callback;
                service._lambda_checkForCourseUpdatesCompleted(courseDTO, callback, courseDetailsDTO);
            }
        }
    }
}
