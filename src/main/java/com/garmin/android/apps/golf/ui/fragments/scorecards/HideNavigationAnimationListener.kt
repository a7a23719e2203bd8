/*
 * Hides both page-navigation arrows of the given ShotsMapPagerFragment when an animation it
 * listens to finishes; the start and repeat callbacks do nothing.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards

import android.view.View
import android.view.animation.Animation

internal class HideNavigationAnimationListener(
    private var fragment: ShotsMapPagerFragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        fragment.leftNav.visibility = View.GONE
        fragment.rightNav.visibility = View.GONE
    }
}
