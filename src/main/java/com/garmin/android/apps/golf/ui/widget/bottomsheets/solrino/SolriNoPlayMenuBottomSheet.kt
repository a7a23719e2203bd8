/*
 * Builds the driving range play menu as a bottom sheet whose views are all looked up and wired in
 * onCreateView, so setEditingMode and anything else touching the lateinit views works only after
 * that has run. Each button hands this sheet and its own index to SolriNoPlayMenuClickListener,
 * and each LiveData source gets a PlayMenuBottomSheetObserver with its own index. State is shared
 * through activity-scoped view models: page picks and toggles go to the state view model, and tee
 * range moves go to the accuracy improvements view model. The session mode is followed in a
 * coroutine tied to the view's lifecycle.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.dispatch.DelegatingCallback
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsUnitType
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.CurrentShotViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoAccuracyImprovementsViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoModeViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoSessionSummaryViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter
import com.garmin.android.apps.golf.ui.widget.GolfSimpleRowButton
import com.garmin.android.apps.golf.ui.widget.GolfWeatherConditionsSliderView
import com.garmin.android.apps.golf.ui.widget.bottomsheets.TeeRangeInfoBottomSheet
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryRowItem
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryStateUpdater
import com.garmin.android.apps.golf.ui.widget.solrino.OptionViewCallback
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoOptionsView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The driving range play menu: the page templates, the weather conditions and tee range, the launch
 * monitor's battery, the session summary, device alignment and the end of the session (save or
 * discard).
 */
class SolriNoPlayMenuBottomSheet : BottomSheetDialogFragment(), OptionViewCallback {

    /**
     * Kept as Lazy holders instead of delegated properties, so each use reads .value; being
     * activity-scoped, they resolve to the same instances the hosting activity and its other
     * fragments get.
     */
    val stateViewModelLazy = activityViewModels<SolriNoStateViewModel>()
    val accuracyImprovementsViewModelLazy = activityViewModels<SolriNoAccuracyImprovementsViewModel>()
    val viewModel: SolriNoModeViewModel by activityViewModels()
    private val currentShotViewModel: CurrentShotViewModel by activityViewModels()
    private val sessionSummaryViewModel: SolriNoSessionSummaryViewModel by activityViewModels()

    /**
     * Null when the sheet is hosted by any other activity; the battery row then gets an updater
     * only if batteryUpdater was already set on this sheet.
     */
    val solriNoActivity: SolriNoActivity?
        get() = activity as? SolriNoActivity

    /**
     * All lateinit views are assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var templateGrid: SolriNoOptionsView
    lateinit var templateTitle: TextView
    lateinit var bigNumberToggle: CompoundButton
    lateinit var weatherConditionsButton: GolfSimpleRowButton
    lateinit var teeRangeSlider: GolfWeatherConditionsSliderView
    lateinit var endSessionSave: TextView
    lateinit var endSessionCancel: View
    private lateinit var endSessionButton: View
    private lateinit var endSessionActions: View
    var videoButton: View? = null
    var batteryRowItem: DeviceBatteryRowItem? = null
    var batteryUpdater: DeviceBatteryStateUpdater? = null

    /**
     * These start as defaults of their condition types, and the slider callback below avoids
     * copying them into the view model.
     */
    var currentWeatherConditions = WeatherConditionsDTO(GolfSimWeatherConditionsType.CUSTOM)
    var yourLocationWeatherConditions = WeatherConditionsDTO(GolfSimWeatherConditionsType.YOUR_LOCATION)
    var selectedWeatherConditions = WeatherConditionsDTO(GolfSimWeatherConditionsType.CUSTOM)
    var weatherConditionsChanged = false
    var teeRange = 0f

    var hasNoShots = true
    /**
     * Both colours stay 0 until onCreateView resolves them from resources.
     */
    var saveEnabledColor = 0
    var saveDisabledColor = 0
    var isEditingSession = false

    /** The weather conditions screen; its picked conditions come back through DelegatingCallback. */
    val weatherLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            DelegatingCallback(this, WEATHER_RESULT_CALLBACK).onActivityResult(result)
        }

    /**
     * Makes the dialog use the app's bottom sheet style instead of the default one.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_solri_no_play_menu, container, false)
        templateGrid = view.findViewById(R.id.template_grid)
        templateGrid.setCallback(this)
        templateTitle = view.findViewById(R.id.template_title)
        bigNumberToggle = templateGrid.bigDataViewToggle
        videoButton = templateGrid.videoButton
        weatherConditionsButton = view.findViewById(R.id.weather_conditions_button)
        teeRangeSlider = view.findViewById(R.id.tee_range_slider)
        // The slider starts from the shared TeeRangeInfoBottomSheet.teeRange value, in the
        // measurement system cached for the signed-in user.
        teeRangeSlider.setupSlider(TeeRangeInfoBottomSheet.teeRange,
                                   GolfSimWeatherConditionsUnitType.DISTANCE,
                                   UserBizMgr.getSignedInUserMeasurementSystemFromCache(),
                                   object : GolfWeatherConditionsSliderView.OnSliderChangeListener {
            override fun onValueChanged(unitType: GolfSimWeatherConditionsUnitType, value: Float, pending: Boolean) {
                // The view model's own conditions go with the value: the observer sets the slider before it copies them
                // to this sheet, whose defaults would replace the session's conditions.
                val conditions = accuracyImprovementsViewModelLazy.value.getAccuracyImprovements().value ?: return
                // The value goes in as the third argument next to the unchanged conditions; before
                // the view model has any conditions, the early return drops the move.
                accuracyImprovementsViewModelLazy.value.updateConditions(conditions.currentWeatherConditions,
                    conditions.yourLocationWeatherConditions, value)
            }

            // The layout leaves the slider's help icon hidden, so this is never called.
            override fun onHelpButtonPressed() {}
        })
        batteryRowItem = view.findViewById(R.id.device_battery_row_item)
        (batteryUpdater ?: solriNoActivity?.batteryUpdater)?.let {
            batteryUpdater = it
            batteryRowItem?.setBatteryUpdater(it)
        }
        endSessionButton = view.findViewById(R.id.end_session_button)
        endSessionActions = view.findViewById(R.id.end_session_actions)
        endSessionSave = view.findViewById(R.id.end_session_save)
        endSessionCancel = view.findViewById(R.id.end_session_cancel)
        saveEnabledColor = ContextCompat.getColor(view.context, R.color.action_text)
        saveDisabledColor = ContextCompat.getColor(view.context, R.color.gray_50_static)
        // The default is true, so missing arguments or a missing key leave the button shown; only
        // an explicit false hides it.
        if (arguments?.getBoolean(ARG_SHOW_SESSION_CONTROLS, true) == false) {
            endSessionButton.visibility = View.GONE
        }

        // Every control shares the listener type and differs only by index, so changing an index
        // changes which action the control runs.
        view.findViewById<View>(R.id.session_summary_button).setOnClickListener(SolriNoPlayMenuClickListener(this, 0))
        view.findViewById<View>(R.id.device_alignment_instruction_button).setOnClickListener(SolriNoPlayMenuClickListener(this, 1))
        weatherConditionsButton.setOnClickListener(SolriNoPlayMenuClickListener(this, 2))
        view.findViewById<ImageView>(R.id.play_menu_close_icon).setOnClickListener(SolriNoPlayMenuClickListener(this, 3))
        endSessionButton.setOnClickListener(SolriNoPlayMenuClickListener(this, 5))
        endSessionSave.setOnClickListener(SolriNoPlayMenuClickListener(this, 6))
        view.findViewById<View>(R.id.end_session_discard).setOnClickListener(SolriNoPlayMenuClickListener(this, 7))
        endSessionCancel.setOnClickListener(SolriNoPlayMenuClickListener(this, 8))

        // Bound to viewLifecycleOwner, so the observers stop with the view; a fresh observer
        // object is built for each emitted value.
        currentShotViewModel.launchData.observe(viewLifecycleOwner) { PlayMenuBottomSheetObserver(this, 0).invoke(it) }
        stateViewModelLazy.value.state.observe(viewLifecycleOwner) { PlayMenuBottomSheetObserver(this, 1).invoke(it) }
        accuracyImprovementsViewModelLazy.value.getAccuracyImprovements().observe(viewLifecycleOwner) {
            PlayMenuBottomSheetObserver(this, 2).invoke(it)
        }
        sessionSummaryViewModel.shotSummaries.observe(viewLifecycleOwner) { PlayMenuBottomSheetObserver(this, 3).invoke(it) }
        // The coroutine is cancelled when the view's lifecycle is destroyed, so observeSessionMode
        // never outlives the views it may touch.
        viewLifecycleOwner.lifecycleScope.launch { observeSessionMode() }
        return view
    }

    /**
     * Choosing a page records it and closes the menu; dismissAllowingStateLoss lets the close go
     * through even after the state has been saved.
     */
    override fun onPageSelected(item: SolriNoViewPagerAdapter.SolriNoPage) {
        stateViewModelLazy.value.updatePage(item)
        dismissAllowingStateLoss()
    }

    /**
     * Unlike a selection, a toggle records the page and its big number flag but leaves the menu
     * open.
     */
    override fun onPageToggled(item: SolriNoViewPagerAdapter.SolriNoPage, checked: Boolean) {
        stateViewModelLazy.value.updatePageAndBigNumChecked(item, checked)
    }

    /** Closes the menu before another screen opens over the driving range. */
    fun closeMenu() {
        dismissAllowingStateLoss()
    }

    /**
     * Editing the session shows its save, discard and cancel actions; cancel takes the focus. The
     * end session button stays visible, so pressing it again asks to discard.
     */
    fun setEditingMode(editing: Boolean) {
        // The flag is set before the views change, so code run from the posted action sees the new
        // mode.
        isEditingSession = editing
        endSessionActions.visibility = if (editing) View.VISIBLE else View.GONE
        // Posting delays the action until after the visibility change has been laid out.
        endSessionCancel.post(SolriNoDeferredAction(editing, this))
    }

    companion object {
        private const val ARG_SHOW_SESSION_CONTROLS = "arg.show.session.controls"
        /** DelegatingCallback kind that takes the weather conditions screen's result. */
        private const val WEATHER_RESULT_CALLBACK = 18

        /**
         * Passing the flag through arguments keeps it when the system recreates the fragment;
         * Bundle(1) only sizes the bundle for its one entry.
         */
        fun newInstance(showSessionControls: Boolean): SolriNoPlayMenuBottomSheet =
            SolriNoPlayMenuBottomSheet().apply {
                arguments = Bundle(1).apply { putBoolean(ARG_SHOW_SESSION_CONTROLS, showSessionControls) }
            }
    }
}
