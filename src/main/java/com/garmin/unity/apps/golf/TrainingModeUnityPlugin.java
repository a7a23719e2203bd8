/*
 * Sends training-mode commands from Android to Unity through UnityPlayer.UnitySendMessage. Every
 * call addresses the Unity object named TrainingMode and names the method to invoke on it. Each
 * command carries its single argument as a string, so ints, floats and booleans are first turned
 * into text with String.valueOf. The calls return nothing back to Java. Every command is static,
 * and the instance from getInstance holds no state.
 */
package com.garmin.unity.apps.golf;

import com.unity3d.player.UnityPlayer;

public class TrainingModeUnityPlugin {
	
	private static final String TAG = TrainingModeUnityPlugin.class.getSimpleName();
	private static TrainingModeUnityPlugin instance = null;

	public static void startTrainingMode(String res) {
        UnityPlayer.UnitySendMessage("TrainingMode", "StartTrainingMode", res);
    }
	
	public static void resumeTrainingMode(String res) {
        UnityPlayer.UnitySendMessage("TrainingMode", "ResumeTrainingMode", res);
    }
	
	public static void stopTrainingMode() {
        // Commands without a payload send an empty string, because UnitySendMessage still takes a
        // message argument.
        UnityPlayer.UnitySendMessage("TrainingMode", "StopTrainingMode", "");
    }
	
	public static void updateCurrentShots(String currentShots) {
        // Wraps the caller's text as the Items member of an object. For example, passing
        // [{"id":1}] sends { "Items": [{"id":1}]}. The input is concatenated, not escaped, so the
        // result is valid JSON only if currentShots already is.
        UnityPlayer.UnitySendMessage("TrainingMode", "UpdateTrainingModeShots", "{ \"Items\": " + currentShots + "}");
    }
	
	@SuppressWarnings("DeprecatedIsStillUsed")
	@Deprecated
	public static void setCurrentShots(String currentShots) {
		// Sends currentShots unchanged to the same Unity method that updateCurrentShots uses. The
		// caller must therefore supply the whole Items wrapper itself.
		UnityPlayer.UnitySendMessage("TrainingMode", "UpdateTrainingModeShots", currentShots);
	}
	
	public static void startDistanceRange(String res) {
        UnityPlayer.UnitySendMessage("TrainingMode", "StartDistanceRange", res);
    }
	
	public static void startTargetRange(String res) {
        UnityPlayer.UnitySendMessage("TrainingMode", "StartTargetRange", res);
    }

	public static void setCurrentClubId(String clubId) {
		UnityPlayer.UnitySendMessage("TrainingMode", "SetCurrentClubId", clubId);
	}
	
	public static void setCurrentMode(int mode) {
        // Numbers become decimal text; for example, mode 2 sends "2", and the Unity side must
        // parse it back.
        UnityPlayer.UnitySendMessage("TrainingMode", "SetCurrentMode", String.valueOf(mode));
    }
	
	public static void setCurrentTheme(int theme) {
        UnityPlayer.UnitySendMessage("TrainingMode", "SetCurrentTheme", String.valueOf(theme));
    }
	
	public static void setInnerRadius(float val) {
        // Float text follows Java's Float.toString, so 2.5f sends "2.5" and 3f sends "3.0".
        UnityPlayer.UnitySendMessage("TrainingMode", "SetInnerRadius", String.valueOf(val));
    }
	
	public static void setOuterRadius(float val) {
        UnityPlayer.UnitySendMessage("TrainingMode", "SetOuterRadius", String.valueOf(val));
    }
	
	public static void setTargetDistance(float val) {
        UnityPlayer.UnitySendMessage("TrainingMode", "SetTargetDistance", String.valueOf(val));
    }
	
	public static void setActiveHandedness(boolean isLeftHanded) {
        // Sends the literal text "true" or "false".
        UnityPlayer.UnitySendMessage("TrainingMode", "SetActiveHandedness", String.valueOf(isLeftHanded));
    }
	
	public static void setViewMode(int mode) {
        UnityPlayer.UnitySendMessage("TrainingMode", "SetViewMode", String.valueOf(mode));
    }

	public static void setShotEndpointMode(int mode) {
		UnityPlayer.UnitySendMessage("TrainingMode", "SetShotEndpointMode", String.valueOf(mode));
	}
	
	public static void toggleTextureBg(boolean isEnabled) {
        UnityPlayer.UnitySendMessage("TrainingMode", "ToggleTextureBg", String.valueOf(isEnabled));
    }
	
	public static void toggleShotData(boolean isEnabled) {
        UnityPlayer.UnitySendMessage("TrainingMode", "ToggleShotData", String.valueOf(isEnabled));
    }
	
	public static void toggleDispersion(boolean isEnabled) {
        UnityPlayer.UnitySendMessage("TrainingMode", "ToggleDispersion", String.valueOf(isEnabled));
    }
	
	public static void toggleTracer(boolean isEnabled) {
        UnityPlayer.UnitySendMessage("TrainingMode", "ToggleTracer", String.valueOf(isEnabled));
    }
	
	public static void addShot(String shotData) {
        // String.valueOf on a String resolves to the Object overload, so a null shotData sends the
        // text "null". By contrast, setShotSelected and setShotDeselected pass their argument
        // straight through.
        UnityPlayer.UnitySendMessage("TrainingMode", "AddShot", String.valueOf(shotData));
    }
	
	public static void editShot(String shotData) {
		UnityPlayer.UnitySendMessage("TrainingMode", "EditShot", String.valueOf(shotData));
	}

	public static void replayShotSimulation(String shotData) {
        UnityPlayer.UnitySendMessage("TrainingMode", "ReplayShotSim", String.valueOf(shotData));
    }
	
	public static void clearShotSimulation() {
        UnityPlayer.UnitySendMessage("TrainingMode", "ClearShotSim", "");
    }
	
	public static void setShotSelected(String shotData) {
		UnityPlayer.UnitySendMessage("TrainingMode", "SetShotSelected", shotData);
	}
	
	public static void setShotDeselected(String shotId) {
		UnityPlayer.UnitySendMessage("TrainingMode", "SetShotDeselected", shotId);
	}
	
	public static void toggleHistoricShotTrails(boolean isEnabled) {
		UnityPlayer.UnitySendMessage("TrainingMode", "ToggleHistoricShotTrails", String.valueOf(isEnabled));
	}
	
	public static void setShotTrailLimit(int trailLimit) {
		UnityPlayer.UnitySendMessage("TrainingMode", "SetShotTrailLimit", String.valueOf(trailLimit));
	}
	
	public static void setShotMarkerLimit(int markerLimit) {
		UnityPlayer.UnitySendMessage("TrainingMode", "SetShotMarkerLimit", String.valueOf(markerLimit));
	}

	public static void setLeftUIPadding(int padding) {
		UnityPlayer.UnitySendMessage("TrainingMode", "SetLeftUIPadding", String.valueOf(padding));
	}

	public static void setTracerDisplayMode(int mode) {
		UnityPlayer.UnitySendMessage("TrainingMode", "SetTracerDisplayMode", String.valueOf(mode));
	}

	public static void setDistanceMetricMode(int mode) {
		UnityPlayer.UnitySendMessage("TrainingMode","SetDistanceMetricMode", String.valueOf(mode));
	}

	@SuppressWarnings("DeprecatedIsStillUsed")
	@Deprecated
	public static void forceOrientation(int deg) {
		UnityPlayer.UnitySendMessage("TrainingMode", "ForceOrientationChange", String.valueOf(deg));
	}

	private TrainingModeUnityPlugin() {
		
	}
	
	/**
	 * Creates the instance lazily on the first call; later calls return the same object.
	 */
	public static TrainingModeUnityPlugin getInstance() {
		if(instance == null) {
			instance =  new TrainingModeUnityPlugin();
		}
		return instance;
	}
}
