package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.ui.widget.SectionHeader;

/**
 * Binding over a ConstraintLayout root that also holds a second ConstraintLayout, a list view, two
 * section headers and an included recycler layout.
 */
public final class FragmentGolfSimSelectCourse3dBinding implements ViewBinding {
    @NonNull
    public final SectionHeader firstSectionHeader;
    /**
     * This is an included binding whose own root is a RelativeLayout. That root is not this
     * binding's root.
     */
    @NonNull
    public final GenericRecyclerViewLayoutBinding genericRecyclerViewLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final SectionHeader secondSectionHeader;
    /**
     * A nested layout, distinct from constraintLayout, which is the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout secondConstraintLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;

    public FragmentGolfSimSelectCourse3dBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout secondConstraintLayout, @NonNull ListView listView, @NonNull SectionHeader firstSectionHeader, @NonNull SectionHeader secondSectionHeader, @NonNull GenericRecyclerViewLayoutBinding genericRecyclerViewLayout) {
        this.constraintLayout = rootView;
        this.secondConstraintLayout = secondConstraintLayout;
        this.listView = listView;
        this.firstSectionHeader = firstSectionHeader;
        this.secondSectionHeader = secondSectionHeader;
        this.genericRecyclerViewLayout = genericRecyclerViewLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
