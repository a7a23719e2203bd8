package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a LinearLayout root with a ListView and a TextView. getRoot returns the linear
 * layout.
 */
public final class GolfDeviceCategoriesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView textView;

    public GolfDeviceCategoriesBinding(@NonNull LinearLayout rootView, @NonNull ListView listView, @NonNull TextView textView) {
        this.linearLayout = rootView;
        this.listView = listView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return linearLayout;
    }
}
