/*
 * Shows a terms-of-use screen whose flow comes from the "arg.flow" argument. The screen has a EULA
 * checkbox and, for the sign-in and continue-as flows when the config flag is set, an age checkbox
 * whose text is loaded in the background. The privacy text is split into two clickable spans: one
 * posts an action, and the other opens the configured legal document or shows a no-connection
 * toast. updateNextButtonState is the single place that decides whether "next" is enabled. It
 * reruns after the view is built, on every checkbox toggle, on resume, and from network-change
 * actions. onCreate must run before the view is built, because the view code reads flow and
 * linkColor.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import com.garmin.android.apps.golf.R
import com.garmin.android.lib.legal.LegalDocumentEnum
import com.garmin.android.lib.legal.LegalGatewayActivity
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.util.runOnFragmentActivity
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.slf4j.Logger

/**
 * Serves as the checked-change listener for both checkboxes, so any toggle reruns the next-button
 * check.
 */
class TermsOfUseFrag : MobileAuthBgBlurCapableFrag(), CompoundButton.OnCheckedChangeListener {

    // region - Properties

    internal lateinit var progressBar: ProgressBar

    /**
     * Holds the next button, the checkboxes and the privacy text; those views are looked up inside
     * this view rather than in the whole layout.
     */
    internal lateinit var contentHolder: View

    internal lateinit var eulaCheckBox: CheckBox

    /**
     * This is assigned only for SIGN_IN or CONTINUE_AS when shouldShowSignInMinimumAge is set.
     * Reading it in any other case throws UninitializedPropertyAccessException, so every read must
     * be guarded by that same condition.
     */
    internal lateinit var ageCheckBox: CheckBox

    /**
     * Assigned under the same condition as ageCheckBox and shown as soon as it is found.
     */
    internal lateinit var ageCheckBoxProgress: ContentLoadingProgressBar

    internal lateinit var buttonNext: Button

    internal lateinit var privacyUIComponent: TextView

    /**
     * Created on first use, so instances that never log build no logger.
     */
    internal val logger: Logger by lazy {
        MobileAuthUtil.createLogger("TermsOfUseFrag")
    }

    // endregion

    // region - Companion

    companion object {
        /**
         * A flow state for displaying the terms of use fragment
         */
        enum class Flow {
            /**
             * Only SIGN_IN and CONTINUE_AS can show the age checkbox; SIGN_UP and WELCOME never
             * do.
             */
            SIGN_UP,

            CONTINUE_AS,

            SIGN_IN,

            WELCOME
        }

        /** The state of accepted terms */
        @JvmField
        @PublishedApi
        internal var isTermsAcceptedStatic: Boolean = false

        /** The version of accepted terms */
        @JvmField
        @PublishedApi
        internal var termsVersionStatic: Int = 0
    }

    // endregion

    // region - Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument fails at !!, and a string that names no Flow constant makes valueOf
        // throw IllegalArgumentException. In both cases creation stops.
        this.flow = Flow.valueOf(this.requireArguments().getString("arg.flow")!!)
        // The color is resolved here, before any span is drawn, so the !! reads in updateDrawState
        // find a value.
        this.linkColor = ContextCompat.getColor(this.requireContext(), R.color.ssoTouText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mobileauth_terms_of_use_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offset the toolbar and the scrollable content by the first two step values of the listener
        view.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
            // Runs before the first draw, once the layout has sized its views.
            override fun onPreDraw(): Boolean {
                val treeObserver = view.viewTreeObserver
                if (treeObserver.isAlive) {
                    // Removing the listener right away makes the offsets apply only once. The
                    // isAlive check is needed because calling a dead observer throws.
                    treeObserver.removeOnPreDrawListener(this)
                }
                val stepIds = fragListener.getBottomOffsets()
                // With fewer than two offsets, both margins keep their layout values.
                if (stepIds.size >= 2) {

                var toolbar: Toolbar = view.findViewById(R.id.toolbar)
                var layoutParams = toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams
                // The first offset becomes the toolbar's top margin, and the second becomes the
                // scroll area's bottom margin.
                layoutParams.topMargin = stepIds.elementAt(0)
                toolbar.setLayoutParams(layoutParams)

                var scrollableContent: NestedScrollView = view.findViewById(R.id.scrollable_content)
                layoutParams = scrollableContent.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = stepIds.elementAt(1)
                scrollableContent.setLayoutParams(layoutParams)
                    }
                // Returning true lets the pending draw go ahead.
                return true
            }
        })

        // set the alpha of the divider lines
        var background = view.findViewById<View>(R.id.tos_divider_1).background
        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other views sharing the same resource.
        background.mutate()
        // 0.20 × 255 = 51.0, which gives an alpha of 51.
        background.alpha = (0.20 * 255).toInt()

        background = view.findViewById<View>(R.id.tos_divider_2).background
        background.mutate()
        background.alpha = (0.20 * 255).toInt()

        this.progressBar = view.findViewById(R.id.progress_bar)
        this.contentHolder = view.findViewById(R.id.terms_of_use_content_holder)

        this.buttonNext = this.contentHolder.findViewById(R.id.terms_of_use_button_next)
        // The next button and the EULA button share one listener class and differ only in the
        // integer passed.
        this.buttonNext.setOnClickListener(TermsOfUseClickListener(this, 1))
        val eulaButton: Button = this.contentHolder.findViewById(R.id.tos_eula_button)
        eulaButton.setOnClickListener(TermsOfUseClickListener(this, 0))

        // Setup checkboxes
        this.eulaCheckBox = this.contentHolder.findViewById(R.id.tos_eula_checkbox)
        // The checkbox image follows the config's dark-theme flag; the same choice is repeated for
        // the age checkbox.
        this.eulaCheckBox.buttonDrawable = if (this.mobileAuthConfig.darkTheme) {
            ContextCompat.getDrawable(this.requireContext(), R.drawable.mobileauth_checkbox_dark_theme)!!
        } else {
            ContextCompat.getDrawable(this.requireContext(), R.drawable.mobileauth_checkbox_light_theme)!!
        }
        this.eulaCheckBox.setOnCheckedChangeListener(this)

        if (Flow.SIGN_IN == this.flow || Flow.CONTINUE_AS == this.flow) {

            // The age checkbox is only used for these 2 flows; the sign-up flow does not use it, not even if the
            // feature flag is enabled.
            if (this.mobileAuthConfig.shouldShowSignInMinimumAge) {
                this.ageCheckBox = this.contentHolder.findViewById(R.id.tos_age_checkbox)
                this.ageCheckBox.buttonDrawable = if (this.mobileAuthConfig.darkTheme) {
                    ContextCompat.getDrawable(this.requireContext(), R.drawable.mobileauth_checkbox_dark_theme)!!
                } else {
                    ContextCompat.getDrawable(this.requireContext(), R.drawable.mobileauth_checkbox_light_theme)!!
                }
                this.ageCheckBox.setOnCheckedChangeListener(this)

                // show() on a ContentLoadingProgressBar may wait briefly before the spinner
                // becomes visible.
                this.ageCheckBoxProgress = this.contentHolder.findViewById<ContentLoadingProgressBar>(R.id.tos_age_checkbox_spinner)!!
                this.ageCheckBoxProgress.show()

                // The loader runs on the io scheduler. Its subscription is kept in disposables so
                // that onDestroyView can drop it.
                this.disposables.add(Completable.fromAction(DefaultAgeTextLoader(this))
                           .subscribeOn(Schedulers.io())
                           .subscribe())
            }
        }

        // setup the privacy policy link
        this.privacyUIComponent = this.contentHolder.findViewById(R.id.tos_privacy_text)
        val privacyUiString = this.getString(R.string.ssoPrivacyPolicyButtonText)
        val privacyString = this.getString(R.string.mobile_auth_privacy_statement, privacyUiString)
        // This finds where the button text last appears inside the full statement. The sentence
        // span ends there, and the policy span starts there. Example: "Read our Privacy Policy"
        // with the text "Privacy Policy" gives 9, so the spans are 0..9 and 9..23.
        val privacyUiStringLength = privacyString.lastIndexOf(privacyUiString, privacyString.length - 1)

        val clickablePrivacySentence = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Clicks on the sentence do nothing unless the privacy-statement link is enabled.
                if (AuthenticationHelper.isPrivacyStatementLinkEnabled()) {
                    this@TermsOfUseFrag.privacyUIComponent.post(FragmentActivityRunnable(this@TermsOfUseFrag, 1))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both spans use linkColor; the sentence is drawn without an underline, while the
                // policy part is underlined.
                ds.color = this@TermsOfUseFrag.linkColor!!
                ds.isUnderlineText = false
            }
        }

        val clickablePrivacyPolicy = object : ClickableSpan() {

            override fun onClick(textView: View) {
                // NOTE: all developers should update the value in the "res/values/mobile_auth_config.xml" to point
                // to their values!
                var garminPrivacyPolicy = LegalDocumentEnum.GARMIN_PRIVACY_POLICY
                // A config name that matches no LegalDocumentEnum makes valueOf throw. The error
                // is logged, and GARMIN_PRIVACY_POLICY stays selected.
                try {
                    garminPrivacyPolicy = LegalDocumentEnum.valueOf(this@TermsOfUseFrag.mobileAuthConfig.privacyPolicyEnumName)
                }
                catch (e: Exception) {
                    this@TermsOfUseFrag.logger.error("Invalid 'ssoPrivacyPolicyEnumName' value. Developer, check your app's 'mobile_auth_config.xml' file!")
                }

                this@TermsOfUseFrag.runOnFragmentActivity {
                    if (MobileAuthUtil.isNetworkConnected(this@TermsOfUseFrag.requireContext())) {
                        // Uses the same request code 201 and the same arguments as
                        // launchLegalGatewayAction. The orientation flag passed is the inverse of
                        // the config's portrait setting.
                        LegalGatewayActivity.startForResult(
                            this@TermsOfUseFrag.activity as Activity,
                            201,
                            garminPrivacyPolicy,
                            this@TermsOfUseFrag.fragListener.isSignInInProgress(),
                            !this@TermsOfUseFrag.mobileAuthConfig.portrait,
                            logLinksExternally = this@TermsOfUseFrag.mobileAuthConfig.launchLegalHttpsLinksExternally,
                            title = this@TermsOfUseFrag.getText(R.string.legal_host_app_name))
                    }
                    else {
                        // Without a connection, a long toast is shown instead of opening the
                        // document.
                        Toast.makeText(this@TermsOfUseFrag.activity, R.string.txt_no_internet_connection, Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = this@TermsOfUseFrag.linkColor!!
            }
        }

        val privacyUiSpannableString = SpannableStringBuilder(privacyString)
        // SPAN_EXCLUSIVE_EXCLUSIVE stops either span from growing over text inserted at its edges.
        privacyUiSpannableString.setSpan(clickablePrivacySentence, 0, privacyUiStringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyUiSpannableString.setSpan(clickablePrivacyPolicy, privacyUiStringLength, privacyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.privacyUIComponent.text = privacyUiSpannableString

        // A TextView only delivers ClickableSpan clicks when it has LinkMovementMethod as its
        // movement method.
        this.privacyUIComponent.movementMethod = LinkMovementMethod.getInstance()

        // Sets the starting enabled state from the current checkboxes, with the network state
        // queried live.
        this.updateNextButtonState(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the pending age-text load but leaves the container usable, so a rebuilt
        // view can add new work to it.
        this.disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Rechecks the button after returning to the screen, since the network or checkbox state
        // may have changed while it was hidden.
        this.runOnFragmentActivity { this.updateNextButtonState(null) }
    }

    // endregion

    // region - Properties

    @VisibleForTesting
    internal val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Set in onCreate from the arguments; it is read on every next-button check.
     */
    @VisibleForTesting
    internal lateinit var flow: Flow

    /**
     * Both ages are strings because they are passed straight as format arguments to the age
     * templates. Until replaced, each is "16".
     */
    @VisibleForTesting
    internal var defaultMinAge: String = "16"

    @VisibleForTesting
    internal var signInMinAge: String = "16"

    /**
     * Both background settings are read from the config for the legal screen.
     */
    override fun shouldBlurBackgroundImage(): Boolean {
        return this.mobileAuthConfig.blurBackgroundImageOnLegalScreen
    }

    override fun useBackgroundImage(): Boolean {
        return this.mobileAuthConfig.useBackgroundImageOnLegalScreen
    }

    override fun constructToolbarTitle(): CharSequence {
        return this.getString(R.string.ssoTouTitle)
    }

    /**
     * The host activity must be an AuthenticationActivity, or this cast throws ClassCastException.
     */
    override fun onToolbarBackPressed() {
        (this.activity as AuthenticationActivity).onBackPressed()
    }

    // endregion

    // region - Helpers

    /**
     * Opens the given legal document the way the privacy policy link does; without a connection a
     * toast is shown instead.
     */
    internal fun launchLegalGatewayAction(document: LegalDocumentEnum) {
        // The network is checked at click time, so a link that was tapped while offline shows a
        // toast and opens nothing.
        if (MobileAuthUtil.isNetworkConnected(requireContext())) {
            LegalGatewayActivity.startForResult(
                activity as Activity,
                201,
                document,
                fragListener.isSignInInProgress(),
                !mobileAuthConfig.portrait,
                logLinksExternally = mobileAuthConfig.launchLegalHttpsLinksExternally,
                title = getText(R.string.legal_host_app_name))
        } else {
            Toast.makeText(activity, R.string.txt_no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Enables/Disables the 'next' button
     *
     * @param isNetworkAvailable True, if the network is available; otherwise false
     */
    internal fun updateNextButtonState(isNetworkAvailable: Boolean?) {
        // When the caller passes null, the connection is queried now. Network-change actions pass
        // the state they already know, so no query is needed.
        val isNetworkAvailable = isNetworkAvailable ?: MobileAuthUtil.isNetworkConnected(this.requireContext())

        if (isNetworkAvailable) {
            if (this.eulaCheckBox.isChecked) {
                // Example: SIGN_UP with the network up and the EULA checked enables "next"
                // whatever the age box shows. SIGN_IN with the flag set, the EULA checked and the
                // age box unchecked leaves it disabled.
                if ((Flow.SIGN_IN == this.flow || Flow.CONTINUE_AS == this.flow) && this.mobileAuthConfig.shouldShowSignInMinimumAge) {
                    this.buttonNext.isEnabled = this.ageCheckBox.isChecked
                }
                else {
                    this.buttonNext.isEnabled = true
                }
            }
            else {
                this.buttonNext.isEnabled = false
            }
        }
        else {
            this.buttonNext.isEnabled = false
        }
    }

    // The color used for links
    @Suppress("PropertyName")
    @VisibleForTesting
    internal var linkColor: Int? = null

    // endregion

    // region - OnCheckedChangeListener

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Which checkbox changed is ignored, because the whole button state is recomputed from all
        // inputs.
        this.updateNextButtonState(null)
    }

    // endregion

}
