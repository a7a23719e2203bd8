package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.badge.EarnedBadgesPageKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The two constructors take the same types in different orders, so the argument order chooses the
 * variant. Variant 0 renders EditShotListFullView and variant 1 renders EarnedBadgesPage.
 */
public final class EditShotListInvoker implements Function2 {
    public final int variant;
    public final Modifier $modifier;
    public final List $items;
    public final Function0 $onDrawerClose;
    public final Function0 $onDrawerOpen;
    public final Function1 $onClick;
    public final Function2 $itemView;
    public final int $flags;

    /**
     * Parameter order is close callback, open callback, then click callback.
     */
    public EditShotListInvoker(Modifier modifier, List list, Function0 function0, Function0 function02, Function1 function1, Function2 function2, int i) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$items = list;
        this.$onDrawerClose = function0;
        this.$onDrawerOpen = function02;
        this.$onClick = function1;
        this.$itemView = function2;
        this.$flags = i;
    }

    /**
     * Parameter order is click callback first, then close and open. Both constructors store the
     * callbacks in the same fields.
     */
    public EditShotListInvoker(Modifier modifier, List list, Function1 function1, Function0 function0, Function0 function02, Function2 function2, int i) {
        this.variant = 1;
        this.$modifier = modifier;
        this.$items = list;
        this.$onClick = function1;
        this.$onDrawerClose = function0;
        this.$onDrawerOpen = function02;
        this.$itemView = function2;
        this.$flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                // Both targets take the same arguments in the same order, then the composer and
                // the updated flags.
                EditShotListFullViewKt.EditShotListFullView(this.$modifier, this.$items, this.$onDrawerClose, this.$onDrawerOpen, this.$onClick, this.$itemView, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return Unit.INSTANCE;
            default:
                EarnedBadgesPageKt.EarnedBadgesPage(this.$modifier, this.$items, this.$onDrawerClose, this.$onDrawerOpen, this.$onClick, this.$itemView, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return Unit.INSTANCE;
        }
    }
}
