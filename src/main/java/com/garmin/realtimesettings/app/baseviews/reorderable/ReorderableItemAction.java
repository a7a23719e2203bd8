/*
 * Packages one reorder action on a list item as a no-argument callback: invoke maps the action
 * type to a Boolean and applies a ReorderableItemChange at the stored position through the
 * transform.
 */
package com.garmin.realtimesettings.app.baseviews.reorderable;

import com.garmin.realtimesettings.app.baseviews.reorderable.model.ReorderableItemChange;
import com.garmin.realtimesettings.app.constants.ReorderActionType;
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment;
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReorderableItemAction implements Function0 {
    public final ReorderActionType actionType;
    public final int position;
    public final Map settings;
    public final ReorderableListTransform transform;
    public final SettingsViewModel viewModel;

    public ReorderableItemAction(ReorderableListTransform reorderableListTransform, SettingsDeviceFragment settingsDeviceFragment, SettingsViewModel settingsViewModel, Map map, int i, ReorderActionType reorderActionType) {
        this.transform = reorderableListTransform;
        this.viewModel = settingsViewModel;
        this.settings = map;
        this.position = i;
        this.actionType = reorderActionType;
    }

    public final Object invoke() {
        Boolean bool;
        // Switches on the enum ordinal, so reordering the ReorderActionType constants changes the
        // meaning: ordinal 0 gives FALSE, 1 gives TRUE and any other gives null.
        int ordinal = this.actionType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                bool = Boolean.TRUE;
            } else {
                bool = null;
            }
        } else {
            bool = Boolean.FALSE;
        }
        // For example, ordinal 1 at position 4 applies ReorderableItemChange(4, null, TRUE) to the
        // stored view model and settings.
        this.transform.applyItemChange(this.viewModel, this.settings, new ReorderableItemChange(this.position, null, bool));
        return Unit.INSTANCE;
    }
}
