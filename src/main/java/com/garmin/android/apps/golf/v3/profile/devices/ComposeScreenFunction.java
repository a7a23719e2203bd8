/*
 * Implements Function2 over a Composer and an Integer to call one of three device-screen
 * composables again with a stored argument. With kind 0 it renders one HowToItem through
 * HowToConnectListItem. With kind 1 it renders WidgetSection with a Function2 content, and any
 * other kind renders HowToConnectScreen with a Function0 callback. Each branch passes the stored
 * changed value through updateChangedFlags and returns Unit.
 */
package com.garmin.android.apps.golf.v3.profile.devices;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenFunction implements Function2 {
    public final int kind;
    public final Object content;
    public final int changed;

    public ComposeScreenFunction(Object content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                HowToItem howToItem = (HowToItem) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                List<HowToItem> items = HowToConnectScreenKt.howToItems;
                // OR-ing 1 sets the lowest bit of changed before updateChangedFlags sees it; a
                // stored changed of 6 is passed as 7, and 7 stays 7.
                HowToConnectScreenKt.HowToConnectListItem(howToItem, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Function2 function = (Function2) this.content;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DeviceDetailsScreenKt.WidgetSection(function, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Function0 callback = (Function0) this.content;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                List<HowToItem> howToItems = HowToConnectScreenKt.howToItems;
                HowToConnectScreenKt.HowToConnectScreen(callback, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
