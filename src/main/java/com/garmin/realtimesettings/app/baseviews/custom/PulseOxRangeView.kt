/*
 * Declares a settings component that adds nothing to BaseUIComponent, passing the context and
 * attributes straight through.
 */
package com.garmin.realtimesettings.app.baseviews.custom

import android.content.Context
import android.util.AttributeSet
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent

class PulseOxRangeView(context: Context, accessorySet: AttributeSet?) : BaseUIComponent(context, accessorySet)
