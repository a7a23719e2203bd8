/*
 * Button that loads its typeface from the asset font named by the ssoFontName string, keeping the
 * default typeface when that string is empty, and drops to 40% opacity while disabled.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button
import com.garmin.android.apps.golf.R

internal class MobileAuthButton : Button {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        context.getString(R.string.ssoFontName).let {
            if (it.isEmpty()) return@let

            typeface = Typeface.createFromAsset(context.assets, it)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.4f
    }

}
