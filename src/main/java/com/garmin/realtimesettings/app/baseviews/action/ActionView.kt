package com.garmin.realtimesettings.app.baseviews.action

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.golf.dispatch2.SettingsLambda
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

//- ActionView - UI component for Action View. Observable
class ActionView(
    fragment: SettingsDeviceFragment,
    settingsViewModel: SettingsViewModel,
    transform: ActionViewTransform,
    viewAttrs: Map<String, Any?>
) : BaseUIComponent(fragment.requireContext(), null) {

    //- Container for whole row
    val rowContainer: ConstraintLayout
    //- TextView for title
    val titleTextView: StyledTextView
    //- TextView for sub text if available
    val subtitleTextView: StyledTextView


    companion object {

        internal val log = LogUtil(tag = ActionView::class.simpleName)
    }

    /**
     * The layout must be inflated before the findViewById calls, and all three vals must be
     * assigned here.
     */
    init {

        //- Inflate layout
        View.inflate(context, R.layout.rts_action_view, this)
        rowContainer = findViewById(R.id.row_container_view)
        titleTextView = findViewById(R.id.title_text_view)
        subtitleTextView = findViewById(R.id.subtitle_text_view)

        //- Update default view
        // Every attribute update binds the row again (SettingsLambda kind 17). The observer is
        // bound to viewLifecycleOwner, so it stops when the fragment's view is destroyed.
        settingsViewModel.viewAttrsLiveData.observe(
            fragment.viewLifecycleOwner,
            SettingsLambda(17, this, settingsViewModel, viewAttrs, transform)::invoke
        )
    }
}
