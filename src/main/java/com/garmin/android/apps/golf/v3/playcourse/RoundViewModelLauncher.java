/*
 * Builds one of two objects around the view model and hands it, with the stored coroutine scope,
 * to BuildersKt.c. Variant 0 builds an ActivityRoundScreenKt$ActivityRoundScreen$15$1$1, and every
 * other variant builds an ActivityShotMapScreenKt$ActivityShotMapScreen$16$44$1$1.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class RoundViewModelLauncher implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ ActivityRoundViewModel viewModel;
    public final /* synthetic */ CoroutineScope scope;

    public /* synthetic */ RoundViewModelLauncher(CoroutineScope coroutineScope, ActivityRoundViewModel activityRoundViewModel, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.viewModel = activityRoundViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.variant != 0) {
            // Both branches pass null as the second constructor argument and make the same
            // BuildersKt.c call with two nulls and 3, differing only in which object is built.
            ActivityShotMapScreenKt$ActivityShotMapScreen$16$44$1$1 activityShotMapScreenKt$ActivityShotMapScreen$16$44$1$1 = new ActivityShotMapScreenKt$ActivityShotMapScreen$16$44$1$1(this.viewModel, null);
            BuildersKt.c(this.scope, null, null, activityShotMapScreenKt$ActivityShotMapScreen$16$44$1$1, 3);
            return Unit.INSTANCE;
        }
        // Variant 0 is the only value that reaches this branch; like the other branch, it returns
        // Unit.
        ActivityRoundScreenKt$ActivityRoundScreen$15$1$1 activityRoundScreenKt$ActivityRoundScreen$15$1$1 = new ActivityRoundScreenKt$ActivityRoundScreen$15$1$1(this.viewModel, null);
        BuildersKt.c(this.scope, null, null, activityRoundScreenKt$ActivityRoundScreen$15$1$1, 3);
        return Unit.INSTANCE;
    }
}
