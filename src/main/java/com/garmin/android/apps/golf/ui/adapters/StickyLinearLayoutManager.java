package com.garmin.android.apps.golf.ui.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;

/**
 * A {@link LinearLayoutManager} to handle sticky header items.
 */
public class StickyLinearLayoutManager extends LinearLayoutManager {
    private RecyclerView mRecyclerView;
    private AbstractHeaderFooterRecyclerViewAdapter mAdapter;

    // The first sticky header item position. Set to null if no sticky header visible.
    private Integer mStickyHeaderPosition;

    /**
     * Passing null as stickyHeaderPosition disables the extra sticky padding.
     */
    public StickyLinearLayoutManager(Context context,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull AbstractHeaderFooterRecyclerViewAdapter adapter,
                                     Integer stickyHeaderPosition) {
        super(context);
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mStickyHeaderPosition = stickyHeaderPosition;
    }

    @Override
    public int getPaddingTop() {
        // If there is no sticky header to display, use the default padding.
        // Else adjust the padding top to show it.
        if (mStickyHeaderPosition == null) {
            return super.getPaddingTop();
        } else {
            // If a sticky header is already displayed, we set the padding to the default padding.
            // Otherwise we add the sticky header height to the padding, to be able to show it.
            View topView = mRecyclerView.getChildAt(0);
            // The top child counts as the sticky header only when its root_layout tag string
            // equals the position, e.g. tag "2" for position 2.
            if (topView == null
                    || topView.findViewById(R.id.root_layout) == null
                    || topView.findViewById(R.id.root_layout).getTag() == null
                    || !String.valueOf(mStickyHeaderPosition).equals(topView.findViewById(R.id.root_layout).getTag().toString())) {
                // The position indexes the adapter's header views, not its items.
                int itemCount = mAdapter.getHeaderViewsList().size();
                // A position beyond the header views adds no padding instead of causing an
                // out-of-range lookup.
                if (mStickyHeaderPosition < itemCount) {
                    int paddingTop = super.getPaddingTop();
                    View headerView = (View) mAdapter.getHeaderViewsList().get(mStickyHeaderPosition);
                    // Uses the measured height, so a header not yet measured adds 0; e.g. padding
                    // 8 plus a 48-pixel header gives 56.
                    paddingTop += headerView.getMeasuredHeight();
                    return paddingTop;
                } else {
                    return super.getPaddingTop();
                }
            }
        }
        return super.getPaddingTop();
    }

    /**
     * Returns the first sticky header position.
     *
     * @return First sticky header position.
     */
    public Integer getStickyHeaderPosition() {
        return mStickyHeaderPosition;
    }
}
