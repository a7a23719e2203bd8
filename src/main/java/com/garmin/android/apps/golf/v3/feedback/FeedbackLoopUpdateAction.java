/*
 * No-argument callback that records the user's answer to a feedback prompt through
 * UserBizMgr.updateFeedbackLoop at UI priority, using the held context. Variants 0 and 2 store
 * ASKLATER with a deferFeedback callback; variant 1 and any other value store DONTASK with a
 * resolveFeedback callback. Every branch passes a loop id of 0L, then returns Unit.
 */
package com.garmin.android.apps.golf.v3.feedback;

import android.content.Context;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedbackLoopUpdateAction implements Function0 {
    /**
     * Decides the stored type: 0 and 2 give ASKLATER, 1 and anything else give DONTASK, e.g. a
     * variant of 5 stores DONTASK with the resolveFeedback callback.
     */
    public final int variant;
    public final UserBizMgr userBizMgr;
    public final Context context;

    public FeedbackLoopUpdateAction(UserBizMgr userBizMgr, Context context, int i) {
        this.variant = i;
        this.userBizMgr = userBizMgr;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        UserBizMgr manager = this.userBizMgr;
        Context context = this.context;
        switch (i) {
            case 0: {
                // Held as a boxed Long; the same value 0L is passed in every branch.
                Long loopId = 0L;
                FeedbackNavigationKt$deferFeedback$1 callback = new FeedbackNavigationKt$deferFeedback$1();
                manager.updateFeedbackLoop(context, loopId, FeedbackLoopEntity.Type.ASKLATER, BizOperation.Priority.UI_PRIORITY, callback);
                return Unit.INSTANCE;
            }
            case 1: {
                Long loopId = 0L;
                FeedbackNavigationKt$resolveFeedback$1 callback = new FeedbackNavigationKt$resolveFeedback$1();
                manager.updateFeedbackLoop(context, loopId, FeedbackLoopEntity.Type.DONTASK, BizOperation.Priority.UI_PRIORITY, callback);
                return Unit.INSTANCE;
            }
            case 2: {
                Long loopId = 0L;
                FeedbackNavigationKt$deferFeedback$1 callback = new FeedbackNavigationKt$deferFeedback$1();
                manager.updateFeedbackLoop(context, loopId, FeedbackLoopEntity.Type.ASKLATER, BizOperation.Priority.UI_PRIORITY, callback);
                return Unit.INSTANCE;
            }
            default: {
                Long loopId = 0L;
                FeedbackNavigationKt$resolveFeedback$1 callback = new FeedbackNavigationKt$resolveFeedback$1();
                manager.updateFeedbackLoop(context, loopId, FeedbackLoopEntity.Type.DONTASK, BizOperation.Priority.UI_PRIORITY, callback);
                return Unit.INSTANCE;
            }
        }
    }
}
