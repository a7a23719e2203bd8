package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with one button and a ListView. getRoot returns the
 * constraint layout, not the list.
 */
public final class FragmentGolfSimSelectTeeBoxBinding implements ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ListView listView;

    public FragmentGolfSimSelectTeeBoxBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ListView listView) {
        this.constraintLayout = rootView;
        this.button = button;
        this.listView = listView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
