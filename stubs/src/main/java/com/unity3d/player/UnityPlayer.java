/*
 * Stand-in for the Unity player (com.unity3d.player), which is not served by the registry (it ships inside a
 * Unity export). Only the members the app calls. A plain view: the player holds a FrameLayout that the
 * simulator screens mount, and it takes the lifecycle calls and touch events without running any engine.
 * Messages sent to Unity objects are kept in order in memory (nothing answers them). No engine is rebuilt.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** The activity the last player was made for. */
    public static Activity currentActivity;

    /** Every message sent to a Unity object, as {object, method, argument}, oldest first. */
    static final List<String[]> sentMessages = new ArrayList<>();

    private final FrameLayout frame;
    private boolean paused = true;
    private boolean destroyed;

    public UnityPlayer(Context context) {
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        frame = new FrameLayout(context);
        frame.setFocusable(true);
    }

    /** Sends a message to a method of a Unity object; with no engine, it is only kept. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        synchronized (sentMessages) {
            sentMessages.add(new String[] {gameObject, methodName, message});
        }
    }

    /** The view that shows the player; null once destroyed. */
    public FrameLayout getView() {
        return destroyed ? null : frame;
    }

    public void windowFocusChanged(boolean hasFocus) {
        if (!destroyed && hasFocus) {
            frame.requestFocus();
        }
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void resume() {
        paused = destroyed;
    }

    public void pause() {
        paused = true;
    }

    /** Unloads the content; the view stays until destroy. */
    public void unload() {
        paused = true;
    }

    /** Ends the player: its view is taken off its parent and no longer handed out. */
    public void destroy() {
        paused = true;
        if (frame.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) frame.getParent()).removeView(frame);
        }
        destroyed = true;
    }

    /** Takes a touch event; true while the player is running and the event is not null. */
    public boolean injectEvent(MotionEvent event) {
        return event != null && !destroyed && !paused;
    }
}
