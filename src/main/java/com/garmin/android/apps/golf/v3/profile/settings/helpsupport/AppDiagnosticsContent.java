/*
 * Redraws one of three app diagnostics composables for an AppDiagnosticData value: variant 0 picks
 * the section, 1 the summary and any other value the details. Each branch forwards the Composer it
 * is given and a changed mask derived from the captured one, so one class serves all three restart
 * paths.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.AppDiagnosticData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppDiagnosticsContent implements Function2 {
    public final int variant;
    public final AppDiagnosticData data;
    public final int changed;

    /**
     * variant is the last argument; e.g. new AppDiagnosticsContent(data, 0, 1) draws the summary
     * with a captured mask of 0.
     */
    public AppDiagnosticsContent(AppDiagnosticData data, int changed, int variant) {
        this.variant = variant;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                ((Integer) changedArg).intValue();
                // Setting bit 0 asks Compose to run this call regardless of argument changes; e.g.
                // a captured mask of 0 is passed on as updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppDiagnosticsScreenKt.AppDiagnosticDataSection(data, (Composer) composerArg, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppDiagnosticsScreenKt.AppDiagnosticDataSummary(data, (Composer) composerArg, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppDiagnosticsScreenKt.AppDiagnosticDataDetails(data, (Composer) composerArg, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
