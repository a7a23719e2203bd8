package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.catalog.library.examples.icons.IconsExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsEmptyStateKt;
import com.garmin.android.apps.ui.catalog.library.navigation.NavigationTransitionsSampleKt;
import com.garmin.android.apps.ui.catalog.theme.ThemePickerHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for one example screen, chosen by variant. Negative values and values above 25
 * fall through to ThemePickerHeader, so a wrong variant still draws that screen instead of
 * failing.
 */
public final class ExampleScreenRouter implements Function2 {
    public final int variant;
    public final int flags;

    /**
     * The first argument is the flags and the second the variant. Reversing them picks a different
     * screen.
     */
    public ExampleScreenRouter(int i, int i2) {
        this.variant = i2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer after the composer is unboxed and ignored. It must not be null.
        int i2 = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // 0 and 1 are the MapComponents examples, 2 fakeMapBackground, 3 pager, 4 picker, 5
        // progress indicator, 6 promotion, 7 segmented control, 8 slider, 9 snackbar, 10 and 11
        // social, 12 swipe, 13 switch colours, 14 text tabs, 15 table, 16 tag, 17 title bar, 18
        // utility banner.
        switch (i2) {
            case 0:
                // Every branch sets the low bit of the saved flags before updateChangedFlags. A
                // new case that skips this step passes a different mask than the others.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MapComponentsExample2Kt.MapComponentsExample2(composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MapComponentsExamplesKt.mapComponentsExamples(composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MapComponentsExamplesKt.fakeMapBackground(composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PagerExamplesKt.PagerExamples(composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PickerExamplesKt.PickerExamples(composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProgressIndicatorExamplesKt.ProgressIndicatorExamples(composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PromotionExamplesKt.PromotionExamples(composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 7:
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SegmentedControlExamplesKt.SegmentedControlExamples(composer, updateChangedFlags9);
                return Unit.INSTANCE;
            case 8:
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SliderExamplesKt.showSliderExamples(composer, updateChangedFlags10);
                return Unit.INSTANCE;
            case 9:
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SnackbarExamplesKt.SnackbarExamples(composer, updateChangedFlags11);
                return Unit.INSTANCE;
            case 10:
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SocialExamplesKt.socialExamples(composer, updateChangedFlags12);
                return Unit.INSTANCE;
            case 11:
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SocialExamplesKt.socialHeadersSample(composer, updateChangedFlags13);
                return Unit.INSTANCE;
            case 12:
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SwipeExamplesKt.SwipeExamples(composer, updateChangedFlags14);
                return Unit.INSTANCE;
            case 13:
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SwitchColorExamplesKt.SwitchColorExamples(composer, updateChangedFlags15);
                return Unit.INSTANCE;
            case 14:
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TabExamplesKt.TextTabExamples(composer, updateChangedFlags16);
                return Unit.INSTANCE;
            case 15:
                int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TableExamplesKt.TableExamples(composer, updateChangedFlags17);
                return Unit.INSTANCE;
            case 16:
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TagExamplesKt.TagExamples(composer, updateChangedFlags18);
                return Unit.INSTANCE;
            case 17:
                int updateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TitleBarExamplesKt.TitleBarExamples(composer, updateChangedFlags19);
                return Unit.INSTANCE;
            case 18:
                int updateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UtilityBannerExamplesKt.UtilityBannerExamples(composer, updateChangedFlags20);
                return Unit.INSTANCE;
            // Variants 19 to 22 are the four IconsExamplesKt entries: activity, features, app and
            // all icons.
            case 19:
                int updateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IconsExamplesKt.ActivityIconExample(composer, updateChangedFlags21);
                return Unit.INSTANCE;
            case 20:
                int updateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IconsExamplesKt.FeaturesIconExample(composer, updateChangedFlags22);
                return Unit.INSTANCE;
            case 21:
                int updateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IconsExamplesKt.AppIconExample(composer, updateChangedFlags23);
                return Unit.INSTANCE;
            case 22:
                int updateChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IconsExamplesKt.AllIconExample(composer, updateChangedFlags24);
                return Unit.INSTANCE;
            case 23:
                int updateChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReportsEmptyStateKt.ReportsEmptyState(composer, updateChangedFlags25);
                return Unit.INSTANCE;
            // Variants 24 and 25 both come from NavigationTransitionsSampleKt. Variant 25 draws
            // only its Screen3Content.
            case 24:
                int updateChangedFlags26 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NavigationTransitionsSampleKt.NavigationTransitionsSample(composer, updateChangedFlags26);
                return Unit.INSTANCE;
            case 25:
                int updateChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NavigationTransitionsSampleKt.Screen3Content(composer, updateChangedFlags27);
                return Unit.INSTANCE;
            // Also reached by any variant below 0 or above 25.
            default:
                int updateChangedFlags28 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ThemePickerHeaderKt.ThemePickerHeader(composer, updateChangedFlags28);
                return Unit.INSTANCE;
        }
    }
}
