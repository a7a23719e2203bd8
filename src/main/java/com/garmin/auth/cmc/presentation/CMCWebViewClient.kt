/*
 * Logs web view page events and errors, and sends certain links out of the web view. Page start,
 * resource load and page finish are logged at debug level whenever a URL is given. Request and
 * HTTP errors are turned into multi-line text holding the method, URL, redirect flag, headers and
 * the error or response details. SSL errors log the primary error, URL and certificate. Navigation
 * to legal or PDF paths is handed to an external app through openUrlInExternalApp, and stays in
 * this web view if no app can take it.
 */
package com.garmin.auth.cmc.presentation

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.CallSuper
import com.garmin.auth.cmc.util.CMCPortalLogger
import java.net.URL

internal class CMCWebViewClient : android.webkit.WebViewClient() {
    /**
     * Built lazily, on the first log call from any callback.
     */
    private val logger by lazy { CMCPortalLogger.createLogger("WebViewClient") }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        url?.let {
            logger.debug("onLoadResource: $url")
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        url?.let {
            logger.debug("onPageFinished: $url")
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        url?.let {
            logger.debug("onPageStarted: $url")
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        // The leading newline puts the dump on its own lines after the "onReceivedError:" prefix;
        // a null request and a null error leave just that newline.
        var errorMsg = "\n"
        request?.also { req ->
            errorMsg += "*** REQUEST ***\n"
            errorMsg += "${req.method} ${req.url}\n"
            errorMsg += "isRedirect -> ${req.isRedirect}\n"
            errorMsg += "headers ->\n"
            req.requestHeaders.forEach {
                // One indented line per header, e.g. "   Accept=text/html".
                errorMsg += "   ${it.key}=${it.value}\n"
            }
        }
        e?.also { error ->
            errorMsg += "errorCode -> ${error.errorCode}\n"
            errorMsg += "description -> ${error.description}"
        }
        logger.error("onReceivedError: $errorMsg", null)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, response)
        var errorMsg = "\n"
        request?.also { req ->
            errorMsg += "*** REQUEST ***\n"
            errorMsg += "${req.method} ${req.url}\n"
            errorMsg += "isRedirect -> ${req.isRedirect}\n"
            errorMsg += "headers ->\n"
            req.requestHeaders.forEach {
                errorMsg += "   ${it.key}=${it.value}\n"
            }
        }
        response?.also { resp ->
            errorMsg += "*** ERROR ***\n"
            errorMsg += "statusCode -> ${resp.statusCode}\n"
            errorMsg += "encoding -> ${resp.encoding}\n"
            errorMsg += "mimeType -> ${resp.mimeType}\n"
            errorMsg += "reasonPhrase -> ${resp.reasonPhrase}\n"
            errorMsg += "headers ->\n"
            resp.responseHeaders.forEach {
                errorMsg += "   ${it.key}=${it.value}\n"
            }
        }

        // A failed request whose path ends in .ico, such as /favicon.ico, is logged only as a
        // warning; a null request, URL or path counts as not an icon.
        val isAccessingIcon = request?.url?.path?.endsWith(".ico") ?: false
        when (isAccessingIcon) {
            true -> logger.warn("onReceivedHttpError: $errorMsg", null)
            false -> logger.error("onReceivedHttpError: $errorMsg", null)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
        // The default handler cancels the load, so this override only adds logging.
        super.onReceivedSslError(view, handler, e)
        e?.also { sslError ->
            val msg = StringBuilder().run {
                appendLine("onReceivedSslError: ${sslError.primaryError} ${sslError.url}")
                appendLine("certificate ->")
                append(sslError.certificate)
            }.toString()
            logger.error(msg, null)
        }
    }

    @CallSuper
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // With no view there is no context to start an activity from, so loading goes ahead
        // normally.
        return when (view) {
            null -> false
            else -> {
                val url = request?.url
                val path = url?.path

                // Legal pages and PDFs are opened outside of this web view
                val override = when {
                    // This is a case-insensitive substring match on the path alone, so
                    // /legal/Privacy-Policy or /docs/pdfs/manual.pdf match, while the host and
                    // query are ignored.
                    path?.contains("privacy", ignoreCase = true) ?: false ||
                        path?.contains("terms", ignoreCase = true) ?: false ||
                        path?.contains("shopterms", ignoreCase = true) ?: false ||
                        path?.contains("pdfs", ignoreCase = true) ?: false

                    -> {
                        try {
                            // Returning true tells the WebView not to load the URL itself.
                            URL(url.toString()).openUrlInExternalApp(view.context)
                            logger.debug("shouldOverrideUrlLoading: YES, loaded [$url] into external app/browser")
                            true
                        } catch (e: ActivityNotFoundException) {
                            // Returning false lets this web view load the link instead.
                            logger.warn("shouldOverrideUrlLoading: YES, but no activity found for handling [$url], so will load into this webview instead", null)
                            false
                        }
                    }

                    else -> {
                        // Any other path loads in this web view.
                        false
                    }
                }

                override
            }
        }
    }
}
