/*
 * Draws one of two sections of the fake-activity developer screen when invoked with a Composer.
 * Selector 0 draws courseSelectionSection, and any other value draws topAppBar; both receive the
 * same view model and action callback. The changed-flags word is fixed at construction rather than
 * taken from the call.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

public final class DeveloperAddFakeActivityActionContent implements kotlin.jvm.functions.Function2 {
    /**
     * Any value other than 0, including negatives, falls through to topAppBar.
     */
    public final int selector;
    public final DeveloperAddFakeActivityViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int changedFlagsBase;

    public DeveloperAddFakeActivityActionContent(DeveloperAddFakeActivityViewModel viewModel, kotlin.jvm.functions.Function0 onAction, int changedFlagsBase, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.changedFlagsBase = changedFlagsBase;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // The incoming changed argument is only unboxed and then ignored. The flags come from
        // changedFlagsBase with bit 0 set, which Compose reads as a force-recompose request, so a
        // base of 6 becomes 7 before updateChangedFlags adjusts it.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1);
        switch (selector) {
            case 0:
                DeveloperAddFakeActivityScreenKt.courseSelectionSection(viewModel, onAction, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            default:
                DeveloperAddFakeActivityScreenKt.topAppBar(viewModel, onAction, $composer, $changed);
                return kotlin.Unit.INSTANCE;
        }
    }
}
