/*
 * Runs one resume-sheet option: it hides the sheet by writing false into a shared MutableState,
 * hands the resume info to the option callback, then calls the dismiss callback. The two kinds
 * differ only in whether the state is cleared before or after the option callback runs; in both,
 * the dismiss callback comes last.
 */
package com.garmin.android.apps.golf.v3.startActivity;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResumeDismissAction implements Function0 {
    public final int kind;

    public final Function1 onAction;

    public final ActivityResumeInfo resumeInfo;

    public final Function0 onDismiss;

    public final MutableState showState;

    public ResumeDismissAction(Function1 onAction, ActivityResumeInfo resumeInfo, Function0 onDismiss, MutableState showState, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.resumeInfo = resumeInfo;
        this.onDismiss = onDismiss;
        this.showState = showState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 hides the sheet first, so the option callback already sees the state as
                // false.
                this.showState.setValue(Boolean.FALSE);
                this.onAction.invoke(this.resumeInfo);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                // Other kinds run the option callback while the state still holds its earlier
                // value; if it throws, the state is left unchanged and dismiss is skipped.
                this.onAction.invoke(this.resumeInfo);
                this.showState.setValue(Boolean.FALSE);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }
}
