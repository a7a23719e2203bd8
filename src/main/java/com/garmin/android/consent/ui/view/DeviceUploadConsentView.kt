/*
 * Provides a FrameLayout that inflates the device upload consent layout, fills its message with
 * the app name and styles itself from ConsentScreenView attributes. The switch is not created
 * during construction. initSwitch creates it and adds it to the toggle container at most once, and
 * setDeviceUploadChecked and setOnClickListener call initSwitch first. The switch style is read in
 * init, so it is already set when initSwitch builds the switch.
 */
package com.garmin.android.consent.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.TextViewCompat

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.apps.golf.R as GolfR
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.R as ConsentR
import app.consent.ConsentClickListener
import com.google.android.material.R

/**
 * Initialize DeviceUploadConsentView
 *
 * @param context Context
 * @param attrs AttributeSet
 */
class DeviceUploadConsentView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_FLAGS) {

    /**
     * This container receives the styled background and is later made the accessibility label for
     * the switch.
     */
    internal val buttonContainer: View

    private val buttonText: TextView

    private val toggleContainer: FrameLayout

    val progress: ProgressBar

    /**
     * Reading this property before initSwitch has run throws, so outside code should touch it only
     * after initSwitch.
     */
    lateinit var deviceUploadSwitch: SwitchCompat

    /**
     * This default stays in effect when attrs is null or the styleable has no value at index 5.
     */
    private var switchStyleId = R.style.Widget_AppCompat_CompoundButton_Switch

    init {
        // Because attachToRoot is true, the inflated views become children of this view, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(GolfR.layout.device_upload_consent_view, this, true)

        buttonContainer = findViewById(GolfR.id.device_upload_button_container)
        buttonText = findViewById(GolfR.id.device_upload_button_text)
        toggleContainer = findViewById(GolfR.id.device_upload_toggle_container)
        progress = findViewById(GolfR.id.device_upload_progress)

        val messageView: TextView = findViewById(GolfR.id.device_upload_message)
        // This cast throws if the consent delegate is any other implementation.
        val appName =
            (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).context.getString(
                GolfR.string.app_name
            )
        // The app name is passed twice, once for each of the two format arguments.
        messageView.text =
            context.getString(GolfR.string.consent_lib_device_upload_description, appName, appName)

        // When attrs is null, no attribute is read and the layout's own appearance is kept.
        attrs?.let {
            // Values come from attrs first, then from the theme's consentScreenViewStyle, then
            // from the fallback style.
            val a = context.obtainStyledAttributes(
                it, ConsentR.styleable.ConsentScreenView,
                GolfR.attr.consentScreenViewStyle,
                GolfR.style.Widget_ConsentTheme_ConsentScreen
            )

            try {
                // The numbers are positions in the ConsentScreenView styleable array. If there is
                // no drawable, the layout's background is kept.
                a.getDrawable(0)?.let { background ->
                    buttonContainer.background = background
                }
            } catch (exception: Exception) {
                Glog.error("DeviceUploadConsentView", exception.toString())
            }

            try {
                TextViewCompat.setTextAppearance(
                    buttonText,
                    a.getResourceId(1, R.style.TextAppearance_AppCompat_Medium)
                )
            } catch (exception: Exception) {
                Glog.error("DeviceUploadConsentView", exception.toString())
            }

            try {
                switchStyleId =
                    a.getResourceId(5, R.style.Widget_AppCompat_CompoundButton_Switch)
            } catch (exception: Exception) {
                Glog.error("DeviceUploadConsentView", exception.toString())
            }

            // One try covers the text appearance, padding and line height, so a failure in any of
            // them skips the rest.
            try {
                TextViewCompat.setTextAppearance(
                    messageView,
                    a.getResourceId(4, R.style.TextAppearance_AppCompat_Body1)
                )

                // This is 24dp at the system display density, for example 48px at density 2.0.
                val defaultPadding: Int =
                    (24 * Resources.getSystem().displayMetrics.density).toInt()
                val horizontalPadding: Int = a.getDimensionPixelSize(2, defaultPadding)
                messageView.setPaddingRelative(
                    horizontalPadding,
                    messageView.paddingTop,
                    horizontalPadding,
                    messageView.paddingBottom
                )

                // The -1 default marks the attribute as absent, so the line height changes only
                // when a value of 0 or more is given.
                val lineHeight = a.getDimensionPixelSize(3, -1)
                if (lineHeight >= 0) {
                    messageView.lineHeight = lineHeight
                }
            } catch (exception: Exception) {
                Glog.error("DeviceUploadConsentView", exception.toString())
            }

            // The styled attributes are recycled only after every read, and each read sits in its
            // own catch, so failures do not skip this line.
            a.recycle()
        }
    }

    fun initSwitch() {
        // This guard keeps repeated calls from adding a second switch to the container.
        if (!::deviceUploadSwitch.isInitialized) {
            // The wrapper applies the chosen switch style as a theme overlay to the new switch.
            val switchContext =
                ContextThemeWrapper(context, switchStyleId)
            deviceUploadSwitch = SwitchCompat(switchContext, null, 0).also {
                it.showText = false
                // INVISIBLE keeps the switch's space in the layout until a state update shows it.
                it.visibility = INVISIBLE
                // The switch needs a real id so that setLabelFor can refer to it.
                it.id = View.generateViewId()

                // This sets a minimum touch size of 48dp, for example 144px at density 3.0.
                val toggleButtonSize: Int =
                    (48 * Resources.getSystem().displayMetrics.density).toInt()
                it.minimumWidth = toggleButtonSize
                it.minimumHeight = toggleButtonSize
            }

            deviceUploadSwitch.let {
                val layoutParams =
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                toggleContainer.addView(it, layoutParams)

                // The label is set in a posted task, which runs after the current work on the
                // view's message queue.
                toggleContainer.post { buttonContainer.setLabelFor(deviceUploadSwitch.id) }
            }
        }
    }

    fun setDeviceUploadChecked(enabled: Boolean) {
        initSwitch()
        progress.visibility = GONE
        deviceUploadSwitch.isChecked = enabled
        deviceUploadSwitch.visibility = VISIBLE
    }

    companion object {
        /**
         * This value is passed as the defStyleAttr argument to FrameLayout.
         */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Register a callback to be invoked when the device upload switch is clicked.
     *
     * @param onClick The callback that will run.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnClickListener(onClick: (Boolean) -> Unit) {
        // The switch must exist before a listener is attached. This method takes a Boolean lambda,
        // so it overloads rather than overrides View.setOnClickListener, and the view itself gets
        // no listener.
        initSwitch()
        deviceUploadSwitch.setOnClickListener(ConsentClickListener(this, onClick, 1))
    }
}
