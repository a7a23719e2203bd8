/*
 * Redraws the parameters section of the remote-config developer screen by calling
 * ParametersSection with every value captured at construction. The selected date, the feature
 * flags, the five Function0 button handlers and two changed-flags words are stored once and handed
 * over unchanged, in constructor order. Only the first flags word gets bit 0 set; both words then
 * pass through the Compose runtime's updateChangedFlags.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

public final class DeveloperRemoteConfigContent implements kotlin.jvm.functions.Function2 {
    public final DeveloperRemoteConfigViewModel viewModel;
    public final java.time.LocalDate selectedDate;
    public final boolean entitlementsEnabled;
    public final com.garmin.android.apps.golf.firebase.remoteconfig.ChinaSubscriptionFeatureFlagState chinaFlagState;
    public final boolean tournamentsEnabled;
    public final boolean tournamentStatsEnabled;
    public final kotlin.jvm.functions.Function0 onTrainingIndoorLoadConfigPressed;
    public final kotlin.jvm.functions.Function0 onAvailableUserChallengesPressed;
    public final kotlin.jvm.functions.Function0 onNextFivePressed;
    /**
     * Typed Function0 like the other handlers, so invoking it passes no date value.
     */
    public final kotlin.jvm.functions.Function0 onDateSelected;
    public final kotlin.jvm.functions.Function0 onClearCachePressed;
    /**
     * Two words are needed because Compose packs flags for up to ten parameters per int, and
     * ParametersSection takes eleven parameters before the Composer.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public DeveloperRemoteConfigContent(
            DeveloperRemoteConfigViewModel viewModel,
            java.time.LocalDate selectedDate,
            boolean entitlementsEnabled,
            com.garmin.android.apps.golf.firebase.remoteconfig.ChinaSubscriptionFeatureFlagState chinaFlagState,
            boolean tournamentsEnabled, boolean tournamentStatsEnabled,
            kotlin.jvm.functions.Function0 onTrainingIndoorLoadConfigPressed,
            kotlin.jvm.functions.Function0 onAvailableUserChallengesPressed,
            kotlin.jvm.functions.Function0 onNextFivePressed,
            kotlin.jvm.functions.Function0 onDateSelected,
            kotlin.jvm.functions.Function0 onClearCachePressed,
            int changedFlags, int changedFlags2) {
        this.viewModel = viewModel;
        this.selectedDate = selectedDate;
        this.entitlementsEnabled = entitlementsEnabled;
        this.chinaFlagState = chinaFlagState;
        this.tournamentsEnabled = tournamentsEnabled;
        this.tournamentStatsEnabled = tournamentStatsEnabled;
        this.onTrainingIndoorLoadConfigPressed = onTrainingIndoorLoadConfigPressed;
        this.onAvailableUserChallengesPressed = onAvailableUserChallengesPressed;
        this.onNextFivePressed = onNextFivePressed;
        this.onDateSelected = onDateSelected;
        this.onClearCachePressed = onClearCachePressed;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 of the first word is the force-recompose flag, set here so the redraw is not
        // skipped; for example, 16 becomes 17.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int $changed2 = changedFlags2;
        // The second word is only normalized, not ORed with 1, since the force bit lives in the
        // first word alone.
        int $changed22 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed2);
        // Arguments are positional. Swapping the two adjacent tournament booleans would still
        // compile but would hand the section the wrong values.
        DeveloperRemoteConfigScreenKt.ParametersSection(
                viewModel, selectedDate, entitlementsEnabled, chinaFlagState, tournamentsEnabled, tournamentStatsEnabled,
                onTrainingIndoorLoadConfigPressed, onAvailableUserChallengesPressed, onNextFivePressed, onDateSelected, onClearCachePressed,
                $composer, $changed, $changed22);
        return kotlin.Unit.INSTANCE;
    }
}
