/*
 * Shows the China privacy consent screen: it inflates the layout, fills the message with the
 * application name and the agree label, and wires three buttons to
 * ChinaPrivacyConsentClickListener, told apart by index 0, 1 and 2. Before the first draw it
 * shifts the toolbar and policy button by offsets taken from fragListener. Whether a background
 * image is shown and blurred comes from mobileAuthConfig.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.MobileAuthUtil

/**
 * Displays the privacy consent in China.
 */
class ChinaPrivacyConsentFrag : MobileAuthBgBlurCapableFrag() {

    internal val logger by lazy { MobileAuthUtil.createLogger("ChinaPrivacyConsentFrag") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mobileauth_china_privacy_consent, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // Runs once; the listener removes itself on the first pre-draw, and checks isAlive because
        // calling an observer that is no longer alive throws.
        root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val observer = root.viewTreeObserver
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                }
                // The first offset becomes the toolbar's top margin and the second the policy
                // button's bottom margin, so offsets of 48 and 96 give topMargin 48 and
                // bottomMargin 96. With fewer than two values the layout is left as inflated, and
                // any extra values are ignored.
                val resource = fragListener.getBottomOffsets()
                resource.size.let {
                    if (it >= 2) {
                        val toolbar = root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
                        val toolbarInnerParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                        toolbarInnerParams.topMargin = resource.elementAt(0)
                        // Reassigning layoutParams makes the view request a new layout with the
                        // changed margin.
                        toolbar.layoutParams = toolbarInnerParams

                        val button = root.findViewById<MobileAuthButton>(R.id.privacy_policy_button)
                        val buttonInnerParams = button.layoutParams as ViewGroup.MarginLayoutParams
                        buttonInnerParams.bottomMargin = resource.elementAt(1)
                        button.layoutParams = buttonInnerParams
                    }
                }
                // Returning true lets the current frame draw.
                return true
            }
        })

        root.findViewById<TextView>(R.id.privacy_policy_message).text = getString(
            R.string.mobile_auth_privacy_consent_message,
            getString(R.string.ssoApplicationName),
            getString(R.string.mobile_auth_agree)
        )
        // The safe call leaves a button without a listener if it is missing from the layout.
        root.findViewById<View>(R.id.agree_button)?.setOnClickListener(ChinaPrivacyConsentClickListener(this, 0))
        root.findViewById<View>(R.id.disagree_button)?.setOnClickListener(ChinaPrivacyConsentClickListener(this, 1))
        root.findViewById<View>(R.id.privacy_policy_button)?.setOnClickListener(ChinaPrivacyConsentClickListener(this, 2))
    }

    override fun constructToolbarTitle(): CharSequence {
        return getText(R.string.mobile_auth_privacy_consent_title)
    }

    /**
     * Casting to AuthenticationActivity throws if the fragment is hosted by any other activity.
     */
    override fun onToolbarBackPressed() {
        (activity as AuthenticationActivity).onBackPressed()
    }

    override fun useBackgroundImage(): Boolean {
        return mobileAuthConfig.useBackgroundImageOnPrivacyConsentScreen
    }

    override fun shouldBlurBackgroundImage(): Boolean {
        return mobileAuthConfig.blurBackgroundImageOnPrivacyConsentScreen
    }

}
