/*
 * Stores the arguments of one of two bottom-sheet composables so that invoke, given a Composer and
 * an Integer, can call it again. Each constructor fixes the selector, so the untyped contentArg
 * and optionsArg always hold the types the matching branch casts them to.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSheetContent implements Function2 {
    // 0: round setting info sheet, other: share scorecard picker
    public final int selector;
    /**
     * A String for selector 0, or a Function1 for selector 1, which the picker receives as its
     * confirm callback.
     */
    public final Object contentArg;
    /**
     * Typed Serializable so it can hold either an array of Function2 or a ShareScorecardOption.
     */
    public final Serializable optionsArg;
    public final int changedFlags;
    public final Function0 onDismiss;

    public SettingsSheetContent(final String contentArg, final Function2[] optionsArg, final Function0 onDismiss, final int changedFlags) {
        this.selector = 0;
        this.contentArg = contentArg;
        this.optionsArg = optionsArg;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    public SettingsSheetContent(final Function1 contentArg, final Function0 onDismiss, final ShareScorecardOption optionsArg, final int changedFlags) {
        this.selector = 1;
        this.contentArg = contentArg;
        this.onDismiss = onDismiss;
        this.optionsArg = optionsArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.selector) {
            default: {
                ((Integer)changedArg).intValue();
                final Function1 onConfirm = (Function1)this.contentArg;
                final ShareScorecardOption shareScorecardOption = (ShareScorecardOption)this.optionsArg;
                ShareScorecardPickerDialogKtKt.ShareScorecardPickerDialog(onConfirm, this.onDismiss, shareScorecardOption, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 0: {
                ((Integer)changedArg).intValue();
                // Arrays.copyOf makes a new array of the same length on each call. The sheet
                // therefore never receives the stored array itself, and any changes it makes to
                // its array do not reach optionsArg.
                ActivityRoundSettingInfoBottomSheetKt.RoundSettingInfoBottomSheet((String)this.contentArg, Arrays.copyOf((Function2[])this.optionsArg, ((Function2[])this.optionsArg).length), this.onDismiss, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
