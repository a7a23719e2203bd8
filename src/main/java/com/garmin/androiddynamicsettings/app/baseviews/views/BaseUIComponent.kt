package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Base for settings rows. Subclasses inflate their own layout into this ConstraintLayout.
 */
abstract class BaseUIComponent(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)
{
    companion object
    {
        const val DEFAULT_BASE_VALUE = 0
    }

    /**
     * Applies visibility and enabled state to the view, using the [Transform]'s value when it provides one.
     */
    fun applyTransformState(
        settingsViewModel: SettingsViewModel,
        viewAttrs: Map<String, Any?>,
        transform: Transform?
    ) {
        // A non-null enabled value from the transform overrides the visibility dependencies in
        // viewAttrs. A null transform or a null result falls back to them.
        @Suppress("UNCHECKED_CAST")
        val enabled = transform?.getEnabled(settingsViewModel, viewAttrs as Map<String, Any?>)
        if (enabled != null) {
            // GONE rather than INVISIBLE, so a hidden row takes no space.
            visibility = if (enabled) View.VISIBLE else View.GONE
        } else {
            // If a visibility function hasn't been set, check tree dependencies
            val visibilityJSON = viewAttrs["visibility"] as? Map<String, Any?>
            visibility = if (settingsViewModel.checkDependencies(visibilityJSON)) View.VISIBLE else View.GONE
        }

        // Disabled state is dependent on whether or not this view's dependency is met
        @Suppress("UNCHECKED_CAST")
        val isDependentViewAndEnabled = settingsViewModel.isDependentViewEnabled(viewAttrs as Map<String, Any?>)
        // Set apart from visibility, so a visible row can still be disabled and drawn dimmed.
        isEnabled = isDependentViewAndEnabled
        alpha = if (isDependentViewAndEnabled) 1f else 0.5f  // 50% of original (0..1)
    }
}
