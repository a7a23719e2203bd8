/*
 * Click handler that hands the captured ActivityResumeInfo to onResume and then sets visibleState
 * to null; both variant branches do the same.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResumeInfoDismissAction implements Function0 {

    public final Function1 onResume;
    public final ActivityResumeInfo resumeInfo;
    public final MutableState visibleState;
    public final int variant;

    public ResumeInfoDismissAction(Function1 onResume, ActivityResumeInfo resumeInfo, MutableState visibleState, int variant) {
        this.variant = variant;
        this.onResume = onResume;
        this.resumeInfo = resumeInfo;
        this.visibleState = visibleState;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                // The callback runs before the state is cleared, so it executes while visibleState
                // still holds its earlier value.
                this.onResume.invoke(this.resumeInfo);
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.onResume.invoke(this.resumeInfo);
                this.visibleState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
