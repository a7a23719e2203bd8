/*
 * Hosts settings screens inside a shared app-bar layout, with a configurable toolbar, a progress
 * overlay dialog and a connectivity receiver registered for the activity's lifetime. Subclasses
 * call setContentView, which places their layout into content_frame, then configureActionBar to
 * pick a toolbar and set the title and up indicator. showProgressOverlay builds the overlay lazily
 * and hides the action bar and content; showContent or hideProgressOverlay reverses that. Dialogs
 * go through messageDisplayer, whose current dialog is dismissed in onDestroy.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.baseviews.controller.addMenuItem
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.constants.ActionBarSaveType
import com.garmin.androiddynamicsettings.app.initialization.ConnectivityReceiver
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.google.android.material.snackbar.Snackbar
import io.reactivex.plugins.RxJavaPlugins

/**
 * Base activity that provides the action bar, progress overlay and connectivity handling shared by settings screens.
 */
open class SettingsBaseActivity : AppCompatActivity() {

    val logUtil = LogUtil("SettingsBaseActivity", "")
    private lateinit var connectivityReceiver: ConnectivityReceiver
    private lateinit var contentFrame: FrameLayout
    /**
     * Created on the first showProgressOverlay call and reused afterwards; check isInitialized
     * before touching it, as canHandleClick and hideProgressOverlay do.
     */
    lateinit var progressDialog: AlertDialog
    var snackbar: Snackbar? = null
    /**
     * Read by onCreateOptionsMenu: CancelConfirm adds an extra menu item, Back does not.
     */
    var actionBarSaveType: ActionBarSaveType = ActionBarSaveType.Back
    val messageDisplayer = MessageDisplayer()
    /** Used to track network connectivity. */
    var internetAvailable = true

    /** Indicates whether the progress overlay is currently cancelable */
    var progressCancelable = true
        private set

    companion object {
        /**
         * Generated once when the companion is initialized and shared by every instance; JvmField
         * exposes it to Java as a static field.
         */
        @JvmField
        val generatedViewId = View.generateViewId()
    }

    /**
     * Must run after setContentView, since the toolbars and divider are looked up in the app-bar
     * layout it installs. Up navigation reaches onBackPressed through onOptionsItemSelected.
     */
    fun configureActionBar(
        title: String,
        useDefaultToolbar: Boolean = true,
        actionBarSaveType: ActionBarSaveType = ActionBarSaveType.Back
    ) {
        this.actionBarSaveType = actionBarSaveType
        var actionBar = supportActionBar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val searchToolbar = findViewById<Toolbar>(R.id.search_toolbar)
        val divider = findViewById<View>(R.id.action_bar_divider)

        // A toolbar is installed only when none is set yet, so a second call keeps the first
        // choice of default or search toolbar.
        if (actionBar == null) {
            if (useDefaultToolbar) {
                setSupportActionBar(toolbar)
                logUtil.debug("Added default Toolbar")
            } else {
                setSupportActionBar(searchToolbar)
                logUtil.debug("Added Search Toolbar")
            }
            actionBar = supportActionBar
        }

        if (DynamicSettingsInitializer.settingsConfiguration.isActionBarDividerLineRequired) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }

        val toolbarTitleTextView = toolbar.findViewById<StyledTextView>(R.id.toolbar_title_text_view)
        toolbarTitleTextView.text = title
        toolbarTitleTextView.typeface = Typeface.create(toolbarTitleTextView.typeface, 600, false)

        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setDisplayHomeAsUpEnabled(true)

            when (actionBarSaveType) {
                // An indicator of 0 falls back to the theme's default up icon; a Back screen uses
                // the configured icon when one is set.
                ActionBarSaveType.CancelConfirm -> actionBar.setHomeAsUpIndicator(0)
                ActionBarSaveType.Back -> actionBar.setHomeAsUpIndicator(DynamicSettingsInitializer.settingsConfiguration.backButtonResourceId ?: 0)
            }
            actionBar.show()
        }
        // Forces onCreateOptionsMenu to run again so the menu matches the new actionBarSaveType.
        invalidateOptionsMenu()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = DynamicSettingsInitializer.settingsConfiguration.requestedOrientation
        val errorLog = logUtil
        // RxJava's error handler is global to the process, so each created activity replaces it;
        // errors routed there are logged with their cause through this activity's logUtil.
        RxJavaPlugins.setErrorHandler { errorLog.logException("Handled exception: RxJavaPlugin error!, this can be misinterpreted for a crash. There should be some other logs if you see a crash. This error is handled, so should not crash on this. ", it.cause) }
        connectivityReceiver = ConnectivityReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered here and unregistered in onDestroy, so the receiver stays registered from
        // creation until destruction.
        registerReceiver(connectivityReceiver, intentFilter)
    }

    final override fun setContentView(layoutResID: Int) {
        // Every layout is inflated into content_frame of the shared app-bar layout; both overloads
        // are final so subclasses cannot bypass this wrapping.
        super.setContentView(R.layout.dsl_device_settings_generic_layout_app_bar)
        contentFrame = findViewById(R.id.content_frame)
        val inflater = LayoutInflater.from(this)
        val inflatedView = inflater.inflate(layoutResID, null)
        contentFrame.addView(inflatedView)
    }

    /** A screen built in code is wrapped in the same app-bar layout. */
    final override fun setContentView(view: View?) {
        super.setContentView(R.layout.dsl_device_settings_generic_layout_app_bar)
        contentFrame = findViewById(R.id.content_frame)
        contentFrame.addView(view)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if(actionBarSaveType == ActionBarSaveType.CancelConfirm) {
            menu.addMenuItem(this)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back key; the superclass result is still
                // returned.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onDestroy() {
        if (::connectivityReceiver.isInitialized)
            unregisterReceiver(connectivityReceiver)
        // Dismisses the dialog messageDisplayer last tracked and clears the reference, so the
        // displayer holds no dialog of a destroyed activity.
        messageDisplayer.currentDialog?.dismiss()
        messageDisplayer.currentDialog = null
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        // Hands the receiver this activity on every resume; this requires onCreate to have
        // assigned connectivityReceiver.
        connectivityReceiver.activity = this
    }

    fun showContent() {
        // While finishing, only an error is logged and the views are left as they are.
        if (!isFinishing) {
            hideProgressOverlay()
            contentFrame.visibility = View.VISIBLE
        } else {
            logUtil.logException("Activity not live", null)
        }
    }

    private fun createProgressOverlay() {
        logUtil.debug("onCreateProgressOverlay")
        val layoutId = DynamicSettingsInitializer.settingsConfiguration.loadingViewResourceId
        val builder = AlertDialog.Builder(this)

        // A positive layout id from the configuration replaces the built-in loading view; 0 or a
        // negative id selects dsl_loading_view.
        if (layoutId > 0) {
            builder.setView(layoutId)
            logUtil.debug("set consuming app progress overlay")
        } else {
            builder.setView(R.layout.dsl_loading_view)
            logUtil.debug("set default progress overlay")
        }

        progressDialog = builder.create()
        progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog.window?.setDimAmount(0.0f)
        progressDialog.setCancelable(progressCancelable)
        progressDialog.setCanceledOnTouchOutside(false)
        // Touches outside never cancel it; key events go to BackKeyDismissListener, and
        // setCancelable follows progressCancelable.
        progressDialog.setOnKeyListener(BackKeyDismissListener(this))
    }

    fun showProgressOverlay(cancelable: Boolean) {
        if (!isFinishing) {
            // Stored before the dialog may be built, so createProgressOverlay picks up this call's
            // value.
            progressCancelable = cancelable

            try {
                if (::progressDialog.isInitialized) {
                    progressDialog.setCancelable(cancelable)
                    messageDisplayer.showDialog(progressDialog)
                    logUtil.debug("Progress overlay shown")
                } else {
                    createProgressOverlay()
                    messageDisplayer.showDialog(progressDialog)
                }
                supportActionBar?.hide()
            } catch (exception: Resources.NotFoundException) {
                // Thrown when a configured layout id has no resource; the action bar then stays
                // visible, but content is still hidden below.
                logUtil.logException("Given progress overlay layout in Consuming App is Not Found", null)
            }

            // INVISIBLE rather than GONE keeps the content's layout space while the overlay shows;
            // showContent makes it visible again.
            contentFrame.visibility = View.INVISIBLE

        } else {
            logUtil.logException("Activity not live", null)
        }
    }

    /** Clicks are handled only while no progress overlay covers the screen. */
    fun canHandleClick(): Boolean = !(::progressDialog.isInitialized && progressDialog.isShowing)

    fun hideProgressOverlay() {
        if (!isFinishing) {
            if (::progressDialog.isInitialized) {
                logUtil.debug("Progress overlay cancelled")
                // cancel rather than dismiss, so an OnCancelListener, if set, also runs; the
                // dialog object is kept for reuse.
                progressDialog.cancel()
            }
            supportActionBar?.show()
        } else {
            logUtil.logException("Activity not live", null)
        }
    }

    /**
     * Checks the Internet connection and shows an error dialog when it is unavailable.
     * @return true if Internet is available, else false.
     */
    fun validateInternetConnectionAndShowRelevantMessage(): Boolean {
        if (!internetAvailable) {
            val dialog = UserDialogsHelper.showDialog(
                this,
                getString(R.string.common_network_reachability_error),
                getString(R.string.settings_try_again_internet),
                Pair(getString(R.string.lbl_ok)) { dialog, _ -> dialog?.cancel() }
            )
            // The helper's dialog is passed to messageDisplayer.showDialog like the other dialogs
            // here; its OK button only cancels it.
            messageDisplayer.showDialog(dialog)
            logUtil.logError("No Internet.")
            return false
        }
        return true
    }

}
