/*
 * Inflates the waiting screen layout and, when XML attributes are given, styles it. It applies a
 * background color to the container and a text appearance to the waiting message, both read from
 * styleable.attrIdsSecond. Without attrs the layout keeps its own look.
 */
package com.garmin.android.devicewifisettings.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.garmin.android.apps.golf.R
import com.garmin.devicewifisettings.R.styleable

/**
 * Screen view displayed while waiting for the device.
 */
class WaitingForDeviceScreenView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

	private lateinit var screenViewContainer: LinearLayout
	private lateinit var messageTextView: TextView

	init {
		// Null when attrs is null, and every styling step below is then skipped.
		val typedArray = attrs?.let { attrNotNull ->
			context.obtainStyledAttributes(
				attrNotNull,
				styleable.attrIdsSecond,
				R.attr.wifiSettingsViewStyle,
				R.style.Widget_WiFiSettingsTheme_WiFiSettingsScreenView
			)
		}
		// The container and message views must be inflated before they are looked up.
		LayoutInflater.from(context).inflate(R.layout.waiting_for_device_view, this, true)

		screenViewContainer = findViewById(R.id.screen_view_container)
		messageTextView = findViewById(R.id.waiting_message)

		// Position 1 gives the background color, white if unset. Position 0 gives the message
		// appearance, AppCompat Body1 if unset.
		typedArray?.let {
			// containers
			val generalBackgroundColor = typedArray.getColor(
				1,
				ContextCompat.getColor(context, android.R.color.white)
			)
			screenViewContainer.setBackgroundColor(generalBackgroundColor)

			// text
			val bodyTypeface = typedArray.getResourceId(
				0,
				androidx.appcompat.R.style.TextAppearance_AppCompat_Body1
			)
			TextViewCompat.setTextAppearance(messageTextView, bodyTypeface)
		}

		// Recycled once both values have been applied, since nothing later reads it.
		typedArray?.recycle()
	}
}
