package com.garmin.androiddynamicsettings.app.baseviews.views

import android.view.View
import androidx.lifecycle.Observer
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class DoubleLabelObserver(
    private val view: DoubleLabelView,
    private val settingsViewModel: SettingsViewModel,
    private val viewAttrs : Map<String,Any?>,
    private val transform : Transform,
    private val visibleWhenNonEmpty : Boolean
): Observer<Any?> {

    override fun onChanged(t: Any?) {

        /**
         * applies transform status and sets the required values to title & subtitles
         * @param settingsViewModel The view model passed on to @see #applyTransformState
         * @param viewAttrs A map of attributes passed on to @see #applyTransformState
         * @param transform where the transform attribute values are defined
         */

        view.applyTransformState(settingsViewModel, viewAttrs, transform)

        val removeTextView = view.removeValueTextView

        val titleText = view.titleTextView
        // A null title is shown as "--".
        titleText.text = transform.getTitle(settingsViewModel, viewAttrs) ?: "--"

        // The enabled state follows the dependent view's state, separately from the visibility set
        // below.
        removeTextView.isEnabled = settingsViewModel.isDependentViewEnabled(viewAttrs)

        val subTitle = view.subtitleTextView
        var subTitleText = transform.getDisplay(settingsViewModel,viewAttrs)

        // A null display becomes "", so the emptiness check below cannot fail on null.
        if(subTitleText==null)
            subTitleText = ""
        subTitle.text = subTitleText

        // For example, "5" shows the remove label when the flag is set, while "", "--" or a false
        // flag hides it.
        removeTextView.visibility =
            if (visibleWhenNonEmpty && subTitleText.isNotEmpty() && subTitleText != "--") View.VISIBLE else View.GONE
    }
}
