/*
 * Base transform for watch face control menus, adding nothing to Transform.
 */
package com.garmin.androiddynamicsettings.app.transforms.base

import android.content.Context

open class ControlsMenuWatchFaceTransform(context: Context) : Transform(context)
