/*
 * Settings screen that shows whether the notification listener has access and is connected, with a
 * master toggle and a per-app list fed by loadApps. onAttach keeps the application context, and
 * onCreateView builds the views and styles them from optional arguments. onResume either shows a
 * blocking dialog on unsupported devices or loads the app list, syncs the controls through
 * refreshState and starts a one-second poller. The poller calls refreshState only when the
 * listener's connection state changes, and onPause stops it. Click, key and toggle handling is
 * delegated to small listener objects that receive this fragment.
 */
package com.garmin.android.gncs.settings

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.gncs.utils.FontCache
import com.garmin.android.util.GNCSCoreUtil

open class GNCSOptOutSettingsFragment : Fragment() {
    internal lateinit var listView: ListView
    internal lateinit var adapter: GNCSApplicationAdapter
    internal lateinit var loadingSpinner: ProgressBar
    private lateinit var serviceStateSwitch: SwitchCompat
    internal lateinit var notificationAccessView: View
    internal lateinit var notificationAccessHintView: View
    internal lateinit var appContext: Context
    internal lateinit var allAppsToggleContainer: View
    internal lateinit var allAppsToggleSwitch: SwitchCompat
    @JvmField internal val appList = ArrayList<AppInfo>()
    @JvmField internal var wasLoading = false

    // Last observed listener connection state, checked by the 1 s poller.
    private var listenerConnected = false
    private val pollHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every second while the fragment has an activity; once activity is null it
     * returns without reposting, which ends the loop.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            if (activity == null) return
            val nowConnected = GNCSListenerService.isConnected()
            // Compares against the value seeded in onResume, so refreshState runs only on a
            // transition, for example false to true when the listener binds.
            if (listenerConnected != nowConnected) {
                refreshState()
                listenerConnected = nowConnected
            }
            pollHandler.postDelayed(this, 1_000)
        }
    }
    private val allAppsCheckedListener = IgnoreAllCheckListener(this)

    /**
     * Maps access and connection state onto the controls. With access granted and the listener
     * connected, the status switch is on and the toggle and list are enabled. With access granted
     * but no connection, they stay enabled, the switch is off and the hint row shows. Without
     * access, everything is off and the hint is hidden. This touches lateinit fields, so onAttach
     * and onCreateView must have run first.
     */
    internal fun refreshState() {
        val enabled = SmartNotificationsUtil.isNotificationAccessEnabled(appContext)
        val connected = GNCSListenerService.isConnected()
        when {
            enabled && connected -> {
                serviceStateSwitch.isChecked = true
                notificationAccessHintView.visibility = View.GONE
                allAppsToggleContainer.isEnabled = true
                allAppsToggleSwitch.isEnabled = true
                // Each branch sets adapter.mEnabled and then calls notifyDataSetChanged so the
                // visible rows redraw with the new state.
                adapter.mEnabled = true
                adapter.notifyDataSetChanged()
            }
            enabled && !connected -> {
                serviceStateSwitch.isChecked = false
                notificationAccessHintView.visibility = View.VISIBLE
                allAppsToggleContainer.isEnabled = true
                allAppsToggleSwitch.isEnabled = true
                adapter.mEnabled = true
                adapter.notifyDataSetChanged()
            }
            else -> {
                serviceStateSwitch.isChecked = false
                notificationAccessHintView.visibility = View.GONE
                allAppsToggleContainer.isEnabled = false
                allAppsToggleSwitch.isEnabled = false
                adapter.mEnabled = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept as the application context so the app loader started in onResume, which can outlive
        // this fragment, holds the application rather than the activity.
        appContext = context.applicationContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GarminGolfApplication.initGncs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        GNCSCoreUtil.logDebug("GNCSOptOutSettingsFragment.OnCreateView -> Creating view ")
        val view: View = inflater.inflate(R.layout.fragment_gncs_settings, container, false)
        listView = view.findViewById<View>(R.id.app_list) as ListView
        loadingSpinner = view.findViewById<View>(R.id.loading_spinner) as ProgressBar
        notificationAccessView = view.findViewById(R.id.notification_access)
        // Each of the three rows gets its own OptOutRowClickListener built with this fragment and
        // a distinct index: 0, 1 or 2.
        notificationAccessView.setOnClickListener(OptOutRowClickListener(this, 0))
        notificationAccessHintView = view.findViewById(R.id.notification_access_hint)
        notificationAccessHintView.setOnClickListener(OptOutRowClickListener(this, 1))
        serviceStateSwitch = view.findViewById(R.id.service_state)
        allAppsToggleSwitch = view.findViewById(R.id.all_applications_toggle_switch)
        allAppsToggleSwitch.setOnCheckedChangeListener(allAppsCheckedListener)
        allAppsToggleContainer = view.findViewById(R.id.all_applications_toggle_container)
        allAppsToggleContainer.setOnClickListener(OptOutRowClickListener(this, 2))

        // Zero and null mean no override: each style below is applied only when its argument is
        // non-zero or non-null, and without arguments the adapter receives these same defaults.
        var textColor = 0
        var disabledTextColor = 0
        var typeface: Typeface? = null
        var switchThumbResourceId = 0
        var switchTrackResourceId = 0
        var switchThumbTintId = 0
        var switchTrackTintId = 0
        val args = arguments
        if (args != null) {
            textColor = args.getInt("textColor", 0)
            val font = args.getString("textFont", "")
            disabledTextColor = args.getInt("disabledTextColor", 0)
            switchThumbResourceId = args.getInt("switchThumbResourceId", 0)
            switchTrackResourceId = args.getInt("switchTrackResourceId", 0)
            switchThumbTintId = args.getInt("switchThumbTintId", 0)
            switchTrackTintId = args.getInt("switchTrackTintId", 0)
            // Read here but applied after the progress drawable below, so the tint lands on the
            // replacement drawable.
            val progressIndicatorTintId = args.getInt("progressIndicatorTintId", 0)

            if (font.isNotEmpty()) {
                val context = requireContext()
                // Typefaces are cached in FontCache by asset path, so a font created here is
                // reused on later views; on a cache miss it is built from assets and stored.
                val cache = FontCache.typefaceCache
                typeface = cache[font]
                if (typeface == null) {
                    try {
                        val created = Typeface.createFromAsset(context.assets, font)
                        cache[font] = created
                        typeface = created
                    } catch (e: Exception) {
                        // A missing or unreadable asset is only logged, and typeface stays null,
                        // so the default fonts are kept.
                        Log.e("FontCache", "Cannot create type from asset: " + e.message)
                    }
                }
            }

            val instructions = view.findViewById<TextView>(R.id.instructions)
            // Only the key's presence counts: any value, even false, hides the instructions.
            instructions.visibility = if (args.containsKey("hideInstructions")) View.GONE else View.VISIBLE

            val notificationAccessTextView = view.findViewById<TextView>(R.id.notification_access_text)
            val allApplicationsTextView = view.findViewById<TextView>(R.id.all_applications_text_view)
            typeface?.let {
                notificationAccessTextView.typeface = typeface
                allApplicationsTextView.typeface = typeface
                instructions.typeface = it
            }

            if (switchThumbResourceId != 0) {
                serviceStateSwitch.setThumbResource(switchThumbResourceId)
                allAppsToggleSwitch.setThumbResource(switchThumbResourceId)
            }
            if (switchTrackResourceId != 0) {
                serviceStateSwitch.setTrackResource(switchTrackResourceId)
                allAppsToggleSwitch.setTrackResource(switchTrackResourceId)
            }
            if (switchThumbTintId != 0) {
                serviceStateSwitch.thumbTintList = AppCompatResources.getColorStateList(appContext, switchThumbTintId)
                allAppsToggleSwitch.thumbTintList = AppCompatResources.getColorStateList(appContext, switchThumbTintId)
            }
            if (switchTrackTintId != 0) {
                serviceStateSwitch.trackTintList = AppCompatResources.getColorStateList(appContext, switchTrackTintId)
                allAppsToggleSwitch.trackTintList = AppCompatResources.getColorStateList(appContext, switchTrackTintId)
            }

            val progressIndicatorResourceId = args.getInt("progressIndicatorResourceId", 0)
            if (progressIndicatorResourceId != 0) {
                val progressDrawable =
                    ResourcesCompat.getDrawable(getResources(), progressIndicatorResourceId, null)
                loadingSpinner.indeterminateDrawable = progressDrawable
            }

            if (progressIndicatorTintId != 0) {
                loadingSpinner.indeterminateTintList =
                    AppCompatResources.getColorStateList(appContext, progressIndicatorTintId)
            }
        }

        // Created after the arguments are parsed so the rows get the same colors, switch
        // drawables, tints and typeface as the header switches.
        adapter = GNCSApplicationAdapter(
            requireActivity(), this, textColor, disabledTextColor, switchThumbResourceId, switchTrackResourceId,
            switchThumbTintId, switchTrackTintId, typeface
        )
        listView.adapter = adapter
        listView.setOnKeyListener(EnterKeyClickListener(this))
        return view
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the post in onResume, so a paused screen stops polling and repeated resumes
        // do not stack poll chains.
        pollHandler.removeCallbacks(pollRunnable)
    }

    override fun onResume() {
        super.onResume()

        // On an unsupported device the list is never loaded and the poller never starts; the
        // non-cancelable dialog can be left only through its button.
        if (!GNCSListenerService.isSupported(this.appContext)) {
            val shower = this.activity
            // Skips the dialog when there is no activity or it is finishing, since a dialog cannot
            // be shown on a window that is going away.
            if (shower != null && !shower.isFinishing) {
                AlertDialog.Builder(shower)
                    .setCancelable(false)
                    .setTitle("Notification Access Not Allowed")
                    .setMessage("Unfortunately, notification access is not allowed on this device due to system limitations.")
                    .setPositiveButton(android.R.string.ok, DialogButtonListener(shower, 0))
                    .show()
            }
        } else {
            loadingSpinner.visibility = View.VISIBLE
            GNCSCoreUtil.logDebug("GNCSOptOutSettingsFragment -> Loading application list ")
            // The list is reloaded on every resume, so changes made elsewhere appear when the user
            // comes back.
            loadApps(appContext, AppListLoadedCallback(this)::invoke)
            // Called at once so the controls match the current state before the first poll a
            // second later.
            refreshState()
            // Seed the poller's cached state, then schedule it.
            listenerConnected = GNCSListenerService.isConnected()
            pollHandler.postDelayed(pollRunnable, 1_000)
        }
    }
}
