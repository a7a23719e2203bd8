/*
 * Restart function for the daily and weekly report pages. It captures settings, status, a callback
 * and the change flags, and on invoke calls ReportsDailyPage when kind is 0, or ReportsWeeklyPage
 * for any other kind, with the supplied composer.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings;
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportsPagerSettingsContent implements Function2 {
    public final int kind;
    public final ReportsSettings settings;
    public final ReportsPageStatus status;
    public final Function1 callback;
    public final int flags;

    public ReportsPagerSettingsContent(ReportsSettings settings, ReportsPageStatus status, Function1 callback, int changedFlags, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.status = status;
        this.callback = callback;
        this.flags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is unboxed only as a check and the result is discarded; a null or a
        // non-Integer throws before either page is called.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // The callback is forwarded unchanged, and the flags are ORed with 1 before
                // updateChangedFlags, so 2 becomes 3.
                ReportsPagerExamplesKt.ReportsDailyPage(this.settings, this.status, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ReportsPagerExamplesKt.ReportsWeeklyPage(this.settings, this.status, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
