/*
 * Restart function for three report page composables that take the same modifier, settings and
 * status. The kind chosen at construction selects ReportsDetailsPage, ReportsCurrentPage or
 * ReportsPage. Each invoke calls that page again with the captured values and the composer passed
 * in.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings;
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportsPagerModifierContent implements Function2 {
    /**
     * 0 selects ReportsDetailsPage, 1 selects ReportsCurrentPage, and any other value selects
     * ReportsPage.
     */
    public final int kind;
    public final Modifier modifier;
    public final ReportsSettings settings;
    public final ReportsPageStatus status;
    public final int flags;

    public ReportsPagerModifierContent(Modifier modifier, ReportsSettings settings, ReportsPageStatus status, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.settings = settings;
        this.status = status;
        this.flags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast on the next line only checks that the second argument is an Integer; its value
        // is not used, and a null or a non-Integer throws.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                // The stored flags get their lowest bit set before updateChangedFlags, so 4
                // becomes 5; all three branches apply the same change.
                ReportsPagerExamplesKt.ReportsDetailsPage(this.modifier, this.settings, this.status, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ReportsPagerExamplesKt.ReportsCurrentPage(this.modifier, this.settings, this.status, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ReportsPagerExamplesKt.ReportsPage(this.modifier, this.settings, this.status, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
