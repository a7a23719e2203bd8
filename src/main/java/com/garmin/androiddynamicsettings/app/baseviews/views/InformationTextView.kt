package com.garmin.androiddynamicsettings.app.baseviews.views

import android.content.Intent
import android.net.Uri
import androidx.core.widget.TextViewCompat
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transformdelegates.TextPlaceholderTransformable
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Block of informational text whose look is picked by the style entry in viewAttrs. The text comes
 * from the transform unless the transform is a TextPlaceholderTransformable. The bullet style
 * wraps the transform text in a placeholder string, and the link style opens the url entry when
 * tapped. Afterwards a ViewUpdateObserver on the settings values, bound to the fragment's view
 * lifecycle, keeps the view updated.
 */
class InformationTextView(
    fragment: SettingsFragment,
    settingsViewModel: SettingsViewModel,
    transform: Transform,
    viewAttrs: Map<String, Any?>
) : BaseUIComponent(fragment.requireContext())
{
    companion object
    {
        const val DEFAULT_INFORMATION_VALUE = 0
    }

    internal val logger = LogUtil("InformationView", "")
    val helpTextView: StyledTextView

    init
    {
        inflate(context, R.layout.dsl_information_view, this)

        helpTextView = findViewById(R.id.help_text_view)

        // The cast throws if style is present but not a string; a missing style falls through to
        // the body appearance.
        val style = viewAttrs["style"] as String?

        if (style == "link") {
            setLinkClickListener(viewAttrs["url"] as String?)
        }

        if (transform !is TextPlaceholderTransformable) {
            helpTextView.text = transform.getText(settingsViewModel, viewAttrs)
        }

        val textAppearance = when (style) {
            "title" -> {
                R.style.DSLHelpTextTitle
            }

            "subtitle" -> {
                R.style.DSLHelpTextSubtitle

            }
            "body" -> {
                R.style.DSLHelpTextBody
            }

            "bullet" -> {
                // Bullet text is always formatted from the transform, even for placeholder
                // transforms whose text was skipped above.
                val placeholder = context.getString(R.string.settings_bullet_placeholder)
                helpTextView.text = String.format(
                    placeholder, transform.getText(settingsViewModel, viewAttrs)
                )
                R.style.DSLHelpTextBullet
            }

            "info" -> {
                R.style.DSLInfoTextView
            }

            "link" -> {
                R.style.DSLLinkTextView
            }

            "disclosure" -> {
                R.style.DSLDisclosureTextView
            }
            else -> {
                R.style.DSLHelpTextBody
            }
        }
        TextViewCompat.setTextAppearance(helpTextView, textAppearance)
        settingsViewModel.settingsValues.observe(
            fragment.viewLifecycleOwner,
            ViewUpdateObserver(transform, settingsViewModel, viewAttrs, this, 1)
        )
    }

    private fun setLinkClickListener(urlAddress: String?) {
        // With a null url the listener does nothing on tap.
        setOnClickListener {
            urlAddress?.let {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(it))
                )
            }
        }
    }
}
