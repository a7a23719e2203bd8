/*
 * Inflates the stored-network settings layout and styles it from theme attributes. It sets a
 * background color on the container, text appearances on three action labels and one background
 * drawable on the three action containers. It also keeps a warning color for dialog buttons.
 * Attributes are resolved from the XML attrs with wifiSettingsViewStyle as the default attribute
 * and the named widget style as the fallback. With null attrs no styling is applied, and
 * dialogWarningColor stays null. Every value is read inside init before the TypedArray is
 * recycled, so only dialogWarningColor is used after construction.
 */
package com.garmin.android.devicewifisettings.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.garmin.android.apps.golf.R
import com.garmin.devicewifisettings.R.styleable

/**
 * Top-level screen View for the stored WiFi network settings page.
 */
class StoredNetworkSettingsScreenView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

	private lateinit var screenViewContainer: LinearLayout
	private lateinit var updatePasswordContainer: FrameLayout;
	private lateinit var updatePasswordTextView: TextView;
	private lateinit var testConnectionContainer: FrameLayout;
	private lateinit var testConnectionTextView: TextView;
	private lateinit var forgetNetworkContainer: FrameLayout;
	private lateinit var forgetNetworkTextView: TextView;

	// Colors
	private var dialogWarningColor: Int? = null

	/**
	 * Resolution is done before inflation, but values are applied only after the views below are
	 * looked up.
	 */
	init {
		// Null when the view is built without XML attributes, which skips all styling below.
		val typedArray = attrs?.let { attrNotNull ->
			context.obtainStyledAttributes(
				attrNotNull,
				styleable.attrIdsFirst,
				R.attr.wifiSettingsViewStyle,
				R.style.Widget_WiFiSettingsTheme_WiFiSettingsScreenView
			)
		}
		// Must precede every findViewById, since the containers and labels exist only after this
		// layout is attached.
		LayoutInflater.from(context).inflate(R.layout.stored_network_settings_view, this, true)

		screenViewContainer = findViewById(R.id.screen_view_container)

		updatePasswordContainer = findViewById(R.id.update_password_container)
		updatePasswordTextView = findViewById(R.id.update_password)

		testConnectionContainer = findViewById(R.id.test_network_container)
		testConnectionTextView = findViewById(R.id.test_network)

		forgetNetworkContainer = findViewById(R.id.forget_network_container)
		forgetNetworkTextView = findViewById(R.id.forget_network)

		// The numbers passed to the getters are positions within styleable.attrIdsFirst. Each
		// getter returns its second argument when that attribute is unset.
		typedArray?.let {
			// containers
			val generalBackgroundColor = typedArray.getColor(
				4,
				ContextCompat.getColor(context, android.R.color.white)
			)
			screenViewContainer.setBackgroundColor(generalBackgroundColor)

			// text
			val bodyTypeface = typedArray.getResourceId(
				1,
				androidx.appcompat.R.style.TextAppearance_AppCompat_Body1
			)
			// The update-password label takes the appearance at position 1, while the other two
			// labels share the one at position 2.
			TextViewCompat.setTextAppearance(updatePasswordTextView, bodyTypeface)

			val listItemTypeface = typedArray.getResourceId(
				2,
				androidx.appcompat.R.style.TextAppearance_AppCompat_Body1
			)
			TextViewCompat.setTextAppearance(testConnectionTextView, listItemTypeface)
			TextViewCompat.setTextAppearance(forgetNetworkTextView, listItemTypeface)


			// buttons
			val actionButtonBackgroundDrawable = typedArray.getResourceId(
				3,
				-1
			)
			// One resource id is applied to all three action containers, so they share the same
			// background.
			updatePasswordContainer.setBackgroundResource(actionButtonBackgroundDrawable)
			testConnectionContainer.setBackgroundResource(actionButtonBackgroundDrawable)
			forgetNetworkContainer.setBackgroundResource(actionButtonBackgroundDrawable)

			// Colors
			dialogWarningColor = typedArray.getColor(
				0,
				ContextCompat.getColor(context, android.R.color.white)
			)
		}

		// Recycled only after the last read; reading it afterwards is not allowed.
		typedArray?.recycle()
	}

	/**
	 * Applies the dialog warning text color to the given button.
	 */
	fun setDialogWarningButtonText(button: Button) {
		// With no styled attributes the color is null, and the button keeps its existing text
		// color.
		button.setTextColor(dialogWarningColor ?: return)
	}
}
