/*
 * Composable content callback that, given a Composer, renders one example screen chosen by variant
 * and nothing else. Variants 0 to 2 draw the map examples, 3 to 18 the component examples from
 * their own files, 19 to 22 the icon examples, 23 ReportsEmptyState, 24 and 25 the navigation
 * transition samples, and any other value ThemePickerHeader. Each branch passes the composer on
 * together with the flags captured at construction, never the changed argument given to invoke.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.catalog.library.examples.icons.IconsExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsEmptyStateKt;
import com.garmin.android.apps.ui.catalog.library.navigation.NavigationTransitionsSampleKt;
import com.garmin.android.apps.ui.catalog.theme.ThemePickerHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExampleScreenRouter implements Function2 {
    /**
     * Selects the screen; values outside 0 to 25, negatives included, are not rejected but fall
     * through to ThemePickerHeader.
     */
    public final int variant;
    /**
     * Changed-flags mask from the composable call that created this callback, kept so a re-run can
     * hand the callee the same mask.
     */
    public final int flags;

    public ExampleScreenRouter(int flags, int variant) {
        this.variant = variant;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Every branch returns Unit.INSTANCE, the Kotlin unit result a Function2 composable lambda
        // must give.
        switch (this.variant) {
            case 0:
                // Bit 1 is ORed in before updateChangedFlags, as Compose restart lambdas do, so
                // the example is run again instead of being skipped; every branch repeats this
                // exact expression.
                MapComponentsExample2Kt.MapComponentsExample2(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 call two different functions of MapComponentsExamplesKt, so one
                // file backs two variants.
                MapComponentsExamplesKt.mapComponentsExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                MapComponentsExamplesKt.fakeMapBackground(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                PagerExamplesKt.PagerExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                PickerExamplesKt.PickerExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                ProgressIndicatorExamplesKt.ProgressIndicatorExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                PromotionExamplesKt.PromotionExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                SegmentedControlExamplesKt.SegmentedControlExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                SliderExamplesKt.showSliderExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                SnackbarExamplesKt.SnackbarExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                // Cases 10 and 11 likewise both come from SocialExamplesKt.
                SocialExamplesKt.socialExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                SocialExamplesKt.socialHeadersSample(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                SwipeExamplesKt.SwipeExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                SwitchColorExamplesKt.SwitchColorExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                TabExamplesKt.TextTabExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                TableExamplesKt.TableExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                TagExamplesKt.TagExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 17:
                TitleBarExamplesKt.TitleBarExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 18:
                UtilityBannerExamplesKt.UtilityBannerExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 19:
                // Cases 19 to 22 all call IconsExamplesKt; their order here fixes which number
                // each icon example needs.
                IconsExamplesKt.ActivityIconExample(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 20:
                IconsExamplesKt.FeaturesIconExample(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 21:
                IconsExamplesKt.AppIconExample(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 22:
                IconsExamplesKt.AllIconExample(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 23:
                ReportsEmptyStateKt.ReportsEmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 24:
                // Case 24 renders NavigationTransitionsSample and case 25 renders Screen3Content
                // from the same file.
                NavigationTransitionsSampleKt.NavigationTransitionsSample(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 25:
                NavigationTransitionsSampleKt.Screen3Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // A default rather than a case 26, so adding a screen means inserting a numbered case
            // above and keeping callers' numbers in step.
            default:
                ThemePickerHeaderKt.ThemePickerHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
