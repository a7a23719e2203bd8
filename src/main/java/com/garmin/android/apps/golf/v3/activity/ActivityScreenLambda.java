/*
 * Holds every argument of one of two large composables and re-invokes it when Compose calls it
 * with a Composer and a changed-flags Integer: variant 0 runs ActivityScreen and any other value
 * runs SolriNoTableScreen. Both constructors fill the same fields, so most fields are named for
 * screen callbacks but carry table data in variant 1; the field comments give both meanings.
 * invoke casts each field back in the order its constructor stored it and passes three flag words,
 * only the first with 1 ORed in.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData;
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoTableScreenKt;
import com.garmin.android.apps.golf.v3.activity.solrino.DrivingTableColumnWidthConfig;
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType;
import com.garmin.android.apps.golf.v3.activity.solrino.SortDirection;
import com.garmin.android.apps.golf.v3.activity.solrino.TableType;
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData;
import com.garmin.android.apps.golf.v3.subscription.SubscriptionManagementViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recomposition callback for the activity screen (variant 0) and the driving range table (variant 1).
 */
public final class ActivityScreenLambda implements Function2 {

    /**
     * Variant 0: the NavController; variant 1: the TableType.
     */
    public final Object navController;
    /**
     * Variant 0: ActivityScreenData; variant 1: DrivingTableColumnWidthConfig.
     */
    public final Object screenData;
    /**
     * Passed straight through in both variants, as are isEditable, onFilterChange and
     * onSortChange.
     */
    public final boolean isPremium;
    public final boolean isEditable;
    /**
     * Variant 0: a Function0; variant 1: the weeks list.
     */
    public final Object onBack;
    /**
     * Variant 0: a Function0; variant 1: the verticalOffsetAdjustment map.
     */
    public final Object onRefresh;
    /**
     * A Function0 in variant 0 and a Function3 in variant 1, so it is typed only as Function.
     */
    public final Function content;
    /**
     * Variant 1 stores onItemSelect here and onItemChange in onSortChange.
     */
    public final Function1 onFilterChange;
    public final Function1 onSortChange;
    /**
     * Variant 0: a Function1; variant 1: primarySortByHeader.
     */
    public final Object onSelect;
    /**
     * Variant 0: a Function0; variant 1: TypeSpecificData.
     */
    public final Object onAction;
    /**
     * Variant 0: a Function0; variant 1: the columnHeaders list.
     */
    public final Object onClose;
    /**
     * Variant 0: a Function1; variant 1: primarySortDir.
     */
    public final Object onPageChange;
    /**
     * Variant 0: a Function1; variant 1: secondarySortHeaders.
     */
    public final Object onHeaderClick;
    /**
     * Variant 0: a Function1; variant 1: secondarySortByHeader.
     */
    public final Object onToggle;
    /**
     * Variant 0: a Function1; variant 1: secondarySortDir.
     */
    public final Object onReset;
    /**
     * Variant 0: a Function1; variant 1: longestRangeData.
     */
    public final Object onSubmit;
    /**
     * Variant 0: a Function1; variant 1: the selectedWeeksRangeIndex set.
     */
    public final Object onCancel;
    /**
     * A Function1 in variant 0 and the Function2 onRowClick in variant 1; onColumnSelected follows
     * the same pattern with onColumnClick.
     */
    public final Function onRowSelected;
    public final Function onColumnSelected;
    /**
     * Variant 0: a MutableState; variant 1: the headerContent Function3.
     */
    public final Object modalState;
    /**
     * Variant 0: SubscriptionManagementViewModel; variant 1: the cellContent Function3.
     */
    public final Object subscriptionViewModel;
    /**
     * First flags word, ORed with 1 before updateChangedFlags; changedFlags1 and changedFlags2 go
     * through updateChangedFlags as captured.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * 0 selects ActivityScreen; every other value selects the table screen.
     */
    public final int variant;

    /**
     * Builds variant 0; each argument goes to the field of the same name.
     */
    public ActivityScreenLambda(NavController navController, ActivityScreenData screenData, boolean isPremium, boolean isEditable, Function0 onBack, Function0 onRefresh, Function0 content, Function1 onFilterChange, Function1 onSortChange, Function1 onSelect, Function0 onAction, Function0 onClose, Function1 onPageChange, Function1 onHeaderClick, Function1 onToggle, Function1 onReset, Function1 onSubmit, Function1 onCancel, Function1 onRowSelected, Function1 onColumnSelected, MutableState modalState, SubscriptionManagementViewModel subscriptionViewModel, int changedFlags, int changedFlags1, int changedFlags2) {
        this.variant = 0;
        this.navController = navController;
        this.screenData = screenData;
        this.isPremium = isPremium;
        this.isEditable = isEditable;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.content = content;
        this.onFilterChange = onFilterChange;
        this.onSortChange = onSortChange;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onClose = onClose;
        this.onPageChange = onPageChange;
        this.onHeaderClick = onHeaderClick;
        this.onToggle = onToggle;
        this.onReset = onReset;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.onRowSelected = onRowSelected;
        this.onColumnSelected = onColumnSelected;
        this.modalState = modalState;
        this.subscriptionViewModel = subscriptionViewModel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Builds variant 1 by storing table arguments in the screen-named slots; the default branch of
     * invoke must read each slot back with this same mapping.
     */
    public ActivityScreenLambda(boolean isPremium, boolean isEditable, TableType tableType, DrivingTableColumnWidthConfig widthConfig, List weeks, Map verticalOffsetAdjustment, Function3 content, TypeSpecificData typeSpecificData, List columnHeaders, HeaderType primarySortByHeader, SortDirection primarySortDir, List secondarySortHeaders, HeaderType secondarySortByHeader, SortDirection secondarySortDir, List longestRangeData, Set selectedWeeksRangeIndex, Function2 onRowClick, Function2 onColumnClick, Function3 headerContent, Function3 cellContent, Function1 onItemSelect, Function1 onItemChange, int changedFlags, int changedFlags1, int changedFlags2) {
        this.variant = 1;
        this.isPremium = isPremium;
        this.isEditable = isEditable;
        this.navController = tableType;
        this.screenData = widthConfig;
        this.onBack = weeks;
        this.onRefresh = verticalOffsetAdjustment;
        this.content = content;
        this.onAction = typeSpecificData;
        this.onClose = columnHeaders;
        this.onSelect = primarySortByHeader;
        this.onPageChange = primarySortDir;
        this.onHeaderClick = secondarySortHeaders;
        this.onToggle = secondarySortByHeader;
        this.onReset = secondarySortDir;
        this.onSubmit = longestRangeData;
        this.onCancel = selectedWeeksRangeIndex;
        this.onRowSelected = onRowClick;
        this.onColumnSelected = onColumnClick;
        this.modalState = headerContent;
        this.subscriptionViewModel = cellContent;
        this.onFilterChange = onItemSelect;
        this.onSortChange = onItemChange;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                ((Integer) changed).intValue();
                NavController navController = (NavController) this.navController;
                ActivityScreenData screenData = (ActivityScreenData) this.screenData;
                Function0 onBack = (Function0) this.onBack;
                Function0 onRefresh = (Function0) this.onRefresh;
                Function0 content = (Function0) this.content;
                Function1 onSelect = (Function1) this.onSelect;
                Function0 onAction = (Function0) this.onAction;
                Function0 onClose = (Function0) this.onClose;
                Function1 onPageChange = (Function1) this.onPageChange;
                Function1 onHeaderClick = (Function1) this.onHeaderClick;
                Function1 onToggle = (Function1) this.onToggle;
                Function1 onReset = (Function1) this.onReset;
                Function1 onSubmit = (Function1) this.onSubmit;
                Function1 onCancel = (Function1) this.onCancel;
                Function1 onRowSelected = (Function1) this.onRowSelected;
                Function1 onColumnSelected = (Function1) this.onColumnSelected;
                MutableState modalState = (MutableState) this.modalState;
                SubscriptionManagementViewModel subscriptionViewModel = (SubscriptionManagementViewModel) this.subscriptionViewModel;
                // Only this first flags word gets 1 ORed in; the table branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActivityScreenKt.ActivityScreen(navController, screenData, this.isPremium, this.isEditable, onBack, onRefresh, content, this.onFilterChange, this.onSortChange, onSelect, onAction, onClose, onPageChange, onHeaderClick, onToggle, onReset, onSubmit, onCancel, onRowSelected, onColumnSelected, modalState, subscriptionViewModel, (Composer) composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                // Casts follow the variant 1 constructor's slot mapping, so moving an argument
                // means changing both places.
                TableType tableType = (TableType) this.navController;
                DrivingTableColumnWidthConfig widthConfig = (DrivingTableColumnWidthConfig) this.screenData;
                List weeks = (List) this.onBack;
                Map verticalOffsetAdjustment = (Map) this.onRefresh;
                Function3 tableContent = (Function3) this.content;
                TypeSpecificData typeSpecificData = (TypeSpecificData) this.onAction;
                List columnHeaders = (List) this.onClose;
                HeaderType primarySortByHeader = (HeaderType) this.onSelect;
                SortDirection primarySortDir = (SortDirection) this.onPageChange;
                List secondarySortHeaders = (List) this.onHeaderClick;
                HeaderType secondarySortByHeader = (HeaderType) this.onToggle;
                SortDirection secondarySortDir = (SortDirection) this.onReset;
                List longestRangeData = (List) this.onSubmit;
                Set selectedWeeksRangeIndex = (Set) this.onCancel;
                Function2 onRowClick = (Function2) this.onRowSelected;
                Function2 onColumnClick = (Function2) this.onColumnSelected;
                Function3 headerContent = (Function3) this.modalState;
                Function3 cellContent = (Function3) this.subscriptionViewModel;
                int tableChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SolriNoTableScreenKt.SolriNoTableScreen(this.isPremium, this.isEditable, tableType, widthConfig, weeks, verticalOffsetAdjustment, tableContent, typeSpecificData, columnHeaders, primarySortByHeader, primarySortDir, secondarySortHeaders, secondarySortByHeader, secondarySortDir, longestRangeData, selectedWeeksRangeIndex, onRowClick, onColumnClick, headerContent, cellContent, this.onFilterChange, this.onSortChange, (Composer) composer, tableChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return Unit.INSTANCE;
        }
    }
}
