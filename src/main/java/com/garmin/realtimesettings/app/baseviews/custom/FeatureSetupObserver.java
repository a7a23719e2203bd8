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

    public FeatureSetupObserver(FeatureSetupView featureSetupView, SettingsViewModel settingsViewModel, Map map, FeatureSetupTransform featureSetupTransform) {
        this.view = featureSetupView;
        this.viewModel = settingsViewModel;
        this.settings = map;
        this.transform = featureSetupTransform;
    }

    /**
     * Reapplies the transform, then launches the setup work on the main dispatcher. A new scope is
     * created on every call, so each update starts its own coroutine. The view is filled by that
     * coroutine, not before this returns.
     */
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        int i = FeatureSetupView.defaultFlag;
        FeatureSetupView featureSetupView = this.view;
        featureSetupView.applyTransform(this.viewModel, this.settings, null);
        BuildersKt.c(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, null, new FeatureSetupView$2$1(this.transform, featureSetupView, null), 3);
        return Unit.INSTANCE;
    }
}
