/*
 * Bundles one deferred composable call into a single Function2 whose invoke picks its target by an
 * integer variant: 0 through 28, plus a default for every other value. Each instance holds three
 * untyped slots (first, second, third) and two int flag slots. The constructors only fill these
 * slots, and invoke casts them to the types the chosen call expects. Variants 1 to 17 forward both
 * flag ints, the Composer and the changed int given at invocation to a library function and return
 * its result. The remaining variants call app composables with reworked flags and return Unit. A
 * slot holding a non-null object of the wrong type for its variant makes invoke throw
 * ClassCastException.
 */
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

public final class ScreenContent implements Function2 {
    /**
     * Chooses the branch of invoke and so fixes how each slot is cast; it must agree with what the
     * constructor put in the slots.
     */
    public final int variant;
    /**
     * Passed to the callee unchanged by variants 1 to 17, 21 and 22; the other branches hand it to
     * updateChangedFlags with the lowest bit set.
     */
    public final int primaryFlags;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed to the callee unchanged by every branch except 21 and 22, where this is the value run
     * through updateChangedFlags.
     */
    public final int secondaryFlags;

    /**
     * Fixes variant 21; the view model, the action and the handler fill first, second and third in
     * that order.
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
     * Fixes variant 3; primaryFlags sits between the two values here, mirroring where that branch
     * passes it in its call.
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
     * Fixes variant 17 but stores the modifier in first and the controller and graph in second and
     * third, the slots that branch reads them from.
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
     * General form where the caller supplies the variant; primaryFlags comes second, so this
     * overload is chosen when an int follows the first argument.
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
     * When the second argument's static type is Modifier, Java prefers this overload to the
     * all-Object one below. It then stores that Modifier in first and the leading argument in
     * second, which matches branches such as 1, 6 and 7 that read the modifier from first.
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
     * Stores the three objects in the order given; a call only reaches this overload when its
     * second argument's static type is not Modifier, otherwise the overload above is selected.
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
        Composer composer = (Composer) composerArg;
        // Read here because variants 1 to 17 forward it; the other branches derive their flags
        // from the stored ints instead.
        int changed = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                Modifier modifier = (Modifier) first;
                String text = (String) second;
                // Sets the lowest bit first, e.g. a primaryFlags of 6 becomes 7 before
                // updateChangedFlags. Variants 18 to 20, 23 to 28 and the default do the same,
                // while secondaryFlags goes through as is.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                BulletPointTextRowKt.BulletPointTextRow(modifier, text, (TextStyle) third, composer, changedFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 1:
                // Slot order and call order differ here: the colors in second are passed ahead of
                // the modifier in first.
                ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                Modifier columnModifier = (Modifier) first;
                Function3 columnContent = (Function3) third;
                // Returns whatever the callee returns rather than Unit, as every branch from 1 to
                // 17 does.
                return ContextMenuUiKt.f(contextMenuColors, columnModifier, columnContent, primaryFlags, secondaryFlags, composer, changed);
            case 2:
                Modifier popupModifier = (Modifier) first;
                ContextMenuColors popupColors = (ContextMenuColors) second;
                Function1 menuBuilder = (Function1) third;
                return ContextMenuUiKt.c(popupModifier, popupColors, menuBuilder, primaryFlags, secondaryFlags, composer, changed);
            case 3:
                LazyLayoutItemProvider lazyLayoutItemProvider = (LazyLayoutItemProvider) first;
                // Slots second and third are passed without casting, so objects of any type reach
                // the callee here.
                return LazyLayoutItemContentFactoryKt.a(lazyLayoutItemProvider, second, primaryFlags, third, secondaryFlags, composer, changed);
            case 4:
                LazyLayoutPinnedItemList lazyLayoutPinnedItemList = (LazyLayoutPinnedItemList) second;
                // The object in first is passed uncast, and primaryFlags goes between it and the
                // pinned item list taken from second.
                return LazyLayoutPinnableItemKt.b(first, primaryFlags, lazyLayoutPinnedItemList, (Function2) third, secondaryFlags, composer, changed);
            case 5:
                Modifier toolbarModifier = (Modifier) first;
                Function1 toolbarCallback = (Function1) second;
                Function2 toolbarContent = (Function2) third;
                return AndroidTextContextMenuToolbarProvider_androidKt.b(toolbarModifier, toolbarCallback, toolbarContent, primaryFlags, secondaryFlags, composer, changed);
            case 6:
                List list = (List) second;
                Modifier listItemModifier = (Modifier) first;
                Function2 listItemContent = (Function2) third;
                // As in branches 1, 7, 8 and 11 to 14, the value from second goes before the
                // modifier in first.
                return ListItemKt.a(list, listItemModifier, listItemContent, primaryFlags, secondaryFlags, composer, changed);
            case 7:
                SnackbarData snackbarData = (SnackbarData) second;
                Modifier snackbarModifier = (Modifier) first;
                Function3 snackbarContent = (Function3) third;
                return SnackbarHostKt.f(snackbarData, snackbarModifier, snackbarContent, primaryFlags, secondaryFlags, composer, changed);
            case 8:
                SnackbarHostState snackbarHostState = (SnackbarHostState) second;
                Modifier hostModifier = (Modifier) first;
                Function3 hostContent = (Function3) third;
                return SnackbarHostKt.h(snackbarHostState, hostModifier, hostContent, primaryFlags, secondaryFlags, composer, changed);
            case 9:
                Function0 onDismissRequest = (Function0) first;
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) second;
                Function2 popupContent = (Function2) third;
                // Here first is the dismiss callback rather than a modifier. This variant must not
                // be built through the Modifier-taking constructor, which would put a Modifier in
                // first, where this cast expects a Function0.
                return ExposedDropdownMenuPopup_androidKt.j(onDismissRequest, popupPositionProvider, popupContent, primaryFlags, secondaryFlags, composer, changed);
            case 10:
                Modifier datePickerModifier = (Modifier) first;
                Function1 datePickerCallback = (Function1) second;
                DatePickerColors datePickerColors = (DatePickerColors) third;
                // primaryFlags is passed second, between the modifier and the callback, unlike
                // most branches here, which pass both flag ints after the three slots.
                return DatePickerKt.i(datePickerModifier, primaryFlags, datePickerCallback, datePickerColors, secondaryFlags, composer, changed);
            case 11:
                Function2 drawerContent = (Function2) second;
                Modifier drawerModifier = (Modifier) first;
                Function2 mainContent = (Function2) third;
                return NavigationDrawerKt.A(drawerContent, drawerModifier, mainContent, primaryFlags, secondaryFlags, composer, changed);
            case 12:
                androidx.compose.material3.SnackbarHostState m3HostState = (androidx.compose.material3.SnackbarHostState) second;
                Modifier m3HostModifier = (Modifier) first;
                Function3 m3HostContent = (Function3) third;
                return androidx.compose.material3.SnackbarHostKt.c(m3HostState, m3HostModifier, m3HostContent, primaryFlags, secondaryFlags, composer, changed);
            case 13:
                androidx.compose.material3.SnackbarData m3SnackbarData = (androidx.compose.material3.SnackbarData) second;
                Modifier m3SnackbarModifier = (Modifier) first;
                Function3 m3SnackbarContent = (Function3) third;
                return androidx.compose.material3.SnackbarHostKt.a(m3SnackbarData, m3SnackbarModifier, m3SnackbarContent, primaryFlags, secondaryFlags, composer, changed);
            case 14:
                TimePickerState timePickerState = (TimePickerState) second;
                Modifier timePickerModifier = (Modifier) first;
                TimePickerColors timePickerColors = (TimePickerColors) third;
                return TimePickerKt.r(timePickerState, timePickerModifier, timePickerColors, primaryFlags, secondaryFlags, composer, changed);
            case 15:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                Function1 serviceCallback = (Function1) second;
                Function0 serviceAction = (Function0) third;
                // first holds a LifecycleOwner here, so the same rule as for variant 9 applies to
                // building this variant.
                return AccessibilityServiceStateProvider_androidKt.a(lifecycleOwner, serviceCallback, serviceAction, primaryFlags, secondaryFlags, composer, changed);
            case 16:
                Lifecycle.Event event = (Lifecycle.Event) first;
                LifecycleOwner eventLifecycleOwner = (LifecycleOwner) second;
                Function0 onEvent = (Function0) third;
                // The slots are passed in their natural order: the event from first, then the
                // owner, then the callback.
                return LifecycleEffectKt.q(event, eventLifecycleOwner, onEvent, primaryFlags, secondaryFlags, composer, changed);
            case 17:
                NavHostController navHostController = (NavHostController) second;
                NavGraph navGraph = (NavGraph) third;
                Modifier navHostModifier = (Modifier) first;
                // Reorders the slots filled by the NavHostController constructor back to
                // controller, graph, modifier for the call.
                return NavHostKt.v(navHostController, navGraph, navHostModifier, primaryFlags, secondaryFlags, composer, changed);
            case 18:
                Modifier textFieldModifier = (Modifier) first;
                String shotNote = (String) second;
                int textFieldFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                // The flags are passed before the Composer here, while the chips branch below
                // passes the Composer first; the argument order follows each callee.
                RateShotBottomSheetKt.ShotTagTextField(textFieldModifier, shotNote, (Function1) third, textFieldFlags, composer, secondaryFlags);
                return Unit.INSTANCE;
            case 19:
                Modifier chipsModifier = (Modifier) first;
                // The cast requires a boxed Short; an Integer stored in second throws
                // ClassCastException even for a small value such as 3.
                Short shot = (Short) second;
                int chipsFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                RateShotBottomSheetKt.ShotTagChips(chipsModifier, shot, (Function1) third, composer, chipsFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 20:
                Modifier cellModifier = (Modifier) first;
                Alignment alignment = (Alignment) second;
                int cellFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                TableCellsKt.AlignedCell(cellModifier, alignment, (Function2) third, composer, cellFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 21:
                DownloadCourseViewModel downloadCourseViewModel = (DownloadCourseViewModel) first;
                Function0 onBack = (Function0) second;
                Function1 onSelect = (Function1) third;
                // Flag roles are swapped compared with the other app branches. secondaryFlags gets
                // the lowest bit, e.g. 0 becomes 1 before updateChangedFlags, and primaryFlags is
                // passed unchanged as the screen's first argument.
                int screenFlags = RecomposeScopeImplKt.updateChangedFlags(secondaryFlags | 1);
                DownloadCourseScreenKt.DownloadCourseScreen(primaryFlags, downloadCourseViewModel, onBack, onSelect, composer, screenFlags);
                return Unit.INSTANCE;
            case 22:
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) second;
                Function0 thirdAction = (Function0) third;
                // Same swap as variant 21: secondaryFlags is the reworked value, and primaryFlags
                // is passed unchanged after the three actions.
                int deleteBarFlags = RecomposeScopeImplKt.updateChangedFlags(secondaryFlags | 1);
                EditCourseScreenKt.deleteBar(firstAction, secondAction, thirdAction, primaryFlags, composer, deleteBarFlags);
                return Unit.INSTANCE;
            case 23:
                List courseList = (List) first;
                int courseListFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                // first must be a List, and second and third are both cast to Function1; the cast
                // does not check the list's element type.
                EditCourseScreenKt.CourseList(courseList, (Function1) second, (Function1) third, composer, courseListFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 24:
                RowState rowState = (RowState) first;
                int courseRowFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                // Same shape as the course list branch, but with a single RowState in first.
                CourseRowKt.CourseRow(rowState, (Function1) second, (Function1) third, composer, courseRowFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 25:
                Modifier zoomModifier = (Modifier) first;
                int zoomFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                // second is cast to MapViewModel and third to a no-argument Function0; the map
                // controls branch below takes a Function1 in third instead.
                ActivityRoundScreenKt.ZoomButtons(zoomModifier, (MapViewModel) second, (Function0) third, composer, zoomFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 26:
                Modifier mapControlsModifier = (Modifier) first;
                int mapControlsFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                ActivityRoundScreenKt.MapControls(mapControlsModifier, (MapViewModel) second, (Function1) third, composer, mapControlsFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 27:
                Modifier titleBarModifier = (Modifier) first;
                String title = (String) second;
                String subtitle = (String) third;
                int titleBarFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                float titleBarHeight = GolfTitleBarKt.TitleBarHeight;
                GolfTitleBarKt.GolfTitleBar(titleBarModifier, title, subtitle, composer, titleBarFlags, secondaryFlags);
                return Unit.INSTANCE;
            case 28:
                Modifier chipModifier = (Modifier) first;
                ChipData chipData = (ChipData) second;
                int chipFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                // third must be a Function1; the chip data from second is passed between the
                // modifier and that callback.
                ChipsKt.FilterChip(chipModifier, chipData, (Function1) third, composer, chipFlags, secondaryFlags);
                return Unit.INSTANCE;
            default:
                // Every unmatched variant lands here, so a mistyped variant surfaces as a
                // ClassCastException when second is not a DataMetrics.
                DataMetrics dataMetrics = (DataMetrics) second;
                Modifier metricsModifier = (Modifier) first;
                int metricsFlags = RecomposeScopeImplKt.updateChangedFlags(primaryFlags | 1);
                DataMetrics dataMetrics2 = DataMetrics.instance;
                // Content is invoked on the DataMetrics stored in second, with the modifier from
                // first and a Function3 from third.
                dataMetrics.Content(metricsModifier, (Function3) third, composer, metricsFlags, secondaryFlags);
                return Unit.INSTANCE;
        }
    }
}
