/*
 * Draws one round-specific section of the fake-activity developer screen, forwarding the stored
 * view model and ActivityRoundType together with a changed-flags word built from the constructor
 * value. Selector 0 draws tournamentDetailsSection, 1 draws createActivitySection and anything
 * else draws settingsSection.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType;

public final class DeveloperAddFakeActivityRoundContent implements kotlin.jvm.functions.Function2 {
    // Selects which screen-section composable to delegate to.
    public final int selector;
    public final DeveloperAddFakeActivityViewModel viewModel;
    /**
     * Passed unchanged to whichever section is drawn; this class never inspects it, so a null
     * reaches the section as is.
     */
    public final ActivityRoundType roundType;
    public final int changedFlagsBase;

    public DeveloperAddFakeActivityRoundContent(DeveloperAddFakeActivityViewModel viewModel, ActivityRoundType roundType, int changedFlagsBase, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.roundType = roundType;
        this.changedFlagsBase = changedFlagsBase;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // The argument's flags are discarded after unboxing. ORing 1 into the stored base sets the
        // force bit, so 2 becomes 3.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
        switch (selector) {
            case 0:
                DeveloperAddFakeActivityScreenKt.tournamentDetailsSection(viewModel, roundType, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                DeveloperAddFakeActivityScreenKt.createActivitySection(viewModel, roundType, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            default:
                DeveloperAddFakeActivityScreenKt.settingsSection(viewModel, roundType, $composer, $changed);
                return kotlin.Unit.INSTANCE;
        }
    }
}
