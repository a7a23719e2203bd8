/*
 * Base for hole map screens that move between a course's holes and fade out their left and right
 * navigation buttons after a delay. The host activity must implement IHoleMapDelegate. It is cast
 * once in onAttach and later asked about tournament mode and for a hole index to restore.
 * Arguments supply the map URIs, pars and starting hole, and the arrow clicks pass
 * selectedHoleIndex minus or plus one to the subclass's navigateToHole. onViewCreated builds the
 * fade runnable that onResume and onPause post to mUIHandler, so those posts rely on it having
 * run.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import butterknife.OnClick
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.playcourse.interfaces.IHoleMapDelegate
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.util.debug

abstract class BaseHoleMapFragment : BaseGolfFragment() {
    private val TAG = "BaseHoleMapFragment"
    /**
     * Used as milliseconds by postDelayed, so the buttons stay visible for seven seconds before
     * the fade starts.
     */
    private val HIDE_NAVIGATION_CONTROLS_DELAY = 7000

    protected var hideNavigationControlsRunnable: HideNavigationControlsRunnable? = null
    internal lateinit var holeMapDelegate: IHoleMapDelegate
    @JvmField var selectedHoleIndex: Int = 0

    @JvmField var courseHoleMapURIs = emptyArray<String>()
    @JvmField var courseHolePars = shortArrayOf()

    internal lateinit var leftNav: View

    internal lateinit var rightNav: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time means later calls on holeMapDelegate never reach a host that does
        // not implement it.
        if (activity !is IHoleMapDelegate) {
            throw ClassCastException("$activity must implement IHoleMapDelegate!")
        }
        holeMapDelegate = activity as IHoleMapDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments exist, both arrays are required and !! throws if either key is missing,
        // while a missing hole index reads as 0. Without arguments the empty defaults stay.
        arguments?.let {
            courseHoleMapURIs = it.getStringArray("extra.course.map.uris")!!
            courseHolePars = it.getShortArray("extra.course.hole.pars")!!
            selectedHoleIndex = it.getInt("extra.hole.index")
        }
        // Runs on every onCreate, so the service request is sent again each time the fragment is
        // recreated.
        sendTournamentInfoResponse()
    }

    /**
     * The Boolean result comes from the subclass. The arrow handlers pass unchecked neighbours, so
     * -1 or an index one past the last hole can arrive here.
     */
    abstract fun navigateToHole(holeIndex: Int, force: Boolean = false): Boolean

    @OnClick(R.id.left_nav)
    open fun onLeftViewPagerNavigation() {
        navigateToHole(selectedHoleIndex - 1)
    }

    override fun onPause() {
        // Neither onPause nor onResume schedules the fade in tournament mode, so the buttons stay
        // as they are there.
        if (!holeMapDelegate.isTournamentModeOn()) {
            // Cancels any pending fade and posts a new one, which restarts the 7000 ms countdown
            // instead of hiding the buttons at once.
            clearNavControls()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!holeMapDelegate.isTournamentModeOn()) {
            hideNavigationControls()
        }
    }

    @OnClick(R.id.right_nav)
    open fun onRightViewPagerNavigation() {
        navigateToHole(selectedHoleIndex + 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        leftNav = view.findViewById(R.id.left_nav)
        rightNav = view.findViewById(R.id.right_nav)

        leftNav.visibility = View.VISIBLE
        rightNav.visibility = View.VISIBLE

        // The casts require both ids to be ImageButtons in the layout, and the runnable keeps
        // direct references to these two views.
        hideNavigationControlsRunnable = HideNavigationControlsRunnable(leftNav as ImageButton, rightNav as ImageButton)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Move to the hole index reported by the delegate, if any
        val newHoleIndex = holeMapDelegate.getRoundTypeId()
        // A null result keeps the index read from the arguments. Otherwise navigateToHole runs
        // with force left at false.
        newHoleIndex?.let {
            selectedHoleIndex = it
            navigateToHole(selectedHoleIndex)
        }
    }

    open fun update3DMapsAndPars(course3DHoleMapURIs: Array<String>, courseHolePars: ShortArray) {
        this.courseHoleMapURIs = course3DHoleMapURIs
        this.courseHolePars = courseHolePars
    }

    open fun updateMapsAndPars(courseHoleMapURIs: Array<String>, courseHolePars: ShortArray) {
        this.courseHoleMapURIs = courseHoleMapURIs
        this.courseHolePars = courseHolePars
    }

    open fun sendTournamentInfoResponse() {
        activity?.let {
            // Ask the scorecard service to answer the tournament info request
            val responseIntent = Intent(it.applicationContext, ScorecardService::class.java)
            responseIntent.putExtra("proto.request.id", -1)
            responseIntent.putExtra("proto.device.id", -1L)
            responseIntent.action = "respond.to.proto.tournament.info.request"
            it.startService(responseIntent)
        }
    }

    /**
     * In this base class, this method and the two other hooks below only log, and
     * postTerminationTask is not run.
     */
    open fun terminateSafelyAndExecute(postTerminationTask: Runnable) {
        debug(TAG, "terminateSafelyAndExecute")
    }

    open fun loadBackNine3dMaps() {
        debug(TAG, "Start to load back nine 3D maps...")
    }

    private fun hideNavigationControls() {
        // Unlike clearNavControls, this posts without first removing an earlier post, and it posts
        // nothing when mUIHandler is null.
        mUIHandler?.postDelayed(hideNavigationControlsRunnable as Runnable, HIDE_NAVIGATION_CONTROLS_DELAY.toLong())
    }

    fun clearNavControls() {
        mUIHandler?.let {
            it.removeCallbacks(hideNavigationControlsRunnable as Runnable)
            it.postDelayed(hideNavigationControlsRunnable as Runnable, HIDE_NAVIGATION_CONTROLS_DELAY.toLong())
        }
    }

    fun updateNavButtonBottomMargin(offset: Int) {
        // Both buttons get the same bottom margin. Assigning layoutParams back is what requests a
        // new layout with the changed value.
        val rightParams = rightNav.layoutParams as ViewGroup.MarginLayoutParams
        rightParams.bottomMargin = offset
        rightNav.layoutParams = rightParams

        val leftParams = leftNav.layoutParams as ViewGroup.MarginLayoutParams
        leftParams.bottomMargin = offset
        leftNav.layoutParams = leftParams
    }

    open fun changeToAlignToCompassMode() {
        debug(TAG, "changeToAlignToCompassMode")
    }

    class HideNavigationControlsRunnable(val leftButton: ImageButton, val rightButton: ImageButton) : Runnable {
        override fun run() {
            val fadeOutAnimation = AnimationUtils.loadAnimation(GarminGolfApplication.appContext, R.anim.fadeout)
            // One Animation instance drives both buttons, so this single listener hides both when
            // the fade ends; until then they still take up layout space.
            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    leftButton.visibility = ImageButton.GONE
                    rightButton.visibility = ImageButton.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            leftButton.startAnimation(fadeOutAnimation)
            rightButton.startAnimation(fadeOutAnimation)
        }
    }
}
