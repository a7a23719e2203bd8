/*
 * Hosts a JavaScript-enabled WebView that shows the page whose address arrives in the launching
 * intent, titled by a title extra or by the address's host. onCreate reads the extras, sets up the
 * window, title and progress bar, and stores the address, while onStart does the loading, so each
 * return to the foreground clears history and form data and then loads or reloads the page. The
 * WebView's pause, resume, stop and destroy calls follow the activity's own lifecycle. The
 * companion launch method builds the intent, and openUri sends links back through it.
 */
package com.garmin.android.apps.golf.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.platform.UriHandler
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.ActivityWebviewBinding
import com.garmin.android.apps.golf.util.warn
import java.net.URL

class GarminWebViewActivity : BaseGolfActivity(), UriHandler {

    /**
     * Bound in onCreate before the URL check, so the lifecycle methods below can use it even when
     * no URL was given.
     */
    private lateinit var binding: ActivityWebviewBinding

    /**
     * Stays null when the intent has no URL extra, in which case onStart loads nothing.
     */
    private var url: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = intent
        // Fullscreen is the default when the extra is absent, and the no-title feature is
        // requested before super.onCreate and before any content is set.
        if (intent.getBooleanExtra(IS_FULLSCREEN, true)) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        super.onCreate(savedInstanceState)

        binding = ActivityWebviewBinding.bind(setContentFrame(R.layout.activity_webview))

        if (!intent.hasExtra(URL)) {
            warn(TAG, "No URL provided. Cannot continue.")
            return
        }

        url = intent.getStringExtra(URL)
        supportActionBar?.show()
        val title = if (intent.hasExtra(TITLE)) {
            intent.getStringExtra(TITLE)
        } else {
            URL(url).host.replace("www.", "")
        }
        setTitle(title)

        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.settings.javaScriptEnabled = true
        // Shows a small initial value so the bar is visibly started before the first progress
        // callback.
        binding.progressBar.progress = 5

        binding.webView.webViewClient = object : WebViewClient() {
            // Add onXXX to handle messages (status code, for example)
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = progress
                // At 100 the bar is hidden; any later progress below 100 shows it again.
                if (progress == 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.webView.clearHistory()
        binding.webView.clearFormData()

        // A WebView with no current page gets the stored address; one that already shows a page,
        // as after returning from onStop, is reloaded.
        if (TextUtils.isEmpty(binding.webView.url)) {
            url?.run {
                binding.webView.loadUrl(this)
            }
        } else {
            binding.webView.reload()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.webView.stopLoading()
    }

    override fun openUri(uri: String) {
        // Opens the link in a new instance of this activity with the application context and
        // without fullscreen.
        launch(GarminGolfApplication.appContext, uri, false)
    }

    companion object {
        private const val TAG = "GarminWebViewActivity"

        private const val URL = "URL"
        private const val TITLE = "TITLE"
        private const val IS_FULLSCREEN = "IS_FULLSCREEN"

        fun launch(context: Context, url: String, isFullscreen: Boolean = true) {
            context.startActivity(
                Intent(context, GarminWebViewActivity::class.java).apply {
                    putExtra(URL, url)
                    putExtra(IS_FULLSCREEN, isFullscreen)

                    // Needed because callers may pass a non-activity context such as the
                    // application context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
        }
    }
}
