/*
 * A Unity player view that can be moved into a given FrameLayout host, where it fills the host and
 * receives an initial window-focus state.
 */
package com.garmin.unity.apps.golf

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.garmin.android.apps.golf.util.debug
import com.unity3d.player.UnityPlayerForActivityOrService

@Keep
@SuppressLint("ViewConstructor")
class GarminUnityPlayer(ctx: Context?): UnityPlayerForActivityOrService(ctx) {

    private val TAG = "GarminUnityPlayer"

    fun mountUnityPlayer(host: FrameLayout, hasWindowFocus: Boolean = true) {
        val versionInfo = "1.1.4-b676bb4bd11-gga_release/3.8"

        debug(TAG, "mountUnityPlayer:.. $versionInfo")

        // The host is emptied, then the player view is detached from any earlier parent, since
        // addView throws if the view already has one.
        host.removeAllViews()

        // verify Unity Player isn't mounted elsewhere
        if (view?.parent != null)
            (view.parent as ViewGroup).removeView(view as ViewGroup)

        host.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        windowFocusChanged(hasWindowFocus)
    }
}
