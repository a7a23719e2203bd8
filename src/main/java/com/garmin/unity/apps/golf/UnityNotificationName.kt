/*
 * Enumerates 45 notification names, grouped by prefix into GolfSimulator, TrainingMode, ClubTrack,
 * ShotSimulation and InteractiveHoleMaps entries, plus UnityInterfaceReady and
 * Course3dAccessedByUser at the top.
 */
package com.garmin.unity.apps.golf

/**
 * Names of the notifications exchanged with Unity.
 */
enum class UnityNotificationName {
    /**
     * Entries take ordinals in declaration order, so inserting or moving one shifts the ordinal of
     * every later entry. name() returns each identifier exactly as spelled, so renaming an entry
     * also changes its string form.
     */
    UnityInterfaceReady,
    Course3dAccessedByUser,
    GolfSimulatorDidStart,
    GolfSimulatorDidFailToStart,
    GolfSimulatorSceneWillLoad,
    GolfSimulatorSceneDidLoad,
    GolfSimulatorSceneDidFailToLoad,
    GolfSimulatorDidStop,
    GolfSimulatorOnStartRound,
    GolfSimulatorOnEndRound,
    GolfSimulatorOnResumeRound,
    GolfSimulatorOnViewScorecard,
    GolfSimulatorOnViewMetrics,
    GolfSimulatorOnGameSaved,
    GolfSimulatorDidTapDeviceAlignment,
    GolfSimulatorDidTapMenuButton,
    GolfSimulatorUpdateScorecard,
    TrainingModeSceneDidLoad,
    TrainingModeSceneFailedToLoad,
    TrainingModeDidStop,
    TrainingModeShotSelected,
    TrainingModeShotDeselected,
    TrainingModeCameraLocked,
    TrainingModeCameraUnlocked,
    TrainingModeCameraStateChange,
    TrainingModeShotProcessedStart,
    TrainingModeShotProcessedEnd,
    ClubTrackSceneDidLoad,
    ClubTrackDidStop,
    ShotSimulationDidFinish,
    InteractiveHoleMapsDidStart,
    InteractiveHoleMapsDidFailToStart,
    InteractiveHoleMapsSceneWillLoad,
    InteractiveHoleMapsSceneDidLoad,
    InteractiveHoleMapsSceneDidFailToLoad,
    InteractiveHoleMapsSceneWillLoadHole,
    InteractiveHoleMapsSceneDidLoadHole,
    InteractiveHoleMapsSceneDidFailToLoadHole,
    InteractiveHoleMapsDidStop,
    InteractiveHoleMapsCameraDefaultPosition,
    InteractiveHoleMapsCameraDeviationAngleDidChange,
    InteractiveHoleMapsChangeMspStateFromUnity,
    InteractiveHoleMapsShotMapDidLongPressEnded,
    InteractiveHoleMapsShotMapDidLongPressBegan,
    InteractiveHoleMapsShotMapDidTap
}
