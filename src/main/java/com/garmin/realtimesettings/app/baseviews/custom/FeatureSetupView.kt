/*
 * Shows a settings row for feature setup, with a title, an icon and a badge counting the setup
 * steps still left. The constructor inflates the layout and binds the child views. If large fonts
 * are on, it enlarges the badge and the icon. It then sets the title from the transform. Each
 * emission of the view model's attribute LiveData translates the title again. It also launches a
 * main-dispatcher coroutine in the fragment's view-lifecycle scope, which reloads the count and
 * the row visibility through updateSetupState.
 */
package com.garmin.realtimesettings.app.baseviews.custom

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.util.RTSAccessibilityUtils
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.FeatureSetupTransform
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeatureSetupView(fragment: SettingsDeviceFragment, settingsViewModel: SettingsViewModel, setupTransform: FeatureSetupTransform, viewAttrs: Map<String, Any?>) : BaseUIComponent(fragment.requireContext(), null) {
    private val logger = LogUtil("FeatureSetupView")
    private val rowContainerView: ConstraintLayout
    private val titleView: StyledTextView
    private val remainingCountView: StyledTextView
    private val iconView: ImageView

    // Refreshes the remaining-count badge and the visibility of the whole row.
    private suspend fun updateSetupState(transform: FeatureSetupTransform) {
        // A count of zero or less hides the badge. For example, 0 removes it, while 3 shows "3" in
        // bold inside the circle. loadValue is a suspend call, so this method must run inside a
        // coroutine.
        val count = transform.loadValue()
        if (count <= 0) {
            remainingCountView.visibility = GONE
            logger.logDebug("Complete device feature setup")
        } else {
            val remainingCount = transform.loadValue()
            val countText = remainingCount.toString()
            logger.logVerbose("Feature Setup remaining Count: $countText")
            remainingCountView.text = countText
            remainingCountView.visibility = VISIBLE
        }
        // The row is hidden only when isSupported returns exactly true. Any other result shows it,
        // even while the badge is hidden.
        if (transform.isSupported() == true) {
            rowContainerView!!.visibility = GONE
            logger.logDebug("Hiding Feature Setup")
        } else {
            rowContainerView!!.visibility = VISIBLE
            logger.logDebug("Showing Feature Setup")
        }
    }

    init {
        // The layout must be inflated into this view before any findViewById call, or the casts
        // below would fail on null.
        inflate(context, R.layout.rts_feature_setup_view, this)
        rowContainerView = findViewById<View>(R.id.row_container_view) as ConstraintLayout
        titleView = findViewById<View>(R.id.feature_setup_title) as StyledTextView
        remainingCountView = findViewById<View>(R.id.feature_setup_remaining_count) as StyledTextView
        iconView = findViewById<View>(R.id.label_icon) as ImageView
        // Scale the count badge and the icon for large fonts
        if (RTSAccessibilityUtils.isLargeFontEnabled(context)) {
            // Both scaled sizes start from the same small-image dimension. The badge uses factor 2
            // and the icon uses factor 1.5, so the badge stays larger than the icon.
            val pixelSize = resources.getDimensionPixelSize(R.dimen.rts_standard_small_image_size).toFloat()
            val scalediconSize = RTSAccessibilityUtils.getScaledTextSize(context, pixelSize, 2f).toInt()
            // The circle is wrapped in a one-layer LayerDrawable so setLayerSize can pin it to a
            // square of scalediconSize pixels, instead of letting it stretch to the text bounds.
            val layers = arrayOfNulls<Drawable>(1)
            val badgeBackgroundDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.rts_badge_circle)
            layers[0] = badgeBackgroundDrawable
            val layerDrawable = LayerDrawable(layers)
            layerDrawable.setLayerSize(0, scalediconSize, scalediconSize)
            remainingCountView.background = layerDrawable
            val scaledDotSize = RTSAccessibilityUtils.getScaledTextSize(context, pixelSize, 1.5f).toInt()
            iconView.layoutParams.width = scaledDotSize
            iconView.layoutParams.height = scaledDotSize
        }
        // The title is set once here so the row has text before the LiveData delivers its first
        // value.
        titleView.text = setupTransform.getTranslatedValue(settingsViewModel, viewAttrs)
        iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rts_icon_finish_setup))
        remainingCountView.setTypeface(null, Typeface.BOLD)
        // The view-lifecycle scope cancels pending updates when the fragment's view is destroyed.
        val updateScope = fragment.viewLifecycleOwner.lifecycleScope
        settingsViewModel.viewAttrsLiveData.observe(fragment.viewLifecycleOwner) {
            titleView.text = setupTransform.getTranslatedValue(settingsViewModel, viewAttrs)
            // updateSetupState suspends and changes views, so it runs as a coroutine on the main
            // dispatcher.
            updateScope.launch(Dispatchers.Main) {
                updateSetupState(setupTransform)
            }
        }
    }
}
