/*
 * Gives Unity-facing code one fixed object for screen-size, safe-area and gesture-area queries.
 * Each query is delegated to whichever UIUnityPluginListener was registered last, and the answer
 * is an empty string while none is registered.
 */
package com.garmin.unity.apps.golf;

public class UIUnityPlugin implements UIUnityPluginListener {

    private static final String TAG = UIUnityPlugin.class.getSimpleName();
    private static UIUnityPlugin instance = null;
    private UIUnityPluginListener listener;

    private UIUnityPlugin() {
    }

    public static UIUnityPlugin getInstance() {
        if (instance == null) {
            instance = new UIUnityPlugin();
        }
        return instance;
    }

    @Override
    public String getScreenSize() {
        // Reading the field once into a local means that an unregister between the null check and
        // the call cannot cause a NullPointerException.
        UIUnityPluginListener listener = this.listener;
        return listener != null ? listener.getScreenSize() : "";
    }

    @Override
    public String getSafeArea() {
        UIUnityPluginListener listener = this.listener;
        return listener != null ? listener.getSafeArea() : "";
    }

    @Override
    public String getSystemGestureArea() {
        UIUnityPluginListener listener = this.listener;
        return listener != null ? listener.getSystemGestureArea() : "";
    }

    /**
     * Replaces any earlier listener, because only one is kept at a time.
     */
    public void registerUIListener(UIUnityPluginListener listener) {
        this.listener = listener;
    }

    /**
     * Clears whatever listener is set, even one that another caller registered.
     */
    public void unregisterUIListener() {
        this.listener = null;
    }
}
