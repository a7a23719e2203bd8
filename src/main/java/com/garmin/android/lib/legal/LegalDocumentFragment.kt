/*
 * Shows a legal document in a WebView. Its URL is chosen from fragment arguments in onCreate,
 * loaded in onViewCreated, and retried once with the US-locale URL when the main frame fails. A
 * private WebViewClient sends mailto links and non-http links to system choosers, and can send
 * http links out too. It also injects optional CSS after each page load and, on SSL errors, offers
 * to update specific WebView versions. The url field is shared between loading and the error
 * handler. onDestroy blanks the page and drops the WebView reference.
 */
package com.garmin.android.lib.legal

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.garmin.android.apps.golf.R

/**
 * Displays a [LegalDocumentEnum] in a [WebView].
 *
 * @see LegalDocumentEnum
 * @see LegalLocaleEnum
 * @see WebView
 * @see Fragment
 */
class LegalDocumentFragment : Fragment() {
    /**
     * Null when no context was available in onCreateView and again after onDestroy, so it is
     * accessed with safe calls.
     */
    private var webView: WebView? = null
    /**
     * Reassigned to fallbackUrl by onReceivedError; both must be set in onCreate before
     * onViewCreated reads them, or lateinit access throws.
     */
    private lateinit var url: String
    private lateinit var fallbackUrl: String
    private var launchLinksExternally = false
    /**
     * Custom CSS already Base64-encoded, or null when no CSS argument was given, in which case
     * onPageFinished injects nothing.
     */
    private var customCssBase64: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val context = context
        // With no attached context the fragment returns no view, and onViewCreated is then not
        // called, so nothing loads.
        webView = if (context != null) {
            WebView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                it.webViewClient = theWebViewClient
                // JavaScript is needed for the javascript: URL that onPageFinished uses to inject
                // the CSS.
                it.settings.javaScriptEnabled = true
            }
        } else {
            null
        }
        return webView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireArguments()) {
            // A missing argument fails on !! and an unknown name makes valueOf throw, so callers
            // must pass both enum names under these keys.
            val lde = LegalDocumentEnum.valueOf(getString(ARG_LEGAL_DOC_ENUM_NAME)!!)
            val lle = LegalLocaleEnum.valueOf(getString(ARG_LEGAL_LOCALE_ENUM_NAME)!!)
            val isChinaServerEnv = getBoolean(ARG_IS_CHINA_SERVER_ENV)
            getString(ARG_CUSTOM_CSS)?.let {
                // NO_WRAP keeps the encoded text on one line so it can sit inside a single-quoted
                // JavaScript string, where window.atob decodes it.
                customCssBase64 = Base64.encodeToString(
                        it.toByteArray(), Base64.NO_WRAP
                )
            }
            // The US-locale URL serves as the fallback in case loading the initial URL fails
            url = lde.getUrl(lle, isChinaServerEnv)
            fallbackUrl = lde.getUrl(LegalLocaleEnum.US, isChinaServerEnv)
            launchLinksExternally = getBoolean(ARG_LAUNCH_LINKS_EXTERNALLY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreate, so url is set; at this point it is still the requested-locale URL.
        webView?.loadUrl(url)
    }

    /**
     * Created with the fragment, before onCreateView assigns it to the WebView; its callbacks read
     * and write the fragment's fields and use its activity.
     */
    private val theWebViewClient = object : WebViewClient() {
        /**
         * Hands mailto links to an email chooser and non-http links (or, when links are launched externally,
         * all http links) to a view chooser.
         *
         * @see WebViewClient.shouldOverrideUrlLoading
         */
        @Deprecated("")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true stops the WebView from loading the URL itself. The mailto check comes
            // first because a mailto URL does not start with http and would otherwise reach the
            // generic view branch.
            return if (MailTo.isMailTo(url)) {
                val mailTo = MailTo.parse(url)
                Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                    putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    putExtra(Intent.EXTRA_TEXT, mailTo.body)
                    mailTo.cc?.let { putExtra(Intent.EXTRA_CC, arrayOf(it)) }
                    setType("message/rfc822")
                    launchChooser(this)
                }
                true
            } else if (launchLinksExternally && url.startsWith("http")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                launchChooser(intent)
                true
            } else if (!url.startsWith("http")) {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    launchChooser(this)
                }
                true
            } else {
                false
            }
        }

        private fun launchChooser(intent: Intent) {
            // Skips the launch when the fragment has no activity or it is closing; failures to
            // start are swallowed so a link the device cannot handle does not crash the page.
            activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.apply {
                try {
                    startActivity(Intent.createChooser(intent, ""))
                } catch (e: ActivityNotFoundException) {
                    // no app can handle the intent
                } catch (e: IllegalStateException) {
                    // the activity can no longer start the chooser
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            customCssBase64?.also { cssBase64 ->
                view?.apply {
                    // Appends a style element to the head, decoding the CSS inside the page; this
                    // repeats after every finished load, including the fallback page.
                    loadUrl(
                            "javascript:(function() {" + "var parent = document.getElementsByTagName('head').item(0);" + "var style = document.createElement('style');" + "style.type = 'text/css';" + "style.innerHTML = window.atob('$cssBase64');" + "parent.appendChild(style)" + "})()"
                    )
                }
            }
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            Log.e(
                    LOG_TAG,
                    "failed to load: $url . Error is -> code: ${error?.errorCode} - ${error?.description}"
            )
            // Retries only for main-frame failures (or when the request is unknown) and only while
            // url differs from fallbackUrl. After the switch the two are equal, so a failing
            // fallback is not retried. If the requested locale is US, url already equals
            // fallbackUrl and no retry happens.
            if (request?.isForMainFrame != false && !TextUtils.equals(fallbackUrl, url)) {
                url = fallbackUrl;
                webView?.loadUrl(url)
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The base implementation cancels the load, so the page stays unloaded whatever the
            // dialog offers.
            super.onReceivedSslError(view, handler, error)
            activity?.let { act ->
                val webViewInfo = try {
                    // Looks up the WebView provider under the first package name, then the second;
                    // when both lookups throw or return null there is no info and no dialog.
                    act.packageManager?.getPackageInfo("com.android.webview", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
                val finalWebViewInfo = webViewInfo ?: try {
                    act.packageManager?.getPackageInfo("com.google.android.webview", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
                finalWebViewInfo?.let {
                    // if the version name starts with 53 or 54 then it's a known bad version of webView that needs to be updated
                    if (finalWebViewInfo.versionName.orEmpty().startsWith("53") ||
                            finalWebViewInfo.versionName.orEmpty().startsWith("54")) {
                        // Back presses and outside touches cannot dismiss the dialog; both buttons
                        // end in dismissAndLaunch, which finishes the activity.
                        act.takeIf { !it.isDestroyed && !it.isFinishing }?.apply {
                            val errorDialog = AlertDialog.Builder(this)
                                    .setCancelable(false)
                                    .setTitle(this@LegalDocumentFragment.getString(R.string.title_invalid_webview))
                                    .setMessage(this@LegalDocumentFragment.getString(R.string.msg_invalid_webview))
                                    .setNegativeButton(
                                            this@LegalDocumentFragment.getString(R.string.lbl_close),
                                            DialogInterface.OnClickListener { di, _ ->
                                                dismissAndLaunch(this, di, null)
                                            }
                                    ).setPositiveButton(
                                            this@LegalDocumentFragment.getString(R.string.lbl_update),
                                            DialogInterface.OnClickListener { di, _ ->
                                                val pkg = this@LegalDocumentFragment.getString(R.string.invalid_webview_pkg)
                                                val storeIntent = Intent(Intent.ACTION_VIEW)
                                                storeIntent.data = Uri.parse("market://details?id=$pkg")
                                                storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                                dismissAndLaunch(this, di, storeIntent)
                                            }
                                    ).create()

                            errorDialog.setCanceledOnTouchOutside(false)
                            errorDialog.show()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Blanks the page, pauses the WebView and detaches its child views before the reference is
        // dropped.
        webView?.apply {
            loadUrl("about:blank")
            onPause()
            removeAllViews()
        }
        webView = null
        super.onDestroy()
    }

    companion object {
        const val ARG_LAUNCH_LINKS_EXTERNALLY = "launch.links.externally"
        const val ARG_LEGAL_DOC_ENUM_NAME = "doc.enum.name"
        const val ARG_LEGAL_LOCALE_ENUM_NAME = "loc.enum.name"
        const val ARG_IS_CHINA_SERVER_ENV = "is.china.server.env"
        const val ARG_CUSTOM_CSS = "custom.css"

        private const val LOG_TAG = "LegalDocumentFragment"

        @JvmStatic
        fun dismissAndLaunch(
                activity: FragmentActivity, di: DialogInterface, intent: Intent?
        ) {
            // Whatever happens, the finally block sets RESULT_OK and finishes the activity, so
            // Close, a successful launch or a missing store app all close the screen.
            try {
                di.dismiss()
                // A null intent (the Close button) or a closing activity only dismisses the
                // dialog; ActivityNotFoundException from the launch is ignored.
                if (intent != null && !(activity.run { isDestroyed || isFinishing })) {
                    activity.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                // no-op
            } finally {
                // return the resultCode to the previous activity to let it know we're being dismissed
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
