package com.garmin.android.apps.golf.ui.widget

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.debug

/**
 * One shared loading overlay for many sources. Each source is a bit in controllerState, and the
 * overlay is stopped only once every bit is cleared. UI work is posted with runOnUiThread, so
 * callers may be on any thread.
 */
@Suppress("MagicNumber")
class LoadingIndicator(mActivity: AppCompatActivity, mRootView: FrameLayout) {
    val activity: AppCompatActivity
    val indicatorView: View
    internal val indicatorImage: ImageView
    internal val overlayDrawable: ColorDrawable
    internal val overlayView: View

    /** Bit set of the sources currently requesting the indicator. */
    private var controllerState = 0
    /**
     * Last visibility sent while the indicator was already showing. Used to skip posting the same
     * visibility twice.
     */
    internal var visibilityFlag = false

    /* Loading Indicator Controller.
     * Each source that shows/hides the loading indicator is tracked as a state bit;
     * the source identifier is its bit number.
     *
     * Code which wants to use the loading indicator simply calls showIndicator()
     * and dismissIndicator(), using its source identifier to indicate which
     * source caused the loading indicator to start/stop.  The controller then
     * tracks the total state from all current clients, and runs the
     * indicator's animation if there are ANY state bits set.
     */
    interface OnLoadingIndicatorListener {
        fun showLoadingIndicator(source: Int, visibilityFlag: Boolean)
        fun hideLoadingIndicator(source: Int)
        fun showLoadingIndicator(source: Int)
        fun ensureLoadingIndicatorOnTop() : Unit
    }

    init {
        activity = mActivity
        indicatorView = View.inflate(activity, R.layout.loading_indicator_layout, null)
        indicatorImage = indicatorView.findViewById(R.id.loading_indicator_image)
        val colorInt = ContextCompat.getColor(activity, R.color.black)
        overlayDrawable = ColorDrawable(colorInt)
        // 128 of 255 gives a black overlay at about half opacity.
        overlayDrawable.alpha = 128
        val animationDrawable = ContextCompat.getDrawable(activity, R.drawable.animated_swinger_loading)
        indicatorImage.background = animationDrawable
        overlayView = indicatorView.findViewById(R.id.loading_indicator_overlay)
        // Inflated without a parent and added last, so it draws above the root's earlier children.
        mRootView.addView(indicatorView)
    }

    // remove client from current set, stop animation when no client is left;
    // a source of -1 resets to the initial state and stops all clients
    @Synchronized
    fun dismissIndicator(source: Int) {
        if (source == -1) {
            // The state is cleared even when the stop is not posted because the activity is
            // finishing or destroyed.
            controllerState = 0
            // Only do the heavyweight UI thread stuff if the activity isn't finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val stopAnimationRunnable = LoadingIndicatorRunnable(this, 2)
                activity.runOnUiThread(stopAnimationRunnable)
            }
            debug(TAG, "dismissIndicator: Force stop loading indicator")
            return
        }
        if (controllerState == 0) {
            debug(TAG, "dismissIndicator: already in original state, do nothing")
            return
        }
        val message: String
        // source must be in 0..31; shl uses only the low five bits, so 32 would clear bit 0. For
        // example, state 5 (sources 0 and 2) minus source 0 leaves 4, and the indicator keeps
        // running.
        controllerState = controllerState and (1 shl source).inv()
        if (controllerState == 0) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val stopAnimationRunnable = LoadingIndicatorRunnable(this, 2)
                activity.runOnUiThread(stopAnimationRunnable)
            }
            message = "dismissIndicator: stopping " + "(removed " + source + ")"
        } else {
            message = "dismissIndicator: does not stop" + " (removed " + source + ")"
        }
        debug(TAG, "$message, final controller state: $controllerState")
    }

    // add client to current set, show animation if first request
    @Synchronized
    fun showIndicator(source: Int, visible: Boolean, blockUserInput: Boolean) {
        // A source of -1 shows the indicator without tracking it in the controller state
        if (source == -1) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val showAnimationRunnable =
                    WidgetActionRunnable(0, this, visible, blockUserInput)
                activity.runOnUiThread(showAnimationRunnable)
            }
            return
        }

        // We're asked to make the controller appear.  If spinner is already up,
        // then all we need to do is make sure that the view visibility is set
        // correctly.  On the other hand, if the spinner is NOT currently up, then
        // we are going to make it up, and this also sets the visibility
        if (indicatorView.visibility == View.VISIBLE) {
            // Only a visibility change is posted here. A new source still goes through the start
            // below.
            if (visible != visibilityFlag) {
                visibilityFlag = visible
                val loadingIndicatorRunnable = LoadingIndicatorRunnable(this, 1)
                activity.runOnUiThread(loadingIndicatorRunnable)
            }
        }
        // The same 0..31 range applies as in dismissIndicator.
        val mask = 1 shl source
        val message: String
        // A start is posted whenever this source's bit was clear, even if other sources already
        // keep the indicator up.
        if (controllerState and mask == 0) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val startAnimationRunnable =
                    WidgetActionRunnable(0, this, visible, blockUserInput)
                activity.runOnUiThread(startAnimationRunnable)
            }
            message = "showIndicator: start $source"
        } else {
            message = "showIndicator: already showing $source"
        }

        controllerState = controllerState or mask
        debug(TAG, "$message, final controller state: $controllerState")
    }

    companion object {
        const val TAG = "LoadingIndicator"
    }
}
