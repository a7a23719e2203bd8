/*
 * Abstract base for sign-in screens whose background can rotate through the configured images.
 * onViewCreated branches on how many image resources the config defines. With none, it clears the
 * image. With one, it shows that image and sets the listener's backgroundIndex to 0. With more
 * than one, it installs a CyclicTransitionDrawable over all of them and sets isCycling. onResume
 * uses that flag to restart the cycle at the first image, and it resets the shared backgroundIndex
 * to 0. onDestroyView detaches and clears the drawable. An optional long-clickable container also
 * gets a CyclicBgLongClickListener bound to this fragment.
 */
package com.garmin.android.library.mobileauth.ui

import org.slf4j.Logger
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.lib.uicomponents.CyclicTransitionDrawable

abstract class MobileAuthCyclicBgCapableFrag : Fragment() {

    /**
     * Open so subclasses can supply their own logger name.
     */
    open val logger: Logger = MobileAuthUtil.createLogger("CyclicBgCapableFrag")

    lateinit var fragListener: MobileAuthFragmentListener
    lateinit var backgroundImage: ImageView
    /**
     * Set to true only when the multi-image drawable is installed; onResume relies on it before
     * casting the drawable.
     */
    var isCycling = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The context passed to onAttach is the host activity, so the activity must implement
            // the listener; the failure is rethrown with the activity's class name in the message.
            fragListener = context as MobileAuthFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity [${requireActivity().localClassName}] must implement MobileAuthFragmentListener.")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container is optional; layouts without it simply get no long-click handling.
        view.findViewById<View>(R.id.long_clickable_container)?.let {
            it.setOnLongClickListener(CyclicBgLongClickListener(this))
        }

        backgroundImage = view.findViewById(R.id.background_image)

        with(AuthenticationHelper.getConfig().backgroundImageResIds) resIds@{

            // With no images configured, the view shows nothing and isCycling is not touched.
            if (length() == 0) {
                backgroundImage.setImageDrawable(null)

                return
            }

            with(length()) {
                if (this > 1) {
                    // load the drawable for each resourceId
                    val drawables = arrayOfNulls<Drawable>(this)
                    repeat(this) {
                        drawables[it] =
                            ContextCompat.getDrawable(
                                requireActivity().applicationContext,
                                this@resIds.getResourceId(it, -1)
                            )
                    }

                    // isCycling is raised before the drawable is built, so it is already true when
                    // onResume runs.
                    with(drawables.apply { isCycling = true }) {
                        // create background and...
                        val transitionDrawable = CyclicTransitionDrawable(this)
                        // ...start cycling for the given seconds
                        with(transitionDrawable) {
                            // Only the starting alpha, image list, hold time and host are set
                            // here; max alpha, transition length, start time and index are set in
                            // onResume.
                            nextAlpha = 0 // invisible
                            this.drawables = drawables
                            holdDuration = 3000

                            drawables.forEach {
                                // ensure the BitmapDrawable is vertically and horizontally centered when scaled
                                if (it is BitmapDrawable) {
                                    it.gravity = Gravity.CENTER
                                }
                            }

                            // onResume later reads this host back and casts its own host to this
                            // fragment class to reach fragListener.
                            host = WindowInsetsListener(this@MobileAuthCyclicBgCapableFrag)
                        }

                        backgroundImage.setImageDrawable(transitionDrawable)
                    }

                    return
                }

                // safely use the 0th element only
                isCycling = false
                fragListener.backgroundIndex = 0
                backgroundImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity().applicationContext,
                        this@resIds.getResourceId(0, -1)
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isCycling) {
            (backgroundImage.drawable as CyclicTransitionDrawable).apply {
                maxAlpha = 0xFF
                transitionDuration = 1000
                phaseStartTime = SystemClock.uptimeMillis()
                isTransitionDirectionForward = true

                // Every resume restarts at the first image, and backgroundIndex is set to match,
                // so fragments that read the index pick the same image.
                currentIndex = 0
                (host as WindowInsetsListener?)?.let {
                    (it.host as MobileAuthCyclicBgCapableFrag).fragListener.backgroundIndex = 0
                }

                invalidateSelf()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.debug("onDestroyView")
        // The callback is cleared first so the old drawable no longer points at this view; then
        // the image and background are dropped.
        backgroundImage.drawable?.callback = null
        backgroundImage.setImageDrawable(null)
        backgroundImage.background = null
    }
}
