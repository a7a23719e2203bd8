package com.garmin.realtimesettings.app.baseviews.edittext

import android.content.Context

import com.garmin.realtimesettings.app.transforms.base.Transform

/**
 * Helper transform class to process input text
 */
open class EditTextTransform(context: Context) : Transform(context)
