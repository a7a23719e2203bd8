package com.garmin.android.apps.golf.v3.profile.settings.helpsupport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.AppDiagnosticData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for one diagnostics composable. Variant 0 draws the section, 1 draws the summary,
 * and any other value draws the details.
 */
public final class AppDiagnosticsContent implements Function2 {
    public final int variant;
    public final AppDiagnosticData data;
    public final int changed;

    /**
     * The second int is the changed mask and the third is the variant. Swapping them draws the
     * wrong composable with a wrong mask.
     */
    public AppDiagnosticsContent(AppDiagnosticData appDiagnosticData, int i, int i2) {
        this.variant = i2;
        this.data = appDiagnosticData;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.changed;
        AppDiagnosticData appDiagnosticData = this.data;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                // Setting bit 1 forces the restarted call to recompose instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                AppDiagnosticsScreenKt.AppDiagnosticDataSection(appDiagnosticData, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                AppDiagnosticsScreenKt.AppDiagnosticDataSummary(appDiagnosticData, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                AppDiagnosticsScreenKt.AppDiagnosticDataDetails(appDiagnosticData, (Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
