/*
 * Draws one section of the fake-activity developer screen, chosen by selector, passing the stored
 * view model and a changed-flags word built from the constructor value. Selectors 0 through 7 map
 * to the metrics, target swing times, target distances, seed, shot map, create button, round
 * details and solriNoDetails sections; every other value draws dateTimeRows. Each branch returns
 * Unit, as the Function2 contract expects of its callers.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

public final class DeveloperAddFakeActivityContent implements kotlin.jvm.functions.Function2 {
    // Selects which screen-section composable to delegate to.
    public final int selector;
    public final DeveloperAddFakeActivityViewModel viewModel;
    /**
     * Flags captured at construction; invoke uses these instead of the argument it is given.
     */
    public final int changedFlagsBase;

    public DeveloperAddFakeActivityContent(DeveloperAddFakeActivityViewModel viewModel, int changedFlagsBase, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.changedFlagsBase = changedFlagsBase;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is forced on, so 0 becomes 1 and 4 becomes 5, and the runtime treats that bit as a
        // force-recompose request.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
        switch (selector) {
            case 0:
                DeveloperAddFakeActivityScreenKt.metricsSection(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                DeveloperAddFakeActivityScreenKt.targetSwingTimesInputSection(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            case 2:
                DeveloperAddFakeActivityScreenKt.targetDistancesInputSection(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            case 3:
                DeveloperAddFakeActivityScreenKt.seedSection(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            case 4:
                DeveloperAddFakeActivityScreenKt.shotMapSection(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            case 5:
                DeveloperAddFakeActivityScreenKt.createButton(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            case 6:
                DeveloperAddFakeActivityScreenKt.roundDetailsSection(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            case 7:
                DeveloperAddFakeActivityScreenKt.solriNoDetailsSection(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            // Selector 8 and any out-of-range value, such as -1 or 9, land here.
            default:
                DeveloperAddFakeActivityScreenKt.dateTimeRows(viewModel, $composer, $changed);
                return kotlin.Unit.INSTANCE;
        }
    }
}
