/*
 * Declares a number-input transform whose behaviour comes from BaseNumberInputTransform, supplying
 * only its own logger tag.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.androiddynamicsettings.app.transforms.base.BaseNumberInputTransform
import com.garmin.androiddynamicsettings.app.util.LogUtil

/**
 * @see BaseNumberInputTransform
 */
class TotalStepsTransform(context: Context): BaseNumberInputTransform(context)
{
    override val inputLogger: LogUtil = LogUtil("TotalStepsTransform", "")
}
