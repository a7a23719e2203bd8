/*
 * Shows a consent alert banner whose label reflects the upload feature's consent state, and
 * removes itself when the banner is dismissed. onViewCreated finds the banner and registers this
 * fragment as its dismiss listener. onStart, which the lifecycle runs after onViewCreated, fills
 * the label from the banner's own texts. onDismiss takes the fragment out through a fragment
 * transaction.
 */
package com.garmin.android.apps.golf.ui.fragments.consent

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.widget.GDPRConsentAlertBannerView
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.consent.data.ConsentFeatureType

class ConsentAlertBannerFragment : BaseGolfFragment(), GDPRConsentAlertBannerView.DismissListener {

    private var bannerView: GDPRConsentAlertBannerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's inflater instead of the one passed in, so null is returned when the
        // fragment has no activity; attachToRoot is false because the fragment manager adds the
        // view itself.
        return activity?.layoutInflater?.inflate(R.layout.consent_alert_banner, parent, false)
    }

    override fun onStart() {
        // pending deletion shows a plain label, otherwise the revoked consent text with clickable links
        bannerView?.let {
            val unavailabilityLabel = it.unavailabilityLabel
            if (ConsentUtil.isFeatureDeletionPending(ConsentFeatureType.UPLOAD)) {
                unavailabilityLabel?.text = it.pendingDeletionLabel
                // Only the pending-deletion branch recolors the label; the revoked branch keeps
                // whatever color the layout gives it.
                val d = ContextCompat.getColor(it.context, R.color.text_dark)
                unavailabilityLabel?.setTextColor(d)
            } else {
                unavailabilityLabel?.text = it.revokedConsentLabel
                unavailabilityLabel?.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerView = view.findViewById(R.id.consentBannerView)
        // Registering here lets the banner call onDismiss below when the user dismisses it.
        bannerView?.setDismissListener(this)
    }

    override fun onDismiss() {
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }
}
