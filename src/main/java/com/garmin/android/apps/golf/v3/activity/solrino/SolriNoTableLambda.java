/*
 * Keeps every input of the table composable so that invoke(composer, changed) can draw it again
 * with identical arguments. Of the seventeen values, eleven are data or state (column widths,
 * column and row lists, the value map, type data, sort column and direction, selected columns,
 * loading flag) and six are function values. The call also takes two flag words, and each is
 * normalised differently.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restarts solriNoTable with all seventeen captured values, in the constructor's order.
 */
public final class SolriNoTableLambda implements Function2 {
    public final DrivingTableColumnWidthConfig columnWidths;
    public final List columns;
    public final int extraChangedFlags;
    public final List extraRows;
    public final Function3 footerContent;
    public final Function2 headerContent;
    public final boolean isLoading;
    public final Function1 onSelectionChange;
    public final Function1 onSortChange;
    public final Function3 rowContent;
    public final Map rowValues;
    public final List rows;
    public final Set selectedColumns;
    public final SortDirection sortDirection;
    public final HeaderType sortColumn;
    public final Function3 emptyContent;
    public final int changedFlags;
    public final TypeSpecificData typeData;
    public final List summaryRows;

    /**
     * The parameters come in the same order as the solriNoTable call, with the two flag words
     * last.
     */
    public SolriNoTableLambda(DrivingTableColumnWidthConfig columnWidths, List columns, Map rowValues, TypeSpecificData typeData, List rows, List summaryRows, List extraRows, HeaderType sortColumn, SortDirection sortDirection, Set selectedColumns, boolean isLoading, Function3 rowContent, Function2 headerContent, Function1 onSortChange, Function1 onSelectionChange, Function3 footerContent, Function3 emptyContent, int changedFlags, int extraChangedFlags) {
        this.columnWidths = columnWidths;
        this.columns = columns;
        this.rowValues = rowValues;
        this.typeData = typeData;
        this.rows = rows;
        this.summaryRows = summaryRows;
        this.extraRows = extraRows;
        this.sortColumn = sortColumn;
        this.sortDirection = sortDirection;
        this.selectedColumns = selectedColumns;
        this.isLoading = isLoading;
        this.rowContent = rowContent;
        this.headerContent = headerContent;
        this.onSortChange = onSortChange;
        this.onSelectionChange = onSelectionChange;
        this.footerContent = footerContent;
        this.emptyContent = emptyContent;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word gets its lowest bit set before updateChangedFlags, which
        // Compose reads as forcing the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second word goes through updateChangedFlags without any bit ORed in, so its force
        // bit stays as stored.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.extraChangedFlags);
        SolriNoTableKt.solriNoTable(this.columnWidths, this.columns, this.rowValues, this.typeData, this.rows, this.summaryRows, this.extraRows, this.sortColumn, this.sortDirection, this.selectedColumns, this.isLoading, this.rowContent, this.headerContent, this.onSortChange, this.onSelectionChange, this.footerContent, this.emptyContent, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
