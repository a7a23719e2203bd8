package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.ui.widget.SectionHeader;

/**
 * Binding over a ConstraintLayout root with a section header, a button, an image and a
 * RecyclerView.
 */
public final class FragmentGolfSimSelectPlayersBinding implements ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView;
    /**
     * This included binding has its own RecyclerView. It is separate from the recyclerView field,
     * which is passed in as a different argument.
     */
    @NonNull
    public final GenericRecyclerViewLayoutBinding genericRecyclerViewLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SectionHeader sectionHeader;

    public FragmentGolfSimSelectPlayersBinding(@NonNull ConstraintLayout rootView, @NonNull GenericRecyclerViewLayoutBinding genericRecyclerViewLayout, @NonNull SectionHeader sectionHeader, @NonNull Button button, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView) {
        this.constraintLayout = rootView;
        this.genericRecyclerViewLayout = genericRecyclerViewLayout;
        this.sectionHeader = sectionHeader;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
