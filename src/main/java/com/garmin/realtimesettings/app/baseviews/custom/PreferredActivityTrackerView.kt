/*
 * Shows a settings row with a title, help text, a hyperlink, and either a state icon or a progress
 * bar, driven by a ViewAccessoryStateTransform. The constructor binds the views and sets the
 * title. It loads the help text from the transform's accessory label on the main dispatcher. It
 * then applies the transform's current state, passing itself as the listener. After construction,
 * the transform reports back through onLabelChanged and onStateChanged, which share
 * applyViewState. onDispose hands cleanup back to the transform.
 */
package com.garmin.realtimesettings.app.baseviews.custom

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.clicks.DispatchingClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.catalog.library.search.SearchSwitchLambda
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.constants.CustomViewState
import com.garmin.realtimesettings.app.initialization.AppCoordinator
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.ViewAccessoryStateTransform
import com.garmin.realtimesettings.app.transforms.delegates.SingleLabelViewAccessoryStatusListener
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A settings row with a title, a state icon or progress bar, and a help text.
 */
class PreferredActivityTrackerView(fragment: SettingsDeviceFragment, settingsViewModel: SettingsViewModel, transform: ViewAccessoryStateTransform, viewAttributeMap: Map<String, Any?>) : BaseUIComponent(fragment.requireContext(), null), SingleLabelViewAccessoryStatusListener, AppCoordinator.RegisterForUpdates {
    private val logger = LogUtil("PreferredActivityTrackerView")
    /**
     * Kept as a field because the listener callbacks and onDispose need it after construction.
     */
    private val transform: ViewAccessoryStateTransform
    private val rowContainerView: ConstraintLayout
    private val titleView: StyledTextView
    private val iconView: ImageView
    private val progressBar: ProgressBar
    private val helpTextView: StyledTextView

    override fun onLabelChanged(displayText: String) {
        // A blank label keeps the previous title. The help text is always cleared and then
        // refilled asynchronously.
        if (!displayText.isBlank()) {
            titleView.text = displayText
        }
        helpTextView.text = ""
        CoroutineScope(Dispatchers.Main).launch {
            val accessoryLabel = transform.getAccessoryLabel()
            // An empty label leaves the help text's visibility unchanged; only a non-empty label
            // makes it visible here.
            if (accessoryLabel.isNotEmpty()) helpTextView.visibility = View.VISIBLE
            helpTextView.text = accessoryLabel
        }
    }

    override fun onStateChanged(customViewState: CustomViewState) {
        logger.logVerbose("View stated posted $customViewState")
        applyViewState(customViewState)
    }

    private fun applyViewState(state: CustomViewState) {
        // Enabled and alpha are reset first because states 2 and 4 disable and dim the row.
        rowContainerView.isEnabled = true
        rowContainerView.alpha = 1f
        // Ordinals 1 and 5 hide both accessories. Ordinal 3 shows only the progress bar. Ordinals
        // 2 and 4 also disable the row and dim it to half opacity. Any other ordinal, such as 0,
        // keeps the reset enabled and alpha values and leaves both visibilities as they were.
        when (state.ordinal) {
            1, 5 -> {
                iconView.visibility = GONE
                progressBar.visibility = GONE
            }
            2 -> {
                rowContainerView.isEnabled = false
                rowContainerView.alpha = 0.5f
                iconView.visibility = GONE
                progressBar.visibility = GONE
            }
            3 -> {
                iconView.visibility = GONE
                progressBar.visibility = VISIBLE
            }
            4 -> {
                progressBar.visibility = GONE
                iconView.visibility = VISIBLE
                rowContainerView.isEnabled = false
                rowContainerView.alpha = 0.5f
                // Once a device is selected, the row's click listener is removed in addition to
                // disabling the row.
                rowContainerView.setOnClickListener(null)
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rts_preferred_activity_device_selected))
                // Posting the current data values back into viewAttrsLiveData makes every
                // observer, including this view's own, run again with the new selection.
                viewModel.viewAttrsLiveData.postValue(viewModel.dataModel.dataValues)
            }
        }
    }

    /**
     * Resets the transform's state when this component is disposed.
     */
    override fun onDispose() {
        transform.onReset()
    }

    /**
     * Declared after the methods but assigned in the init block below, which runs after the
     * earlier property declarations.
     */
    private val viewModel: SettingsViewModel

    init {
        this.transform = transform
        viewModel = settingsViewModel
        inflate(fragment.requireContext(), R.layout.rts_preferred_activity_tracker, this)
        rowContainerView = findViewById<View>(R.id.row_container_view) as ConstraintLayout
        titleView = findViewById<View>(R.id.single_label_accessory_title_text_view) as StyledTextView
        iconView = findViewById<View>(R.id.single_label_accessory_icon) as ImageView
        progressBar = findViewById<View>(R.id.single_label_accessory_progress_bar) as ProgressBar
        helpTextView = findViewById<View>(R.id.help_text_view) as StyledTextView
        val viewHyperlink = findViewById<View>(R.id.help_text_view_hyperlink) as StyledTextView
        titleView.text = transform.getTranslatedValue(settingsViewModel, viewAttributeMap)
        helpTextView.text = ""
        // Unlike onLabelChanged, this hides the help text when the label is empty.
        CoroutineScope(Dispatchers.Main).launch {
            val accessoryLabel = transform.getAccessoryLabel()
            if (accessoryLabel.isEmpty()) helpTextView.visibility = View.GONE
            helpTextView.text = accessoryLabel
        }
        // Passing this registers the view as the transform's listener. The state returned now is
        // applied immediately, and later changes arrive through onStateChanged.
        applyViewState(transform.getViewState(this))
        // Each emission goes to a SearchSwitchLambda built from this view, the view model and the
        // attribute map. It is observed for as long as the fragment's view lifecycle lasts.
        settingsViewModel.viewAttrsLiveData.observe(fragment.viewLifecycleOwner, SearchSwitchLambda(this, settingsViewModel, viewAttributeMap, 7)::invoke)
        viewHyperlink.setOnClickListener(DispatchingClickListener(17, fragment, this))
    }
}
