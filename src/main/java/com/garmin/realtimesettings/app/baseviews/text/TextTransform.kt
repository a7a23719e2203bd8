package com.garmin.realtimesettings.app.baseviews.text

import android.content.Context
import com.garmin.realtimesettings.app.transforms.base.Transform

/**
 * A [Transform] for a text view
 *
 * @param context Context
 */
internal class TextTransform(context: Context): Transform(context)
