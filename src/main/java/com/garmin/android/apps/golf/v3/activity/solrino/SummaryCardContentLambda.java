/*
 * Stores four ints, an optional Integer and flags. On invoke it calls SummaryStats with them in
 * constructor order, followed by the composer and the flags with their lowest bit set.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SummaryCardContentLambda implements Function2 {
    public final int firstInt;
    /**
     * May be null. It is passed to SummaryStats as a boxed value without unboxing, so null does
     * not throw here.
     */
    public final Integer nullableValue;
    public final int secondInt;
    public final int thirdInt;

    public final int changedFlags;

    public final int fourthInt;

    public SummaryCardContentLambda(int firstInt, int secondInt, int thirdInt, int fourthInt, Integer nullableValue, int changedFlags) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
        this.nullableValue = nullableValue;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        SummaryCardKt.SummaryStats(this.firstInt, this.secondInt, this.thirdInt, this.fourthInt, this.nullableValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
