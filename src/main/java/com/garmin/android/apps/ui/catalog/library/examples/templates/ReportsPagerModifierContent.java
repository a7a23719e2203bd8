package com.garmin.android.apps.ui.catalog.library.examples.templates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings;
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart body for three pages with one signature. Kind 0 draws reportsDetailsPage, 1 draws
 * reportsCurrentPage, and any other value draws currentPageContent.
 */
public final class ReportsPagerModifierContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final ReportsSettings settings;
    public final ReportsPageStatus status;
    public final int flags;

    public ReportsPagerModifierContent(Modifier modifier, ReportsSettings reportsSettings, ReportsPageStatus reportsPageStatus, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.settings = reportsSettings;
        this.status = reportsPageStatus;
        this.flags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        // getClass() on the Integer throws NullPointerException for a null argument, and a
        // non-Integer throws ClassCastException. Its value is not used.
        Composer composer2 = (Composer) composer;
        ((Integer) num).getClass();
        switch (this.kind) {
            case 0:
                // OR-ing in 1 sets the force bit, so the restarted call recomposes instead of
                // skipping. The remaining bits of the stored flags pass through
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReportsPagerExamplesKt.ReportsDetailsPage(this.modifier, this.settings, this.status, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReportsPagerExamplesKt.ReportsCurrentPage(this.modifier, this.settings, this.status, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReportsPagerExamplesKt.ReportsPage(this.modifier, this.settings, this.status, composer2, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
