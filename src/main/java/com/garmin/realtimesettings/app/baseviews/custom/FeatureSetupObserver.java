/*
 * Refreshes a FeatureSetupView when an observed update arrives: it reapplies the transform with
 * the stored view model and settings, then starts follow-up work on a main-dispatcher scope.
 */
package com.garmin.realtimesettings.app.baseviews.custom;

import com.garmin.realtimesettings.app.transforms.base.FeatureSetupTransform;
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class FeatureSetupObserver implements Function1 {
    public final Map settings;
    public final FeatureSetupTransform transform;
    public final FeatureSetupView view;
    public final SettingsViewModel viewModel;

    public FeatureSetupObserver(FeatureSetupView view, SettingsViewModel viewModel, Map settings, FeatureSetupTransform transform) {
        this.view = view;
        this.viewModel = viewModel;
        this.settings = settings;
        this.transform = transform;
    }

    public final Object invoke(Object update) {
        Map updateMap = (Map) update;
        int defaultFlag = FeatureSetupView.defaultFlag;
        this.view.applyTransform(this.viewModel, this.settings, null);
        // Builds a new CoroutineScope over the main dispatcher on every invoke and passes it, with
        // a FeatureSetupView$2$1 over the transform and view, to BuildersKt.c.
        BuildersKt.c(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, null, new FeatureSetupView$2$1(this.transform, this.view, null), 3);
        return Unit.INSTANCE;
    }
}
