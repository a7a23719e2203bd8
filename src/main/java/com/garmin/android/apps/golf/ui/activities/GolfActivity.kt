/*
 * Base activity that sets up a shared layout with a toolbar, an up button and a content frame, and
 * keeps the navigation bar readable in day and night modes. Subclasses add views into the frame
 * and swap fragments through the helpers here, and these helpers need onCreate to have run first
 * because contentFrame and toolbar are set there. The loading indicator is created on first
 * request and then reused.
 */
package com.garmin.android.apps.golf.ui.activities

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.widget.LoadingIndicator
import com.garmin.android.apps.golf.util.ui.WindowUtil

open class GolfActivity : AppCompatActivity() {

    protected lateinit var contentFrame: FrameLayout
    protected lateinit var toolbar: Toolbar

    var loadingIndicator: LoadingIndicator? = null

    /**
     * Inflates without a parent and then adds the view to the frame set in onCreate.
     */
    fun inflateContent(resourceId: Int) {
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(resourceId, null)
        contentFrame.addView(view)
    }

    fun hideLoadingIndicator(resourceId: Int) {
        loadingIndicator?.dismissIndicator(resourceId)
    }

    /**
     * If a fragment with this tag already exists, the back stack is first popped down to its
     * entry, keeping that entry itself, so re-opening a tagged screen does not stack duplicates.
     * The replace is committed allowing state loss and executed at once, so the new fragment is in
     * place when this returns.
     */
    fun loadFragment(baseGolfFragment: BaseGolfFragment, frameLayoutId: Int, addToBackStack: Boolean, tag: String?) {
        supportFragmentManager.run {
            if (findFragmentByTag(tag) != null) {
                popBackStackImmediate(tag, 0)
            }

            beginTransaction().apply {
                replace(frameLayoutId, baseGolfFragment, tag)

                if (addToBackStack) {
                    addToBackStack(tag)
                }

                commitAllowingStateLoss()
            }

            executePendingTransactions()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_golf)

        contentFrame = findViewById(R.id.generic_frame_layout)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Colour passed to the inset listener for the window.
        val color = ContextCompat.getColor(this, R.color.surface_background_hero)

        WindowUtil.installInsetsListener(window, color)

        findViewById<View>(R.id.coreAppLayout)?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view, ScorecardShotsMapCallbacks(12))
        }

        // Update navigation bar appearance based on night mode or not
        val nightModeFlags = resources.configuration.uiMode and UI_MODE_NIGHT_MASK
        WindowInsetsControllerCompat(window, window.decorView).run {
            // Dark navigation bar icons are used unless the configuration is in night mode.
            isAppearanceLightNavigationBars = nightModeFlags != UI_MODE_NIGHT_YES
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button acts like back, and the super result is still returned after that.
            android.R.id.home -> onBackPressed()

            else -> Unit
        }
        return super.onOptionsItemSelected(item)
    }

    fun showLoadingIndicator(titleId: Int, useCoreLayout: Boolean, isIndeterminate: Boolean) {

        // Created on first use against the content frame and kept for later calls to show and
        // hide.
        if (loadingIndicator == null) {
            loadingIndicator = LoadingIndicator(this, contentFrame)
        }

        loadingIndicator?.showIndicator(titleId, useCoreLayout, isIndeterminate)
    }

    companion object {

        // Default to no flags
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
