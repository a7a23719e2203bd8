/*
 * Stores the arguments of a title-and-subtitle dialog so that invoke, given a Composer and an
 * Integer, can run the chosen composable again with them. Both branches pass the same four fields
 * in the same order and differ only in which composable they call.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.device.LinkDeviceScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent implements Function2 {
    // 0: scorecard pop-up dialog, other: link device screen
    public final int selector;
    public final String title;
    public final String subtitle;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Both branches hand it on as updateChangedFlags(changedFlags | 0x1), so a stored 0x4 becomes
     * updateChangedFlags(0x5).
     */
    public final int changedFlags;

    /**
     * The selector is last and taken as given; any value other than 0 shows LinkDeviceScreen.
     */
    public SettingsScreenContent(final String title, final String subtitle, final Function0 onConfirm, final Function0 onDismiss, final int changedFlags, final int selector) {
        this.selector = selector;
        this.title = title;
        this.subtitle = subtitle;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.selector) {
            default: {
                ((Integer)o2).intValue();
                LinkDeviceScreenKt.LinkDeviceScreen(this.title, this.subtitle, this.onConfirm, this.onDismiss, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 0: {
                ((Integer)o2).intValue();
                ActivityRoundSettingScreenKt.SetScorecardPopUpDialog(this.title, this.subtitle, this.onConfirm, this.onDismiss, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
