/*
 * Inflates the network-list screen and styles its title, footer, background and add button from
 * attributes in styleable.attrIdsThird. It also stores a text appearance, a row background color
 * and a lock-icon tint for list rows. The three public helpers apply those stored values to row
 * views passed in by the caller. When attrs is null nothing is styled and the stored values stay
 * null, so each helper then does nothing.
 */
package com.garmin.android.devicewifisettings.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.devicewifisettings.R.styleable

/**
 * Overall view for the WiFi network list.
 */
class WiFiSettingsScreenView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

	private lateinit var screenViewContainer: LinearLayout
	private lateinit var networksListTitle: TextView
	private lateinit var networksListFooter: TextView
	private lateinit var addNetworkButton: Button

	// Colors
	private var listItemTextAppearance: Int? = null
	/**
	 * Kept after the TypedArray is recycled so rows can be colored later.
	 */
	private var listItemBackgroundColor: Int? = null
	/**
	 * Stored as a plain color and wrapped in a ColorStateList only when a row icon is tinted.
	 */
	private var lockIconTintColor: Int? = null

	init {
		// Resolves attrIdsThird against the XML attrs, with wifiSettingsViewStyle and the named
		// style as fallbacks.
		val typedArray = attrs?.let { attrNotNull ->
			context.obtainStyledAttributes(
				attrNotNull,
				styleable.attrIdsThird,
				R.attr.wifiSettingsViewStyle,
				R.style.Widget_WiFiSettingsTheme_WiFiSettingsScreenView
			)
		}
		// Inflation must precede the findViewById calls below.
		LayoutInflater.from(context).inflate(R.layout.wifi_settings_view, this, true)

		this.screenViewContainer = findViewById(R.id.screen_view_container)
		networksListTitle = findViewById(R.id.networks_list_title)
		findViewById<RecyclerView>(R.id.networks_list)
		networksListFooter = findViewById(R.id.networks_list_footer)
		addNetworkButton = findViewById(R.id.add_network_button)

		// Each number is a position within attrIdsThird, and each getter's second argument is used
		// when that attribute is unset.
		typedArray?.let {
			// text
			val headerTypeface = typedArray.getResourceId(
				4,
				androidx.appcompat.R.style.TextAppearance_AppCompat_Body1
			)
			// Title appearance comes from position 4, and the footer's from position 0.
			TextViewCompat.setTextAppearance(networksListTitle, headerTypeface)

			val footerTypeface = typedArray.getResourceId(
				0,
				androidx.appcompat.R.style.TextAppearance_AppCompat_Body1
			)
			TextViewCompat.setTextAppearance(networksListFooter, footerTypeface)


			// containers
			val generalBackgroundColor = typedArray.getColor(
				6,
				ContextCompat.getColor(context, android.R.color.white)
			)
			// Position 6 colors the whole screen container, white if unset.
			screenViewContainer.setBackgroundColor(generalBackgroundColor)

			// buttons
			val buttonBackgroundDrawable = typedArray.getResourceId(
				5,
				-1
			)
			// Position 5 supplies the add button's background drawable.
			addNetworkButton.setBackgroundResource(buttonBackgroundDrawable)

			// Only stored here and applied later to each row text by setListItemText.
			listItemTextAppearance = typedArray.getResourceId(
				3,
				androidx.appcompat.R.style.TextAppearance_AppCompat_Body1
			)

			// Position 2 is the row background, stored for setListItemBackground.
			listItemBackgroundColor = typedArray.getColor(
				2,
				ContextCompat.getColor(context, android.R.color.white)
			)

			// Position 1 is the lock icon tint, stored for setLockIconHint.
			lockIconTintColor = typedArray.getColor(
				1,
				ContextCompat.getColor(context, android.R.color.white)
			)
		}

		// All reads are finished, so the TypedArray is released here.
		typedArray?.recycle()
	}

	/**
	 * Applies the configured background color to a list item row.
	 */
	fun setListItemBackground(listItemContainer: LinearLayout) {
		// When no color was stored, the Elvis return leaves the row's background unchanged.
		listItemContainer.setBackgroundColor(listItemBackgroundColor ?: return)
	}

	fun setListItemText(itemTextView: TextView) {
		// A null appearance leaves the row text styled as its layout defines it.
		listItemTextAppearance?.let { fontTypeface ->
			TextViewCompat.setTextAppearance(itemTextView, fontTypeface)
		}
	}

	/**
	 * Tints the lock icon of a list item row with the configured color.
	 */
	fun setLockIconHint(iconView: ImageView) {
		// The stored color becomes a single-state ColorStateList, so the icon has one tint in
		// every state. With no color stored, the icon is not tinted.
		ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(lockIconTintColor ?: return))
	}
}
