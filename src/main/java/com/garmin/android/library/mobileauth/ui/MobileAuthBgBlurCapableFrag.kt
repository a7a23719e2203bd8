/*
 * Abstract base for sign-in screens that share a toolbar and an optional background image.
 * onAttach captures the host activity as the MobileAuthFragmentListener and loads the config.
 * onViewCreated then fills the toolbar title from the subclass and wires a tinted back arrow to
 * onToolbarBackPressed. When the subclass asks for it, onViewCreated also shows the configured
 * background image at the index shared through the listener, optionally covered by an overlay in
 * the config's background colour. The four abstract hooks are what vary between subclasses;
 * updateToolbarTitle changes the title later.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.util.runOnFragmentActivity

abstract class MobileAuthBgBlurCapableFrag : Fragment() {

    /**
     * Created on first use, so fragments that never warn never build a logger.
     */
    private val logger by lazy {
        MobileAuthUtil.createLogger("BgBlurCapableFrag")
    }

    /**
     * Assigned in onViewCreated; reading it before then throws, which is why updateToolbarTitle
     * wraps the assignment in a try.
     */
    private lateinit var toolbarTitleTextView: TextView

    internal lateinit var fragListener: MobileAuthFragmentListener
        private set
    internal lateinit var mobileAuthConfig: MobileAuthConfig
        private set

    internal abstract fun useBackgroundImage(): Boolean
    internal abstract fun shouldBlurBackgroundImage(): Boolean
    internal abstract fun constructToolbarTitle(): CharSequence
    internal abstract fun onToolbarBackPressed()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MobileAuthFragmentListener, otherwise this cast throws
        // during attach.
        fragListener = activity as MobileAuthFragmentListener
        mobileAuthConfig = AuthenticationHelper.getConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).let {
            toolbarTitleTextView = it.findViewById(R.id.toolbar_title)
            toolbarTitleTextView.text = constructToolbarTitle()

            // ChinaPrivacyConsentFrag gets a title but no back arrow or navigation click handling.
            if (this !is ChinaPrivacyConsentFrag) {
                val icon = ContextCompat.getDrawable(it.context, R.drawable.ic_back)!!
                DrawableCompat.setTint(icon, ContextCompat.getColor(it.context, R.color.ssoTouText))
                it.setNavigationIcon(icon)
                it.setNavigationContentDescription(R.string.lbl_navigate_up)
                it.setNavigationOnClickListener {
                    // allowing fragments to set custom back click action
                    onToolbarBackPressed()
                }
            }
        }

        if (useBackgroundImage()) {
            val mobileAuthConfig = AuthenticationHelper.getConfig()
            val backgroundImageResIds = mobileAuthConfig.backgroundImageResIds
            // An empty resource list makes the method return here, so no image or overlay is shown
            // even though the subclass asked for one.
            if (backgroundImageResIds.length() <= 0) {
                logger.warn("useBackgroundImage is TRUE, but app's mobile_auth_config.xml does not define 'ssoBackgroundImageResIds'.")

                return
            }

            // ChinaPrivacyConsentFrag always takes the first image; other fragments follow the
            // index the listener holds, which a cycling fragment resets to 0 on resume.
            val backgroundIndex =
                if (this is ChinaPrivacyConsentFrag) 0 else fragListener.backgroundIndex
            // An index of -1 leaves the image view and overlay untouched.
            if (backgroundIndex != -1) {
                view.findViewById<ImageView>(R.id.background_image).let {
                    it.visibility = View.VISIBLE
                    // The fallback of 0 applies when the entry at that index holds no resource.
                    val imageId = backgroundImageResIds.getResourceId(backgroundIndex, 0)
                    val backgroundImageDrawable =
                        ContextCompat.getDrawable(requireContext(), imageId)
                    it.setImageDrawable(backgroundImageDrawable)
                    if (shouldBlurBackgroundImage()) {
                        // add a translucence overlay of the background color to blur the background image
                        with(view.findViewById<View>(R.id.overlay)) {
                            setBackgroundColor(mobileAuthConfig.backgroundColor)
                            visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
    }

    /**
     * Title changes go through runOnFragmentActivity, and any exception from the view, such as the
     * title view not yet being set, is swallowed.
     */
    fun updateToolbarTitle(title: String) {
        runOnFragmentActivity {
            try {
                toolbarTitleTextView.text = title
            } catch (_: Exception) {
                //no-op
            }
        }
    }

}
