/*
 * Dispatches a Compose recomposition request to one of the catalog's example composables. Each
 * instance stores a case index and a changed bitmask. When Compose calls invoke with a Composer,
 * the index picks the target function. The stored mask, with its lowest bit forced on, is passed
 * through RecomposeScopeImplKt.updateChangedFlags. Indices 0 to 28 map to fixed examples, and any
 * other value falls to the map compass example.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recompose callback shared by the example composables; the case index selects which one to call. */
public final class ExampleComposableInvoker implements Function2 {
    /**
     * Selects the composable to run; it is set once in the constructor and never changed, so one
     * instance always re-enters the same example.
     */
    public final int caseIndex;
    /**
     * Changed bitmask captured when the instance was created; it is what gets forwarded, not the
     * value Compose passes to invoke.
     */
    public final int changed;

    /**
     * Takes the mask first and the index second, the reverse of the field order, so swapping the
     * arguments silently selects a different example.
     */
    public ExampleComposableInvoker(int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.changed = changed;
    }

    /**
     * Implements Function2 with untyped parameters: the first must be a Composer and the second an
     * Integer, otherwise the casts below throw ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int index = this.caseIndex;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Each branch ORs 1 into the stored mask before updateChangedFlags, e.g. a stored mask of
        // 6 is sent as 7 and a mask of 7 stays 7.
        switch (index) {
            case 0:
                // Indices 0 to 4 all target functions in CardsExamplesKt, ending with the full
                // CardsExamples screen at 4.
                CardsExamplesKt.PrimarySecondaryButtons(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                CardsExamplesKt.CircleIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                CardsExamplesKt.PrimaryOnlyButton(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                CardsExamplesKt.CustomContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                CardsExamplesKt.CardsExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ChartExamplesKt.chartExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                // Index 6 renders the custom chip icon helper, while 7 renders the full chip
                // examples from the same file.
                ChipExamplesKt.customChipIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ChipExamplesKt.ChipExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ChipSelectionExamplesKt.ChipSelectionExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ColumnAnchoredButtonStackExamplesKt.columnAnchoredButtonStackExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                DataBricksExamplesKt.dataBricksExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                DatePagerExamplesKt.DatePagerExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                DateRangeBarExamplesKt.DateRangeBarExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                DialogExamplesKt.DialogExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                DropdownExamplesKt.DropdownExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                EmptyStateExamplesKt.EmptyStateExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                // Index 16 calls the Space helper from the empty-state file rather than a full
                // examples screen.
                EmptyStateExamplesKt.Space(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                FeatureUpdateExampleKt.FeatureUpdateExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                FormsExamplesKt.FormsExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                GalleryPagerExamplesKt.GalleryPagerExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                GaugesExamplesKt.GaugesSamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                GenesisScreenExamplesKt.GenesisScreenExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                HintTooltipExamplesKt.HintTooltipExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                IconIndicatorSamplesKt.IconIndicatorExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                LegendBarExamplesKt.LegendBarExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                // Indices 25 and 26 render helper pieces of the legend bar file, the gradient bar
                // and the map background, alongside the full examples at 24.
                LegendBarExamplesKt.ColorGradientBar(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                LegendBarExamplesKt.FakeMapBackground(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                ListExamplesKt.ListExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                ListInputExamplesKt.ListInputExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // The default branch catches 29 and every other unlisted index, including
                // negatives, so an out-of-range index renders the map compass examples instead of
                // failing.
                MapCompassExamplesKt.MapCompassExamples(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
