/*
 * Asks the user to confirm the location passed in the launching intent, or skips the question when
 * the cached status says it is already verified, and then routes to the next consent or setup
 * screen. In the unverified case onCreate stores the location in mUserLocationDTO and shows a
 * non-cancelable dialog whose Yes, No and Learn more clicks go to LocationDialogHandler instances.
 * showCountrySelection pushes a country-selection fragment tagged TAG_COUNTRY_SELECTION, and the
 * back callback checks whether it is on top. updateLocationListener shows a success or error
 * dialog when a location update completes.
 */
package com.garmin.android.apps.golf.ui.activities.consent.location

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.golf.click.DialogClickListener2
import app.golf.click.LocationDialogHandler
import app.golf.click.DialogClickListener
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTODecorator
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.accountsetup.AccountSetupActivity
import com.garmin.android.apps.golf.ui.activities.consent.CCSLConsentActivity
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity
import com.garmin.android.apps.golf.ui.fragments.consent.location.CountrySelectionEntryPointFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

internal class LocationVerificationActivity : BaseGolfActivity(),
    CountrySelectionEntryPointFragment.CountrySelectionConfirmedListener {
    /**
     * -1 means no operation is pending; onStop cancels any other id, and the listener resets it on
     * completion.
     */
    var pendingOperationId: Long = -1

    /**
     * Assigned only in the unverified branch of onCreate, so showCountrySelection and the success
     * dialog need that branch to have run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUserLocationDTO: UserLocationDTO

    val consentLocationMgr: ConsentLocationBizMgr = ConsentLocationBizMgr()

    /**
     * Shared by both result dialogs, which tell their outcome apart through the first argument of
     * DialogClickListener: 1 on success, 0 on failure.
     */
    val finishClickHandler: LocationDialogHandler = LocationDialogHandler(this, 0)

    val updateLocationListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            @SuppressLint("WrongConstant")
            override fun onComplete(
                operationId: Long,
                status: BizOperation.OperationStatus
            ) {


                hideLoadingIndicator(2)
                // The operation is finished, so clearing the id keeps onStop from cancelling it.
                pendingOperationId = -1
                if (status == BizOperation.OperationStatus.SUCCESS) {
                    // The success message names the country taken from mUserLocationDTO through
                    // UserLocationDTODecorator.
                    val dialog: Dialog = AlertDialogADABuilder(
                        this@LocationVerificationActivity, R.style.AlertDialogTheme
                    )
                        .setCancelable(false).setTitle(R.string.lbl_thank_you)
                        .setMessage(
                            this@LocationVerificationActivity.getString(
                                R.string.golf_location_selection_update_location_success_message,
                                UserLocationDTODecorator(
                                    this@LocationVerificationActivity,
                                    mUserLocationDTO
                                ).countryName
                            )
                        )
                        .setNeutralButton(R.string.lbl_close, DialogClickListener(1, finishClickHandler))
                        .create()
                    dialog.show()
                } else {
                    // Every status other than SUCCESS gets this untitled error dialog.
                    val dialog: Dialog = AlertDialogADABuilder(
                        this@LocationVerificationActivity, R.style.AlertDialogTheme
                    )
                        .setCancelable(false)
                        .setMessage(R.string.location_selection_error_alert_message)
                        .setNeutralButton(R.string.lbl_close, DialogClickListener(0, finishClickHandler))
                        .create()
                    dialog.show()
                }
            }

            // Only the completion status is used; result data is ignored.
            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                data: Any
            ) {
            }
        }

    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // Back never pops the fragment back stack: with country selection on top it finishes
            // through the override without animation, otherwise it calls finish().
            override fun handleOnBackPressed() {
                // Reads the top back-stack entry when the back stack is not empty.
                if (supportFragmentManager.backStackEntryCount > 0 &&
                    TAG_COUNTRY_SELECTION == supportFragmentManager.getBackStackEntryAt(
                        supportFragmentManager.backStackEntryCount - 1
                    ).getName()
                ) {
                    this@LocationVerificationActivity.finishGolfAffinity()
                } else {
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent must carry a UserLocationDTO under ARG_USER_LOCATION; a missing extra makes
        // this cast fail.
        val userLocation = intent.getParcelableExtra<Parcelable>(ARG_USER_LOCATION) as UserLocationDTO
        val userLocationVerificationStatusFromCache: Boolean =
            ConsentLocationBizMgr().getUserLocationVerificationStatusFromCache()
        // An unverified location asks the user; a verified one routes at once by its country code.
        if (!userLocationVerificationStatusFromCache) {
            mUserLocationDTO = userLocation
            debug(TAG, "onCreate: " + "userLocationDTO=" + mUserLocationDTO)
            val message: String = getString(
                R.string.verify_location_alert_message,
                UserLocationDTODecorator(
                    this,
                    mUserLocationDTO
                ).countryName
            )
            // The No and Learn more buttons share one handler and differ only by the listener's
            // first argument, 0 or 1.
            val yesClickHandler = LocationDialogHandler(this, 1)
            val noClickHandler = LocationDialogHandler(this, 2)
            val dialog: Dialog = AlertDialogADABuilder(
                this, R.style.AlertDialogTheme
            )
                .setCancelable(false)
                .setTitle(R.string.verify_location_alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.lbl_yes, DialogClickListener2(yesClickHandler, 0))
                .setNegativeButton(R.string.lbl_no, DialogClickListener(0, noClickHandler))
                .setNeutralButton(R.string.common_learn_more, DialogClickListener(1, noClickHandler))
                .create()
            // Not cancelable, so the user must choose one of the three buttons.
            dialog.show()
        } else {
            routeAfterLocationCheck(userLocation.countryCode)
        }

        // Tied to this activity's lifecycle, so it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Adds rather than replaces, and records the back-stack entry under the same tag that the back
     * callback compares against.
     */
    fun showCountrySelection() {
        supportFragmentManager.beginTransaction().add(
            mContentFrame.getId(),
            CountrySelectionEntryPointFragment().apply {
                setArguments(Bundle().apply {
                    putParcelable(
                        "user_location",
                        mUserLocationDTO
                    )
                })
            },
            TAG_COUNTRY_SELECTION
        ).addToBackStack(TAG_COUNTRY_SELECTION).commit()
    }

    /**
     * Checks run in order and the first match wins, so a country with pending privacy reconsent
     * goes to CCSL consent even for a newly created account.
     */
    fun routeAfterLocationCheck(countryCode: String?) {
        if (ConsentUtil.isPrivacyReconsentPending(countryCode)) {
            startActivity(CCSLConsentActivity.createIntent(this, null))
        } else if (ConsentUtil.isUploadAllowedForAdult()) {
            GDPRConsentActivity.start(this, null)
        } else if (GarminGolfApplication.createdNewAccount) {
            AccountSetupActivity.start(this)
        } else {
            popToMainActivity()
        }

        // Runs after every branch, so this activity always closes behind the next screen.
        finishGolfAffinity()
    }

    override fun finishGolfAffinity() {
        // Finish without a transition animation
        overridePendingTransition(0, 0)
        super.finishGolfAffinity()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns false for the home item, leaving it unhandled here; other items go to the base
        // class.
        return if (item.getItemId() == android.R.id.home) {
            false
        } else super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()

        if (pendingOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(pendingOperationId)
        }
    }

    companion object {
        /**
         * Log tag for debug output; TAG_COUNTRY_SELECTION is both the fragment tag and the
         * back-stack entry name.
         */
        private const val TAG = "UserLocVerifActivity"
        private const val TAG_COUNTRY_SELECTION = "CountrySelEntryPtFrag"
        private const val ARG_USER_LOCATION = "extra.user.location"
    }
}
