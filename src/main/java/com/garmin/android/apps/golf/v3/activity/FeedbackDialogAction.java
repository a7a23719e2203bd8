/*
 * Runs a pair of callbacks in response to a feedback choice and, depending on the variant, first
 * records an analytics event. The variant selects no event, ASK_ME_LATER or DONT_ASK_AGAIN, and
 * every branch then calls firstCallback before secondCallback.
 */
package com.garmin.android.apps.golf.v3.activity;

import com.garmin.android.apps.golf.enums.FeedbackAction;
import com.garmin.android.apps.golf.firebase.FirebaseEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedbackDialogAction implements Function0 {
    public final int variant;
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public FeedbackDialogAction(Function0 firstCallback, Function0 secondCallback, int variant) {
        this.variant = variant;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 4 log nothing, 1 and 3 log ASK_ME_LATER, and 2 plus any value outside 0
        // to 4 log DONT_ASK_AGAIN, so a variant of 7 behaves like 2.
        switch (this.variant) {
            case 0:
                this.firstCallback.invoke();
                this.secondCallback.invoke();
                return Unit.INSTANCE;
            case 1:
                // The event is logged before the callbacks run, so it is recorded even if a
                // callback throws.
                FirebaseEvent.Companion.logFeedbackAction(FeedbackAction.ASK_ME_LATER);
                this.firstCallback.invoke();
                this.secondCallback.invoke();
                return Unit.INSTANCE;
            case 2:
                FirebaseEvent.Companion.logFeedbackAction(FeedbackAction.DONT_ASK_AGAIN);
                this.firstCallback.invoke();
                this.secondCallback.invoke();
                return Unit.INSTANCE;
            case 3:
                FirebaseEvent.Companion.logFeedbackAction(FeedbackAction.ASK_ME_LATER);
                this.firstCallback.invoke();
                this.secondCallback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.firstCallback.invoke();
                this.secondCallback.invoke();
                return Unit.INSTANCE;
            default:
                FirebaseEvent.Companion.logFeedbackAction(FeedbackAction.DONT_ASK_AGAIN);
                this.firstCallback.invoke();
                this.secondCallback.invoke();
                return Unit.INSTANCE;
        }
    }
}
