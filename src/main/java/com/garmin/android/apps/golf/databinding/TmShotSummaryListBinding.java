package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only its LinearLayout root.
 */
public final class TmShotSummaryListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * The linearLayout field is set from rootView, not from the parameter with the same name.
     */
    public TmShotSummaryListBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout) {
        this.linearLayout = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return linearLayout;
    }
}
