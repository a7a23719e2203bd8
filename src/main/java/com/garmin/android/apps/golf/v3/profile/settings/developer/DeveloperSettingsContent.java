/*
 * Redraws the developer settings screen by calling DeveloperSettingsScreen with all 59 values
 * captured at construction plus the Composer supplied to invoke. The values fall into groups:
 * navigation and account handlers, environment and login state, fourteen pairs of an initial
 * boolean with a Function1 toggle handler, ten Function0 actions, and six changed-flags words.
 * Nothing is computed from the captured values. Each is forwarded by position, so the field order,
 * the constructor order and the call order all have to agree with the screen's signature.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

public final class DeveloperSettingsContent implements kotlin.jvm.functions.Function2 {
    /**
     * Function0 handlers such as this one take no argument, while Function1 handlers such as
     * onRegionSelected receive one argument from the screen.
     */
    public final kotlin.jvm.functions.Function0 onBack;
    /**
     * Passed second; the type of its argument is decided by the screen, not here.
     */
    public final kotlin.jvm.functions.Function1 onRegionSelected;
    /**
     * A plain value captured once and passed third. Because the field is final, this instance
     * always hands the screen the same environment; showing a different one takes a new instance.
     */
    public final com.garmin.android.library.mobileauth.model.GarminEnvironment selectedEnvironment;
    public final kotlin.jvm.functions.Function0 onLoginClick;
    public final kotlin.jvm.functions.Function0 onLogoutClick;
    public final kotlin.jvm.functions.Function0 onResetDataClick;
    public final kotlin.jvm.functions.Function1 onEnvironmentSelected;
    /**
     * isUserLoggedIn and isSystemUser are the eighth and ninth arguments. As adjacent booleans,
     * swapping them at the call site compiles without error.
     */
    public final boolean isUserLoggedIn;
    public final boolean isSystemUser;
    public final kotlin.jvm.functions.Function1 onShowNewMobilityFeatures;
    /**
     * Joda-Time value passed eleventh. It is final, so each redraw through this instance shows the
     * same expiration date.
     */
    public final org.joda.time.DateTime subscriptionExpirationDate;
    public final kotlin.jvm.functions.Function0 onShowLmtSubscriptionStatus;
    /**
     * Despite the toggle name, this handler and onToggleRequestHdotaFirmware are Function0, so
     * they carry no new value; the paired Function1 toggles below do.
     */
    public final kotlin.jvm.functions.Function0 onToggleUseFakeTrendsRange;
    public final kotlin.jvm.functions.Function0 onShowHardcodedInsightsBundle;
    public final kotlin.jvm.functions.Function0 onToggleRequestHdotaFirmware;
    // Boolean state and onToggle pairs
    public final boolean initialGolfPlusBanner;
    /**
     * Handler for the preceding flag, paired the same way as the thirteen pairs below it.
     */
    public final kotlin.jvm.functions.Function1 onToggleGolfPlusBanner;
    public final boolean initialBetaCoursesEnabled;
    public final kotlin.jvm.functions.Function1 onToggleBetaCoursesEnabled;
    /**
     * The China-specific pair is forwarded like every other pair; no region check happens here,
     * even though onRegionSelected is also captured.
     */
    public final boolean initialHunaFeatureEnabledChina;
    public final kotlin.jvm.functions.Function1 onToggleHunaFeatureEnabledChina;
    public final boolean initialEnableHoleMap3d;
    public final kotlin.jvm.functions.Function1 onToggleEnableHoleMap3d;
    public final boolean initialUseDriver;
    public final kotlin.jvm.functions.Function1 onToggleUseDriver;
    public final boolean initialUseSkyPlan;
    public final kotlin.jvm.functions.Function1 onToggleUseSkyPlan;
    public final boolean initialUseWedge;
    public final kotlin.jvm.functions.Function1 onToggleUseWedge;
    /**
     * The three Variant flags are independent booleans here; nothing in this class keeps them
     * mutually exclusive.
     */
    public final boolean initialVariantA;
    public final kotlin.jvm.functions.Function1 onToggleVariantA;
    public final boolean initialVariantB;
    public final kotlin.jvm.functions.Function1 onToggleVariantB;
    public final boolean initialVariantC;
    public final kotlin.jvm.functions.Function1 onToggleVariantC;
    /**
     * These flags change only the value handed to the screen. This class never calls the toggle
     * handlers itself, so flipping a switch reaches the stored Function1 only through the screen.
     */
    public final boolean initialSkipInitialGeneration;
    public final kotlin.jvm.functions.Function1 onToggleSkipInitialGeneration;
    public final boolean initialPlaylistEnabled;
    public final kotlin.jvm.functions.Function1 onTogglePlaylistEnabled;
    public final boolean initialDataCollectionInitialGen;
    public final kotlin.jvm.functions.Function1 onToggleDataCollectionInitialGen;
    /**
     * Last pair, at arguments 42 and 43; the ten actions start right after it.
     */
    public final boolean initialLmtDebugmessages;
    public final kotlin.jvm.functions.Function1 onToggleLmtDebugmessages;
    // Callbacks
    public final kotlin.jvm.functions.Function0 onFirstAction;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    public final kotlin.jvm.functions.Function0 onThirdAction;
    public final kotlin.jvm.functions.Function0 onFourthAction;
    public final kotlin.jvm.functions.Function0 onFifthAction;
    public final kotlin.jvm.functions.Function0 onSixthAction;
    public final kotlin.jvm.functions.Function0 onSeventhAction;
    public final kotlin.jvm.functions.Function0 onEighthAction;
    public final kotlin.jvm.functions.Function0 onNinthAction;
    public final kotlin.jvm.functions.Function0 onTenthAction;
    // Changed flags
    public final int changedFlags0;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int changedFlags4;
    public final int changedFlags5;

    /**
     * The constructor only stores its arguments; it checks nothing and derives no value, so
     * building an instance has no side effects.
     */
    public DeveloperSettingsContent(
            kotlin.jvm.functions.Function0 onBack,
            kotlin.jvm.functions.Function1 onRegionSelected,
            com.garmin.android.library.mobileauth.model.GarminEnvironment selectedEnvironment,
            kotlin.jvm.functions.Function0 onLoginClick,
            kotlin.jvm.functions.Function0 onLogoutClick,
            kotlin.jvm.functions.Function0 onResetDataClick,
            kotlin.jvm.functions.Function1 onEnvironmentSelected,
            boolean isUserLoggedIn, boolean isSystemUser,
            kotlin.jvm.functions.Function1 onShowNewMobilityFeatures,
            org.joda.time.DateTime subscriptionExpirationDate,
            kotlin.jvm.functions.Function0 onShowLmtSubscriptionStatus,
            kotlin.jvm.functions.Function0 onToggleUseFakeTrendsRange,
            kotlin.jvm.functions.Function0 onShowHardcodedInsightsBundle,
            kotlin.jvm.functions.Function0 onToggleRequestHdotaFirmware,
            boolean initialGolfPlusBanner, kotlin.jvm.functions.Function1 onToggleGolfPlusBanner,
            boolean initialBetaCoursesEnabled, kotlin.jvm.functions.Function1 onToggleBetaCoursesEnabled,
            boolean initialHunaFeatureEnabledChina, kotlin.jvm.functions.Function1 onToggleHunaFeatureEnabledChina,
            boolean initialEnableHoleMap3d, kotlin.jvm.functions.Function1 onToggleEnableHoleMap3d,
            boolean initialUseDriver, kotlin.jvm.functions.Function1 onToggleUseDriver,
            boolean initialUseSkyPlan, kotlin.jvm.functions.Function1 onToggleUseSkyPlan,
            boolean initialUseWedge, kotlin.jvm.functions.Function1 onToggleUseWedge,
            boolean initialVariantA, kotlin.jvm.functions.Function1 onToggleVariantA,
            boolean initialVariantB, kotlin.jvm.functions.Function1 onToggleVariantB,
            boolean initialVariantC, kotlin.jvm.functions.Function1 onToggleVariantC,
            boolean initialSkipInitialGeneration, kotlin.jvm.functions.Function1 onToggleSkipInitialGeneration,
            boolean initialPlaylistEnabled, kotlin.jvm.functions.Function1 onTogglePlaylistEnabled,
            boolean initialDataCollectionInitialGen, kotlin.jvm.functions.Function1 onToggleDataCollectionInitialGen,
            boolean initialLmtDebugmessages, kotlin.jvm.functions.Function1 onToggleLmtDebugmessages,
            kotlin.jvm.functions.Function0 onFirstAction,
            kotlin.jvm.functions.Function0 onSecondAction,
            kotlin.jvm.functions.Function0 onThirdAction,
            kotlin.jvm.functions.Function0 onFourthAction,
            kotlin.jvm.functions.Function0 onFifthAction,
            kotlin.jvm.functions.Function0 onSixthAction,
            kotlin.jvm.functions.Function0 onSeventhAction,
            kotlin.jvm.functions.Function0 onEighthAction,
            kotlin.jvm.functions.Function0 onNinthAction,
            kotlin.jvm.functions.Function0 onTenthAction,
            int changedFlags0, int changedFlags1, int changedFlags2, int changedFlags3, int changedFlags4, int changedFlags5) {
        // Direct assignments: the callbacks and the DateTime are the caller's own objects, shared
        // rather than copied.
        this.onBack = onBack;
        this.onRegionSelected = onRegionSelected;
        this.selectedEnvironment = selectedEnvironment;
        this.onLoginClick = onLoginClick;
        this.onLogoutClick = onLogoutClick;
        this.onResetDataClick = onResetDataClick;
        this.onEnvironmentSelected = onEnvironmentSelected;
        this.isUserLoggedIn = isUserLoggedIn;
        this.isSystemUser = isSystemUser;
        this.onShowNewMobilityFeatures = onShowNewMobilityFeatures;
        this.subscriptionExpirationDate = subscriptionExpirationDate;
        this.onShowLmtSubscriptionStatus = onShowLmtSubscriptionStatus;
        this.onToggleUseFakeTrendsRange = onToggleUseFakeTrendsRange;
        this.onShowHardcodedInsightsBundle = onShowHardcodedInsightsBundle;
        this.onToggleRequestHdotaFirmware = onToggleRequestHdotaFirmware;
        this.initialGolfPlusBanner = initialGolfPlusBanner;
        this.onToggleGolfPlusBanner = onToggleGolfPlusBanner;
        this.initialBetaCoursesEnabled = initialBetaCoursesEnabled;
        this.onToggleBetaCoursesEnabled = onToggleBetaCoursesEnabled;
        this.initialHunaFeatureEnabledChina = initialHunaFeatureEnabledChina;
        this.onToggleHunaFeatureEnabledChina = onToggleHunaFeatureEnabledChina;
        this.initialEnableHoleMap3d = initialEnableHoleMap3d;
        this.onToggleEnableHoleMap3d = onToggleEnableHoleMap3d;
        this.initialUseDriver = initialUseDriver;
        this.onToggleUseDriver = onToggleUseDriver;
        this.initialUseSkyPlan = initialUseSkyPlan;
        this.onToggleUseSkyPlan = onToggleUseSkyPlan;
        this.initialUseWedge = initialUseWedge;
        this.onToggleUseWedge = onToggleUseWedge;
        this.initialVariantA = initialVariantA;
        this.onToggleVariantA = onToggleVariantA;
        this.initialVariantB = initialVariantB;
        this.onToggleVariantB = onToggleVariantB;
        this.initialVariantC = initialVariantC;
        this.onToggleVariantC = onToggleVariantC;
        this.initialSkipInitialGeneration = initialSkipInitialGeneration;
        this.onToggleSkipInitialGeneration = onToggleSkipInitialGeneration;
        this.initialPlaylistEnabled = initialPlaylistEnabled;
        this.onTogglePlaylistEnabled = onTogglePlaylistEnabled;
        this.initialDataCollectionInitialGen = initialDataCollectionInitialGen;
        this.onToggleDataCollectionInitialGen = onToggleDataCollectionInitialGen;
        this.initialLmtDebugmessages = initialLmtDebugmessages;
        this.onToggleLmtDebugmessages = onToggleLmtDebugmessages;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.onEighthAction = onEighthAction;
        this.onNinthAction = onNinthAction;
        this.onTenthAction = onTenthAction;
        this.changedFlags0 = changedFlags0;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.changedFlags4 = changedFlags4;
        this.changedFlags5 = changedFlags5;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The Composer comes from the caller and is used only for this call; it is never stored in
        // a field.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Only changedFlags0 gets bit 0 set, since the force-recompose bit exists once per call,
        // in the first word. A changedFlags0 of 8 becomes 9, while a changedFlags1 of 8 stays 8
        // before normalization.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags0 | 1);
        // The remaining five words pass through updateChangedFlags one by one, keeping their order
        // so each still lines up with its ten parameters.
        int $changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        int $changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        int $changed4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags3);
        int $changed5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags4);
        int $changed6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags5);
        // Sixty arguments in total: the 53 captured parameters, the Composer at position 54, then
        // the six flag words.
        DeveloperSettingsScreenKt.DeveloperSettingsScreen(
                onBack, onRegionSelected, selectedEnvironment, onLoginClick, onLogoutClick, onResetDataClick, onEnvironmentSelected, isUserLoggedIn, isSystemUser, onShowNewMobilityFeatures, subscriptionExpirationDate,
                onShowLmtSubscriptionStatus, onToggleUseFakeTrendsRange, onShowHardcodedInsightsBundle, onToggleRequestHdotaFirmware,
                initialGolfPlusBanner, onToggleGolfPlusBanner, initialBetaCoursesEnabled, onToggleBetaCoursesEnabled,
                initialHunaFeatureEnabledChina, onToggleHunaFeatureEnabledChina, initialEnableHoleMap3d, onToggleEnableHoleMap3d,
                initialUseDriver, onToggleUseDriver, initialUseSkyPlan, onToggleUseSkyPlan,
                initialUseWedge, onToggleUseWedge, initialVariantA, onToggleVariantA,
                initialVariantB, onToggleVariantB, initialVariantC, onToggleVariantC,
                initialSkipInitialGeneration, onToggleSkipInitialGeneration, initialPlaylistEnabled,
                onTogglePlaylistEnabled, initialDataCollectionInitialGen, onToggleDataCollectionInitialGen,
                initialLmtDebugmessages, onToggleLmtDebugmessages,
                onFirstAction, onSecondAction, onThirdAction, onFourthAction, onFifthAction, onSixthAction, onSeventhAction, onEighthAction, onNinthAction, onTenthAction,
                $composer, $changed, $changed2, $changed3, $changed4, $changed5, $changed6);
        // Always returns Unit; nothing from the screen call is passed back.
        return kotlin.Unit.INSTANCE;
    }
}
