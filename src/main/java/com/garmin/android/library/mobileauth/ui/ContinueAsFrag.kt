/*
 * Shows a screen offering to continue as the currently known account, fills it from the fragment
 * listener's account, and wires its click handlers. When the view is created, three coroutines
 * start together: one shows the customer name and downloads the profile image, one shows optional
 * skip-sign-in text, and one either shows the Continue button or replaces it with a
 * blocked-child-account message. The progress bar stays visible until all three finish. The image
 * view's tag holds shared state: "evaluate" means the image load may still be tried again, and an
 * empty string means it is done.
 */
package com.garmin.android.library.mobileauth.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.biz.CustomerAgeManager
import com.garmin.android.library.mobileauth.model.customerage.AgeStatus
import com.garmin.android.library.mobileauth.util.runOnFragmentActivity

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.slf4j.Logger

/**
 * This fragment represents the Continue-as screen.
 */
class ContinueAsFrag : MobileAuthCyclicBgCapableFrag() {
    /**
     * Built once and shared by the Continue button and the customer image, so tapping either one
     * goes through the same listener with code 0.
     */
    private val continueClickListener = ContinueAsClickListener(this, 0)
    private val switchAccountClickListener = ContinueAsClickListener(this, 1)

    override val logger: Logger by lazy { MobileAuthUtil.createLogger("ContinueAsFrag") }

    private lateinit var progressBar: ProgressBar
    /**
     * Internal so that OnNetworkStateChangedLambda can read its tag and toggle continueButton when
     * connectivity changes.
     */
    internal lateinit var customerImage: ImageView
    private lateinit var customerNameText: TextView
    private lateinit var skipSignInText: TextView
    private lateinit var childExchangesBlockedText: TextView
    internal lateinit var continueButton: Button

    /**
     * Enable or disable the Continue button, depending on if there is a network connection or not.
     */
    private suspend fun displayContinueButtonOrBlockedChildExchangeText() {
        // Stays false when no age-status response is cached, so an unknown age never blocks the
        // Continue button.
        var ageIsUnder = false

        CustomerAgeManager().apply {
            if (hasCachedAgeStatusResponse()) {
                ageIsUnder =
                    getCachedAgeStatusResponse().digitalAgeOfConsent?.status == AgeStatus.UNDER
            }
        }

        // Prefers the account's own environment and falls back to the global one only when there
        // is no account or its environment is null.
        val environment = (fragListener.garminAccount)?.environment ?: AuthenticationHelper.getEnvironment()
        val allowChildEnvironments = AuthenticationHelper.getConfig().ssoPortalConfig?.allowedChildAccounts

        // Blocks only if the account is under the digital age of consent and its environment is
        // not on the allowed list; a null list counts as not allowed. Example: allowed list [A],
        // environment B, status UNDER gives the blocked path.
        if ((allowChildEnvironments?.contains(environment) != true) && ageIsUnder) {
            // The coroutine may have been cancelled while the view was torn down, so views are
            // touched only while it is still active.
            val currentContext = currentCoroutineContext()

            if (currentContext.isActive) {
                logger.debug("displayContinueButtonOrBlockedChildExchangeText: blocking child account exchange for env [$environment]")
                runOnFragmentActivity {
                    continueButton.visibility = View.GONE
                    childExchangesBlockedText.visibility = View.VISIBLE
                    childExchangesBlockedText.text = getString(
                        R.string.child_accounts_not_allowed, getString(R.string.ssoApplicationName)
                    )
                }
            }
        } else {
            val currentContext = currentCoroutineContext()

            if (currentContext.isActive) {
                // Enable the Continue button if we have a connection else disable
                val connected = MobileAuthUtil.isNetworkConnected(AuthenticationHelper.appContext)

                runOnFragmentActivity {
                    continueButton.isEnabled = connected
                    childExchangesBlockedText.visibility = View.GONE
                    continueButton.setOnClickListener(continueClickListener)
                    continueButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Get and display customer name and optional customer profile image.
     */
    internal suspend fun displayCustomerNameAndImage(calledFrom: String) {
        logger.debug("displayCustomerNameAndImage: calledFrom $calledFrom")

        // With no account, neither the name nor the image is set, and the tag stays "evaluate".
        fragListener.garminAccount?.let { targetAccount ->
            val currentContext = currentCoroutineContext()

            if (currentContext.isActive) {
                runOnFragmentActivity {
                    customerNameText.text = getString(R.string.ssoSignInAsUserText, targetAccount.customerName)
                }

                // isNullOrBlank covers both a null and an empty URL. Both cases are treated as
                // final: the tag is cleared and no download is ever retried.
                targetAccount.customerImageURL.let { url ->
                    if (!url.isNullOrBlank()) {
                        // When offline, the tag is left as "evaluate", so a later network-up event
                        // can run this method again and load the image.
                        if (MobileAuthUtil.isNetworkConnected(AuthenticationHelper.appContext)) {
                            try {
                                val connection = URL(url).openConnection()
                                try {
                                    // use closes the stream even if decoding throws. decodeStream
                                    // returns null for data it cannot decode, and that case is
                                    // handled below.
                                    connection.getInputStream().use { inputStream ->
                                        val bitmap = BitmapFactory.decodeStream(inputStream)
                                        // The download blocks, so the coroutine is checked again
                                        // before any result reaches the views.
                                        if (currentCoroutineContext().isActive) {
                                            if (bitmap != null) {
                                                val circularBitmap =
                                                    MobileAuthUtil.toCircularBitmap(requireContext(), bitmap)
                                                // XXX: Tag is used to control that we only display the customer image
                                                //      once and not flicker in a loop.
                                                runOnFragmentActivity {
                                                    customerImage.setImageBitmap(circularBitmap)
                                                    // Clearing the tag marks the image as loaded, so
                                                    // network changes no longer trigger another
                                                    // download.
                                                    customerImage.tag = ""
                                                }
                                            } else {
                                                // XXX: Tag is used to control that we only display the customer image
                                                //      once and not flicker in a loop.
                                                runOnFragmentActivity {
                                                    customerImage.tag = ""
                                                }
                                            }
                                        }
                                    }
                                } finally {
                                    // Failures while disconnecting are ignored
                                    if (connection is HttpURLConnection) {
                                        try {
                                            connection.disconnect()
                                        } catch (ignored: Throwable) {
                                        }
                                    }
                                }
                            } catch (ex: Throwable) {
                                // On any failure (bad URL, I/O error), the tag is not cleared, so
                                // the load can be retried on the next network-up event.
                                logger.warn("displayCustomerNameAndImage", ex)
                            }
                        }
                    } else {
                        // XXX: Tag is used to control that we only display the customer image
                        //      once and not flicker in a loop.
                        runOnFragmentActivity {
                            customerImage.tag = ""
                        }
                    }
                }
            }
        }
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.mobileauth_continue_as, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enable extending the scrollable container to account for bottom margins.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            // Runs once: the listener removes itself on the first pre-draw, after the listener can
            // supply its bottom offsets.
            override fun onPreDraw(): Boolean {
                val obs = view.viewTreeObserver
                if (obs.isAlive) {
                    obs.removeOnPreDrawListener(this)
                }
                fragListener.getBottomOffsets().let { margins ->
                    if (margins.size >= 2) {
                        view.findViewById<NestedScrollView>(R.id.scrollable_content).apply {
                            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                bottomMargin = margins.elementAt(1)
                                // Assigning the params back to the scroll view makes it take the
                                // new margin. Inside this block, layoutParams refers to the
                                // NestedScrollView's property.
                                layoutParams = this
                            }
                        }
                    }
                }
                // Returning true lets the current frame draw instead of cancelling it.
                return true
            }
        })

        customerNameText = view.findViewById(R.id.customer_name)
        // XXX: Tag is used to control that we only display the customer image
        //      once and not flicker in a loop. This tag is also used as a
        //      marker to know when to check/re-check for network for the image.
        customerImage = view.findViewById(R.id.customer_image)
        customerImage.setBackgroundResource(R.drawable.mobileauth_avatar_default)
        // Starting value of the image state: "evaluate" allows a retry until a load succeeds, the
        // image is found undecodable, or no URL exists.
        customerImage.tag = "evaluate"
        customerImage.setOnClickListener(continueClickListener)
        childExchangesBlockedText = view.findViewById(R.id.child_exchanges_blocked_text)
        continueButton = view.findViewById(R.id.continue_button)

        skipSignInText = view.findViewById(R.id.skip_text)

        view.findViewById<Button>(R.id.switch_account_button).setOnClickListener(switchAccountClickListener)

        progressBar = view.findViewById(R.id.progress_bar)

        // Tied to the view lifecycle, so the coroutine and its async children are cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            progressBar.visibility = View.VISIBLE

            // The image download runs on the IO dispatcher, so the network request stays off the
            // main thread.
            val displayCustomerNameAndImage = async(Dispatchers.IO) {
                displayCustomerNameAndImage("onViewCreated")
            }

            val displaySkipSignInText = async(Dispatchers.Default) {
                // The config label makes the text read on the next line the config's text, not the
                // TextView's text property inside apply.
                fragListener.skipSigninConfig?.apply config@{
                    if (text.isNotBlank() && showOnContinueAsScreen) {
                        runOnFragmentActivity {
                            skipSignInText.apply {
                                text = this@config.text.trim()
                                // A separate listener instance with code 2 is created only when
                                // the skip text is actually shown.
                                setOnClickListener(ContinueAsClickListener(this@ContinueAsFrag, 2))
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            val enableContinueForConnectedNetwork = async(Dispatchers.IO) {
                displayContinueButtonOrBlockedChildExchangeText()
            }

            // Waiting on all three tasks keeps the progress bar visible until the slowest one,
            // usually the image download, is done.
            displayCustomerNameAndImage.await()
            displaySkipSignInText.await()
            enableContinueForConnectedNetwork.await()

            if (isActive) {
                progressBar.visibility = View.GONE
            }
        }
    }
}
