/*
 * Stand-in for the Unity player (com.unity3d.player), which is not served by the registry (it ships inside a
 * Unity export). Only the members the app calls. A plain view: the player holds a FrameLayout that the
 * simulator screens mount, and it takes the lifecycle calls and touch events without running any engine.
 * Messages sent to Unity objects are kept in order in memory (nothing answers them). No engine is rebuilt.
 */
package com.unity3d.player;

import android.content.Context;

/** The player made for an activity or a service. */
public class UnityPlayerForActivityOrService extends UnityPlayer {
    public UnityPlayerForActivityOrService(Context context) {
        super(context);
    }
}
