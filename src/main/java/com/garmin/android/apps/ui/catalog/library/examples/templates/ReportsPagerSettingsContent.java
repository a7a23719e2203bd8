package com.garmin.android.apps.ui.catalog.library.examples.templates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings;
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart body shared by the daily and weekly report pages. Kind 0 draws reportsDailyPage and any
 * other value draws reportsWeeklyPage, both with the same settings, status and callback.
 */
public final class ReportsPagerSettingsContent implements Function2 {
    public final int kind;
    public final ReportsSettings settings;
    public final ReportsPageStatus status;
    public final Function1 callback;
    public final int flags;

    public ReportsPagerSettingsContent(ReportsSettings reportsSettings, ReportsPageStatus reportsPageStatus, Function1 function1, int changedFlags, int kind) {
        this.kind = kind;
        this.settings = reportsSettings;
        this.status = reportsPageStatus;
        this.callback = function1;
        this.flags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        // Both arguments are cast before use, so a wrong type throws ClassCastException. The
        // Integer's value is never read.
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        switch (this.kind) {
            case 0:
                // OR-ing in 1 sets the force bit, so the restarted page recomposes even when its
                // stored arguments are unchanged. The caller's other bits are kept.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReportsPagerExamplesKt.ReportsDailyPage(this.settings, this.status, this.callback, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReportsPagerExamplesKt.ReportsWeeklyPage(this.settings, this.status, this.callback, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
