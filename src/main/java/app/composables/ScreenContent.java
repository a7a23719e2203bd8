package app.composables;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.RateShotBottomSheetKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.TableCellsKt;
import com.garmin.android.apps.golf.v3.course.downloaded.DownloadCourseScreenKt;
import com.garmin.android.apps.golf.v3.course.downloaded.DownloadCourseViewModel;
import com.garmin.android.apps.golf.v3.course.downloaded.EditCourseScreenKt;
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState;
import com.garmin.android.apps.golf.v3.course.downloaded.row.CourseRowKt;
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarKt;
import com.garmin.android.apps.golf.v3.ui.widget.BulletPointTextRowKt;
import com.garmin.android.apps.ui.ChipData;
import com.garmin.android.apps.ui.ChipsKt;
import com.garmin.android.apps.ui.DataMetrics;
import com.garmin.camat.map.draw.MapViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One restart lambda shared by many composables, with variant choosing the callee. first, second
 * and third are untyped, and each branch casts them to its own types, so a variant paired with the
 * wrong argument shapes throws ClassCastException at recomposition. A variant's slot layout must
 * stay in step with both its constructor and its branch.
 */
public final class ScreenContent implements Function2 {
    public final int variant;
    public final int primaryFlags;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int secondaryFlags;

    /**
     * Variant 21 inverts the flag roles. primaryFlags is an ordinary int argument passed first to
     * DownloadCourseScreen, and secondaryFlags carries the changed flags.
     */
    public ScreenContent(int primaryFlags, DownloadCourseViewModel viewModel, Function0 action, Function1 handler, int secondaryFlags) {
        this.variant = 21;
        this.primaryFlags = primaryFlags;
        this.first = viewModel;
        this.second = action;
        this.third = handler;
        this.secondaryFlags = secondaryFlags;
    }

    /**
     * Variant 3 keeps second and third as untyped values that are handed to the callee without a
     * cast.
     */
    public ScreenContent(LazyLayoutItemProvider itemProvider, Object firstValue, int primaryFlags, Object secondValue, int secondaryFlags) {
        this.variant = 3;
        this.first = itemProvider;
        this.second = firstValue;
        this.primaryFlags = primaryFlags;
        this.third = secondValue;
        this.secondaryFlags = secondaryFlags;
    }

    /**
     * Variant 17 stores the modifier in first and the controller in second, matching the casts in
     * case 17.
     */
    public ScreenContent(NavHostController navController, NavGraph graph, Modifier modifier, int primaryFlags, int secondaryFlags) {
        this.variant = 17;
        this.second = navController;
        this.third = graph;
        this.first = modifier;
        this.primaryFlags = primaryFlags;
        this.secondaryFlags = secondaryFlags;
    }

    /**
     * The caller supplies the variant, and that variant's branch must accept the types placed in
     * each slot.
     */
    public ScreenContent(Object first, int primaryFlags, Object second, Object third, int secondaryFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.primaryFlags = primaryFlags;
        this.second = second;
        this.third = third;
        this.secondaryFlags = secondaryFlags;
    }

    /**
     * The modifier always goes into first, which is where every Modifier-taking branch reads it.
     */
    public ScreenContent(Object second, Modifier modifier, Object third, int primaryFlags, int secondaryFlags, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = modifier;
        this.third = third;
        this.primaryFlags = primaryFlags;
        this.secondaryFlags = secondaryFlags;
    }

    /**
     * The slots are stored in argument order. The ints go to primaryFlags and secondaryFlags as
     * given.
     */
    public ScreenContent(Object first, Object second, Object third, int primaryFlags, int secondaryFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.primaryFlags = primaryFlags;
        this.secondaryFlags = secondaryFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int secondaryFlags = this.secondaryFlags;
        int primaryFlags = this.primaryFlags;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Composer composer = (Composer) composerArg;
        // Only cases 1 to 17 use the raw changed value, and they forward it unchanged. Every other
        // case ignores it.
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                Modifier modifier = (Modifier) first;
                String str = (String) second;
                // Setting bit 0 forces the callee to recompose instead of skipping. primaryFlags
                // holds the captured changed flags, and secondaryFlags is forwarded as given.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                BulletPointTextRowKt.BulletPointTextRow(modifier, str, (TextStyle) third, composer, changedFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 1:
                ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                Modifier modifier2 = (Modifier) first;
                Function3 function3 = (Function3) third;
                // Cases 1 to 17 forward both flag words and the raw changed value untouched and
                // return whatever the callee returns, not Unit.
                return ContextMenuUiKt.f(contextMenuColors, modifier2, function3, primaryFlags, secondaryFlags, composer, intValue);
            case 2:
                Modifier modifier3 = (Modifier) first;
                ContextMenuColors contextMenuColors2 = (ContextMenuColors) second;
                Function1 function1 = (Function1) third;
                return ContextMenuUiKt.c(modifier3, contextMenuColors2, function1, primaryFlags, secondaryFlags, composer, intValue);
            case 3:
                LazyLayoutItemProvider lazyLayoutItemProvider = (LazyLayoutItemProvider) first;
                // second and third are passed through uncast, so any value type is accepted here.
                return LazyLayoutItemContentFactoryKt.a(lazyLayoutItemProvider, second, primaryFlags, third, secondaryFlags, composer, intValue);
            case 4:
                LazyLayoutPinnedItemList lazyLayoutPinnedItemList = (LazyLayoutPinnedItemList) second;
                // first is passed uncast, and primaryFlags sits between it and the pinned list in
                // the callee's argument order.
                return LazyLayoutPinnableItemKt.b(first, primaryFlags, lazyLayoutPinnedItemList, (Function2) third, secondaryFlags, composer, intValue);
            case 5:
                Modifier modifier4 = (Modifier) first;
                Function1 function12 = (Function1) second;
                Function2 function2 = (Function2) third;
                return AndroidTextContextMenuToolbarProvider_androidKt.b(modifier4, function12, function2, primaryFlags, secondaryFlags, composer, intValue);
            case 6:
                List list = (List) second;
                Modifier modifier5 = (Modifier) first;
                Function2 function22 = (Function2) third;
                return ListItemKt.a(list, modifier5, function22, primaryFlags, secondaryFlags, composer, intValue);
            case 7:
                SnackbarData snackbarData = (SnackbarData) second;
                Modifier modifier6 = (Modifier) first;
                Function3 function32 = (Function3) third;
                return SnackbarHostKt.f(snackbarData, modifier6, function32, primaryFlags, secondaryFlags, composer, intValue);
            case 8:
                SnackbarHostState snackbarHostState = (SnackbarHostState) second;
                Modifier modifier7 = (Modifier) first;
                Function3 function33 = (Function3) third;
                return SnackbarHostKt.h(snackbarHostState, modifier7, function33, primaryFlags, secondaryFlags, composer, intValue);
            case 9:
                Function0 function0 = (Function0) first;
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) second;
                Function2 function23 = (Function2) third;
                return ExposedDropdownMenuPopup_androidKt.j(function0, popupPositionProvider, function23, primaryFlags, secondaryFlags, composer, intValue);
            case 10:
                Modifier modifier8 = (Modifier) first;
                Function1 function13 = (Function1) second;
                DatePickerColors datePickerColors = (DatePickerColors) third;
                // This callee takes primaryFlags second, unlike the neighbouring cases, which pass
                // it after the three slots.
                return DatePickerKt.i(modifier8, primaryFlags, function13, datePickerColors, secondaryFlags, composer, intValue);
            case 11:
                Function2 function24 = (Function2) second;
                Modifier modifier9 = (Modifier) first;
                Function2 function25 = (Function2) third;
                return NavigationDrawerKt.A(function24, modifier9, function25, primaryFlags, secondaryFlags, composer, intValue);
            case 12:
                androidx.compose.material3.SnackbarHostState snackbarHostState2 = (androidx.compose.material3.SnackbarHostState) second;
                Modifier modifier10 = (Modifier) first;
                Function3 function34 = (Function3) third;
                // These are the material3 snackbar types, distinct from the material ones in cases
                // 7 and 8, so swapping variants across the two sets fails the cast.
                return androidx.compose.material3.SnackbarHostKt.c(snackbarHostState2, modifier10, function34, primaryFlags, secondaryFlags, composer, intValue);
            case 13:
                androidx.compose.material3.SnackbarData snackbarData2 = (androidx.compose.material3.SnackbarData) second;
                Modifier modifier11 = (Modifier) first;
                Function3 function35 = (Function3) third;
                return androidx.compose.material3.SnackbarHostKt.a(snackbarData2, modifier11, function35, primaryFlags, secondaryFlags, composer, intValue);
            case 14:
                TimePickerState timePickerState = (TimePickerState) second;
                Modifier modifier12 = (Modifier) first;
                TimePickerColors timePickerColors = (TimePickerColors) third;
                return TimePickerKt.r(timePickerState, modifier12, timePickerColors, primaryFlags, secondaryFlags, composer, intValue);
            case 15:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                Function1 function14 = (Function1) second;
                Function0 function02 = (Function0) third;
                return AccessibilityServiceStateProvider_androidKt.a(lifecycleOwner, function14, function02, primaryFlags, secondaryFlags, composer, intValue);
            case 16:
                Lifecycle.Event event = (Lifecycle.Event) first;
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) second;
                Function0 function03 = (Function0) third;
                return LifecycleEffectKt.q(event, lifecycleOwner2, function03, primaryFlags, secondaryFlags, composer, intValue);
            case 17:
                NavHostController navHostController = (NavHostController) second;
                NavGraph navGraph = (NavGraph) third;
                Modifier modifier13 = (Modifier) first;
                return NavHostKt.v(navHostController, navGraph, modifier13, primaryFlags, secondaryFlags, composer, intValue);
            case 18:
                Modifier modifier14 = (Modifier) first;
                String str2 = (String) second;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                // ShotTagTextField takes the flags before the composer, unlike ShotTagChips below,
                // which takes the composer first.
                RateShotBottomSheetKt.ShotTagTextField(modifier14, str2, (Function1) third, changedFlags2, composer, secondaryFlags);
                return Unit.INSTANCE;
            case 19:
                Modifier modifier15 = (Modifier) first;
                // second is cast to the boxed Short, so a value of any other boxed number type
                // fails the cast.
                Short sh = (Short) second;
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                RateShotBottomSheetKt.ShotTagChips(modifier15, sh, (Function1) third, composer, changedFlags3, secondaryFlags);
                return Unit.INSTANCE;
            case 20:
                Modifier modifier16 = (Modifier) first;
                Alignment alignment = (Alignment) second;
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                TableCellsKt.AlignedCell(modifier16, alignment, (Function2) third, composer, changedFlags4, secondaryFlags);
                return Unit.INSTANCE;
            case 21:
                DownloadCourseViewModel downloadCourseViewModel = (DownloadCourseViewModel) first;
                Function0 function04 = (Function0) second;
                Function1 function15 = (Function1) third;
                // Cases 21 and 22 OR secondaryFlags with 1 and pass primaryFlags as a plain
                // argument, the reverse of cases 0 and 18 to 28.
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(secondaryFlags | 1);
                DownloadCourseScreenKt.DownloadCourseScreen(primaryFlags, downloadCourseViewModel, function04, function15, composer, changedFlags5);
                return Unit.INSTANCE;
            case 22:
                Function0 function05 = (Function0) first;
                Function0 function06 = (Function0) second;
                Function0 function07 = (Function0) third;
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(secondaryFlags | 1);
                // All three slots must hold Function0 values, and primaryFlags goes in as the
                // fourth argument.
                EditCourseScreenKt.deleteBar(function05, function06, function07, primaryFlags, composer, changedFlags6);
                return Unit.INSTANCE;
            case 23:
                List list2 = (List) first;
                int changedFlags7 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                EditCourseScreenKt.CourseList(list2, (Function1) second, (Function1) third, composer, changedFlags7, secondaryFlags);
                return Unit.INSTANCE;
            case 24:
                RowState rowState = (RowState) first;
                int changedFlags8 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                CourseRowKt.CourseRow(rowState, (Function1) second, (Function1) third, composer, changedFlags8, secondaryFlags);
                return Unit.INSTANCE;
            case 25:
                Modifier modifier17 = (Modifier) first;
                int changedFlags9 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                ActivityRoundScreenKt.ZoomButtons(modifier17, (MapViewModel) second, (Function0) third, composer, changedFlags9, secondaryFlags);
                return Unit.INSTANCE;
            case 26:
                Modifier modifier18 = (Modifier) first;
                int changedFlags10 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                ActivityRoundScreenKt.MapControls(modifier18, (MapViewModel) second, (Function1) third, composer, changedFlags10, secondaryFlags);
                return Unit.INSTANCE;
            case 27:
                Modifier modifier19 = (Modifier) first;
                String str3 = (String) second;
                String str4 = (String) third;
                int changedFlags11 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                float titleBarHeight = GolfTitleBarKt.TitleBarHeight;
                GolfTitleBarKt.GolfTitleBar(modifier19, str3, str4, composer, changedFlags11, secondaryFlags);
                return Unit.INSTANCE;
            case 28:
                Modifier modifier20 = (Modifier) first;
                ChipData chipData = (ChipData) second;
                int changedFlags12 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                ChipsKt.FilterChip(modifier20, chipData, (Function1) third, composer, changedFlags12, secondaryFlags);
                return Unit.INSTANCE;
            // Any variant above 28 or below 0 lands here. second must be a DataMetrics, and
            // Content is called on that instance.
            default:
                DataMetrics dataMetrics = (DataMetrics) second;
                Modifier modifier21 = (Modifier) first;
                int changedFlags13 = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                DataMetrics dataMetrics2 = DataMetrics.instance;
                dataMetrics.Content(modifier21, (Function3) third, composer, changedFlags13, secondaryFlags);
                return Unit.INSTANCE;
        }
    }
}
