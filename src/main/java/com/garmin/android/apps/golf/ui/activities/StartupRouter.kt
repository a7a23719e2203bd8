/*
 * Picks where the app goes after start-up by checking destinations in a fixed order and stopping
 * at the first that applies: pending privacy reconsent, then consent screens when
 * isUploadAllowedForAdult holds, then a device-pairing deeplink, then account setup for a new
 * account, and finally the main screen. skipConsent bypasses both consent checks. The
 * course-details migration check sits between consent and deeplink and never ends the routing.
 * Every branch except the deeplink one finishes StartupActivity after starting its target.
 */
package com.garmin.android.apps.golf.ui.activities

import android.content.Intent
import android.net.Uri
import app.dispatch.TaskRunnable
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.ui.activities.accountsetup.AccountSetupActivity
import com.garmin.android.apps.golf.ui.activities.consent.CCSLConsentActivity
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity
import com.garmin.android.apps.golf.ui.activities.consent.GraduationConsentActivity
import com.garmin.android.apps.golf.ui.activities.deeplink.DeeplinkHandlerActivity
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.apps.golf.v3.childaccounts.GraduationConsentType
import com.garmin.android.consent.data.ConsentFeatureType
import com.garmin.android.consent.data.ConsentSourceType
import kotlin.NoWhenBranchMatchedException

class StartupRouter(
    val activity: StartupActivity,
    val consentKey: String,
    val skipConsent: Boolean
) : Runnable {
    override fun run() {
        if (ConsentUtil.isPrivacyReconsentPending(consentKey) && !skipConsent) {
            activity.startActivity(CCSLConsentActivity.createIntent(activity, null))
            activity.finish()
            return
        }
        if (ConsentUtil.isUploadAllowedForAdult() && !skipConsent) {
            val consentsList = ArrayList<GraduationConsentType>()
            for (graduationConsentType in GraduationConsentType.values()) {
                // Graduation consent types map to golf consent features by declaration order.
                val consentFeature = when (graduationConsentType.ordinal) {
                    0 -> GolfConsentFeature.CONNECT_PRIVACY
                    1 -> GolfConsentFeature.CCSL
                    2 -> GolfConsentFeature.UPLOAD
                    else -> throw NoWhenBranchMatchedException()
                }
                // The feature is matched to the first ConsentFeatureType whose featureId equals
                // its featureType; with no match or a null status, that type is not collected.
                val consentStatus = ConsentFeatureType.values()
                    .firstOrNull { it.featureId == consentFeature.featureType }
                    ?.let { ConsentUtil.getConsentStatus(it) }
                if (consentStatus != null && consentStatus.sourceType == ConsentSourceType.PENDING_RECONSENT) {
                    consentsList.add(graduationConsentType)
                }
            }
            // If only the CCSL-mapped type is pending reconsent, the graduation screen gets a
            // one-element list; with none pending, the user goes to the GDPR consent screen
            // instead.
            if (consentsList.isNotEmpty()) {
                Glog.debug2("StartupActivity", "loadGraduationConsentActivity")
                Intent(activity, GraduationConsentActivity::class.java).apply {
                    putExtra("EXTRA_CONSENTS", ArrayList(consentsList))
                    activity.startActivity(this)
                }
                activity.finish()
                return
            }
            Glog.debug2("StartupActivity", "loadGDPRConsentActivity")
            GDPRConsentActivity.start(activity, null)
            activity.finish()
            return
        }
        // The migration flag defaults to false, so a missing key starts the migration thread;
        // routing continues without waiting for it.
        if (!PreferencesCacheHelper.getPreferencesByName("training_").getBoolean(
                PreferencesCacheHelper.getStringResource(R.string.pref_key_has_migrated_course_details_from_db14_to_db15),
                false
            )
        ) {
            CourseDetailsMigrationThread(activity).start()
        }
        // A deviceId of -1 counts as absent. With deviceId 42 and productNumber 3290, the path
        // ends pair-device?deviceId=42&productNumber=3290. This branch loads the main activity
        // itself and runs the deeplink task on a new thread instead of finishing.
        if (activity.productNumber != null && activity.deviceId != -1L) {
            val intent = Intent(activity, DeeplinkHandlerActivity::class.java)
            intent.putExtra("skip_home_page_active_check", true)
            intent.data =
                Uri.parse("/mobile-link/golf/pair-device?deviceId=${activity.deviceId}&productNumber=${activity.productNumber}")
            activity.loadMainActivity()
            Thread(TaskRunnable(22, activity, intent)).start()
            return
        }
        if (GarminGolfApplication.createdNewAccount) {
            AccountSetupActivity.start(activity)
            activity.finish()
            return
        }
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops the
        // activities above it, instead of stacking a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }
}
