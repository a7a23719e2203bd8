/*
 * Builds dismiss handlers for two bottom-sheet flows, chosen by which constructor ran. Kind 0
 * calls onDismiss, then passes the scope and a new onDismissRequest object built from the sheet
 * state to BuildersKt.c, and returns that call's result. Kind 1 hands a column list built from the
 * reorder state to callback, then calls onDismiss. The fields scopeOrCallback and stateHolder are
 * typed Object and cast back for each kind.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SheetDismissLambda implements Function0 {
    public final Function0 onDismiss;
    public final Object scopeOrCallback;
    public final Object stateHolder;

    public final int kind;

    public SheetDismissLambda(SheetState sheetState, Function0 onDismiss, CoroutineScope coroutineScope) {
        this.kind = 0;
        this.onDismiss = onDismiss;
        this.scopeOrCallback = coroutineScope;
        this.stateHolder = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.scopeOrCallback;
                SheetState sheetState = (SheetState) this.stateHolder;
                // onDismiss runs synchronously here, before BuildersKt.c is called.
                this.onDismiss.invoke();
                return BuildersKt.c(coroutineScope, null, null, new SolriNoTableEditClubBottomSheetKt$SolriNoTableEditClubBottomSheet$onDismissRequest$1$1$1(sheetState, null), 3);
            default:
                Function1 callback = (Function1) this.scopeOrCallback;
                // The fixed columns are put back in front of the reordered ones.
                ArrayList mutableList = CollectionsKt.Z0(((HeaderTypeReorderUIData) ((MutableState) this.stateHolder).getValue()).getItems());
                // VIDEO lands directly after RATING only because RATING is inserted first. Doing
                // the adds in the other order on [A, B] would give [RATING, A, VIDEO, B]. An empty
                // list still works: it becomes [RATING, VIDEO].
                mutableList.add(0, HeaderType.RATING);
                mutableList.add(1, HeaderType.VIDEO);
                // callback gets the list before onDismiss runs, the opposite order from kind 0.
                callback.invoke(mutableList);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 expects reorderState to hold a HeaderTypeReorderUIData.
     */
    public SheetDismissLambda(MutableState reorderState, Function0 onDismiss, Function1 callback) {
        this.kind = 1;
        this.scopeOrCallback = callback;
        this.onDismiss = onDismiss;
        this.stateHolder = reorderState;
    }
}
