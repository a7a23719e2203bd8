/*
 * Assigns ArcView's default progress color from resources when constructed. Unbind is empty
 * because no view references are held.
 */
package com.garmin.android.apps.golf.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.garmin.android.apps.golf.R;

public class ArcView_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public ArcView_ViewBinding(ArcView target, View source) {
        Context context = source.getContext();

        // ContextCompat resolves the color against the source view's theme and context.
        target.mDefaultProgressColor = ContextCompat.getColor(context, R.color.arc_view_state_default);
    }

    @Override
    @CallSuper
    public final void unbind() {
    }
}
