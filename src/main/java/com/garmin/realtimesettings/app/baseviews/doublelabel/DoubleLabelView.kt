package com.garmin.realtimesettings.app.baseviews.doublelabel

import android.view.View
import app.golf.dispatch.SettingsLambda
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * Row with a title and a subtitle; the subtitle shows the row's subtext, or else the transform's
 * display value for viewAttrs, and both are bound again on every settings update.
 */
class DoubleLabelView(
    fragment: SettingsDeviceFragment,
    transform: DoubleLabelTransform,
    settingsViewModel: SettingsViewModel,
    viewAttrs: Map<String, Any>,
) : BaseUIComponent(fragment.requireContext(), null) {

    // The layout has to be inflated before the child views below are looked up.
    init {
        View.inflate(context, R.layout.rts_double_label_view, this)
        val rowContainer = findViewById<ConstraintLayout>(R.id.row_container_view)
    }

    /**
     * Kotlin runs initializers in declaration order, so these lookups come after the inflating
     * init block; placed above it they would find no views.
     */
    val leftIconImageView: AppCompatImageView = findViewById(R.id.left_icon)
    val iconImageView: AppCompatImageView = findViewById(R.id.label_icon)
    internal val titleTextView = findViewById<StyledTextView>(R.id.title_text_view)
    internal val subtitleTextView = findViewById<StyledTextView>(R.id.subtitle_text_view)

    init {
        // Tied to the fragment's view lifecycle, so updates stop once that view is destroyed.
        settingsViewModel.viewAttrsLiveData.observe(
            fragment.viewLifecycleOwner,
            SettingsLambda(22, this, settingsViewModel, viewAttrs, transform)::invoke
        )
    }

    companion object {
        private const val initialValue = 0
    }
}
