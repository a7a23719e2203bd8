/*
 * Hosts the sign-in web page inside a fragment and prepares everything the page needs before it
 * loads. During onAttach the fragment picks the environment, reads the configuration, works out
 * the locale, style URL and consent query, and then asks the subclass for the URL through
 * constructURL. onViewCreated sets up the WebView, wipes its history, cache and cookies, and loads
 * that URL only once the cookie removal has finished. Page events and errors go from the web view
 * client to fragListener, and some failures open a single shared error dialog. The later lifecycle
 * methods pause, resume, stop and destroy the same webView.
 */
package com.garmin.android.library.mobileauth.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MultiUserMode
import com.garmin.android.library.mobileauth.util.CustomWebViewClient
import com.garmin.android.library.mobileauth.util.runOnFragmentActivity

import java.net.HttpURLConnection
import java.util.Locale

import org.slf4j.Logger

/**
 * Base fragment that hosts the SSO web view.
 */
abstract class MobileAuthAbstractWebFrag : MobileAuthBgBlurCapableFrag() {

    companion object {
        private const val TAG = "AbstractWebFrag"
    }

    private val logger: Logger by lazy { MobileAuthUtil.createLogger(TAG) }

    /**
     * Holds the URL of the last page that finished loading; it is updated from onPageFinished and
     * starts out empty.
     */
    var currentlyLoadedURL = ""

    /**
     * Every page callback forwards the view, the URL and ssoHost to fragListener, so ssoHost has
     * to be set in onAttach before any page loads.
     */
    private fun constructWebViewClient(): WebViewClient {
        return object : CustomWebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                fragListener.onPageStarted(view, url, ssoHost)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                currentlyLoadedURL = url
                fragListener.onPageLoaded(view, url, ssoHost)
            }

            override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(view, url, bitmap)
                fragListener.onPageError(view, url, ssoHost)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                // Only a 503 for the exact URL this fragment loaded shows the connectivity dialog;
                // a 503 on any other resource the page requests is ignored here.
                if (HttpURLConnection.HTTP_UNAVAILABLE == errorResponse.statusCode
                    && request.url.toString() == webURL
                ) {
                    val errorMessage = getString(R.string.mobile_auth_connectivity_issues)
                    showWebViewError(errorMessage)
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)

                // The dialog message is the SslError's string form.
                showWebViewError("$error")
            }
        }
    }

    /**
     * Assigned in onViewCreated; the lifecycle methods below read it, so they rely on the view
     * having been created.
     */
    lateinit var webView: WebView

    /**
     * Built by the subclass's constructURL at the end of onAttach, and compared against request
     * URLs in onReceivedHttpError.
     */
    private lateinit var webURL: String

    lateinit var environment: GarminEnvironment

    lateinit var locale: String
    lateinit var cssUrl: String
    lateinit var ssoHost: String

    lateinit var clientIDLoggingOnly: String
    /**
     * Only set in MULTI_USER init mode; it stays null in BASE_ENVIRONMENT mode.
     */
    var multiUserMode: MultiUserMode? = null
        private set
    var showPassword: Boolean = false
    var mfaRequiredForSignIn: Boolean = false
    /**
     * Empty unless consent ids are configured; otherwise it starts with "&" so it can be appended
     * to a URL that already has a query.
     */
    var consentIDsQueryString = ""

    var toolbarTitle: MobileAuthTextView? = null

    var alertDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // In MULTI_USER mode the hosting activity must be an AbstractBaseActivity with a non-null
        // multiUserMode, or onAttach throws: a failed cast or a RuntimeException.
        environment = when (AuthenticationHelper.initMode) {
            AuthenticationHelper.InitMode.BASE_ENVIRONMENT -> {
                AuthenticationHelper.getEnvironment()
            }

            AuthenticationHelper.InitMode.MULTI_USER -> {
                val activity = requireActivity() as AbstractBaseActivity
                multiUserMode = activity.multiUserMode

                multiUserMode?.env
                    ?: throw RuntimeException("onAttach: null 'MultiUserMode' object")
            }
        }

        val mobileAuthConfig = AuthenticationHelper.getConfig()

        mfaRequiredForSignIn = mobileAuthConfig.mfaRequiredForSignIn

        val oAuthClientConfig = mobileAuthConfig.oAuthClientConfig
        var idLoggingOnly = ""
        // Falls back to an empty id when itConfig is missing or its id is null.
        oAuthClientConfig.itConfig?.let {
            idLoggingOnly = it.idLoggingOnly ?: ""
        }

        // Style URL, password option and consent ids come from this config only when it has no SSO
        // portal config; otherwise cssUrl and clientIDLoggingOnly stay unset here.
        if (!mobileAuthConfig.hasSsoPortalConfig()) {
            val signInConfig = mobileAuthConfig
            clientIDLoggingOnly = idLoggingOnly
            cssUrl = signInConfig.styleEnvMap!![environment.name]!!
            showPassword = signInConfig.showPassword
            val consentIds = signInConfig.appConsentIds
            if (consentIds.isNotEmpty()) {
                // For example, ids 7 and 9 give "&consentTypeIds=7&consentTypeIds=9".
                consentIDsQueryString = consentIds.joinToString(
                    separator = "&",
                    prefix = "&",
                ) { consentId -> "consentTypeIds=$consentId" }
            }
        }

        // This branch sets the client id and style URL whenever the package name contains this
        // string, even when the SSO portal config is present.
        if (requireContext().packageName.contains("com.garmin.di.sso.sampleapp")) {
            clientIDLoggingOnly = idLoggingOnly
            cssUrl = mobileAuthConfig.styleEnvMap!![environment.name]!!
        }

        ssoHost = environment.url

        // Without an SSO portal config the locale is derived by hand below; with one,
        // MobileAuthUtil supplies the code.
        locale = if (!AuthenticationHelper.getConfig().hasSsoPortalConfig()) {
            // First device locale with a non-blank language
            val locales: LocaleList = context.resources.configuration.locales
            var deviceLocale: Locale? = null
            for (i in 0 until locales.size()) {
                val candidate: Locale? = locales.get(i)
                if (candidate != null && !candidate.language.isBlank()) {
                    deviceLocale = candidate
                    break
                }
            }

            // If no locale in the list has a language, the country lookup below sees a null
            // deviceLocale and uses an empty country.
            val language = deviceLocale?.language ?: Locale.getDefault().language

            if (language.isBlank()) {
                "en"
            } else {
                // For example, language "pt" with country "BR" or none gives "pt_BR", while "pt"
                // with "PT" stays "pt"; "zh" with "TW" gives "zh_TW", and "zh" with any other
                // country stays "zh".
                val country = deviceLocale?.country ?: ""

                // Map legacy language codes and regional variants
                when (language) {
                    "in" -> "id"
                    "iw" -> "he"
                    "nb" -> "no"
                    "pt" -> if (!country.equals("PT", ignoreCase = true)) "pt_BR" else language
                    "zh", "zH", "Zh", "ZH" ->
                        if (country.equals("TW", ignoreCase = true)) "zh_TW" else language
                    else -> language
                }
            }
        } else {
            MobileAuthUtil.getDeviceLocaleCode(context)
        }

        // Runs last, after environment, locale, cssUrl, ssoHost and the other fields above have
        // been assigned.
        webURL = constructURL()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.mobileauth_webview, container, false).apply {
            with(findViewById<WebView>(R.id.web_view)) {
                // Render the web view with a software layer
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply the listener's top and bottom margins to the toolbar and web view
        view.viewTreeObserver.apply {
            if (isAlive) {
                addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        // The listener removes itself first, so the margins are applied only once,
                        // on the first draw pass.
                        override fun onPreDraw(): Boolean {
                            val observer = view.viewTreeObserver
                            if (observer.isAlive) {
                                observer.removeOnPreDrawListener(this)
                            }

                            val margins = fragListener.getBottomOffsets()

                            // Element 0 becomes the toolbar's top margin and element 1 the web
                            // view's bottom margin; with fewer than two values the layout stays as
                            // inflated.
                            if (margins.size >= 2) {
                                with(view.findViewById<Toolbar>(R.id.toolbar)) {
                                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                                        margins.elementAt(0)
                                    // Assigning layoutParams back to itself makes the view pick up
                                    // the changed margin.
                                    layoutParams = layoutParams
                                }

                                with(view.findViewById<WebView>(R.id.web_view)) {
                                    (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                                        margins.elementAt(1)
                                    layoutParams = layoutParams
                                }
                            }

                            // Returning true lets this draw pass go ahead.
                            return true
                        }
                    }
                )
            }
        }

        webView = view.findViewById(R.id.web_view)

        with(webView) {

            if (useBackgroundImage() && fragListener.backgroundIndex != -1) {
                setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
            } else {
                setBackgroundColor(Color.TRANSPARENT)
            }

            webViewClient = constructWebViewClient()

            // Form data is not saved and nothing is served from the cache, while JavaScript and
            // DOM storage stay enabled for the page.
            settings.apply {
                javaScriptEnabled = true
                saveFormData = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true

                logger.debug("onViewCreated: webview user-agent -> $userAgentString")
            }

            // Consume touch events while the network isn't connected
            setOnTouchListener { _, _ ->
                return@setOnTouchListener !MobileAuthUtil.isNetworkConnected(requireContext())
            }

            // Wipes history, form data and cache before the first load, so nothing from an earlier
            // session is kept in the web view.
            clearHistory()
            clearFormData()
            clearCache(true)

            val cookieManager = CookieManager.getInstance()

            // Cookie removal runs asynchronously, and the URL is loaded only in its callback, so
            // the first request is sent with no stored cookies.
            cookieManager.removeAllCookies {
                cookieManager.setAcceptCookie(true)

                with(webView) {
                    requestFocus()

                    // Gives the subclass a last chance to set up the web view before webURL is
                    // loaded.
                    onBeforeLoadWebURL(this)

                    loadUrl(webURL)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        logger.debug("onStop")

        // Any exception from stopLoading, including an uninitialized webView, is swallowed so
        // onStop always continues.
        try {
            webView.stopLoading()
        } catch (ignore: Exception) {
        }

        val ctx: Context? = activity

        // The dialog is dismissed and the soft keyboard hidden only while the fragment is still
        // attached to an activity.
        if (ctx != null) {
            dismissAlertDialog()

            (ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                hideSoftInputFromWindow(webView.windowToken, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logger.debug("onResume")

        with(webView) {
            // Forwards the fragment's resume to the WebView's own onResume.
            onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        logger.debug("onPause")

        with(webView) {
            // Forwards the fragment's pause to the WebView's own onPause.
            onPause()
        }
    }

    override fun onDestroyView() {
        logger.debug("onDestroyView")

        // Tears down the web view before super.onDestroyView; any exception here is ignored, so
        // the fragment's own teardown still runs.
        try {
            with(webView) {
                stopLoading()
                clearHistory()
                clearCache(true)
                removeAllViews()
                destroy()
            }
        } catch (ignore: Exception) {
        }

        super.onDestroyView()
    }

    /**
     * Handles a back button press; returns whether it was handled.
     */
    internal abstract fun onBackPressedHandled(): Boolean

    /**
     * Called from [onViewCreated] after the cookies were cleared, right before
     * [webURL] is loaded into [webView].
     */
    internal abstract fun onBeforeLoadWebURL(webView: WebView)

    /**
     * Builds the URL that [onViewCreated] loads into the web view; called at the
     * end of [onAttach].
     */
    internal abstract fun constructURL(): String

    private fun showWebViewError(errorMessage: String) {
        runOnFragmentActivity {
            // Any open dialog is dismissed first, so alertDialog only ever refers to the newest
            // one.
            dismissAlertDialog()

            // The dialog's action calls the activity's onBackPressed.
            alertDialog = showErrorDialog(
                requireActivity(),
                getString(R.string.mobile_auth_connection_error),
                errorMessage, { requireActivity().onBackPressed() }
            )
        }
    }

    /**
     * Parses the cookies stored for [url] into a key/value map, or returns null
     * when there are none. With [log] set, the parsing is logged under [funcName].
     */
    fun getCookieEntries(
        funcName: String,
        url: String,
        log: Boolean = false,
    ): Map<String, String>? {
        // cookie -> key/value non-URL encoded string that looks like this:
        // var1=value1 ; var2=value2 ; var3=value3 ; .. ; varN=valueN
        //

        return with(hashMapOf<String, String>()) {
            // If CookieManager returns null for this URL, the map stays empty and the method
            // returns null.
            val cookie = CookieManager.getInstance().getCookie(url)

            if (null != cookie) {
                // The debug text is built only when log is true; otherwise sb is null and every
                // append below is skipped.
                val sb = if (log) java.lang.StringBuilder("$funcName: $url") else null

                sb?.apply {
                    append("\nfull cookie -> ")
                    append(cookie)
                }

                // All spaces are removed, including any inside values; then the text is split on
                // ';' and trailing empty entries are dropped.
                cookie.replace(" ", "")
                    .split(Regex(";"))
                    .dropLastWhile { it.isEmpty() }
                    .forEachIndexed { i, s ->
                        sb?.apply {
                            append("\n\n   entry[$i]:")
                            append(s)
                        }

                        val t = s.split('=')
                        // An entry counts only if it splits into exactly two parts, so a value
                        // that itself holds '=' is skipped. For example, "a=1; b=x=; c" yields
                        // just a=1, while "b=x=" and "c" only produce a warning in the log.
                        if (2 == t.size) {
                            val k = t[0].trim()
                            val v = t[1].trim()

                            // A key that appears twice keeps the value of its later entry.
                            put(k, v)

                            sb?.apply {
                                append("\n      ")
                                append("key:$k")
                            }

                            sb?.apply {
                                append("\n      ")
                                append("value:$v")
                            }
                        } else {
                            sb?.apply {
                                append("\n      *** WARNING: split on '=' resulted in [${t.size}]" +
                                        " values (expected 2)")
                            }
                        }
                    }

                sb?.apply {
                    logger.debug(toString())
                }
            }

            // Returns null both when there is no cookie and when no entry parsed, so callers
            // cannot tell these two cases apart.
            return@with if (isEmpty()) null else this
        }
    }

    /**
     * Clearing the reference after dismiss makes a second call do nothing.
     */
    fun dismissAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }
}
